/*
 * Opens a post's detail page as a manager or as a student. It checks which actions the more popup
 * offers, and what pinning, highlighting and deleting change in the backend's xy_posts and
 * xy_comments rows. openPost waits until the comment count shows. menu taps the more button and
 * returns the popup's view, so each action is taken from a freshly opened menu.
 */
package com.aldalio.athena_android.xy;

import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pin, highlight and delete a post, offered to a college manager only. */
public class ManagerActionsTest extends XyTestBase {

    @Test
    public void aManagerPinsHighlightsAndDeletesAPost() {
        logIn(MANAGER);
        CommentInfoActivity detail = openPost("2");
        View ops = menu(detail);
        assertEquals(View.VISIBLE, ops.findViewById(R.id.teacher_operation_parent).getVisibility());
        assertEquals(View.VISIBLE, ops.findViewById(R.id.top).getVisibility());
        assertEquals(View.VISIBLE, ops.findViewById(R.id.cream).getVisibility());
        assertEquals("设为置顶", ((TextView) ops.findViewById(R.id.top_set)).getText().toString());
        tap(ops.findViewById(R.id.top));
        idleUntil(() -> "1".equals(post("2").getString("top_weight")));

        // the page's menu then offers to unpin
        View[] next = new View[1];
        // The menu is reopened on each check until its label shows 取消置顶; the last popup is kept in
        // next[0] for the highlight tap.
        idleUntil(() -> "取消置顶".contentEquals(((TextView) (next[0] = menu(detail)).findViewById(R.id.top_set)).getText()));
        tap(next[0].findViewById(R.id.cream));
        idleUntil(() -> "1".equals(post("2").getString("highlight_weight")));

        tap(menu(detail).findViewById(R.id.delete));
        idleUntil(detail::isFinishing);
        assertNull(post("2"));
        // Deleting the post also leaves no xy_comments rows for it.
        assertTrue(rows("xy_comments", "post_id", "2").isEmpty());
    }

    @Test
    public void aStudentGetsNoManagerActionsAndDeletesOnlyOwnPosts() {
        logIn(STUDENT);
        View others = menu(openPost("8"));
        // Post 8 belongs to another user, so the student sees no manager section.
        assertEquals(View.GONE, others.findViewById(R.id.teacher_operation_parent).getVisibility());

        CommentInfoActivity own = openPost("2");
        View ops = menu(own);
        assertEquals(View.VISIBLE, ops.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, ops.findViewById(R.id.top).getVisibility());
        assertEquals(View.GONE, ops.findViewById(R.id.cream).getVisibility());
        tap(ops.findViewById(R.id.delete));
        idleUntil(own::isFinishing);
        assertNull(post("2"));
    }

    private static CommentInfoActivity openPost(String id) {
        CommentInfoActivity detail = open(CommentInfoActivity.class, "post_id", id, "zone_id", "1");
        TextView count = detail.findViewById(R.id.comment_info_count);
        // The count label starting with 评论（ shows that the post has loaded.
        idleUntil(() -> count.getText().toString().startsWith("评论（"));
        return detail;
    }

    private static View menu(CommentInfoActivity detail) {
        // The popup is looked up after the tap, so each call returns the menu opened by that tap.
        tap(detail.findViewById(R.id.comment_info_more));
        return popup();
    }
}
