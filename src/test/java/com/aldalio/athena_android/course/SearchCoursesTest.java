/*
 * Robolectric tests of the course search screen. `search` types the words into the query box and
 * fires the keyboard's search action. The tests then wait for the result RecyclerView or the empty
 * view and check the history list stored in preferences. That list is read as a JSON array with
 * the newest words first and at most ten entries.
 */
package com.aldalio.athena_android.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.SearchActivity;
import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search courses: hot words, results, the history kept to ten, an empty result. */
public class SearchCoursesTest extends CourseTestBase {

    private static void search(SearchActivity a, String words) {
        EditText box = a.findViewById(R.id.edit_query);
        box.setText(words);
        // The editor action is fired directly, as the keyboard's search key would, and the
        // screen's editor listener starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsMatchingCoursesAndKeepsTheWordsInTheHistory() {
        logIn(TEACHER_ZHANG);
        SearchActivity a = open(SearchActivity.class);
        idleUntil(() -> texts(a).contains("笔试") && texts(a).contains("公开课"));
        // The hot words belong to the logged-in user's exam type. A word from another exam type
        // must not show.
        assertFalse("another exam type's hot word", texts(a).contains("教招|"));

        search(a, "面试");
        RecyclerView results = a.findViewById(R.id.search_rv);
        idleUntil(() -> results.getAdapter().getItemCount() > 0);
        String found = allRows(a, results);
        assertTrue(found, found.contains("教资面试公开课"));
        assertTrue(found, found.contains("教师招聘面试特训营"));
        assertFalse(found, found.contains("教师资格证笔试全程班"));
        List<String> history = JSON.parseArray(sp().getSearchHistory(), String.class);
        assertEquals("面试", history.get(0));
    }

    @Test
    public void aCourseWithoutAnOnSaleTimeIsListedWithItsLimit() {
        // Course 107's on-sale time is emptied before the screen opens. The result must still list
        // the course and show its sale limit.
        server().db.one("courses", "id", "107").put("on_sale_time", "");
        logIn(TEACHER_ZHANG);
        SearchActivity a = open(SearchActivity.class);
        search(a, "面试");
        RecyclerView results = a.findViewById(R.id.search_rv);
        idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertTrue(texts(rowWithText(a, results, "教师招聘面试特训营")).contains("限售200份"));
    }

    @Test
    public void aSearchWithoutResultShowsTheEmptyViewAndTheHistoryStaysAtTen() {
        logIn(TEACHER_ZHANG);
        StringBuilder ten = new StringBuilder("[");
        // Builds ten history entries 词0 to 词9; for i = 0 no comma is written, giving
        // ["词0","词1",…,"词9"].
        for (int i = 0; i < 10; i++) ten.append(i == 0 ? "" : ",").append("\"词").append(i).append('"');
        sp().setSearchHistory(ten.append(']').toString());
        SearchActivity a = open(SearchActivity.class);

        search(a, "天文");
        idleUntil(() -> a.findViewById(R.id.null_course).getVisibility() == View.VISIBLE);
        List<String> history = JSON.parseArray(sp().getSearchHistory(), String.class);
        assertEquals(10, history.size());
        assertEquals("天文", history.get(0));
        // The new word goes to the front and the last entry, 词9, is dropped, so the list stays at
        // ten.
        assertFalse(history.contains("词9"));
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnResults() {
        logIn(TEACHER_ZHANG);
        SearchActivity a = open(SearchActivity.class);
        RecyclerView results = a.findViewById(R.id.search_rv);
        search(a, "面试");
        idleUntil(() -> results.getAdapter().getItemCount() > 0);

        search(a, "事业单位");
        idleUntil(() -> allRows(a, results).contains("事业单位笔试定金班"));
        String found = allRows(a, results);
        assertFalse(found, found.contains("教资面试公开课"));
        // The second search replaces the first one's rows instead of appending to them, leaving
        // exactly four results.
        assertEquals(4, results.getAdapter().getItemCount());
    }
}
