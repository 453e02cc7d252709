/*
 * Shows a paged three-column grid of member e-book entries for one course segment, where each
 * entry is either a folder or a PDF. initData reads the segment, the folder and the course details
 * from the launching Intent, creates the adapter over a shared list, and triggers the first fetch.
 * getVipSubModuleList requests one page and appends it, while pull-to-refresh and load-more drive
 * the page counter. Tapping a folder launches this same activity again with that folder's id, so
 * nested folders open as a stack of screens. Tapping a PDF opens a viewer unless the course is
 * expired, in which case a membership prompt is shown instead.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PDFActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.EbookAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberEbookBeans;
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

public class EbookActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private RecyclerView ebook_recycler;
    private RelativeLayout ebook_back;
    private SmartRefreshLayout ebook_fresh;
    private TextView ebook_title;
    private EbookAdapter adapter;
    private String TAG="EbookActivity";
    private SPUtils spUtils;
    /**
     * All copied from Intent extras in initData and passed on unchanged when a folder is opened;
     * an is_expired value of "1" blocks opening any entry.
     */
    private String seg_id,title,course_title,is_expired,course_id;
    /**
     * Zero-based page index sent with each request; onLoadmore raises it, onRefresh resets it to
     * 0, and a failed request steps it back so the same page is retried.
     */
    private int page=0;
    /**
     * Folder id from the Intent; when empty or absent the top level of the segment is requested,
     * otherwise only the contents of that folder.
     */
    private String file_id;
    /**
     * Backing list shared by reference with EbookAdapter; pages are appended to it and the adapter
     * is then notified, so it must be changed in place rather than reassigned.
     */
    private List<OpenMemberEbookBeans.DataBean.SubModulesBean> list;
    @Override
    public int getViewId() {
        return R.layout.activity_ebook;
    }

    @Override
    public void initView() {
        ebook_recycler=(RecyclerView) findViewById(R.id.ebook_recycler);
        ebook_back=(RelativeLayout) findViewById(R.id.ebook_back);
        ebook_fresh=(SmartRefreshLayout) findViewById(R.id.ebook_fresh);
        ebook_title=(TextView)findViewById(R.id.ebook_title);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        seg_id=intent.getStringExtra("seg_id");
        title=intent.getStringExtra("title");
        course_title=intent.getStringExtra("course_title");
        is_expired=intent.getStringExtra("is_expired");
        course_id=intent.getStringExtra("course_id");
        file_id=intent.getStringExtra("file_id");
        ebook_title.setText(title);
        list = new ArrayList<>();
        // Created before the first fetch so that the callback's notifyDataSetChanged always has an
        // adapter to notify.
        adapter = new EbookAdapter(this, list);
        getVipSubModuleList();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ebook_recycler.setLayoutManager(layoutManager);
        ebook_recycler.setAdapter(adapter);
        ebook_fresh.setOnLoadmoreListener(this);
        ebook_fresh.setOnRefreshListener(this);

    }

    /**
     * Fetches the current page of entries and appends it to list. The request is signed over
     * user_id, token and seg_id collected in a TreeMap, so PhoneInfo.getSign receives them in
     * sorted key order. file_id decides between the segment-level call and the per-folder call,
     * and both callbacks handle the response in the same way.
     */
    private void getVipSubModuleList() {
        TreeMap<String, String> mapwhere = new TreeMap<>();
        mapwhere.put("user_id",spUtils.getUserID());
        mapwhere.put("token",spUtils.getUserToken());
        mapwhere.put("seg_id",seg_id);
        String segsign = PhoneInfo.getSign(new String[]{"user_id","token","seg_id"},mapwhere);
        if(TextUtils.isEmpty(file_id)){
            Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(),seg_id,segsign,
                    String.valueOf(page), new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG,"-----"+data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only a status of "0" counts as success; only then is the body
                                // parsed with fastjson into OpenMemberEbookBeans.
                                if(jsonObject.getString("status").equals("0")){
                                    OpenMemberEbookBeans ebooks = JSON.parseObject(data, OpenMemberEbookBeans.class);
                                    // A non-empty page is appended and both spinners stop. An
                                    // empty page also stops them and marks that no more data
                                    // exists, which blocks further load-more until onRefresh
                                    // resets it.
                                    if(ebooks.getData().getSub_modules().size()>0){
                                        list.addAll(ebooks.getData().getSub_modules());
                                        adapter.notifyDataSetChanged();
                                        ebook_fresh.finishLoadmore();
                                        ebook_fresh.finishRefresh();
                                    }else {
                                        ebook_fresh.finishLoadmore();
                                        ebook_fresh.finishRefresh();
                                        ebook_fresh.finishLoadmoreWithNoMoreData();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void error(int errcode, String errmsg) {
                            // Undoes the increment made in onLoadmore so the next load-more asks
                            // for the same page. For example, if page 2 fails, page drops to 1 and
                            // the next load-more requests 2 again; page 0 is never made negative.
                            if(page>0){
                                page = page - 1;
                            }
                            ebook_fresh.finishLoadmore();
                            ebook_fresh.finishRefresh();
                        }
                    });
        }else {
            // Same handling as the branch above, but file_id is also sent so that only that
            // folder's entries come back.
            Obtain.getVipSubModuleListBook(spUtils.getUserID(), spUtils.getUserToken(),seg_id,segsign,
                    String.valueOf(page), file_id,new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG,"-----"+data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if(jsonObject.getString("status").equals("0")){
                                    OpenMemberEbookBeans ebooks = JSON.parseObject(data, OpenMemberEbookBeans.class);
                                    if(ebooks.getData().getSub_modules().size()>0){
                                        list.addAll(ebooks.getData().getSub_modules());
                                        adapter.notifyDataSetChanged();
                                        ebook_fresh.finishLoadmore();
                                        ebook_fresh.finishRefresh();
                                    }else {
                                        ebook_fresh.finishLoadmore();
                                        ebook_fresh.finishRefresh();
                                        ebook_fresh.finishLoadmoreWithNoMoreData();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void error(int errcode, String errmsg) {
                            if(page>0){
                                page = page - 1;
                            }
                            ebook_fresh.finishLoadmore();
                            ebook_fresh.finishRefresh();
                        }
                    });
        }

    }

    @Override
    public void initListener() {
        ebook_back.setOnClickListener(this);
        // Uses the adapter created in initData, so initData must run before this method.
        adapter.setItemClickListener(new EbookAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For an expired course every tap shows the membership dialog instead of opening
                // the entry.
                if("1".equals(is_expired)){
                    dialog();
                }else {
                    if("2".equals(list.get(position).getFile_group_status())){//文件夹
                        // Opens a new instance of this screen with the folder's id as file_id and
                        // the same segment and course extras, so the child screen lists that
                        // folder and applies the same expiry check.
                        Intent intent = new Intent(EbookActivity.this,EbookActivity.class);
                        intent.putExtra("title",list.get(position).getName());
                        intent.putExtra("seg_id",seg_id);
                        intent.putExtra("course_title",course_title);
                        intent.putExtra("is_expired",is_expired);
                        intent.putExtra("course_id",course_id);
                        intent.putExtra("file_id",list.get(position).getId());
                        startActivity(intent);
                    }else if("1".equals(list.get(position).getFile_group_status())){//pdf文件
                        // The item's path is passed to PDFActivity as the url extra; an item whose
                        // status is neither "1" nor "2" does nothing when tapped.
                        Intent intent = new Intent(EbookActivity.this, PDFActivity.class);
                        intent.putExtra("url",list.get(position).getPath());
                        intent.putExtra("title",list.get(position).getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }
    @Override
    public void loadData() {

    }

    /**
     * Builds a custom view whose title names course_title and shows it through CarryOutDialog; its
     * button opens MemberIntroduceActivity for course_id.
     */
    private void dialog() {
        View url = LayoutInflater.from(this).inflate(R.layout.vip_dialog_item, null);
        Button more_bt = (Button) url.findViewById(R.id.member_more_bt);
        TextView title=(TextView) url.findViewById(R.id.dialog_item_title);
        title.setText("该课时为"+course_title+"专享\n开通"+course_title);
        CarryOutDialog.onShow(url, this);
        more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(EbookActivity.this, MemberIntroduceActivity.class);
                intent2.putExtra("course_id", course_id);
                startActivity(intent2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ebook_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before fetching, and the error callback steps it back if the
        // request fails.
        page = page + 1;
        getVipSubModuleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the grid and returns to page 0 before fetching, and resets the no-more-data flag
        // left by an empty page so that load-more works again.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        refreshLayout.resetNoMoreData();
        getVipSubModuleList();
    }

    /**
     * 设置广告
     */
    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面","="+this.getClass().getSimpleName());
        // Ads are looked up by this class's simple name; if no ad is mapped to this screen,
        // nothing is requested.
        String courseAd = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        if(TextUtils.isEmpty(courseAd)){
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        // The segment id is sent with the ad request as a JSON object string under ad_para_seg_id.
        map.put("ad_para_seg_id", seg_id);
        String subModelVip = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(courseAd, this, subModelVip, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans ads) {
                for (int i=0;i< ads.getData().getAd_list().size();i++) {

                    Log.e("获取右下角","="+ads.getData().getAd_list().get(i).getPage_position());

                    //广告展示窗口次数
                    TreeMap<String, AdShowCycleBean> show_cyCiness = AdUtils.getInstance().getAdDayCycle(EbookActivity.this,ads,i,courseAd)  ;
                    // Day-cycle data is computed for every ad in the list, but only ads positioned
                    // as "pop" are actually shown.
                    if("pop".equals(ads.getData().getAd_list().get(i).getPage_position())){
                        AdUtils.getInstance().showAdDayCycle(EbookActivity.this,show_cyCiness,courseAd,ads.getData().getAd_list().get(i));
                    }
                }

            }

            @Override
            public void error(int errcode, String msg) {

            }
        });
    }
}
