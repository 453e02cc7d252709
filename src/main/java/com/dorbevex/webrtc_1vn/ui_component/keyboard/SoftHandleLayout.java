/*
 * Keeps a bottom pop-up panel and the soft keyboard in step, and sets the panel's height and
 * visibility. The first child added is pinned to the bottom and the second is placed above it. The
 * parent class reports keyboard pops and closes through OnSoftKeyboardPop and OnSoftKeyboardClose.
 * A pop records the keyboard height as the next panel height; a close hides the panel unless
 * closeSoftKeyboard ran just before. Subclasses must call setAutoHeightLayoutView before
 * showAutoView or hideAutoView, and they implement updateEmoji and onTouchDown.
 */
package com.dorbevex.webrtc_1vn.ui_component.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbevex.webrtc_1vn.R;
import com.lanberio.util.ScreentUtils;

public abstract class SoftHandleLayout extends SoftListenLayout {
	//自动弹窗与键盘的状态
	public static final int STATE_NONE = 100;
	public static final int STATE_EMOJI = 101;
	public static final int STATE_KEYBOARD = 102;
	/**
	 * 自动弹出自定义布局的高度
	 */
	protected int mAutoViewHeight;

	/**
	 * 自动弹出自定义布局
	 */
	protected View mAutoHeightLayoutView;

	/**
	 * 需要监听一个布局
	 */
	protected int mAutoHeightLayoutId;

	/**
	 * 用于判断自动弹窗是否需要自动关闭
	 */
	private boolean isAutoViewNeedHide = true;

	private boolean onTouchDownCloseKeyboard;

	/**
	 * emoji键盘，软键盘，各种状态的切换
	 */
	protected int mKeyboardSteteWillBe = STATE_EMOJI;

	public SoftHandleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default panel height is three sevenths of the screen height, e.g. 1400 px gives 600
		// px, until a keyboard pop reports a real height.
		mAutoViewHeight = ScreentUtils.getScreenHeight(context, portrait) * 3 / 7;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The count is read before super.addView, so it gives this child's position: 0 for the
		// first, 1 for the second; later children get no rules.
		int childCount = getChildCount();
		super.addView(child, index, params);
		if (childCount == 0) {
			mAutoHeightLayoutId = child.getId();
			// A child with no id (View.NO_ID, -1) gets a fixed resource id, so that the second
			// child's ABOVE rule has an id to point at.
			if (mAutoHeightLayoutId < 0) {
				child.setId(R.id.keyboard_layout_id);
				mAutoHeightLayoutId = R.id.keyboard_layout_id;
			}
			// The cast throws ClassCastException unless the child carries
			// RelativeLayout.LayoutParams.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			child.setLayoutParams(layoutParams);
		} else if (childCount == 1) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ABOVE, mAutoHeightLayoutId);
			child.setLayoutParams(layoutParams);
		}
	}

	protected void setAutoHeightLayoutView(View view) {
		mAutoHeightLayoutView = view;
	}

	/**
	 * 设置自动弹窗的高度
	 * @param height
	 */
	private void setAutoViewHeight(int height){
		// A height of 0 hides the panel and any other height shows it at that size; the cast
		// requires the panel's params to be LinearLayout.LayoutParams.
		if (height == 0){
			mAutoHeightLayoutView.setVisibility(GONE);
		}else {
			mAutoHeightLayoutView.setVisibility(VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAutoHeightLayoutView.getLayoutParams();
			params.height = height;
			mAutoHeightLayoutView.setLayoutParams(params);
		}
		updateEmoji(height != 0);
	}
	/**
	 * 隐藏自动弹窗
	 */
	protected void hideAutoView() {
		post(new Runnable() {
			@Override
			public void run() {
				setAutoViewHeight(0);
			}
		});
	}
	/**
	 * 显示自动弹窗
	 */
	protected void showAutoView() {
		// The panel appears after 150 ms, but the flag is reset at once, so the next keyboard
		// close hides the panel again.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setAutoViewHeight(mAutoViewHeight);
			}
		}, 150);
		isAutoViewNeedHide = true;
	}

    //*****************************************************************************************
    //**************************软键盘从不同状态到弹起时做的处理********************************

    /**
     * 软键盘弹出时会来该方法，在这里处理。
     * 记录软键盘在下个状态（表情、键盘）时应有的弹出高度。mAutoViewHeight【】
     *
     * @param height
     * @param dh
     */
    @Override
    protected void OnSoftKeyboardPop(int height, int dh) {
    	// Only a positive height that differs from the stored one replaces it, e.g. a pop of 780
    	// px makes the next panel 780 px tall; 0 keeps the old value.
    	if (height > 0 && height != mAutoViewHeight){
    		mAutoViewHeight = height;
    	}
		mKeyboardSteteWillBe = STATE_EMOJI;
    }

	/**
	 * 在软键盘拉高、缩减的时候通知更新其他组件的位置。
	 */
	protected abstract void updateEmoji(boolean isShow);
	/**
	 * 从不同状态到表情显示时要处理的状况
	 */
	protected abstract void onTouchDown();
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A touch-down sets the flag, so the next keyboard close is counted as coming from a touch
		// and keeps STATE_EMOJI.
		if (ev.getAction() == MotionEvent.ACTION_DOWN){
			onTouchDown();
			mKeyboardSteteWillBe = STATE_EMOJI;
			onTouchDownCloseKeyboard = true;
		}
		return super.onTouchEvent(ev);
	}

	//*****************************************************************************************
	//**************************软键盘切换到其他状态的处理********************************

    /**
     * 从键盘切换到其他状态
     *  如果是切换到表情，onTouchDownCloseKeyboard为true表面是点击表情按钮s
	 *  如果是切换到自定义键盘，onTouchDownCloseKeyboard为false
     */
    @Override
    protected void OnSoftKeyboardClose() {
    	if (onTouchDownCloseKeyboard){
			//如果是点击了表情按钮从键盘切换到表情的话，则不做处理
			mKeyboardSteteWillBe = STATE_EMOJI;
		}else {
			//切换到了自定义键盘的话，则需要记录一下新的状态
			mKeyboardSteteWillBe = STATE_KEYBOARD;
		}

		if (isAutoViewNeedHide) {
			//如果从自动弹窗切换到软键盘之后不需要再次关闭自动弹窗，一般都为true
			hideAutoView();
		}
		// Both flags are reset after every close, so each one affects only the single close that
		// follows it.
		onTouchDownCloseKeyboard = false;
		isAutoViewNeedHide = true;
    }

	//********************************控制软键盘工具**************************************
	/**
	 * 用来打开软键盘
	 *
	 * @param editText
	 */
	protected void openSoftKeyboard(EditText editText) {
		updateEmoji(false);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 用来关闭软键盘
	 */
	protected void closeSoftKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This cast needs mContext to be an Activity, and the keyboard is hidden only while that
		// Activity has a focused view.
		if (null != imm && ((Activity) mContext).getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// This makes the next OnSoftKeyboardClose skip hideAutoView, so the panel stays open when
		// the keyboard is closed on purpose.
		isAutoViewNeedHide = false;
	}

	@Override
	public void changeByOrientation(boolean protrait) {
		super.changeByOrientation(protrait);
		// Landscape uses five sevenths, e.g. a height of 700 gives 500, and portrait uses three
		// sevenths; either one overwrites any height recorded from the keyboard.
		if (protrait){
			mAutoViewHeight = ScreentUtils.getScreenHeight(mContext,protrait) * 3 / 7;
		}else {
			mAutoViewHeight = ScreentUtils.getScreenHeight(mContext,protrait) * 5 / 7;
		}
	}
}
