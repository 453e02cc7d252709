/*
 * Drives the course screens end to end under Robolectric against the test server's database, then
 * checks both what the screens show and the rows they leave behind. Each test logs a seeded user
 * in, opens a screen with intent extras, waits with idleUntil or runUntil until the answer reaches
 * the view, taps as a user would and follows the intent the screen starts. The main bargain test
 * spans two users, so the order of the logIn calls decides whose requests each screen sends. The
 * WeChat test swaps APP.iwxapi for a recording proxy, so the share is caught without any real
 * client.
 */
package com.aldalio.athena_android.course;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.BargainActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HelpBargainActivity;
import com.aldalio.athena_android.athmodules.home.service.MyPushIntentService;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bargain: start one, a friend opens the shared link and helps once (a second help is refused), the price
 * falls by the cut, and buying at the cut price makes an unpaid order.
 */
public class BargainTest extends CourseTestBase {

    @Test
    public void aBargainIsStartedAndAFriendCutsThePriceOnce() {
        logIn(TEACHER_ZHANG);
        // Course 107 offers a bargain; its button reads 我要砍价 only once the details have loaded, so
        // the tap waits for that label.
        CourseDetalisActivity a = open(CourseDetalisActivity.class,
                "id", "107", "type", "2", "group", "0", "try_study", "0");
        idleUntil(() -> "我要砍价".equals(((TextView) a.findViewById(R.id.course_details_bargain)).getText().toString()));
        tap(a.findViewById(R.id.course_details_bargain));
        // The intent is kept because 张老师 comes back to this same bargain screen later, after 李同学
        // has helped.
        Intent bargainScreen = nextIntent(a, BargainActivity.class);
        open(BargainActivity.class, bargainScreen);
        // Amounts are stored in fen: 2500 is the 25 yuan of the first cut.
        JSONObject bargain = rows("course_bargains", "user_id", TEACHER_ZHANG, "course_id", "107").get(0);
        // 张老师 cuts first: a quarter of the 100 yuan above the lowest price
        assertEquals("2500", bargain.getString("bargain_price_sum"));

        // 李同学, the app open in the background, taps the shared link: the home screen takes it to help-bargain
        logIn(STUDENT_LI);
        // A fake running task whose base is HomeActivity makes the app look open in the
        // background, the case the comment above describes.
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.baseActivity = new ComponentName(app(), HomeActivity.class);
        ActivityManager tasks = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(tasks).setTasks(Collections.singletonList(running));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.coursesite.example/pay/bargain/bargain"
                + "?course_id=107&bargain_id=" + bargain.getString("id"))).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest's intent filter sends
        // this browsable link to HomeActivity, rather than starting HomeActivity by name.
        ResolveInfo opens = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(HomeActivity.class.getName(), opens == null ? null : opens.activityInfo.name);
        HomeActivity home = open(HomeActivity.class, link.setClassName(app(), opens.activityInfo.name));
        HelpBargainActivity help = next(home, HelpBargainActivity.class);
        idleUntil(() -> "帮Ta砍一刀".equals(((TextView) help.findViewById(R.id.bargain_share)).getText().toString())
                && texts(help).contains("张老师"));
        tap(help.findViewById(R.id.bargain_share));
        // 18.75 is a quarter of the 75 yuan still above the lowest price after the first cut, and
        // the stored sum becomes 2500 + 1875 = 4375 fen.
        assertEquals("18.75", ((TextView) dialogWith(R.id.help_bargain_price).findViewById(R.id.help_bargain_price)).getText().toString());
        assertEquals("4375", server().db.one("course_bargains", "id", bargain.getString("id")).getString("bargain_price_sum"));

        // A second tap by the same friend is refused, so the helpers table keeps two rows, one for
        // each cut made so far.
        tap(help.findViewById(R.id.bargain_share));
        idleUntilToast("您已经帮好友砍过价了");
        assertEquals(2, rows("course_bargain_helpers", "bargain_id", bargain.getString("id")).size());

        // 张老师 buys at the price cut by 43.75 yuan (and his 50 yuan coupon): an unpaid order
        logIn(TEACHER_ZHANG);
        BargainActivity mine = open(BargainActivity.class, bargainScreen);
        idleUntil(() -> texts(mine).contains("共砍了43.75元"));
        tap(mine.findViewById(R.id.bargain_pay));
        PayMentActivity pay = next(mine, PayMentActivity.class);
        // 105.25 is 199 less the 43.75 cut less the 50 yuan coupon.
        idleUntil(() -> texts(pay).contains("-¥43.75") && texts(pay).contains("¥105.25"));
        tap(pay.findViewById(R.id.pay_ment_button));
        tap(pay.findViewById(R.id.pay_ment_buy));
        // The payment answers failure here, so the order stays at status 0 with its price of 10525
        // fen.
        idleUntilToast("支付失败");
        JSONObject order = rows("course_orders", "user_id", TEACHER_ZHANG, "course_id", "107").get(0);
        assertEquals("10525", order.getString("price"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void aBargainPushOpensTheBargainScreenOfOneWhoHasNotStartedAndItCanBeLeft() {
        logIn(STUDENT_LI);
        // the app is running (on home) when the push comes
        open(HomeActivity.class);
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        // The push carries bargain_id 0 for a user who has not started a bargain on course 107,
        // and module_type 3 is expected to route it to the bargain screen.
        service.onMessage(app(), new Intent().putExtra("body", "{\"msg_id\":\"m2\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"砍价活动\",\"text\":\"教师招聘面试特训营可以砍价了\",\"ticker\":\"砍价\"},"
                + "\"extra\":{\"module_type\":\"3\",\"module_id\":\"107\",\"bargain_id\":\"0\"}}"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        // The notification's content PendingIntent is unwrapped to the intent it was saved with,
        // and that intent opens the screen, as a tap on the notification would.
        BargainActivity bargain = open(BargainActivity.class,
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // Pending work is let finish first, so back is checked after the bargain data has arrived;
        // the next test covers back before it has.
        settle();
        tap(bargain.findViewById(R.id.bargain_back));
        assertTrue(bargain.isFinishing());
    }

    @Test
    public void theHelpScreenOfALinkClosesOnBackBeforeTheBargainHasLoaded() {
        logIn(STUDENT_LI);
        // No idle wait follows, so the back tap comes while the bargain request for bargain_id 1
        // is still pending.
        HelpBargainActivity help = open(HelpBargainActivity.class, "course_id", "107", "bargain_id", "1");
        tap(help.findViewById(R.id.bargain_back));
        assertTrue(help.isFinishing());
    }

    @Test
    public void aBargainSharedToAWeChatFriendOpensTheMiniProgramsBargainPage() {
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity course = open(CourseDetalisActivity.class,
                "id", "107", "type", "2", "group", "0", "try_study", "0");
        idleUntil(() -> "我要砍价".equals(((TextView) course.findViewById(R.id.course_details_bargain)).getText().toString()));
        tap(course.findViewById(R.id.course_details_bargain));
        BargainActivity a = next(course, BargainActivity.class);
        idleUntil(() -> texts(a).contains("共砍了25"));
        String id = rows("course_bargains", "user_id", TEACHER_ZHANG, "course_id", "107").get(0).getString("id");
        // CopyOnWriteArrayList lets the proxy append from whichever thread calls sendReq while
        // runUntil polls the list from the test thread.
        List<BaseReq> toWeChat = new CopyOnWriteArrayList<>();
        // The proxy records every sendReq argument and returns false from boolean methods and null
        // from all others.
        APP.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, m, args) -> {
            if (m.getName().equals("sendReq")) toWeChat.add((BaseReq) args[0]);
            return m.getReturnType() == boolean.class ? (Object) false : null;
        });
        tap(a.findViewById(R.id.bargain_share));
        tap(popup().findViewById(R.id.weixinghaoyou));
        runUntil(() -> !toWeChat.isEmpty());
        String path = ((WXMiniProgramObject) ((SendMessageToWX.Req) toWeChat.get(0)).message.mediaObject).path;
        // Only the query after the first '?' is compared, e.g.
        // type=bargain&course_id=107&bargain_id=3 for a bargain row with id 3.
        assertEquals("type=bargain&course_id=107&bargain_id=" + id, path.substring(path.indexOf('?') + 1));
    }
}
