/*
 * Shows the user's play history as a paged list in a ListView inside a pull-to-refresh layout.
 * initData creates the list and adapter, requests page 0, and registers the activity as the
 * refresh and load-more listener. Pulling to refresh clears the list and resets page to 0, while
 * load-more increments page, and both then call getUserPlayHistory. Its callback appends the
 * returned entries to the list and shows or hides the empty view. Tapping a row passes that entry
 * to EnterTheDBY for playback.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.WatchsAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.Watchsbeans;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchSActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    private ListView watchs_listview;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * The adapter holds this same list instance, so the callbacks change it in place and then call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<MyCourseSubBeans.DataBean> list;
    private String TAG = "WatchSActivity";

    /**
     * Zero-based page index sent with each history request. Example: it starts at 0, the first
     * load-more sends "1", and if that request fails, error lowers it back to 0.
     */
    private int page = 0;

    private SPUtils spUtils;

    private RelativeLayout my_course_null;

    private WatchsAdapter adapter;

    private RelativeLayout my_course_back;

    String time;

    private TouchUtils touchUtils;

    private SubmitDialog dialogUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_watch_s;
    }

    @Override
    public void initView() {
        watchs_listview = (ListView) findViewById(R.id.watchs_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        my_course_null = (RelativeLayout) findViewById(R.id.my_course_null);
        my_course_back = (RelativeLayout) findViewById(R.id.my_course_back);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        // The adapter and the list share one instance, so row positions in the ListView are
        // indexes into list.
        adapter = new WatchsAdapter(this,list);
        watchs_listview.setAdapter(adapter);
        // The first request goes out with page 0, before the refresh listeners are attached.
        getUserPlayHistory();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        touchUtils = new TouchUtils();
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        watchs_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                time = TimerUtils.getTime();
                dialogUtils = new SubmitDialog(WatchSActivity.this,R.style.CustomDialog);
                dialogUtils.show();
                // The row position i indexes list directly, which matches the rows shown because
                // the adapter wraps the same list. The dialog is dismissed as soon as sendPlayBack
                // returns.
                EnterTheDBY.getEnterTheDBY().init(WatchSActivity.this).sendPlayBack(list.get(i));
                dialogUtils.dismiss();
            }
        });

        my_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取已经播放历史
     */
    public void getUserPlayHistory(){
        // The TreeMap keeps its keys sorted. Only the fields named in by are signed, so the page
        // value is sent but is not part of the signature.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        String[] by = new String[]{"user_id", "token"};
        String sign= PhoneInfo.getSign(by, map);
        Obtain.getUserPlayHistory(spUtils.getUserID(), spUtils.getUserToken(),sign,String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"---"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" fills the list. Any other status leaves the list and the
                    // empty view unchanged and only finishes the refresh indicators.
                    if (jsonObject.getString("status").equals("0")){
                        Watchsbeans watchsbeans = JSON.parseObject(response, Watchsbeans.class);
                        // For a non-empty page, the entries are appended and both indicators are
                        // finished. For an empty page, load-more is also marked as having no more
                        // data, which stays in place until onRefresh calls resetNoMoreData.
                        if (watchsbeans.getData().size() !=0 ){
                            list.addAll(watchsbeans.getData());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        } else {
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        // The empty view depends on the whole accumulated list, not on this page.
                        // For example, an empty page 2 after 20 earlier rows keeps the empty view
                        // hidden.
                        if (list.size() == 0){
                            my_course_null.setVisibility(View.VISIBLE);
                        }else {
                            my_course_null.setVisibility(View.GONE);
                        }
                    } else {
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                // Undoes the increment made in onLoadmore, so the next load-more asks for the same
                // page again. The guard stops page from going below 0 when a page 0 request fails.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, and error lowers it again if the request fails.
        page++;
        getUserPlayHistory();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and page is reset before the request, so page 0 results replace the
        // old rows instead of being appended to them. resetNoMoreData turns load-more back on
        // after an empty page turned it off.
        list.clear();
        adapter.notifyDataSetChanged();
        refreshLayout_story.resetNoMoreData();
        page = 0;
        getUserPlayHistory();
    }


    /**
     * Sends a play ratio of "0" for the given course and play type. The response is only logged,
     * and errors are ignored.
     */
    private void update(String course_id,String play_type){
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("course_id",course_id);
        map.put("play_ratio","0");
        map.put("play_type",play_type);
        // These five fields, read from map, make up the signature. The extra trailing "0"
        // arguments to updateUserPlayRatio are not signed.
        String[] by = new String[]{"user_id", "token","course_id","play_ratio","play_type"};
        String sign= PhoneInfo.getSign(by, map);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(),course_id,"0",play_type,sign,"0","0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"--视频--"+response);
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }
}
