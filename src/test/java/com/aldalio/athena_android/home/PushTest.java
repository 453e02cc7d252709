/*
 * Hands MyPushIntentService a push payload as a JSON string in the intent's "body" extra, then
 * reads what was posted from Robolectric's shadow of the NotificationManager. The payload's extra,
 * module_type "2" with module_id "11", should give one notification whose content intent targets
 * ModelDetailActivity. The test then opens that saved intent and waits for the mock exam's title
 * to load.
 */
package com.aldalio.athena_android.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.service.MyPushIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message (as the push SDK hands it to the service) shows a notification that opens its screen. */
public class PushTest extends HomeTestBase {

    @Test
    public void mockExamPushShowsANotificationThatOpensTheMockExam() {
        logIn(TEACHER);
        // The service is built and created so that onMessage runs on a live service.
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onMessage(app(), new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"模考开始报名\",\"text\":\"综合素质全真模考开放报名\",\"ticker\":\"模考\"},"
                + "\"extra\":{\"module_type\":\"2\",\"module_id\":\"11\"}}"));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("模考开始报名", shadowOf(shown.get(0)).getContentTitle().toString());
        // The saved intent is the Intent wrapped by the notification's PendingIntent.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ModelDetailActivity.class.getName(), opens.getComponent().getClassName());

        ModelDetailActivity detail = open(ModelDetailActivity.class, opens);
        idleUntil(() -> "综合素质全真模考（第一期）".equals(text(detail, R.id.model_detail_title)));
    }
}
