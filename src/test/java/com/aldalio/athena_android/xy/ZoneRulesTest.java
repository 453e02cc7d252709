/*
 * Checks that a college's publishing rules, carried by add_topic_mode and add_question_mode,
 * decide what each user sees and may do there. The first test opens the same college page as a
 * student and then as a manager with the same bean, so only the logged-in user differs; the second
 * test goes through a tag list's publish button, which appears in any college, and expects the
 * editor to refuse the topic.
 */
package com.aldalio.athena_android.xy;

import android.view.View;
import android.widget.EditText;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.AskQuestionDetatil;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.TagListActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeBeans;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A college's rules: who may publish topics and ask questions there, and the manager's homework button. */
public class ZoneRulesTest extends XyTestBase {

    @Test
    public void aCollegeWhereOnlyManagersPublishAndNoOneAsks() {
        // 事业单位学院: topics by managers only (add_topic_mode 1), no questions (add_question_mode 2)
        logIn(STUDENT);
        // The page is given both the id and the bean built by zone2(), and the modes in that bean
        // are what these checks depend on.
        CgCollegeInfoActivity page = open(CgCollegeInfoActivity.class, "zone_id", "2", "zone_bean", zone2());
        assertEquals(View.GONE, page.findViewById(R.id.college_info_post).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.add_question_mode).getVisibility());

        logIn(MANAGER);
        CgCollegeInfoActivity managers = open(CgCollegeInfoActivity.class, "zone_id", "2", "zone_bean", zone2());
        assertEquals(View.VISIBLE, managers.findViewById(R.id.college_info_post).getVisibility());
        assertEquals(View.VISIBLE, managers.findViewById(R.id.college_info_view_img).getVisibility());
    }

    @Test
    public void aStudentsTopicInAManagersOnlyCollegeIsRefused() {
        // a tag list offers "publish" in any college; the college's rule still holds
        logIn(STUDENT);
        TagBeans tag = new TagBeans();
        tag.setId("0");
        tag.setTag_name("法律");
        TagListActivity list = open(TagListActivity.class, "zone_id", "2", "tag_bean", tag);
        tap(list.findViewById(R.id.publist));
        AskQuestionDetatil editor = next(list, AskQuestionDetatil.class);
        ((EditText) editor.findViewById(R.id.punch_content)).setText("民法的诉讼时效是几年？");
        tap(editor.findViewById(R.id.ask_position));
        idleUntilToast("该学院只有老师可以发表主题");
        assertFalse(editor.isFinishing());
        // Exactly one of the student's posts in college 2 must remain after the refusal, so the
        // refused text added no row.
        assertEquals(1, rows("xy_posts", "zone_id", "2", "user_id", STUDENT).size());
    }

    /**
     * Only the id, the name and the two modes are filled in; the id "2" has to agree with the
     * zone_id extra passed alongside the bean.
     */
    private static CollegeBeans.DataBean.ZoneListBean zone2() {
        CollegeBeans.DataBean.ZoneListBean zone = new CollegeBeans.DataBean.ZoneListBean();
        zone.setId("2");
        zone.setZone_name("事业单位学院");
        zone.setAdd_question_mode("2");
        zone.setAdd_topic_mode("1");
        return zone;
    }
}
