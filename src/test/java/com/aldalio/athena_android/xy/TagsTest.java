/*
 * Covers tags as a student viewing the posts with a tag, and as a manager in
 * CollegeTagManagerActivity adding, deleting and dragging tags, with the xy_tags rows checked
 * after each change. The last test holds the monitor of server().db while it checks the list, so
 * that any server code synchronized on it has to wait. The weight helper reads the stored weight
 * of a college-1 tag by its name.
 */
package com.aldalio.athena_android.xy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeTagManagerActivity;
import com.aldalio.athena_android.athmodules.xy.activity.TagListActivity;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The posts with a tag; a college's tags added, deleted and sorted (an empty tag is refused). */
public class TagsTest extends XyTestBase {

    @Test
    public void postsWithATag() {
        logIn(STUDENT);
        // The tag arrives as a TagBeans extra, and its name becomes the screen's title.
        TagBeans tag = new TagBeans();
        tag.setId("3");
        tag.setTag_name("经验分享");
        TagListActivity list = open(TagListActivity.class, "zone_id", "1", "tag_bean", tag);
        assertEquals("经验分享", ((TextView) list.findViewById(R.id.title_bar_name)).getText().toString());
        RecyclerView posts = list.findViewById(R.id.tag_rv);
        idleUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, posts, 0)).contains("分享一份言语理解的笔记"));
    }

    @Test
    public void tagsAreAddedDeletedAndSortedAndAnEmptyTagIsRefused() {
        logIn(MANAGER);
        CollegeTagManagerActivity manager = open(CollegeTagManagerActivity.class, "zone_id", "1");
        SwipeRecyclerView tags = manager.findViewById(R.id.tag_rv);
        idleUntil(() -> tags.getAdapter().getItemCount() == 3);

        tap(manager.findViewById(R.id.add_tag_parent));
        // Sending with the input left empty is refused with a toast, and no row is added.
        tap(popup().findViewById(R.id.send_tag));
        assertEquals("请输入标签", toast());
        ((EditText) popup().findViewById(R.id.add_tag_et)).setText("申论");
        tap(popup().findViewById(R.id.send_tag));
        // The new tag shows up as the fourth row after the list reloads.
        idleUntil(() -> tags.getAdapter().getItemCount() == 4);
        assertEquals(1, rows("xy_tags", "zone_id", "1", "tag_name", "申论").size());

        // edit mode: delete 经验分享 (last), then drag 打卡 one place up
        tap(manager.findViewById(R.id.edit));
        // Row 3 is the last of the four rows, the tag about to be deleted.
        View last = row(manager, tags, 3);
        assertTrue(texts(last).contains("经验分享"));
        tap(last.findViewById(R.id.delete_tag));
        idleUntil(() -> tags.getAdapter().getItemCount() == 3);
        assertTrue(rows("xy_tags", "zone_id", "1", "tag_name", "经验分享").isEmpty());
        // Row 2 is dragged to place 1; weights are written for the whole new order.
        drag(manager, tags, 2, 1);
        // the new order's weights count down from the top: 申论 3, 打卡 2, 言语理解 1
        idleUntil(() -> "1".equals(weight("言语理解")));
        assertEquals("3", weight("申论"));
        assertEquals("2", weight("打卡"));
    }

    @Test
    public void theOldRowsGoWhileTheTagsReload() throws Exception {
        logIn(MANAGER);
        CollegeTagManagerActivity manager = open(CollegeTagManagerActivity.class, "zone_id", "1");
        SwipeRecyclerView tags = manager.findViewById(R.id.tag_rv);
        idleUntil(() -> tags.getAdapter().getItemCount() == 3);
        layOutScreen(manager);
        tap(manager.findViewById(R.id.add_tag_parent));
        ((EditText) popup().findViewById(R.id.add_tag_et)).setText("申论");
        tap(popup().findViewById(R.id.send_tag));
        // The loop checks the store up to 500 times, sleeping 20 ms between checks, and reads it
        // while holding the db monitor so the read does not overlap a server write.
        for (int wait = 0; wait < 500; wait++) {
            synchronized (server().db) {
                if (!rows("xy_tags", "tag_name", "申论").isEmpty()) break;
            }
            Thread.sleep(20);
        }
        // the tag is added and the stand-in is slow to send the list again: no old row is left to tap meanwhile
        synchronized (server().db) {
            // While the monitor is held, the add popup closes and the test checks that the list
            // already shows zero children.
            idleUntil(() -> !shadowOf(app()).getLatestPopupWindow().isShowing());
            assertEquals(0, tags.getChildCount());
        }
        // Once the monitor is released the reload goes through, and the list fills with four rows.
        idleUntil(() -> tags.getAdapter().getItemCount() == 4);
    }

    private static String weight(String tag) {
        return rows("xy_tags", "zone_id", "1", "tag_name", tag).get(0).getString("weight");
    }
}
