package com.aldalio.athena_android.xy;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Base of the college tests: the college users of the stand-in's data (xy.json), a post, a drag of a row. */
public abstract class XyTestBase extends AppTestBase {
    /** 林同学: a student in the colleges 1 (公务员笔试学院), 2 and 3. */
    static final String STUDENT = "901";
    /** 王老师: a college manager, teacher of college 1. */
    static final String MANAGER = "902";
    /** 陈老师: a teacher of college 1, the one 林同学's and 赵同学's questions went to. */
    static final String TEACHER = "903";

    static JSONObject post(String id) {
        return server().db.one("xy_posts", "id", id);
    }

    /**
     * Taps a post row (a post, a notice about a post, a comment) as a user does: on its header (avatar, name, time),
     * whose middle is blank, so the tap goes to the row. The middle of such a row is its text (a post's
     * ExpandableTextView that the stand-in makes clickable and long-clickable, a comment's text that answers it), while
     * the row is what the code listens on. The header
     * must be tappable as tap() requires, and no view between it and the row may take the tap.
     */
    static void tapPost(View row) {
        View header = ((ViewGroup) row).getChildAt(0);
        layOutAfresh(row);
        String why = whyUntappable(header);
        assertNull(why, why);
        for (View v = header; v != row; v = (View) v.getParent()) {
            assertFalse(v + " takes the tap of the row", v.isClickable() || v.isLongClickable());
        }
        row.performClick();
    }

    /**
     * A drag the way ItemTouchHelper sees one: a press on the row, the drag started, moves past the target's edge (a
     * row swaps places once it is dragged beyond the other's edge), release.
     */
    static void drag(Activity a, SwipeRecyclerView list, int from, int to) {
        View src = row(a, list, from);
        View dst = row(a, list, to);
        float x = src.getLeft() + src.getWidth() / 2f, y = src.getTop() + src.getHeight() / 2f;
        float tx = x + (dst.getLeft() - src.getLeft()) * 1.5f, ty = y + (dst.getTop() - src.getTop()) * 1.5f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        list.startDrag(holder);
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE,
                    x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0));
            layOutScreen(a);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, tx, ty, 0));
        layOutScreen(a);
    }
}
