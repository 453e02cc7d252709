/*
 * Switches between a "me on mic" row and a mic queue row, showing one and hiding the other on each
 * click, and tells an optional Callback which row was clicked. Each click restarts a 5-second
 * timer (cancelNameListRunnable). When the timer fires, the list collapses, and the self row is
 * shown only if the text set by updateUserList is not empty.
 */
package com.dorbevex.webrtc_1vn.ui_component.micon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;

/**
 * @funcation 麦序
 */

public class UIComponentMicList extends RelativeLayout implements View.OnClickListener {

	/**
	 * This field is public and may be null; onClick checks it before each call.
	 */
	public Callback callback;

	private LinearLayout ll_user_onmic;
	private LinearLayout ll_user_list;

	private TextView tv_user_mic_list;

	public UIComponentMicList(Context context) {
		this(context,null);
	}

	public UIComponentMicList(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public UIComponentMicList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.ui_component_mic_list,this);
		ll_user_list = (LinearLayout) findViewById(R.id.ll_user_list);
		ll_user_onmic = (LinearLayout) findViewById(R.id.ll_user_onmic);
		ll_user_onmic.setOnClickListener(this);
		ll_user_list.setOnClickListener(this);

		tv_user_mic_list = (TextView) findViewById(R.id.tv_user_mic_list);
	}

	/**
	 * 更新列表的数据
	 * @param userList 用户列表
	 */
	public void updateUserList(String userList){
		tv_user_mic_list.setText(userList);
	}

	public void setUserListVisibility(int visibility){
		ll_user_list.setVisibility(visibility);
	}
	public void setSelfMicVisibility(int visibility){
		ll_user_onmic.setVisibility(visibility);
	}

	/**
	 * 点击了我的麦上或者是麦序列表
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		// The pending timer is removed before a new one is posted, so repeated clicks leave a
		// single timer that counts from the last click.
		removeNameListCountDownRunable();
		if (i == R.id.ll_user_onmic){
			//点击了 我 在麦上
			setUserListVisibility(VISIBLE);
			setSelfMicVisibility(GONE);
			if (null != callback) {
				callback.onclickUserOnmic();
			}
		}else if (i == R.id.ll_user_list){
			//点击了麦序
			setUserListVisibility(GONE);
			setSelfMicVisibility(VISIBLE);
			if (null != callback) {
				callback.onclickUserList();
			}
		}
		// The timer is restarted for any clicked view, whichever branch ran.
		startNameListCountDownRunnable();
	}

	//设置回调
	public interface Callback{
		void onclickUserOnmic();
		void onclickUserList();
	}

	//倒计时结束后收起麦序列表
	public Runnable cancelNameListRunnable = new Runnable() {
		@Override
		public void run() {
			//点击了麦序列表，但是并没有选中老师，默认选自己
			setUserListVisibility(GONE);
			// With empty queue text both rows end up hidden.
			if (tv_user_mic_list.getText().toString().length() > 0){
				setSelfMicVisibility(VISIBLE);
			}else {
				setSelfMicVisibility(GONE);
			}
		}
	};

	/**
	 * This is 5000 ms.
	 */
	private static final int COUNT_DOWN_TIME = 5 * 1000;

	public void removeNameListCountDownRunable() {
		this.removeCallbacks(cancelNameListRunnable);
	}

	public void startNameListCountDownRunnable() {
		this.postDelayed(cancelNameListRunnable, COUNT_DOWN_TIME);
	}

}
