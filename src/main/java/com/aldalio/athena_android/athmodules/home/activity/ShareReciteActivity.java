/*
 * Shows a full-width share popup at the bottom of the screen. initData first builds the popup view
 * and PopupWindow in showShare, then posts message 0 to popupHandler with a 300 ms delay. The
 * handler configures the window and shows it. popupWindow and recite_share are shared between the
 * two steps, so showShare must run before the message is handled.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;

public class ShareReciteActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_share_recite;
    }

    @Override
    public void initData() {
        // The window is built before the message is posted, so the handler never finds popupWindow
        // null.
        showShare();
        popupHandler.sendEmptyMessageDelayed(0, 300);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left within the 300 ms drops its pending message, so the popup never comes up
        // on a window that is gone.
        popupHandler.removeMessages(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    private PopupWindow popupWindow;
    private View recite_share;

    private void showShare() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow constructor:
        // MATCH_PARENT width, WRAP_CONTENT height.
        recite_share = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) recite_share.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) recite_share.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) recite_share.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) recite_share.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) recite_share.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) recite_share.findViewById(R.id.sina);
        popupWindow = new PopupWindow(recite_share, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    // Shows the share popup at the bottom once the delayed message arrives
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what == 0 is acted on; any other message is ignored.
            if (msg.what == 0) {
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // Setting a background, with outside touches and focus enabled, lets a tap outside
                // the popup or the back key dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                // Placed at the bottom edge with zero x and y offsets; the animation style set
                // above plays as it appears.
                popupWindow.showAtLocation(recite_share,
                        Gravity.BOTTOM, 0, 0);
            }
        }
    };


}
