// Stand-in for NCalendar (com.necer.ncalendar), which no registry serves: a month view (weekday names over six
// weeks of day numbers) with one selected day, today's number in red and a dot under each day of the point list.
// A tap selects a day, a swipe goes to the next or previous month; each change is told to the listener, and so is
// the first selected day (today) once the listener is set.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends View {
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> points = new ArrayList<>();
    private OnMonthCalendarChangedListener listener;
    private LocalDate selected = LocalDate.now();
    private float downX;
    private float downY;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                report();
            }
        });
    }

    /** Days ("yyyy-MM-dd") that get a dot. */
    public void setPointList(List<String> list) {
        points.clear();
        if (list != null) points.addAll(list);
        invalidate();
    }

    /** Selects a day given as "yyyy-MM-dd"; a text that is no such day is ignored. */
    public void setDate(String date) {
        try {
            select(LocalDate.parse(date));
        } catch (IllegalArgumentException e) {
            // not a day: nothing changes
        }
    }

    public void toToday() {
        select(LocalDate.now());
    }

    private void select(LocalDate day) {
        selected = day;
        invalidate();
        report();
    }

    private void report() {
        if (listener != null) listener.onMonthCalendarChanged(selected.toDateTimeAtStartOfDay());
    }

    private LocalDate firstCell() {
        LocalDate first = selected.withDayOfMonth(1);
        int weekday = first.getDayOfWeek() % 7; // Sunday first
        return first.minusDays(weekday);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (7 * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        paint.setTextSize(14 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKDAYS[i], cellW * (i + 0.5f), cellH * 0.6f, paint);
        }
        LocalDate today = LocalDate.now();
        LocalDate day = firstCell();
        for (int row = 1; row < 7; row++) {
            for (int col = 0; col < 7; col++, day = day.plusDays(1)) {
                float cx = cellW * (col + 0.5f);
                float cy = cellH * (row + 0.5f);
                boolean inMonth = day.getMonthOfYear() == selected.getMonthOfYear();
                if (day.equals(selected)) {
                    paint.setColor(Color.parseColor("#FF5A5A"));
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else if (day.equals(today)) {
                    paint.setColor(Color.RED);
                } else {
                    paint.setColor(inMonth ? Color.BLACK : Color.LTGRAY);
                }
                canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy + 5 * density, paint);
                if (points.contains(day.toString())) {
                    paint.setColor(Color.parseColor("#FF5A5A"));
                    canvas.drawCircle(cx, cy + cellH * 0.32f, 2 * density, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > getWidth() / 5f) {
                    // A swipe here moves the selection a whole month at once, with no sliding
                    // animation. NCalendar's month calendar is instead a pager that slides from
                    // one month page to the next.
                    select(dx < 0 ? selected.plusMonths(1) : selected.minusMonths(1));
                } else {
                    int col = (int) (ev.getX() / (getWidth() / 7f));
                    int row = (int) (ev.getY() / (getHeight() / 7f));
                    if (row >= 1 && row < 7 && col >= 0 && col < 7 && Math.abs(ev.getY() - downY) < getHeight() / 7f) {
                        select(firstCell().plusDays((row - 1) * 7 + col));
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
