/*
 * One Runnable on the main looper recomputes the time left from endTime, updates the text and
 * reposts itself every second until the time reaches zero. setEndTime starts that loop only if it
 * is not running, and it resets the five-minute flag so a new end time can report again. Detaching
 * from the window removes the pending tick. The listener is read on every tick, so it may be set
 * or changed at any time.
 */
package com.aldalio.athena_android.athmodules.mycourse.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown text to an end time (epoch milliseconds): shows the time left as HH:mm:ss, tells its
 * listener once when five minutes are left and again when the time is up, then stops.
 */
public class CustomDigitalClock extends TextView {
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /** What the clock reports. */
    public interface ClockListener {
        void timeEnd();

        void remainFiveMinutes();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private ClockListener clockListener;
    private boolean fiveMinutesTold;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Time left is read from the clock on each tick rather than counted down, so a late
            // tick does not make the display drift.
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                setText("00:00:00");
                running = false;
                if (clockListener != null) clockListener.timeEnd();
                return;
            }
            // The flag makes this fire at most once per end time. An end time already under five
            // minutes away fires it on the first tick.
            if (left <= FIVE_MINUTES && !fiveMinutesTold) {
                fiveMinutesTold = true;
                if (clockListener != null) clockListener.remainFiveMinutes();
            }
            long s = left / 1000;
            // Seconds are truncated and hours do not wrap at 24. 1,500 ms left shows 00:00:01, and
            // 90,061,000 ms gives s = 90061, shown as 25:01:01.
            setText(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        fiveMinutesTold = false;
        // The running flag keeps a second chain of ticks from starting when the end time changes
        // mid-countdown; the tick already running just picks up the new endTime.
        if (!running) {
            running = true;
            handler.post(ticker);
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the tick would keep reposting after the view is gone. Re-attaching does not
        // restart the clock; only a new setEndTime does.
        handler.removeCallbacks(ticker);
        running = false;
    }
}
