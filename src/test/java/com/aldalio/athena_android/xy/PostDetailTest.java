/*
 * Checks the post page CommentInfoActivity as a student: a comment added through a popup, a
 * praise, a favourite toggled on and then off, the share popup, and the result extras it hands
 * back on leaving. It then checks a comment's reply page, and the praise notice list with the
 * praised comment it opens. After each action the test waits on the view's text or visibility,
 * then counts store rows to confirm exactly one write, or none after a toggle back.
 */
package com.aldalio.athena_android.xy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentDetatilActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentPraiseActivity;
import com.aldalio.athena_android.athmodules.xy.activity.PraiseListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's page: comment, praise, favourite, share; a comment's replies; a praised comment. */
public class PostDetailTest extends XyTestBase {

    @Test
    public void commentPraiseFavouriteAndShareAPost() {
        logIn(STUDENT);
        // 赵同学's notes, opened the way the search and "my questions" lists open a post
        CommentInfoActivity detail = open(CommentInfoActivity.class, "post_id", "8", "zone_id", "1");
        TextView count = detail.findViewById(R.id.comment_info_count);
        // The count label reads zero at first, so the later comment row can only come from this
        // test.
        idleUntil(() -> "评论（0）".contentEquals(count.getText()));
        assertEquals("赵同学", ((TextView) detail.findViewById(R.id.comment_info_name)).getText().toString());

        tap(detail.findViewById(R.id.comment_pop));
        // The comment box is a popup window, and popup() returns its content view.
        View box = popup();
        ((EditText) box.findViewById(R.id.add_tag_et)).setText("谢谢分享笔记");
        tap(box.findViewById(R.id.send_tag));
        RecyclerView comments = detail.findViewById(R.id.comment_info_recycler);
        // (the page's own comment list, asked for after the liked ids, may come in after the comment and bring it again)
        idleUntil(() -> comments.getAdapter().getItemCount() >= 1);
        // Row 0 holds the new comment even if the page's own list reload delivers it again.
        assertTrue(texts(row(detail, comments, 0)).contains("谢谢分享笔记"));
        // The store holds a single comment row for this user and post, so a second list load adds
        // no second comment.
        assertEquals(1, rows("xy_comments", "post_id", "8", "user_id", STUDENT).size());

        tap(detail.findViewById(R.id.comment_info_like));
        // After a praise, the likers strip is made visible and then lists the logged-in student's
        // name.
        idleUntil(() -> detail.findViewById(R.id.comment_info_like_linear).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) detail.findViewById(R.id.comment_info_like_name)).getText().toString().contains("林同学"));
        assertEquals(1, rows("xy_post_praises", "post_id", "8", "user_id", STUDENT).size());

        CheckBox fav = detail.findViewById(R.id.comment_info_coll);
        tap(fav);
        // The favourite is a CheckBox whose text flips to the favourited label once the request
        // succeeds.
        idleUntil(() -> "已收藏".contentEquals(fav.getText()));
        assertEquals(1, rows("xy_favs", "post_id", "8", "user_id", STUDENT).size());

        // share: a student who did not write the post gets the share targets only
        tap(detail.findViewById(R.id.comment_info_more));
        View share = popup();
        // For a student who did not write the post, the share targets are visible and the teacher
        // operations are gone.
        assertEquals(View.VISIBLE, share.findViewById(R.id.weixinghaoyou).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.teacher_operation_parent).getVisibility());
        tap(share.findViewById(R.id.weixinghaoyou));
        // Choosing a share target dismisses the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // going back hands the changes to the list the post came from
        tap(detail.findViewById(R.id.comment_info_back));
        // Back sets the activity result, and each change made on the page is flagged "y" in its
        // own extra.
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("y", result.getStringExtra("isLike"));
        assertEquals("y", result.getStringExtra("isFav"));
        assertEquals("y", result.getStringExtra("isComment"));
    }

    @Test
    public void aFavouriteAddedOnThePageIsRemovedThere() {
        logIn(STUDENT);
        CommentInfoActivity detail = open(CommentInfoActivity.class, "post_id", "8", "zone_id", "1");
        idleUntil(() -> "赵同学".contentEquals(((TextView) detail.findViewById(R.id.comment_info_name)).getText()));
        CheckBox fav = detail.findViewById(R.id.comment_info_coll);
        tap(fav);
        idleUntil(() -> "已收藏".contentEquals(fav.getText()));
        // and taps it again: the favourite just added goes
        tap(fav);
        // Settling lets the removal request finish, and the label and store are then checked at
        // once, without a wait condition.
        settle();
        assertEquals("收藏", fav.getText().toString());
        assertTrue(rows("xy_favs", "post_id", "8", "user_id", STUDENT).isEmpty());
    }

    @Test
    public void aCommentsRepliesAndAPraisedCommentOfTheUser() {
        logIn(STUDENT);
        CommentInfoActivity detail = open(CommentInfoActivity.class, "post_id", "2", "zone_id", "1");
        RecyclerView comments = detail.findViewById(R.id.comment_info_recycler);
        idleUntil(() -> comments.getAdapter().getItemCount() == 1);
        // tapPost is used for the comment row, and the tap opens CommentDetatilActivity.
        tapPost(row(detail, comments, 0));
        CommentDetatilActivity replies = next(detail, CommentDetatilActivity.class);
        SwipeRecyclerView list = replies.findViewById(R.id.comment_detatil_rv);
        // the comment as header, and its one reply
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        String shown = texts(list);
        assertTrue(shown.contains("多做题，把固定搭配整理到本子上。"));
        assertTrue(shown.contains("谢谢，我试试！"));

        // the praise notices: 王老师 praised 林同学's comment "打卡第一天！"
        PraiseListActivity praises = open(PraiseListActivity.class);
        RecyclerView notices = praises.findViewById(R.id.tag_rv);
        idleUntil(() -> notices.getAdapter().getItemCount() == 2);
        // Opening the praise list marks the user's praise notices read.
        idleUntil(() -> rows("xy_notices", "user_id", STUDENT, "module_type", "praise", "is_read", "0").isEmpty());
        tapPost(row(praises, notices, 1));
        Intent open = nextIntent(praises);
        // Row 1 is the praised comment's notice, and it names the post by post_id "1".
        assertEquals("1", open.getStringExtra("post_id"));
        CommentPraiseActivity praised = open(CommentPraiseActivity.class, open);
        // The screen is laid out before reading, because texts looks at the list's child views.
        layOutScreen(praised);
        assertTrue(texts(praised.findViewById(R.id.comment_detatil_rv)).contains("打卡第一天！"));
    }
}
