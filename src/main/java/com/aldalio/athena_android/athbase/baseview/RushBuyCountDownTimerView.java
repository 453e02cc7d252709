/*
 * Shows a countdown as hh:mm:ss in its text. addTime sets and shows the seconds left, start counts
 * them down once a second, and stop or detaching from the window cancels the timer.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 抢购倒计时：addTime 设置剩余秒数，start 开始每秒显示 时:分:秒
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    private long seconds;
    private CountDownTimer timer;

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTime(int seconds) {
        // A negative value is treated as 0.
        this.seconds = Math.max(0, seconds);
        show(this.seconds);
    }

    public void start() {
        // Any running timer is cancelled first, so two timers never write to the text at once.
        stop();
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds left are kept up to date, so calling start again continues from
                // where the count stopped.
                seconds = millisUntilFinished / 1000;
                show(seconds);
            }

            @Override
            public void onFinish() {
                seconds = 0;
                show(0);
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long s) {
        // For example, 3725 seconds shows as 01:02:05.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped when the view leaves the window, so it does not keep updating a
        // view that is no longer shown.
        stop();
    }
}
