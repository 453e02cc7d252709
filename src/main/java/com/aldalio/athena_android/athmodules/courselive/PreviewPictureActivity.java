/*
 * Shows a screen-capture bitmap, held on the APP application object, as a preview; callers start
 * it with the Intent from newIntent, which carries no extras.
 */
package com.aldalio.athena_android.athmodules.courselive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class PreviewPictureActivity extends BaseActivity {
	private ImageView mPreviewImageView;

	public static final Intent newIntent(Context packageContext) {
		Intent intent = new Intent(packageContext, PreviewPictureActivity.class);
		return intent;
	}

	@Override
	public int getViewId() {
		return R.layout.activity_preview_layout;
	}

	@Override
	public void initView() {
		mPreviewImageView = (ImageView) findViewById(R.id.preview_image);
		// The bitmap is read from the application rather than the intent, so it must be stored
		// there before this screen starts; a null bitmap leaves the view empty.
		Bitmap map = ((APP) getApplication()).getmScreenCaptureBitmap();
		Log.e("kestrel", "预览图片");
		mPreviewImageView.setImageBitmap(map);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void loadData() {

	}





}
