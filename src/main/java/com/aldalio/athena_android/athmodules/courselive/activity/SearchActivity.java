/*
 * Course search screen that swaps between a start view and a paged result list. The start view
 * shows hot keywords fetched from the server and history tags read from SPUtils. Typing and
 * pressing the keyboard search key, tapping a history tag or tapping a hot keyword all go through
 * search(), which resets paging and calls searchCourse(). searchCourse() moves the keyword to the
 * front of the history, saves the history and appends the server's results to course_list. The
 * refresh layout's pull-to-refresh and load-more callbacks reuse search_keyword and the page
 * counter, so these two fields link the result pages together.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CertificateAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SearchCourseAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SearchHotTabAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.SearchCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.SearchHotBean;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.FlowLayout;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagAdapter;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagFlowLayout;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagView;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    private ImageView cancle_all_search;
    private EditText edit_tv;
    private TextView cancle_search;
    private TagFlowLayout hot_items;
    private TagFlowLayout hitstory_tag;
    private RelativeLayout iv_clear_search;
    private RelativeLayout history_parent;
    private CertificateAdapter adapter;
    private LinearLayout search_list_ll;
    private RelativeLayout hot_rl;
    private RecyclerView hot_rv;
    private RecyclerView search_rv;

    private SearchHotTabAdapter search_hot_adapter;
    /**
     * Backing list of search_hot_adapter; it is filled once by the hot-keyword response, and a tap
     * on a row reads its keyword by position.
     */
    private ArrayList<SearchHotBean.DataBean.ListBean> hot_list;
    /**
     * Shared with recyclerAdapter, so it must be changed in place, never replaced. search() clears
     * it, and each successful page response appends to it.
     */
    private List<SearchCourseBeans.DataBean.CourseListBean> course_list;
    private SmartRefreshLayout refreshLayout;
    private SearchCourseAdapter recyclerAdapter;
    /**
     * Keyword of the current result list; onRefresh and onLoadmore search again with it.
     */
    private String search_keyword;

    private SearchCourseBeans searchCourseBeans;
    private CourseListBeans courseListBeans;
    private SPUtils spUtils;

    /**
     * Search history, newest first, kept as plain strings. mRecordsAdapter shows this same list,
     * and every change is saved back to SPUtils as a JSON array string.
     */
    List<String> recordList = new ArrayList<>();
    private TagAdapter<String> mRecordsAdapter;
    private RelativeLayout null_course;

    @Override
    public void initView() {
        cancle_all_search = findViewById(R.id.cancle_all_search);
        edit_tv = findViewById(R.id.edit_query);
        cancle_search = findViewById(R.id.cancle_search);
        hot_items = findViewById(R.id.hot_items);
        hitstory_tag = findViewById(R.id.hitstory_tag);
        iv_clear_search = findViewById(R.id.iv_clear_search);
        history_parent = findViewById(R.id.history_parent);
        search_list_ll = findViewById(R.id.search_list_ll);
        search_rv = findViewById(R.id.search_rv);
        hot_rl = findViewById(R.id.hot_rl);
        hot_rv = findViewById(R.id.hot_rv);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Both listeners are this activity: onLoadmore fetches the next page and onRefresh
        // restarts from page 0.
        refreshLayout.setOnLoadmoreListener(this);//加载更多
        refreshLayout.setOnRefreshListener(this);//刷新

        null_course = findViewById(R.id.null_course);

    }


    @Override
    public int getViewId() {
        // Besides returning the layout, this sets the status bar color to R.color.bg.
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.bg));
        return R.layout.activity_search;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // SPUtils must exist before the hot-keyword request, because that request reads exam type,
        // province and user id from it.
        spUtils = new SPUtils(this);
        getCourseHotSearchKeywords();

        //热门搜索
        hot_list = new ArrayList<>();
        search_hot_adapter = new SearchHotTabAdapter(this, hot_list);
        hot_rv.setLayoutManager(new LinearLayoutManager(this));
        hot_rv.setAdapter(search_hot_adapter);
        //课程列表
        course_list = new ArrayList<>();
        search_rv.setLayoutManager(new LinearLayoutManager(this));
        search_keyword = "";

        // The adapter gets the empty keyword here; searchCourse() later passes the real keyword
        // through setKey after results arrive.
        recyclerAdapter = new SearchCourseAdapter(this, course_list, search_keyword);
        search_rv.setAdapter(recyclerAdapter);

        //本地历史搜索
        try {
            // History is stored as a JSON array string. If parsing fails partway, the entries read
            // before the failure stay in recordList and the exception is only printed.
            String search_history = spUtils.getSearchHistory();
            JSONArray jsonArray = new JSONArray(search_history);
            for (int i = 0; i < jsonArray.length(); i++) {
                String type = jsonArray.getString(i);
                recordList.add(type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after recordList is loaded, so the tag layout and the visibility of history_parent
        // reflect the saved history.
        initTab();

    }

    /**
     * 热门搜索
     */
    private void getCourseHotSearchKeywords() {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("exam_type", spUtils.getExamType());
        maps.put("province_id", spUtils.getProvince());
        maps.put("user_id", spUtils.getUserID());
        // Only exam_type and province_id are named in the array passed to PhoneInfo.getSign,
        // although user_id is also in the map.
        String[] strings = {"exam_type", "province_id"};
        String sign = PhoneInfo.getSign(strings, maps);

        Obtain.getCourseHotSearchKeywords(spUtils.getExamType(), spUtils.getProvince(), spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("热门", "=" + result);
                SearchHotBean searchHotBean = GsonUtils.getInstance().fromJson(result, SearchHotBean.class);
                // Status 0 is treated as success. Any other status, and the error callback, leave
                // the hot list empty without showing a message.
                if (searchHotBean.getStatus() == 0) {
                    hot_list.addAll(searchHotBean.getData().getList());
                    search_hot_adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /**
     * 历史记录显示
     */
    private void initTab() {


        // The history header is only shown here; when recordList is empty this method leaves its
        // current visibility unchanged.
        if (recordList.size() > 0) {
            history_parent.setVisibility(View.VISIBLE);
        }

        // The adapter wraps recordList itself, so removing or adding entries followed by
        // notifyDataChanged() redraws the tags.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.hitstory_item, hitstory_tag, false);
                tv.setText(o);
                return tv;
            }

        };

        hitstory_tag.setAdapter(mRecordsAdapter);
        hitstory_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                edit_tv.setText("");
                edit_tv.setText(recordList.get(position));
                // Puts the cursor after the inserted text, then searches with the tag's string
                // exactly as stored.
                edit_tv.setSelection(edit_tv.length());
                search(recordList.get(position));

            }
        });

        // A long press only arms deletion: it shows a cancel icon on the tag and turns the tag's
        // text into a delete button for that position.
        hitstory_tag.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                TagView tagView = (TagView) view;
                TextView tv = (TextView) tagView.findViewById(R.id.tag_tv);
                Drawable drawable = getResources().getDrawable(R.mipmap.cancle_search);

                // setCompoundDrawables draws using the drawable's existing bounds, so the icon
                // needs explicit bounds (20 by 20 pixels here) to appear.
                drawable.setBounds(0, 0, 20, 20);
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This removes by value, so the first entry equal to the tag's string is
                        // deleted. The shortened list is then saved, and the header is hidden once
                        // nothing is left.
                        recordList.remove(recordList.get(position));
                        JSONArray jsonArray = new JSONArray(recordList);
                        String jsonStr = jsonArray.toString();
                        spUtils.setSearchHistory(jsonStr);
                        if (recordList.size() == 0) {
                            history_parent.setVisibility(View.GONE);
                        }
                        mRecordsAdapter.notifyDataChanged();
                    }
                });

            }
        });
    }

    @Override
    public void initListener() {

        /**
         * 清除所有历史记录
         */
        cancle_all_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the memory list and removes the stored "search_history" preference, so
                // the next launch starts with no history.
                recordList.clear();
                spUtils.removeKey("search_history");
                mRecordsAdapter.notifyDataChanged();
                history_parent.setVisibility(View.GONE);
            }
        });

        /**
         * 列表点击
         */
        recyclerAdapter.setItemClickListener(new SearchCourseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Routing depends on two string fields. Template type "1" with group status "3" or
                // "4" opens GroupActivity; template type "1" with any other status opens
                // CourseDetalisActivity; any other template type opens OpenMenberActivity with the
                // course id.
                if (course_list.get(postion).getTemplate_type().equals("1")){
                    String group_status = course_list.get(postion).getGroup_status();
                    if (group_status.equals("3")||group_status.equals("4")){
                        Intent intent=new Intent(SearchActivity.this,GroupActivity.class);
                        intent.putExtra("id",course_list.get(postion).getId());
                        intent.putExtra("title",course_list.get(postion).getCourse_name());
                        // exam_type "3" and type "2" are fixed values here, not taken from the
                        // course item.
                        intent.putExtra("exam_type","3");
                        intent.putExtra("type","2");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(SearchActivity.this, CourseDetalisActivity.class);
                        intent.putExtra("id", course_list.get(postion).getId());
                        intent.putExtra("type", "2");
                        intent.putExtra("group", course_list.get(postion).getGroup_status());
                        startActivity(intent);
                    }
                }else {
                    Intent intent=new Intent(SearchActivity.this,OpenMenberActivity.class);
                    intent.putExtra("course_id",course_list.get(postion).getId());
                    startActivity(intent);
                }

            }
        });

        /**
         * 热搜的点击
         */
        search_hot_adapter.setOnItemClickListener(new SearchHotTabAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(int position) {
                String keywords = hot_list.get(position).getKeywords();
                edit_tv.setText(keywords);
                // The EditText's text is read back after it is set, so the search uses the same
                // keyword the user sees.
                search(edit_tv.getText().toString());

            }
        });


        /**
         * 取消、输入框和清除按钮的点击
         */
        cancle_search.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        iv_clear_search.setOnClickListener(this);

        edit_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box contains text; clearing it by any
                // path hides the button again.
                if (!TextUtils.isEmpty(s)) {//有内容时显示清除按钮，否则隐藏
                    iv_clear_search.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_search.setVisibility(View.GONE);
                }

            }
        });


        /**
         * 键盘的搜索
         */
        edit_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    search(edit_tv.getText().toString());
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the keyboard after starting the search so the result list is not
                        // covered.
                        imm.hideSoftInputFromWindow(edit_tv.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 搜索
     */
    private void search(String s) {

        // search_keyword is set before searchCourse() runs, because searchCourse() uses it to
        // update the history.
        search_keyword = s.toString();
        course_list.clear();
        // Page 0 is sent with the first request, and resetNoMoreData re-enables load more if an
        // earlier keyword reached the end of its results.
        page = 0;
        refreshLayout.resetNoMoreData();
        recyclerAdapter.notifyDataSetChanged();
        // Switches from the hot and history view to the result list before the response arrives.
        search_list_ll.setVisibility(View.VISIBLE);
        hot_rl.setVisibility(View.GONE);
        searchCourse(s);


    }

    /**
     * 搜索到的课程
     */
    private void searchCourse(final String text) {


        // Removing first keeps each keyword once and moves a repeated one to the front. Example:
        // with ten entries a…j, searching "k" inserts "k" and drops "j", leaving ten. Searching
        // "c" removes "c", leaving nine, then puts it first, giving ten.
        recordList.remove(search_keyword);
        if (recordList.size() == 10) {

            recordList.add(0, search_keyword);
            recordList.remove(recordList.size() - 1);

        } else {
            recordList.add(0, search_keyword);

        }

        // The history is saved on every call, so load-more pages also write it, with the keyword
        // already at the front.
        JSONArray jsonArray = new JSONArray(recordList);
        String jsonStr = jsonArray.toString();
        spUtils.setSearchHistory(jsonStr);

        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("keywords", text.toString());
        maps.put("user_id", spUtils.getUserID());
        // The page number goes into the map, but only "keywords" is listed as a signed field.
        maps.put("page",page);
        String[] strings = {"keywords"};
        String sign = PhoneInfo.getSign(strings, maps);
        Obtain.searchCourse(text.toString(), spUtils.getUserID(), String.valueOf(page), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("搜索的课程", "=" + result);
                try {
                    searchCourseBeans = JSON.parseObject(result, SearchCourseBeans.class);
                    // A successful response with at least one course appends that page. A non-zero
                    // status or an empty page ends loading and marks no more data.
                    if (searchCourseBeans.getStatus() == 0
                            && searchCourseBeans.getData().getCourse_list().size() != 0) {
                        course_list.addAll(searchCourseBeans.getData().getCourse_list());

                        search_keyword = text.toString();
                        recyclerAdapter.setKey(search_keyword);
                        recyclerAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        null_course.setVisibility(View.GONE);

                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishLoadmoreWithNoMoreData();
                        // The empty-results view shows only when nothing is loaded at all.
                        // Example: page 0 empty shows it; page 2 empty after 20 courses keeps the
                        // list and just stops load more.
                        null_course.setVisibility(course_list.isEmpty() ? View.VISIBLE : View.GONE);

                    }
                    // The history tags stay hidden while results are shown; initTab() brings them
                    // back when the search is cancelled or cleared.
                    history_parent.setVisibility(View.GONE);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void error(int errorCode, String msg) {
                // Stops both spinners only; course_list and page keep their values, so a later
                // load more uses the next page number.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancle_search:
                // Cancel with text resets to the hot and history view; with an empty box it closes
                // the screen.
                if (!TextUtils.isEmpty(edit_tv.getText().toString())) {
                    edit_tv.getText().clear();
                    hot_rl.setVisibility(View.VISIBLE);
                    search_list_ll.setVisibility(View.GONE);
                    null_course.setVisibility(View.GONE);
                    course_list.clear();
                    // Rebuilds the tag adapter so searches made since the last build show up in
                    // the history.
                    initTab();
                } else {
                    finish();
                }
                break;
            case R.id.iv_clear_search:
                edit_tv.getText().clear();
                hot_rl.setVisibility(View.VISIBLE);
                search_list_ll.setVisibility(View.GONE);
                null_course.setVisibility(View.GONE);
                course_list.clear();
                initTab();
                break;
            case R.id.edit_query:

                break;
            default:

                break;
        }


    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        // search() also resets no-more-data, clears the list and sets page to 0; the refresh then
        // runs the current keyword again, including its history update.
        refreshLayout.resetNoMoreData();
        course_list.clear();
        page=0;
        search(search_keyword);
    }

    /**
     * Zero-based page index sent to the server. onLoadmore increases it, and search() and
     * onRefresh reset it to 0.
     */
    int page = 0;

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Increments before requesting, so the first load more asks for page 1. The results are
        // appended after the pages already loaded.
        page++;
        searchCourse(search_keyword);
    }
}
