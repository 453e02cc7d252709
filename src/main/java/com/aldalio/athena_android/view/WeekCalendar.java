/*
 * Builds a vertical strip from a seven-column header grid and a pager of 1001 week pages, where
 * page WEEKS holds the week of startSunday. Nothing is drawn until a GetViewHelper is set and
 * refresh or setSelectDateTime runs, because refresh is where the adapters are first attached. The
 * selected date is shared state: each DayAdapter gets it when its page is built, and refresh
 * pushes it into the pages the pager already holds. Page changes become week Sundays for the
 * WeekChangeListener, and taps become dates for the DateSelectListener.
 */
package com.aldalio.athena_android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.aldalio.athena_android.view.adapter.DayAdapter;
import com.aldalio.athena_android.view.adapter.WeekAdapter;
import com.aldalio.athena_android.view.listener.CustomPagerChandeListender;
import com.aldalio.athena_android.view.listener.DateSelectListener;
import com.aldalio.athena_android.view.listener.GetViewHelper;
import com.aldalio.athena_android.view.listener.WeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.Weeks;

/**
 * A one-week calendar strip: a row of week day names over a pager of weeks (Sunday to Saturday),
 * swiped to the weeks before and after. The cells come from the GetViewHelper; tapping a day
 * selects it and tells the DateSelectListener, turning to another week tells the WeekChangeListener
 * that week's Sunday.
 */
public class WeekCalendar extends LinearLayout {
    /** Pages on each side of the week shown first. */
    private static final int WEEKS = 500;

    /**
     * The header row, filled from a new WeekAdapter in every refresh.
     */
    private final GridView weekRow;
    private final WeekPager pager;
    private GetViewHelper getViewHelper;
    private DateSelectListener dateSelectListener;
    private WeekChangeListener weekChangeListener;
    /**
     * Starts as the moment of construction, time of day included, and is passed to DayAdapter as
     * it is.
     */
    private DateTime selectDateTime = new DateTime();
    /** The Sunday of the week on page WEEKS. */
    private DateTime startSunday = sundayOf(new DateTime());

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekRow = new GridView(context);
        weekRow.setNumColumns(7);
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new WeekPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new CustomPagerChandeListender() {
            @Override
            public void onPageSelected(int position) {
                if (weekChangeListener != null) {
                    // Page p is the week p minus WEEKS after startSunday: page 503 is three weeks
                    // later, and page 499 is one week earlier.
                    weekChangeListener.onWeekChanged(startSunday.plusWeeks(position - WEEKS));
                }
            }
        });
    }

    private static DateTime sundayOf(DateTime date) {
        // Joda numbers Monday 1 to Sunday 7, so % 7 gives the days since Sunday. A Wednesday (3)
        // goes back 3 days, a Sunday (7) goes back 0, and the time is cut to midnight first.
        return date.withTimeAtStartOfDay().minusDays(date.getDayOfWeek() % 7);
    }

    public void setGetViewHelper(GetViewHelper getViewHelper) {
        this.getViewHelper = getViewHelper;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setWeekChangedListener(WeekChangeListener weekChangeListener) {
        this.weekChangeListener = weekChangeListener;
    }

    /** Selects the date and turns to its week. */
    public void setSelectDateTime(DateTime dateTime) {
        selectDateTime = dateTime;
        refresh();
        // The page is the week offset from startSunday. A date 10 days after that Sunday falls in
        // the following week's Sunday, which is one week on, so page 501.
        int page = WEEKS + Weeks.weeksBetween(startSunday, sundayOf(dateTime)).getWeeks();
        // The clamp keeps dates more than 500 weeks away on the first or last page, and false
        // turns the page without animation.
        pager.setCurrentItem(Math.max(0, Math.min(2 * WEEKS, page)), false);
    }

    /** Draws the cells again (after the data behind the GetViewHelper changed). */
    public void refresh() {
        if (getViewHelper == null) {
            return;
        }
        // Each call makes the header adapter anew, so the header cells reflect the helper's
        // current data.
        weekRow.setAdapter(new WeekAdapter(getViewHelper));
        // On the first call the week pages are attached and the pager starts on the week of
        // startSunday.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new WeeksAdapter());
            pager.setCurrentItem(WEEKS, false);
        } else {
            // Later calls update only the pages the pager holds now; pages built later get
            // selectDateTime in their constructor.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page instanceof GridView) {
                    // The cast holds because instantiateItem gives every page GridView a
                    // DayAdapter.
                    DayAdapter days = (DayAdapter) ((GridView) page).getAdapter();
                    days.setSelectDateTime(selectDateTime);
                    days.notifyDataSetChanged();
                }
            }
        }
    }

    private class WeeksAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 500 weeks on each side plus the middle week make 1001 pages, about 19 years in all.
            return 2 * WEEKS + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final GridView days = new GridView(getContext());
            days.setNumColumns(7);
            // Each page's adapter gets its own Sunday and the selection as it stands at build
            // time.
            days.setAdapter(new DayAdapter(startSunday.plusWeeks(position - WEEKS), getViewHelper, selectDateTime));
            days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // The tapped cell's item is its date. It becomes the selection before refresh
                    // redraws the held pages, so the listener runs after the marks have moved.
                    selectDateTime = (DateTime) parent.getAdapter().getItem(i);
                    refresh();
                    if (dateSelectListener != null) {
                        dateSelectListener.onDateSelect(selectDateTime);
                    }
                }
            });
            container.addView(days);
            return days;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave the screen are dropped and later rebuilt by instantiateItem, which
            // is why the selection is handed over when a page is built.
            container.removeView((View) object);
        }
    }

    /** A ViewPager as tall as its week row. */
    private static class WeekPager extends ViewPager {
        WeekPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures each page with unbounded height and keeps the tallest, then forces that
            // exact height, so the pager wraps its week row instead of filling its parent. With no
            // pages yet, the height is 0.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
