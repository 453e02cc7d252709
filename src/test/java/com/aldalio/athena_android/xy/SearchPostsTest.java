package com.aldalio.athena_android.xy;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.SeachXyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search the posts of the user's colleges; each search shows only its own results. */
public class SearchPostsTest extends XyTestBase {

    @Test
    public void aKeywordFindsThePostsThatHoldIt() {
        logIn(STUDENT);
        SeachXyActivity search = open(SeachXyActivity.class);
        EditText box = search.findViewById(R.id.edit_query);
        box.setText("10");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.search_rv);
        idleUntil(() -> found.getAdapter().getItemCount() == 3);
        String shown = texts(found);
        assertTrue(shown.contains("备考打卡第10天"));
        assertTrue(shown.contains("今日作业：完成10道逻辑填空"));
        assertTrue(shown.contains("我的作业：10道逻辑填空对了8道"));

        tap(row(search, found, 0));
        assertEquals("18", nextIntent(search).getStringExtra("post_id"));

        // a pull for more finds no more; a new search shows only its own post, from its first page
        SmartRefreshLayout more = search.findViewById(R.id.refreshLayout);
        more.autoLoadmore();
        idleUntil(() -> !texts(search).contains("正在加载..."));
        box.setText("主旨题");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts(found).contains("片段阅读的主旨题怎么快速找到中心句？"));
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
