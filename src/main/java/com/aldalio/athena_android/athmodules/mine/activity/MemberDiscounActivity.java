/*
 * Lists the sub-modules of one segment page by page, using seg_id, title, is_expired, course_id
 * and course_title from the launching Intent. initData builds the list and adapter, requests page
 * 0 and then registers the refresh layout's listeners. A pull-up raises page and requests again,
 * and a pull-down clears the list, resets page to 0 and reloads. Each non-empty response is
 * appended to the one list the adapter shows, and finishWithError lowers page after a failed
 * request. A tapped row opens course detail, or, when is_expired is "1", a dialog leading to the
 * member introduction screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberDiscounAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MemberDiscounActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private RelativeLayout member_discoun_back;
    private RecyclerView member_discoun_recycler;
    private SPUtils spUtils;
    private String TAG = "MemberDiscounActivity";
    private String seg_id;
    private String title;
    private TextView member_live_title;
    private SmartRefreshLayout member_discoun_fresh;
    /**
     * Shared with the adapter and read by position in the item click handler, so it is changed in
     * place with addAll and clear, each followed by notifyDataSetChanged, and never replaced.
     */
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    /**
     * Zero-based page index sent as a string with every request; onLoadmore raises it before
     * requesting and finishWithError lowers it again, never below 0.
     */
    private int page=0;//判断刷新多少次
    private MemberDiscounAdapter adapter;
    private String course_id;
    private String is_expired;
    private String course_title;
    @Override
    public int getViewId() {
        return R.layout.activity_member_discoun;
    }

    @Override
    public void initView() {
        member_discoun_back = findViewById(R.id.member_discoun_back);
        member_discoun_recycler = findViewById(R.id.member_discoun_recycler);
        member_discoun_fresh = findViewById(R.id.member_discoun_fresh);
        member_live_title = findViewById(R.id.member_live_title);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        seg_id = intent.getStringExtra("seg_id");
        title = intent.getStringExtra("title");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        course_title = intent.getStringExtra("course_title");
        member_live_title.setText(title);
        list = new ArrayList<>();
        adapter = new MemberDiscounAdapter(MemberDiscounActivity.this, list);
        LinearLayoutManager manager=new LinearLayoutManager(MemberDiscounActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        member_discoun_recycler.setLayoutManager(manager);
        member_discoun_recycler.setAdapter(adapter);
        // Requests page 0 directly rather than through onRefresh; the list is still empty, so the
        // response simply fills it, and the refresh and load-more listeners are attached only
        // after this call.
        getVipSubModuleList();
        member_discoun_fresh.setOnLoadmoreListener(this);
        member_discoun_fresh.setOnRefreshListener(this);
    }

    private void getVipSubModuleList() {
        // The raw TreeMap keeps keys sorted; only user_id, token and seg_id go into the signature,
        // while the page number is passed to the request as a separate argument.
        TreeMap map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("seg_id", seg_id);
        String signInfo = PhoneInfo.getSign(new String[]{"user_id", "token", "seg_id"}, map);
        Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(), seg_id, signInfo,String.valueOf(page), new NewUrlCallback() {
            // Only status "0" fills the list. Other statuses, a JSONException (a missing "status"
            // field) and the error callback end both indicators and step the page back.
            @Override
            public void success(String t) {
                Log.e(TAG,"-----"+t);
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    String status = jsonObject.getString("status");
                    if(status.equals("0")){
                        OpenMemberLiveBeans openMemberLiveBeans = JSON.parseObject(t, OpenMemberLiveBeans.class);
                        // An empty sub_modules list ends both indicators and turns load-more off,
                        // and page keeps its raised value. Example: pages 0 and 1 returned rows
                        // and page 2 returns none, so page stays 2 and pull-ups stop until a
                        // pull-down calls resetNoMoreData.
                        if(openMemberLiveBeans.getData().getSub_modules().size()>0){
                            list.addAll(openMemberLiveBeans.getData().getSub_modules());
                            adapter.notifyDataSetChanged();
                            member_discoun_fresh.finishLoadmore();
                            member_discoun_fresh.finishRefresh();
                        }else{
                            member_discoun_fresh.finishLoadmore();
                            member_discoun_fresh.finishRefresh();
                            member_discoun_fresh.finishLoadmoreWithNoMoreData();
                        }
                    }else{
                        finishWithError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishWithError();
                }
            }

            @Override
            public void error(int errno, String strMsg) {
                finishWithError();
            }
        });
    }

    /**
     * Undoes the increment made by onLoadmore: a failed request for page 3 leaves page at 2, so
     * the next pull-up asks for 3 again. The guard keeps page at 0 when the initial load or a
     * refresh fails, and both indicators end because either may be running.
     */
    private void finishWithError() {
        if (page > 0) {
            page--;
        }
        member_discoun_fresh.finishLoadmore();
        member_discoun_fresh.finishRefresh();
    }

    @Override
    public void initListener() {
        member_discoun_back.setOnClickListener(this);
        adapter.setItemClickListener(new MemberDiscounAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The constant-first comparison keeps a missing is_expired extra from throwing;
                // the tapped position is not used in this branch.
                if("1".equals(is_expired)){
                    dialog();
                }else{
                    Intent intent=new Intent(MemberDiscounActivity.this, CourseDetalisActivity.class);
                    // The position comes from the adapter and indexes the same list, so the row's
                    // id and group status are read directly; type is always "2" from this screen.
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type","2");
                    intent.putExtra("group",list.get(position).getGroup_status());
                    startActivity(intent);

                }

            }
        });
    }

    /**
     * Inflates the dialog view without a parent, hands it to CarryOutDialog.onShow, and then fills
     * in the title and the button listener on the same view objects.
     */
    private void dialog(){
        View dialogItem = LayoutInflater.from(this).inflate(R.layout.vip_dialog_item, null);
        TextView confirm = dialogItem.findViewById(R.id.tui_confirm);
        TextView remove = dialogItem.findViewById(R.id.tui_remove);
        Button member_more_bt = dialogItem.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = dialogItem.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(dialogItem, this);
        // The title says the lesson is exclusive to course_title and invites the user to open it,
        // with course_title placed in both lines.
        dialog_item_title.setText("该课时为"+course_title+"专享\n开通"+course_title+"");
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MemberDiscounActivity.this, MemberIntroduceActivity.class);
                intent.putExtra("course_id",course_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_discoun_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request so the call asks for the next page: after page 0 has loaded, a
        // pull-up sends "1".
        page++;
        getVipSubModuleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Old rows are removed and the adapter notified before the request, so the view is empty
        // while page 0 reloads; resetNoMoreData turns load-more back on after an empty page turned
        // it off.
        list.clear();
        adapter.notifyDataSetChanged();
        page=0;
        member_discoun_fresh.resetNoMoreData();
        getVipSubModuleList();
    }

    /**
     * Looks up this screen's ad page id by class simple name in the map AdUtils holds and stops
     * when there is none. Otherwise it requests ad details, sending seg_id as the ad_para_seg_id
     * JSON parameter; failures are ignored.
     */
    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + this.getClass().getSimpleName());
        //推完广告后查看pageID有没有对应
        final String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        //获取到ad_para_seg_id 并设值
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> json = new TreeMap<>();
        json.put("ad_para_seg_id", seg_id);
        String jsonString = JSON.toJSONString(json);
        //获取广告数据 page_id为tag标识
        AdShowPosition.getInstance().getAdDetatil(page_id, MemberDiscounActivity.this, jsonString, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                //当前是右下角popu开启广告
                int size = adDetatilsBeans.getData().getAd_list().size();
                // Every ad entry gets its day-cycle data computed, but only entries whose
                // page_position is "pop" are shown, each through showAdDayCycle with that data.
                for (int i = 0; i < size; i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adDatas = AdUtils.getInstance().getAdDayCycle(MemberDiscounActivity.this, adDetatilsBeans, i, page_id);
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        //开启广告
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(MemberDiscounActivity.this, adDatas, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

}
