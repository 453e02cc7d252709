/*
 * Walks the outline tab as a student, from the root outlines to one root's sub-outlines in
 * OutLineSubActivity, and then to one sub-outline's posts in PostListActivity. Each label shows a
 * name followed by its post count in parentheses. At every step the new list's adapter count is
 * waited for before its rows are read and tapped.
 */
package com.aldalio.athena_android.xy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.OutLineSubActivity;
import com.aldalio.athena_android.athmodules.xy.activity.PostListActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The college's outline tab, an outline's sub-outlines and their posts. */
public class OutlinePostsTest extends XyTestBase {

    @Test
    public void theOutlineTabOpensAnOutlinesSubOutlinesAndTheirPosts() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        tap(college.findViewById(R.id.radio_library));
        RecyclerView roots = college.findViewById(R.id.library_rv);
        // the root outlines of the three colleges, with their post counts
        idleUntil(() -> roots.getAdapter() != null && roots.getAdapter().getItemCount() == 4);
        // Row 0 is the first root outline, and its label holds 19 posts.
        View first = row(college, roots, 0);
        assertTrue(texts(first).contains("言语理解(19)"));
        // Only the outline_more view opens the sub-outlines.
        tap(first.findViewById(R.id.outline_more));
        OutLineSubActivity subs = next(college, OutLineSubActivity.class);
        RecyclerView list = subs.findViewById(R.id.sub_out_line_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(subs, list, 1)).contains("片段阅读(2)"));
        // Tapping a whole sub-outline row opens its posts, and that list's two rows match the
        // count of 2 in its label.
        tap(row(subs, list, 1));
        PostListActivity posts = next(subs, PostListActivity.class);
        RecyclerView rv = posts.findViewById(R.id.tag_rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The text of the whole list is searched, so this holds whichever row carries the answer.
        assertTrue(texts(rv).contains("先找转折词和总结词"));
    }
}
