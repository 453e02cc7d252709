package com.aldalio.athena_android.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionActivity;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionDetailActivity;
import com.aldalio.athena_android.athbase.baseview.NestedViewPager;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My favourite questions, from the Mine tab: grouped by outline, read one by one (each with its right answer ticked), and removed. */
public class FavouritesListTest extends HomeTestBase {

    @Test
    public void favouritesAreGroupedReadAndRemoved() {
        CollectionActivity favourites = favouriteGroups();
        ListView groups = favourites.findViewById(R.id.collection_listview);
        assertEquals("教育观", text(row(groups, 0), R.id.collection_item_title));
        assertEquals("2", text(row(groups, 0), R.id.collection_item_count));

        clickRow(groups, 0);
        CollectionDetailActivity detail = next(favourites, CollectionDetailActivity.class);
        NestedViewPager questions = detail.findViewById(R.id.collection_detail_viewpage);
        idleUntil(() -> count(questions) == 2);
        layOutScreen(detail);
        // each question ticks its right answer: B of the single choice, A, B and D of the multiple choice
        View single = ((OptionAdapter) questions.getAdapter()).getItem(0).getView();
        View multiple = ((OptionAdapter) questions.getAdapter()).getItem(1).getView();
        assertEquals("false true false false", ticks(single));
        assertEquals("true true false true", ticks(multiple));
        click(detail, R.id.collection_detail_collection);
        idleUntilToast("取消收藏");
        assertEquals(1, rows("favs", "user_id", TEACHER).size());
    }

    @Test
    public void theStarRemovesTheQuestionShownAndAddsItBack() {
        CollectionActivity favourites = favouriteGroups();
        ListView groups = favourites.findViewById(R.id.collection_listview);
        clickRow(groups, 0);
        CollectionDetailActivity detail = next(favourites, CollectionDetailActivity.class);
        NestedViewPager questions = detail.findViewById(R.id.collection_detail_viewpage);
        idleUntil(() -> count(questions) == 2);
        // the first question (101, the single choice) shows: the star removes it, a second tap adds it back
        click(detail, R.id.collection_detail_collection);
        idleUntilToast("取消收藏");
        assertEquals("102", rows("favs", "user_id", TEACHER).get(0).getString("question_id"));
        click(detail, R.id.collection_detail_collection);
        idleUntilToast("收藏成功");
        assertEquals(1, rows("favs", "user_id", TEACHER, "question_id", "101").size());
    }

    @Test
    public void swipingPastTheTenthQuestionShowsTheNextPage() {
        // eleven favourites in the group: ten on its first page, the true/false question 103 alone on the second
        for (int i = 0; i < 9; i++) {
            com.alibaba.fastjson.JSONObject f = new com.alibaba.fastjson.JSONObject(true);
            f.put("user_id", TEACHER);
            f.put("question_id", i < 8 ? "101" : "103");
            f.put("olsid", "11");
            server().db.insert("favs", f);
        }
        CollectionActivity favourites = favouriteGroups();
        clickRow((ListView) favourites.findViewById(R.id.collection_listview), 0);
        CollectionDetailActivity detail = next(favourites, CollectionDetailActivity.class);
        NestedViewPager questions = detail.findViewById(R.id.collection_detail_viewpage);
        idleUntil(() -> count(questions) == 10);
        questions.setCurrentItem(9, false);
        layOutScreen(detail);
        // a drag past the last question asks for the next page; the screen keeps being laid out while it comes
        questions.beginFakeDrag();
        questions.fakeDragBy(-100);
        idleUntil(() -> count(questions) != 10);
        layOutAfresh(questions);
        questions.endFakeDrag();
        idleUntil(() -> count(questions) == 1);
        layOutScreen(detail);
        // question 103 as the true/false question it is, with its own options (not the old page's first question)
        String shown = texts(detail);
        org.junit.Assert.assertTrue(shown, shown.contains("1. (判断题)素质教育就是不要考试。") && shown.contains("|正确|错误|"));
    }

    private static String ticks(View page) {
        int[] ids = {R.id.check_A, R.id.check_B, R.id.check_C, R.id.check_D};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(sb.length() == 0 ? "" : " ").append(((CheckBox) page.findViewById(id)).isChecked());
        return sb.toString();
    }

    /** My favourite questions, opened by the teacher from the Mine tab, once their one outline group has come. */
    private static CollectionActivity favouriteGroups() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_layout_relafive) != null);
        click(home, R.id.my_layout_relafive);
        CollectionActivity favourites = next(home, CollectionActivity.class);
        ListView groups = favourites.findViewById(R.id.collection_listview);
        idleUntil(() -> count(groups) == 1);
        return favourites;
    }
}
