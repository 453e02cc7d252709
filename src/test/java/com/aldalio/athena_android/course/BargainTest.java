package com.aldalio.athena_android.course;

import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.BargainActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HelpBargainActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 6: bargain: start one, a friend helps once (a second help is refused), the price falls by the cut. */
public class BargainTest extends CourseTestBase {

    @Test
    public void aBargainIsStartedAndAFriendCutsThePriceOnce() {
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity a = open(CourseDetalisActivity.class,
                "id", "107", "type", "2", "group", "0", "try_study", "0");
        idleUntil(() -> "我要砍价".equals(((TextView) a.findViewById(R.id.course_details_bargain)).getText().toString()));
        a.findViewById(R.id.course_details_bargain).performClick();
        next(a, BargainActivity.class);
        JSONObject bargain = rows("course_bargains", "user_id", TEACHER_ZHANG, "course_id", "107").get(0);
        // 张老师 cuts first: a quarter of the 100 yuan above the lowest price
        assertEquals("2500", bargain.getString("bargain_price_sum"));

        // 李同学 opens the shared link
        logIn(STUDENT_LI);
        HelpBargainActivity help = open(HelpBargainActivity.class,
                "course_id", "107", "bargain_id", bargain.getString("id"));
        idleUntil(() -> "帮Ta砍一刀".equals(((TextView) help.findViewById(R.id.bargain_share)).getText().toString())
                && texts(help).contains("张老师"));
        help.findViewById(R.id.bargain_share).performClick();
        assertEquals("18.75", ((TextView) dialogWith(R.id.help_bargain_price).findViewById(R.id.help_bargain_price)).getText().toString());
        assertEquals("4375", server().db.one("course_bargains", "id", bargain.getString("id")).getString("bargain_price_sum"));

        help.findViewById(R.id.bargain_share).performClick();
        idleUntilToast("您已经帮好友砍过价了");
        assertEquals(2, rows("course_bargain_helpers", "bargain_id", bargain.getString("id")).size());
    }
}
