/*
 * Drives the college screens under Robolectric as a logged-in student or teacher, and checks both
 * what the lists show and the rows the backing store holds afterwards. Each test logs in, opens an
 * activity, taps views, and waits with idleUntil on adapter counts or store rows before asserting,
 * because the lists fill asynchronously. Pager pages are found through pageFragment, which
 * searches each top-level fragment's child manager for the fragment tag
 * "android:switcher:<pagerId>:<position>" that FragmentPagerAdapter uses; page then returns that
 * fragment's view. The pull-to-refresh check calls the page fragment's onRefresh itself and
 * inspects the list's child count between two layouts.
 */
package com.aldalio.athena_android.xy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CommentActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.TeacherIntroductionActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CollectionActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeListActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeTeacherActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.NoticeOpenActivity;
import com.aldalio.athena_android.athmodules.xy.activity.NoticeSetActivity;
import com.aldalio.athena_android.athmodules.xy.activity.ToTeacherAskQuestionActivity;
import com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg.HistoryCourseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My questions, answers and favourites; dynamics and notices; notice settings; a user's posts and card; a
 * teacher's page with the teacher's past lessons.
 */
public class MyCollegeItemsTest extends XyTestBase {

    @Test
    public void myQuestionsFavouritesAndAManagersAnswers() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        // The mine radio shows the mine pager, whose page 0 holds the logged-in user's own
        // questions.
        tap(college.findViewById(R.id.radio_mine));
        RecyclerView questions = page(college, R.id.xymine_viewpager, 0).findViewById(R.id.question_rv);
        // The rows are read only after the adapter holds exactly one item; reading earlier would
        // hit an empty list.
        idleUntil(() -> questions.getAdapter().getItemCount() == 1);
        String q = texts(row(college, questions, 0));
        assertTrue(q.contains("片段阅读的主旨题怎么快速找到中心句？"));
        // The row also carries the answered label, since the seeded question already has an
        // answer.
        assertTrue(q.contains("已回答"));

