/*
 * Drives the feedback screen as a logged-in teacher, opened from the settings or directly. A photo
 * is attached through the image picker's result, text is typed, and the submission is checked in
 * the server's feedbacks table and stored files. addPhoto runs after the screen has settled and
 * before submitting, since it waits for the upload to finish and files_json must list the uploaded
 * file's URL.
 */
package com.aldalio.athena_android.mine;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.FeedBackActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the settings: text and photo reach the stand-in; under ten characters is refused. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackTextAndPhotoReachTheStandInAndShortTextIsRefused() throws Exception {
        logIn(TEACHER);
        MySetActivity set = open(MySetActivity.class);
        click(set, R.id.set_feedback);
        FeedBackActivity feedback = next(set, FeedBackActivity.class);
        settle();

        addPhoto(feedback);

        type(feedback, R.id.feed_back_content, "太短了");
        // The text is three characters, under the ten required, so the toast appears without a
        // request and no row is written.
        click(feedback, R.id.feed_back_submit);
        assertEquals("不能少于10个字", toast());
        assertTrue(server().db.where("feedbacks", "user_id", TEACHER).isEmpty());

        // Nineteen characters, enough to pass the ten-character check.
        String text = "题库里第三章的解析有错别字，请修改一下";
        type(feedback, R.id.feed_back_content, text);
        click(feedback, R.id.feed_back_submit);
        idleUntilToast("提交成功");
        List<JSONObject> rows = server().db.where("feedbacks", "user_id", TEACHER);
        assertEquals(1, rows.size());
        assertEquals(text, rows.get(0).getString("content"));
        assertEquals("13800000001", rows.get(0).getString("mobile"));
        // files_json holds one URL in brackets; stripping them leaves the URL whose path must name
        // a file the server stored.
        String url = rows.get(0).getString("files_json").replaceAll("^\\[|\\]$", "");
        assertNotNull(server().db.file(new java.net.URL(url).getPath()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aPhotoRemovedBeforeSubmittingIsNotSent() throws Exception {
        logIn(TEACHER);
        FeedBackActivity feedback = open(FeedBackActivity.class);
        settle();
        addPhoto(feedback);
        // the user taps the thumbnail to take the photo out again
        android.view.ViewGroup photos = feedback.findViewById(R.id.feed_back_photo);
        // The last child of the photo container is the added thumbnail; tapping it removes the
        // photo, so the submission sends an empty list.
        tap(photos.getChildAt(photos.getChildCount() - 1));

        type(feedback, R.id.feed_back_content, "题库里第三章的解析有错别字，请修改一下");
        click(feedback, R.id.feed_back_submit);
        idleUntilToast("提交成功");
        assertEquals("[]", server().db.where("feedbacks", "user_id", TEACHER).get(0).getString("files_json"));
    }

    /** The photo button asks the picker for one picture; the picked photo is uploaded. */
    private static void addPhoto(FeedBackActivity feedback) throws Exception {
        // Granted beforehand so the add button goes straight to the picker instead of asking for
        // the permission.
        shadowOf(feedback).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feedback, R.id.feed_back_add);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector.ACTION_PICK, pick.getAction());
        File photo = new File(app().getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are enough to upload; their content is not checked.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's answer is given by hand: the chosen paths travel in the select_result
        // extra.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idleUntilToast("上传成功");
    }
}
