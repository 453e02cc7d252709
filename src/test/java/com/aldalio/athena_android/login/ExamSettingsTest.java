/*
 * Walks the exam-settings screen opened from the home tab's identity label. Each row opens
 * ExamGetActivity, where an entry is picked and the list screen closes; saving returns to home.
 * The test then checks the codes stored under the server's user_setting, the province kept in
 * preferences, and the home label, which reads province, then exam type.
 */
package com.aldalio.athena_android.login;

import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.other.ExamGetActivity;
import com.aldalio.athena_android.other.login.ExamTypeActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.*;

/** Choose exam type, level, subject, province, city and job from the home tab; it is stored and the tab follows it. */
public class ExamSettingsTest extends LoginTestBase {

    /** Opens the row's list, picks the entry named name, and comes back. */
    private static void pick(ExamTypeActivity examType, int row, String name) {
        click(examType, row);
        ExamGetActivity examGet = next(examType, ExamGetActivity.class);
        ListView list = examGet.findViewById(R.id.exam_get_listview);
        // The list is read only once its click listener is set.
        idleUntil(() -> list.getOnItemClickListener() != null);
        int at = -1;
        // Entries are plain strings matched with equals; every match overwrites at, so a name
        // listed twice resolves to its last index.
        for (int i = 0; i < list.getCount(); i++) if (name.equals(list.getItemAtPosition(i))) at = i;
        assertTrue(name + " is offered", at >= 0);
        list.performItemClick(null, at, at);
        // Clicking the entry must finish the list screen at once.
        assertTrue(examGet.isFinishing());
    }

    @Test
    public void choiceIsStoredAndHomeTabFollowsIt() {
        HomeActivity home = logInToHome(USER_MOBILE, USER_PASSWORD);
        View identity = home.findViewById(R.id.home_Identity);
        // Before any change, the label reads 北京-教师资格证: province, then exam type.
        idleUntil(() -> "北京-教师资格证".equals(text(identity)));

        tap(identity);
        ExamTypeActivity examType = next(home, ExamTypeActivity.class);
        assertEquals("教师资格证", text(examType.findViewById(R.id.exam_type_exam)));
        pick(examType, R.id.exam_type_relatwo, "教师招聘");
        pick(examType, R.id.exam_type_relathree, "小学");
        pick(examType, R.id.exam_type_relafour, "数学");
        // Before a province is chosen, the city row is GONE.
        assertEquals(View.GONE, examType.findViewById(R.id.exam_city_parent).getVisibility());
        pick(examType, R.id.exam_type_relafive, "山东");
        // the city row shows for this province only
        assertEquals(View.VISIBLE, examType.findViewById(R.id.exam_city_parent).getVisibility());
        pick(examType, R.id.exam_city_parent, "青岛市");
        pick(examType, R.id.job_parent, "在职教师");
        assertEquals("青岛市", text(examType.findViewById(R.id.exam_city)));

        click(examType, R.id.exam_type_carry);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(examType));
        JSONObject setting = user(USER_MOBILE).getJSONObject("user_setting");
        // Choices are stored as codes, not labels: 山东 becomes province 370000 and 青岛市 becomes
        // city_id 370200.
        assertEquals("2", setting.getString("exam_type"));
        assertEquals("2", setting.getString("exam_level"));
        assertEquals("4", setting.getString("subject"));
        assertEquals("370000", setting.getString("province"));
        assertEquals("370200", setting.getString("city_id"));
        assertEquals("2", setting.getString("job"));
        assertEquals("370000", sp().getProvince());
        // The home label follows the new province and exam type once home has reloaded.
        idleUntil(() -> "山东-教师招聘".equals(text(identity)));
    }
}
