/*
 * Shows a tip with an icon and a line of text. The close button hides the whole view, and the
 * update methods swap the icon between two drawables or set the text. setCallback only stores a
 * Callback, and this class makes no call on it.
 */
package com.dorbevex.webrtc_1vn.ui_component.micon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;

/**
 * @funcation 上麦失败后的提示框
 */

public class UIMicTips extends RelativeLayout implements View.OnClickListener {

	private ImageView iv_icon;
	private TextView tv_tips;
	private Callback callback;

	public UIMicTips(Context context) {
		this(context,null);
	}

	public UIMicTips(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public UIMicTips(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.ui_component_mic_tips,this);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_tips = (TextView) findViewById(R.id.tv_tips);

		// Only the close icon is wired to onClick. GONE removes the view from layout until a
		// caller makes it visible again.
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_close) {
			setVisibility(GONE);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * The two icon methods change only the drawable; text set by updateText stays as it was.
	 */
	public void updateIcon2Mic(){
		iv_icon.setImageResource(R.drawable.iv_mic_icon);
	}

	public void updateIcon2Fail(){
		iv_icon.setImageResource(R.drawable.mic_failed_icon);
	}

	public void updateText(String text){
		tv_tips.setText(text);
	}

	public interface Callback{
		/**
		 * unuse
		 */
		void hideView();
	}
}