        // Switching to the favourites tab moves the same pager to page 1, whose list holds
        // favourite folders rather than posts.
        tap(college.findViewById(R.id.my_exercises_history));
        RecyclerView folders = page(college, R.id.xymine_viewpager, 1).findViewById(R.id.xycollection_recycler);
        idleUntil(() -> folders.getAdapter().getItemCount() == 1);
        // Tapping the folder opens CollectionActivity, and its title bar shows the folder's name.
        tap(row(college, folders, 0));
        CollectionActivity favourites = next(college, CollectionActivity.class);
        assertEquals("言语理解", ((TextView) favourites.findViewById(R.id.title_bar_name)).getText().toString());
        RecyclerView favs = favourites.findViewById(R.id.tag_rv);
        idleUntil(() -> favs.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(favourites, favs, 0)).contains("欢迎来到公务员笔试学院"));

        // a manager's first tab holds the answers
        logIn(TEACHER);
        // A fresh CollegeActivity is opened after logging in as TEACHER, so the pager and its
        // fragments are rebuilt for the new user rather than reused.
        CollegeActivity managers = open(CollegeActivity.class);
        tap(managers.findViewById(R.id.radio_mine));
        RecyclerView answers = page(managers, R.id.xymine_viewpager, 0).findViewById(R.id.question_rv);
        idleUntil(() -> answers.getAdapter().getItemCount() == 1);
        String a = texts(row(managers, answers, 0));
        assertTrue(a.contains("我回答了提问"));
        // An answer row must show its answer time view, which the student's question row is not
        // checked for.
        assertShows(row(managers, answers, 0).findViewById(R.id.answer_time));
        assertTrue(a.contains("片段阅读的主旨题怎么快速找到中心句？"));
    }

    @Test
    public void pulledDownQuestionsAndFoldersKeepNoStaleRowsWhileTheyReload() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        tap(college.findViewById(R.id.radio_mine));
        // Page 0 and its question list are checked first, while the mine tab is on questions.
        pullDownKeepsNoStaleRows(college, 0, R.id.question_rv);
        tap(college.findViewById(R.id.my_exercises_history));
        // The tab must be switched before the check, so that page 1 and its folder list have been
        // made.
        pullDownKeepsNoStaleRows(college, 1, R.id.xycollection_recycler);
    }

    @Test
    public void dynamicsAndTheNoticesAboutTheUser() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        tap(college.findViewById(R.id.radio_dynamic));
        RecyclerView dynamics = page(college, R.id.dynamic_viewpager, 0).findViewById(R.id.dynamic_rv);
        // The dynamics page of the dynamic pager lists ten rows, and row 0 is the seeded check-in
        // post.
        idleUntil(() -> dynamics.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(college, dynamics, 0)).contains("备考打卡第12天"));

        tap(college.findViewById(R.id.college_related_rela));
        // Page 1 reuses the dynamic_rv id, but it lists notices about the user: an answer at row 0
        // and a comment at row 1.
        RecyclerView related = page(college, R.id.dynamic_viewpager, 1).findViewById(R.id.dynamic_rv);
        idleUntil(() -> related.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(college, related, 0)).contains("回答了提问"));
        assertTrue(texts(row(college, related, 1)).contains("评论了我"));
        // opening the page marks these notices read
        idleUntil(() -> rows("xy_notices", "user_id", STUDENT, "module_type", "updateingAboutMe", "is_read", "0").isEmpty());
        tapPost(row(college, related, 1));
        // The row's tap target starts a post page carrying that notice's post id as a string
        // extra.
        assertEquals("2", nextIntent(college).getStringExtra("post_id"));
    }

    @Test
    public void aCollegesNoticeSettingIsChanged() {
        logIn(STUDENT);
        CgCollegeInfoActivity college = open(CgCollegeInfoActivity.class, "zone_id", "1");
        // the page reads the user's settings when it opens, and then records the visit
        idleUntil(() -> !rows("xy_zone_users", "user_id", STUDENT, "zone_id", "1").get(0).getString("last_enter_zone_time").startsWith("2026-01-01"));
        tap(college.findViewById(R.id.setting));
        // The settings page opens from the college info page, and its state label starts at the
        // receive-and-push mode.
        NoticeSetActivity set = next(college, NoticeSetActivity.class);
        TextView state = set.findViewById(R.id.state);
        assertEquals("接受消息并推送", state.getText().toString());
        tap(set.findViewById(R.id.set));
        // The choice screen is started for a result, so its intent is captured and that screen is
        // opened by hand with it.
        Intent choose = nextIntent(set);
        NoticeOpenActivity open = open(NoticeOpenActivity.class, choose);
        tap(open.findViewById(R.id.close_tips));
        // Checking isEmpty first keeps get(0) from throwing before the settings row is written;
        // notice_mode "2" is the value stored for closed tips.
        idleUntil(() -> !rows("xy_zone_settings", "user_id", STUDENT, "zone_id", "1").isEmpty()
                && "2".equals(rows("xy_zone_settings", "user_id", STUDENT, "zone_id", "1").get(0).getString("notice_mode")));
        tap(open.findViewById(R.id.return_parent));
        // The choice screen's result code and data, set when return_parent is tapped, are handed
        // to NoticeSetActivity by hand, which then relabels the state as blocked.
        shadowOf(set).receiveResult(choose, shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
        assertEquals("屏蔽消息", state.getText().toString());
    }

    @Test
    public void aTeachersAnswersAndTheCardsOfATeacherAndAStudent() {
        logIn(STUDENT);
        // Both extras are strings: the outline "112" within zone "1".
        ToTeacherAskQuestionActivity teachers = open(ToTeacherAskQuestionActivity.class, "outline_id", "112", "zone_id", "1");
        RecyclerView list = teachers.findViewById(R.id.to_teacher_ask_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the teacher with one answer, and that row's answer count opens that teacher's
        // answers.
        View chen = row(teachers, list, 1);
        assertTrue(texts(chen).contains("回答了1个问题"));
        tap(chen.findViewById(R.id.answer_count));
        CollegeListActivity answers = next(teachers, CollegeListActivity.class);
        RecyclerView posts = answers.findViewById(R.id.list_rv);
        idleUntil(() -> posts.getAdapter().getItemCount() == 1);
        View answer = row(answers, posts, 0);
        assertTrue(texts(answer).contains("先找转折词和总结词"));
        // An answer row written by a teacher shows the teacher badge.
        assertShows(answer.findViewById(R.id.post_item_isteacher));
        tap(answer.findViewById(R.id.post_item_avator));
        // Only the started intent's target class is checked, not any extras.
        assertEquals(TeacherIntroductionActivity.class.getName(), nextIntent(answers).getComponent().getClassName());

        CommentInfoActivity detail = open(CommentInfoActivity.class, "post_id", "8", "zone_id", "1");
        TextView name = detail.findViewById(R.id.comment_info_name);
        // The author name fills in asynchronously, so it is waited for before being tapped.
        idleUntil(() -> "赵同学".contentEquals(name.getText()));
        tap(name);
        Intent card = nextIntent(detail);
        assertEquals(OtherInfoActivity.class.getName(), card.getComponent().getClassName());
        // The user card is started with the author's id as a string extra.
        assertEquals("904", card.getStringExtra("user_id"));
    }

    @Test
    public void aTeachersPageListsTheTeachersLessons() {
        logIn(STUDENT);
        // No extras are passed, and the activity's HistoryCourseFragment is found among its
        // fragments instead of through a pager tag.
        CollegeTeacherActivity a = open(CollegeTeacherActivity.class);
        // A one-slot array lets the lambda hand the found view out, because locals captured by a
        // lambda must be effectively final.
        View[] page = new View[1];
        idleUntil(() -> {
            // Layout is done on every check so that fragments get their views attached; otherwise
            // getView stays null.
            layOutScreen(a);
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof HistoryCourseFragment && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null && count((RecyclerView) page[0].findViewById(R.id.list_RecyclerView)) > 0;
        });
        RecyclerView list = page[0].findViewById(R.id.list_RecyclerView);
        assertEquals(1, count(list));
        View lesson = row(a, list, 0);
        assertTrue(texts(lesson).contains("往期串讲 教育心理学"));
        tap(lesson);
        // A tap on the lesson starts CommentActivity with the lesson id "44" and course id "1111"
        // as string extras.
        Intent comments = nextIntent(a, CommentActivity.class);
        assertEquals("44", comments.getStringExtra("id"));
        assertEquals("1111", comments.getStringExtra("course_id"));
    }

    /**
     * The list of a page of "mine" pulled down (the pull's listener is the page): while it reloads, no row of the
     * emptied list is left on the screen to be tapped.
     */
    private static void pullDownKeepsNoStaleRows(CollegeActivity college, int position, int listId) {
        Fragment page = pageFragment(college, R.id.xymine_viewpager, position);
        RecyclerView list = page.getView().findViewById(listId);
        // The list must hold its one row before the pull; otherwise an empty list afterwards would
        // prove nothing.
        idleUntil(() -> count(list) == 1);
        // A layout before the refresh puts the old row on screen as a child view, so any stale
        // child would be counted.
        layOutScreen(college);
        ((OnRefreshListener) page).onRefresh((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout_story));
        // Right after onRefresh, a layout with zero children means the adapter was emptied before
        // the reload returned; the wait that follows sees the reload bring the row back.
        layOutScreen(college);
        assertEquals(0, list.getChildCount());
        idleUntil(() -> count(list) == 1);
    }

    /** A page of a pager of the college screen, once made. */
    private static View page(CollegeActivity college, int pagerId, int position) {
        return pageFragment(college, pagerId, position).getView();
    }

    /**
     * This waits until the pager has made the page's fragment and its view, and then returns that
     * fragment.
     */
    private static Fragment pageFragment(CollegeActivity college, int pagerId, int position) {
        Fragment[] f = new Fragment[1];
        idleUntil(() -> {
            // Each check lays the screen out first, so that the pager can create and attach the
            // page fragment.
            layOutScreen(college);
            for (Fragment host : college.getSupportFragmentManager().getFragments()) {
                FragmentManager fm = host.getChildFragmentManager();
                // The pager sits inside a top-level fragment, so its pages are looked up in that
                // fragment's child manager under the adapter's tag for that position.
                Fragment p = fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
                if (p != null && p.getView() != null) f[0] = p;
            }
            return f[0] != null;
        });
        return f[0];
    }
}
