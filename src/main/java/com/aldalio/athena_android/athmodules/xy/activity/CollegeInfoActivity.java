/*
 * Shows one zone's posts on an Android screen: a list of pinned posts above a post list that a row
 * of eight tabs filters. initView binds the views, and initData and initListener use those fields,
 * so they must run after it. initData reads zone_id from the launching intent and creates the two
 * lists and their adapters. It then starts two signed requests through Obtain; their success
 * handlers append parsed posts to the shared lists and refresh the adapters. A tab click
 * highlights that tab through ThemeVariety, empties postList, stores a new post_type and fetches
 * again, so post_type is the state that links clicks to the request.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeGridAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegePostAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeThemeAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeTopAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTopBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one zone's pinned posts and filtered post list; it is also the click listener for
 * every header control and tab registered in initListener.
 */
public class CollegeInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when the pinned-post response is printed.
     */
    private String TAG = "CollegeInfoActivity";
    /**
     * Each tab is a TextView paired with an underline view named with the suffix _line;
     * ThemeVariety colours one tab and shows only that tab's underline.
     */
    private TextView college_info_all,college_info_all_line,college_info_essence,college_info_essence_line,
            college_info_teacher,college_info_teacher_line,college_info_qa,college_info_qa_line,
            college_info_file,college_info_file_line,college_info_pic,college_info_pic_line,
            college_info_operation,college_info_operation_line,college_info_qatheme,college_info_qatheme_line;
    private RelativeLayout college_info_back,college_info_theme;
    private ImageView college_info_more,college_info_find;
    private PopupWindow popupWindow;
    private RecyclerView college_info_top_recycler,college_info_post_recycler;
    private SPUtils spUtils;
    /**
     * zone_id comes from the intent extra and goes into both the signature and the requests;
     * post_type starts at "0", the code the All tab sends, and the tab handlers overwrite it
     * before each refetch.
     */
    private String zone_id,post_type = "0";
    /**
     * Filled in place by getPostList and emptied by the tab handlers; it is assigned only once, in
     * initData, so the instance handed to postAdapter is the one that gets filled.
     */
    private List<CollegePostBeans.DataBean.PostListBean> postList;
    private CollegePostAdapter postAdapter;
    /**
     * Filled only by getTopPostList and never cleared, so its contents come from the single
     * request made in initData.
     */
    private List<CollegeTopBeans.DataBean.PostListBean> topList;
    private CollegeTopAdapter topAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_college_info;
    }

    @Override
    public void initView() {
        // Every field bound here is used later without a null check, so each id must exist in
        // activity_college_info.
        college_info_all = findViewById(R.id.college_info_all);
        college_info_all_line = findViewById(R.id.college_info_all_line);
        college_info_essence = findViewById(R.id.college_info_essence);
        college_info_essence_line = findViewById(R.id.college_info_essence_line);
        college_info_teacher = findViewById(R.id.college_info_teacher);
        college_info_teacher_line = findViewById(R.id.college_info_teacher_line);
        college_info_qa = findViewById(R.id.college_info_qa);
        college_info_qa_line = findViewById(R.id.college_info_qa_line);
        college_info_file = findViewById(R.id.college_info_file);
        college_info_file_line = findViewById(R.id.college_info_file_line);
        college_info_pic = findViewById(R.id.college_info_pic);
        college_info_pic_line = findViewById(R.id.college_info_pic_line);
        college_info_operation = findViewById(R.id.college_info_operation);
        college_info_operation_line = findViewById(R.id.college_info_operation_line);
        college_info_qatheme = findViewById(R.id.college_info_qatheme);
        college_info_qatheme_line = findViewById(R.id.college_info_qatheme_line);
        college_info_back = findViewById(R.id.college_info_back);
        college_info_more = findViewById(R.id.college_info_more);
        college_info_find = findViewById(R.id.college_info_find);
        college_info_theme = findViewById(R.id.college_info_theme);
        college_info_top_recycler = findViewById(R.id.college_info_top_recycler);
        college_info_post_recycler = findViewById(R.id.college_info_post_recycler);
    }

    @Override
    public void initData() {
        // Must exist before either fetch, because both read the user id and token from it.
        spUtils = new SPUtils(this);
        // If the extra is missing, zone_id is null; TreeMap accepts null values, so the null still
        // reaches the signature map and the request.
        zone_id = getIntent().getStringExtra("zone_id");
        postList = new ArrayList<>();
        // The adapter is created before getPostList so that the success handler, which calls
        // postAdapter.notifyDataSetChanged, always has an adapter to refresh.
        postAdapter = new CollegePostAdapter(this,postList,zone_id,"");
        getPostList();
        // Turns off nested scrolling so this list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        college_info_post_recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        college_info_post_recycler.setLayoutManager(manager);
        college_info_post_recycler.setAdapter(postAdapter);

        topList = new ArrayList<>();
        topAdapter = new CollegeTopAdapter(this,topList);
        LinearLayoutManager top_man = new LinearLayoutManager(this);
        top_man.setOrientation(LinearLayoutManager.VERTICAL);
        college_info_top_recycler.setLayoutManager(top_man);
        // topAdapter already exists at this point, so the success handler can notify it even if
        // the reply arrives before setAdapter runs.
        getTopPostList();
        college_info_top_recycler.setAdapter(topAdapter);
    }

    /**
     * Fetches the zone's pinned posts once, signed the same way as getPostList, and appends the
     * accepted results to topList.
     */
    private void getTopPostList() {
        // Request signature over the sorted parameters
        TreeMap<String,String> map_topic = new TreeMap<>();
        map_topic.put("user_id",spUtils.getUserID());
        map_topic.put("token",spUtils.getUserToken());
        map_topic.put("zone_id",zone_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},map_topic);

        // The literal arguments "0," and "0" are passed unchanged on every call; only the user,
        // token, zone and signature vary.
        Obtain.getTopPostList(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign, "0,", "0", new NewUrlCallback() {
            @Override
            public void success(String success) {
                // Logs the whole raw response at error level under TAG before it is parsed.
                Log.e(TAG, "---置顶---" + success);
                try {
                    JSONObject object = new JSONObject(success);
                    String status = object.getString("status");
                    // Only a status of "0" fills the list. Any other status is ignored, and a
                    // reply without a status field throws JSONException, which the catch below
                    // swallows, so the list stays as it was.
                    if (status.equals("0")) {
                        // The reply is parsed twice: once with org.json to read the status, then
                        // with fastjson to bind it to CollegeTopBeans.
                        CollegeTopBeans beans = JSON.parseObject(success,CollegeTopBeans.class);
                        topList.addAll(beans.getData().getPost_list());
                        topAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are dropped with no message, so topList simply stays empty.
            @Override
            public void error(int error, String error_msg) {

            }
        });
    }

    /**
     * Fetches posts for the current post_type and appends them to postList. post_type is read when
     * the request is built, so callers must set it before calling; the signature covers only
     * user_id, token and zone_id, not the filter.
     */
    private void getPostList() {
        // Request signature over the sorted parameters
        TreeMap<String,String> map_topic = new TreeMap<>();
        map_topic.put("user_id",spUtils.getUserID());
        map_topic.put("token",spUtils.getUserToken());
        map_topic.put("zone_id",zone_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},map_topic);

        // post_type is the only varying filter argument; the three other literal "0" arguments are
        // always the same.
        Obtain.getPostList(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign, "0", post_type, "0", "0", new NewUrlCallback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject object = new JSONObject(success);
                    String status = object.getString("status");
                    // As in the pinned request, only status "0" adds rows; other statuses and
                    // replies without a status leave postList unchanged.
                    if (status.equals("0")) {
                        CollegePostBeans beans = JSON.parseObject(success,CollegePostBeans.class);
                        // Appends rather than replaces, so the tab handlers clear postList first
                        // to keep one filter's results from mixing with another's.
                        postList.addAll(beans.getData().getPost_list());
                        postAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored; after a tab switch that fails, postList stays empty because it
            // was cleared before the request.
            @Override
            public void error(int error, String error_msg) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // The header controls and all eight tabs share onClick, which tells them apart by view id.
        college_info_back.setOnClickListener(this);
        college_info_more.setOnClickListener(this);
        college_info_find.setOnClickListener(this);
        college_info_theme.setOnClickListener(this);

        college_info_all.setOnClickListener(this);
        college_info_essence.setOnClickListener(this);
        college_info_teacher.setOnClickListener(this);
        college_info_qa.setOnClickListener(this);
        college_info_file.setOnClickListener(this);
        college_info_pic.setOnClickListener(this);
        college_info_operation.setOnClickListener(this);
        college_info_qatheme.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Header actions come first; the eight tab cases that follow all have the same shape:
        // highlight, clear, set filter, refetch.
        switch (v.getId()) {
            case R.id.college_info_back:
                this.finish();
                break;
            case R.id.college_info_more:
                break;
            case R.id.college_info_find:
                break;
            case R.id.college_info_theme:
                // Inflated with no parent because the view becomes the content of a new
                // PopupWindow, not part of the activity layout.
                View view = LayoutInflater.from(this).inflate(R.layout.college_theme, null);

                // The same eight labels feed both the RecyclerView and the GridView inside the
                // popup.
                List<String> list = new ArrayList<>();
                list.add("全部主题");
                list.add("等你回答");
                list.add("精华主题");
                list.add("只看老师");
                list.add("文件主题");
                list.add("图片主题");
                list.add("作业题目");
                list.add("问答主题");
                CollegeThemeAdapter themeAdapter = new CollegeThemeAdapter(this, list);
                RecyclerView theme_recycler = (RecyclerView) view.findViewById(R.id.college_theme_recycler);
                // Four columns, so the eight labels take two rows of four.
                GridLayoutManager manager = new GridLayoutManager(this,4);
                theme_recycler.setLayoutManager(manager);
                theme_recycler.setAdapter(themeAdapter);

                // A second presentation of the same list, built from CollegeGridAdapter on the
                // popup's GridView.
                GridView theme_grid = (GridView) view.findViewById(R.id.college_theme_grid);
                CollegeGridAdapter adapter = new CollegeGridAdapter(this,list);
                theme_grid.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // A new popup is created on every click and the reference in popupWindow is
                // overwritten; it spans the full width and wraps its content height.
                popupWindow = new PopupWindow(view,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Outside touch, focus and a background drawable are set together, the combination
                // PopupWindow needs to close when the user touches outside it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                ColorDrawable cd = new ColorDrawable();
                popupWindow.setBackgroundDrawable(cd);
                // Places the popup at the bottom of the window with no offset.
                popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                break;

            // The number passed to ThemeVariety follows the on-screen tab order (1 to 8), while
            // post_type is the request code for that filter. For example, the Q&A tab is index 4
            // but sends "1", and the essence tab is index 2 and sends "2".
            case R.id.college_info_all:
                ThemeVariety(1);
                // Clearing before the fetch makes the new results replace the old ones instead of
                // being appended to them.
                postList.clear();
                post_type = "0";
                getPostList();
                break;
            case R.id.college_info_essence:
                ThemeVariety(2);
                postList.clear();
                post_type = "2";
                getPostList();
                break;
            case R.id.college_info_teacher:
                ThemeVariety(3);
                postList.clear();
                post_type = "3";
                getPostList();
                break;
            // Q&A tab: index 4 for highlighting, filter code "1" for the request.
            case R.id.college_info_qa:
                ThemeVariety(4);
                postList.clear();
                post_type = "1";
                getPostList();
                break;
            // The file, picture, operation and Q&A-theme tabs map indexes 5 to 8 onto codes "4" to
            // "7", one below each index.
            case R.id.college_info_file:
                ThemeVariety(5);
                postList.clear();
                post_type = "4";
                getPostList();
                break;
            case R.id.college_info_pic:
                ThemeVariety(6);
                postList.clear();
                post_type = "5";
                getPostList();
                break;
            case R.id.college_info_operation:
                ThemeVariety(7);
                postList.clear();
                post_type = "6";
                getPostList();
                break;
            case R.id.college_info_qatheme:
                ThemeVariety(8);
                postList.clear();
                post_type = "7";
                getPostList();
                break;
        }
    }

    /**
     * Highlights tab i (1 to 8, in the order of the switch in onClick) by giving it txt_gray_class
     * and showing its underline; the other seven get txt_gray and hidden underlines. Any other
     * value changes nothing. Every branch sets all sixteen views, so the result does not depend on
     * the previous selection.
     */
    private void ThemeVariety(int i) {
        if (i == 1) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            // GONE rather than INVISIBLE, so the hidden underlines take no space in the layout.
            college_info_all_line.setVisibility(View.VISIBLE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 2) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.VISIBLE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 3) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.VISIBLE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 4) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.VISIBLE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 5) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.VISIBLE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 6) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.VISIBLE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 7) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray_class));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.VISIBLE);
            college_info_qatheme_line.setVisibility(View.GONE);
        }else if (i == 8) {
            college_info_all.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_essence.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_teacher.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qa.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_file.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_pic.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_operation.setTextColor(getResources().getColor(R.color.txt_gray));
            college_info_qatheme.setTextColor(getResources().getColor(R.color.txt_gray_class));

            college_info_all_line.setVisibility(View.GONE);
            college_info_essence_line.setVisibility(View.GONE);
            college_info_teacher_line.setVisibility(View.GONE);
            college_info_qa_line.setVisibility(View.GONE);
            college_info_file_line.setVisibility(View.GONE);
            college_info_pic_line.setVisibility(View.GONE);
            college_info_operation_line.setVisibility(View.GONE);
            college_info_qatheme_line.setVisibility(View.VISIBLE);
        }
    }
}
