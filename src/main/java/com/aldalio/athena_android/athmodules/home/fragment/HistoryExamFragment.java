/*
 * Shows a paged list of exam papers fetched from the server and opens a tapped paper in
 * QuestionActivity. initData creates the empty list and adapter, then Download requests the page
 * numbered by the page field. Its success callback appends the results to the shared list,
 * attaches the adapter on first use and registers the item click handler again. Both refresh paths
 * clear the list and set page to 0 before downloading. Both load-more paths increment page first,
 * and the error callback takes that increment back. onInternet and the empty-list check switch the
 * offline and no-exam overlays on and off.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athmodules.home.adapter.HistoryExamAdapter;
import com.aldalio.athena_android.athmodules.home.beans.HistoryBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryExamFragment extends BaseFragment implements XListView.IXListViewListener, OnRefreshListener, OnLoadmoreListener {

    private String TAG = "HistoryExamFragment";
    private List<HistoryBeans.DataBean> list;
    private ListView xListView;
    private HistoryExamAdapter adapter;
    private Handler handler;
    private SPUtils spUtils;
    private boolean isClick=true;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index sent with each list request. For example, two load-mores after a
     * refresh request page 1 and then page 2; if the second one fails, page drops back to 1, so
     * the next load-more asks for page 2 again.
     */
    int page=0;
    private RelativeLayout exam_null,cretificate_internet;
    @Override
    public int getLayoutId() {
        return R.layout.history_exam_fragment;
    }

    @Override
    public void initView(View view) {
        xListView =  view.findViewById(R.id.history_exam_listview);

        refreshLayout_story=view.findViewById(R.id.refreshLayout_story);
        exam_null=view.findViewById(R.id.exam_null);
        cretificate_internet=view.findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initData() {
        // spUtils must exist before Download runs, because Download reads the province, exam type,
        // user, level and subject from it.
        spUtils = new SPUtils(getContext());
        handler = new Handler();
        // This list object is only changed in place (addAll, clear) and never reassigned, so it
        // stays the same instance that was handed to the adapter below.
        list = new ArrayList<>();
        adapter = new HistoryExamAdapter(list,getContext());
        //访问网络 下载试卷数据信息
        Download();
        // Runs right after the request is started, so the offline banner reflects connectivity at
        // the moment of the request.
        onInternet();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    /**
     * When offline, the no-exam overlay is hidden so only the offline banner shows. When online,
     * the no-exam overlay is left for the Download success callback to set.
     */
    private void onInternet() {
        NetworkUtil networkUtil=new NetworkUtil(APP.activity);
        if(networkUtil.isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        }else {
            cretificate_internet.setVisibility(View.VISIBLE);
            exam_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    private void Download() {
        // Only type, province_id and exam_type go into the signature; the other arguments passed
        // to getPaperList below, including page, are sent unsigned.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("type","2");
        map.put("province_id",spUtils.getProvince());
        map.put("exam_type",spUtils.getExamType());
        // The key array names the fields to sign and matches the map's keys exactly.
        String[] params = new String[]{"type","province_id","exam_type"};
        String sign= PhoneInfo.getSign(params,map);
        // The first argument repeats the signed type value "2", and page is sent as a decimal
        // string.
        Obtain.getPaperList("2", spUtils.getProvince(),spUtils.getExamType(),
                sign,spUtils.getUserID(),"1",String.valueOf(spUtils.getExamLevel()),spUtils.getSubject(), String.valueOf(page), new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG,result);
                        JSONObject jsonObject= null;
                        try {
                            jsonObject = new JSONObject(result);
                            String status=jsonObject.getString("status");
                            Object data=jsonObject.get("data");

                            // Parsing is skipped when status is not "0" or when data is a JSON
                            // null.
                            if(status.equals("0")&&!JSONObject.NULL.equals(data)){

                                // The response is parsed again with fastjson into HistoryBeans. An
                                // empty data array appends nothing, so the rows already shown stay
                                // as they are.
                                HistoryBeans paperList = JSON.parseObject(result,HistoryBeans.class);
                                if(paperList.getStatus()==0&&paperList.getData().size()!=0){
                                    list.addAll(paperList.getData());
                                    // The adapter is attached only once, on the first non-empty
                                    // page; later pages only call notifyDataSetChanged.
                                    if(xListView.getAdapter()==null){
                                        xListView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                    //条目点击事件
                                    xListView.setOnItemClickListener(new NoDoubleItemClickListener() {
                                        // A new debounced listener replaces the previous one on
                                        // every non-empty page, so its last-click time starts
                                        // again from 0.
                                        @Override
                                        public void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                                            // The tapped row is looked up in the shared list at
                                            // click time, and only its paper_id is signed before
                                            // the paper's metadata is fetched.
                                            TreeMap<String,String> map = new TreeMap<>();
                                            map.put("paper_id",list.get(position).getId());
                                            String[] params = new String[]{"paper_id"};
                                            String sign= PhoneInfo.getSign(params,map);
                                            //试卷详细数据信息
                                            Obtain.getPaperMeta(list.get(position).getId(), sign,spUtils.getUserID(), new NewUrlCallback() {
                                                @Override
                                                public void success(String result) {
                                                    Log.e(TAG,result);
                                                    try {
                                                        JSONObject json_data = new JSONObject(result);
                                                        JSONObject json_list = json_data.getJSONObject("data");
                                                        String json_file_url = json_list.getString("json_file_url");//json_file_url文件
                                                        String json_type = json_list.getString("type");//试卷类型
                                                        String json_id = json_list.getString("id");//试卷ID
                                                        //界面跳转
                                                        Intent intent =new Intent(getActivity(), QuestionActivity.class);
                                                        // The id, type and url passed on come from the
                                                        // metadata response, not from the list row; question
                                                        // and fav_type are fixed values.
                                                        intent.putExtra("id",json_id);
                                                        intent.putExtra("type",json_type);
                                                        intent.putExtra("url",json_file_url);
                                                        intent.putExtra("question", "2");//试卷来源
                                                        intent.putExtra("fav_type","3");//模块来源
                                                        // Only an is_submit of "1" adds the redo extra; any
                                                        // other value opens the paper without it.
                                                        if(list.get(position).getIs_submit().equals("1")){//已经回答了
                                                            intent.putExtra("redo","1");//试卷回显
                                                        }
                                                        startActivity(intent);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Metadata failures are ignored: nothing opens and
                                                // no message is shown.
                                                @Override
                                                public void error(int status, String error) {

                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            // Both indicators are stopped whatever the status was, so a refresh or
                            // load-more also ends when the status check skipped parsing.
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();


                            // The overlay follows the whole accumulated list, not this page alone.
                            // A refresh that returns nothing shows it, while an empty later page
                            // keeps the earlier rows visible.
                            if(list.size()==0){
                                exam_null.setVisibility(View.VISIBLE);

                            }else{
                                exam_null.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int status, String error) {
                        // Takes back the load-more increment so a retry requests the same page; at
                        // 0 nothing is taken back, so a failed refresh stays at page 0.
                        if(page>0){
                            page--;
                        }
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                        // A failure toast is shown, and the list keeps whatever rows it held when
                        // the request was made.
                        ToastUtils.showfToast(getContext(), "加载失败");
                    }
                }
        );
    }

    /**
     * XListView refresh callback: after 1000 ms on handler, it does the same clear, reset and
     * download as the SmartRefreshLayout refresh below.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                page=0;
                Download();
                onInternet();
                onLoad();
            }
        },1000);
    }

    /**
     * Delayed counterpart of onLoadmore. page is incremented inside the runnable, so each call
     * made within the second adds one when it fires.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                Download();
                onInternet();
                onLoad();
            }
        },1000);
    }

    private void onLoad() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * SmartRefreshLayout pull-to-refresh: the list is cleared and the adapter notified before the
     * request, so stale rows disappear at once, then page 0 is requested.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        page=0;
        Download();
        onInternet();
    }

    /**
     * SmartRefreshLayout load-more: increments page and requests it; the error callback decrements
     * page again if the request fails.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        Download();
        onInternet();
    }

    /**
     * Item click listener that passes a click on only if more than MIN_CLICK_DELAY_TIME ms have
     * gone by since the last click it passed on.
     */
    public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * 最短点击间隔毫秒数
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * 上次点击的时间毫秒数
         */
        private long lastClickTime = 0;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The check is strictly greater. After a click passed on at 5000 ms, a click at 6000
            // is dropped and one at 6001 passes. Dropped clicks do not update lastClickTime, and
            // the first click always passes because lastClickTime starts at 0.
            if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                NoDoubleItemClickListener(parent,view,position,id);
            }
        }

        /**
         * Subclasses put the real click handling here; it runs only for clicks that pass the
         * interval check.
         */
        public abstract void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG,"onStart");
    }

    @Override
    public void loadData() {

    }
}
