package com.aldalio.athena_android.mine;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.FeedBackActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;

import org.junit.Test;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: feedback from the settings: under ten characters is refused; the text reaches the stand-in. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackTextReachesTheStandInAndShortTextIsRefused() {
        logIn(TEACHER);
        MySetActivity set = open(MySetActivity.class);
        click(set, R.id.set_feedback);
        FeedBackActivity feedback = next(set, FeedBackActivity.class);

        // the photo button asks the picker for one picture
        shadowOf(feedback).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feedback, R.id.feed_back_add);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector.ACTION_PICK, pick.getAction());

        type(feedback, R.id.feed_back_content, "太短了");
        click(feedback, R.id.feed_back_submit);
        assertEquals("不能少于10个字", toast());
        assertTrue(server().db.where("feedbacks", "user_id", TEACHER).isEmpty());

        String text = "题库里第三章的解析有错别字，请修改一下";
        type(feedback, R.id.feed_back_content, text);
        click(feedback, R.id.feed_back_submit);
        idleUntil(() -> "提交成功".equals(toast()));
        List<JSONObject> rows = server().db.where("feedbacks", "user_id", TEACHER);
        assertEquals(1, rows.size());
        assertEquals(text, rows.get(0).getString("content"));
        assertEquals("13800000001", rows.get(0).getString("mobile"));
        assertTrue(feedback.isFinishing());
    }
}
