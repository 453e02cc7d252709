/*
 * Shows a full-width popup anchored to the bottom, built from sharewindow_share. One
 * caller-supplied OnClickListener is wired to all five share entries and to the popup's root view,
 * so the listener tells the choices apart by view id. The window is kept in the static popupWindow
 * so other code can reach and dismiss it; each call builds a new window and replaces that
 * reference.
 */
package com.aldalio.athena_android.athtools.thridtools.javascript;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;

/**
 * @description 分享弹出框
 */
public class JetShareWindow {

	private static String TAG = "JetShareWindow";

	public static PopupWindow popupWindow;

	public static void shareWindowShow(Context mcontext,
			OnClickListener onClickListener) {
		// The layout below is inflated through HomeWebActivity.context, so that field must be set
		// before this method runs.
		Log.e(TAG, "JetShareWindow-shareWindowShow");

		// 加载弹出框的布局
		View contentView = LayoutInflater.from(HomeWebActivity.context)
				.inflate(R.layout.sharewindow_share, null);

		// 各布局控件
		LinearLayout wxhy = (LinearLayout) contentView
				.findViewById(R.id.weixinghaoyou);

		LinearLayout wxpyq = (LinearLayout) contentView
				.findViewById(R.id.pengyouquan);

		LinearLayout qqhy = (LinearLayout) contentView
				.findViewById(R.id.qqhaoyou);

		LinearLayout qqkj = (LinearLayout) contentView
				.findViewById(R.id.qqkongjian);

		LinearLayout xlwb = (LinearLayout) contentView.findViewById(R.id.sina);

		wxhy.setOnClickListener(onClickListener);
		wxpyq.setOnClickListener(onClickListener);
		qqhy.setOnClickListener(onClickListener);
		qqkj.setOnClickListener(onClickListener);
		xlwb.setOnClickListener(onClickListener);
		// A click on the root view outside every entry also reaches the same listener.
		contentView.setOnClickListener(onClickListener);

		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Making the popup focusable lets it take key input, such as the back key, while it is
		// shown.
		popupWindow.setFocusable(true);

		popupWindow
				.setAnimationStyle(R.style.share_popWindow_anim_style);

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				System.out.println("popWindow消失");
			}
		});

		popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

}
