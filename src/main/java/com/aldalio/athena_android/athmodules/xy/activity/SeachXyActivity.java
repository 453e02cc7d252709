/*
 * Searches posts by keyword and shows the results in a pageable list. Typing only toggles the
 * clear button. A search runs when the keyboard's search action is pressed, which stores the
 * keyword, resets page and list, sends the request and hides the keyboard. Refresh and load-more
 * reuse the stored keyword rather than the current text, and every reply is appended to postList,
 * which SearchAdapter displays. Tapping a result opens CommentInfoActivity for that post.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.SearchAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SeachXyActivity extends BaseActivity implements OnLoadmoreListener,OnRefreshListener{

    private EditText edit_tv;
    private TextView cancle_search;
    private RecyclerView search_rv;
    private SearchAdapter adapter;
    private List<CollegePostBeans.DataBean.PostListBean> postList;
    private RelativeLayout iv_clear_search;
    private LinearLayout search_list_ll;
    private SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index. A new search or a refresh resets it to 0, and load-more raises it.
     */
    private int page=0;
    private SPUtils spUtils;
    /**
     * Keyword of the last submitted search, used by refresh and load-more so that later typing
     * does not change paging. It is null until the first search is submitted, and that null is
     * what refresh or load-more would pass.
     */
    private String search_keyword;

    @Override
    public void initView() {
        edit_tv=findViewById(R.id.edit_query);
        cancle_search=findViewById(R.id.cancle_search);
        search_rv=findViewById(R.id.search_rv);
        iv_clear_search=findViewById(R.id.iv_clear_search);
        search_list_ll=findViewById(R.id.search_list_ll);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public int getViewId() {
        // Sets the status bar to the bg color as a side effect before returning the layout id.
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg));
        return R.layout.activity_seach_xy;
    }
    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        postList=new ArrayList<>();
        adapter=new SearchAdapter(this,postList);
        search_rv.setLayoutManager(new LinearLayoutManager(this));
        search_rv.setAdapter(adapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

        // The adapter is created in initData, so initData must run before initListener.
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                Intent intent=new Intent(SeachXyActivity.this, CommentInfoActivity.class);
                intent.putExtra("post_id",postList.get(position).getId());
                intent.putExtra("zone_id",postList.get(position).getZone_id());
                startActivity(intent);

            }
        });
        cancle_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides this clear button.
                // The results panel is hidden here, while postList keeps its rows.
                edit_tv.getText().clear();
                search_list_ll.setVisibility(View.GONE);
            }
        });

        edit_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void afterTextChanged(Editable s) {


                // Shows the clear button only while there is text. Empty or cleared input hides
                // it.
                if(!TextUtils.isEmpty(s)) {
                    iv_clear_search.setVisibility(View.VISIBLE);

                }else {
                    iv_clear_search.setVisibility(View.GONE);

                }

            }
        });
        edit_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; any other action returns false
                // so the default handling applies. The list is cleared and page reset before the
                // call because search appends.
                if (i== EditorInfo.IME_ACTION_SEARCH){
                    search_keyword=edit_tv.getText().toString();
                    postList.clear();
                    page=0;
                    search (edit_tv.getText().toString());
                    InputMethodManager imm=(InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm!=null){
                        imm.hideSoftInputFromWindow(edit_tv.getWindowToken(),0);
                    }
                    return true;
                }
                return false;
            }
        });
    }



    /**
     * 搜索关键词关联的帖子
     */
    private void search(String keyword) {
        final TreeMap<String,Object> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("keywords",keyword);

        String []sortKey=new String[]{"user_id","token","keywords"};
        String sign= PhoneInfo.getSign(sortKey,map);
        // Page is passed as a string beside the sign, which covers only user id, token and
        // keywords. The "0" argument is passed as is.
        Obtain.searchPost(spUtils.getUserID(),spUtils.getUserToken(),keyword,sign,String.valueOf(page),"0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                // Results are appended even on load-more, so page 1 rows follow page 0 rows. After
                // any reply, including a rejected one, the loading indicators stop and the results
                // panel is shown.
                if(GlobalTools.checkResult(response)){
                    CollegePostBeans collegePostBeans=JSON.parseObject(response,CollegePostBeans.class);
                    postList.addAll(collegePostBeans.getData().getPost_list());

                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                search_list_ll.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int onFailure, String error) {
                // On failure only the indicators stop. Page and postList are left unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances first so the request asks for the next page, for example from 0 to 1 after the
        // first search.
        page++;
        search(search_keyword);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears and resets before fetching because search appends. resetNoMoreData re-enables
        // load-more after a no-more-data state.
        refreshLayout.resetNoMoreData();
        postList.clear();
        page=0;
        search(search_keyword);

    }

}
