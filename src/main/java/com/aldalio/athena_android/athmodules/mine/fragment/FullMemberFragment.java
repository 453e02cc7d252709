/*
 * Shows a paged ranking for one paper together with the current user's own rank row, and opens
 * PerRankInfoActivity when a row is tapped. setParams must run before initData, because
 * getMockUserRank reads type, paper_id and paper_ids from the bundle: type "1" selects paper_id,
 * and any other value selects paper_ids. Each successful non-empty page is appended to listBeen,
 * which FullMemberAdapter shows, and it also refreshes the user row from user_rank.
 * Pull-to-refresh clears the list and reloads from page 0, while load-more asks for the next page;
 * both go through getMockUserRank and share the page counter.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.activity.PerRankInfoActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.FullMemberAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.FullMemberBeans;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整套试卷排行
 */

public class FullMemberFragment extends BaseFragment implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener{

    private String TAG = "FullMemberFragment";
    private TextView full_member_rank;
    private ImageView full_member_img;
    private TextView full_member_name;
    private TextView full_member_score;
    private ListView full_member_listview;
    private FullMemberAdapter adapter;
    /**
     * Backing list shared with FullMemberAdapter. It grows only through addAll in the success
     * handlers and is emptied only by onRefresh.
     */
    private List<FullMemberBeans.DataBean.RankListBean> listBeen;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Index of the last page requested. It starts at 0 as an int field default, rises in
     * onLoadmore, steps back in the error handlers and resets in onRefresh.
     */
    private int page;
    /**
     * Both paper_id and paper_ids are kept. type decides which one is sent to the server, yet both
     * are forwarded to PerRankInfoActivity.
     */
    private String paper_id;
    private String type;
    private String paper_ids;
    private SPUtils spUtils;
    private TextView full_member_nuon;
    private ImageView full_member_change;
    private RelativeLayout full_member_rela;
    private RelativeLayout full_member_relas;
    /**
     * Avatar URL and nickname from the latest user_rank, reused when the own-rank row is tapped.
     * They stay null until a reply carrying user_rank arrives.
     */
    private String imgUrl,name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_full_member;
    }

    @Override
    public void initView(View view) {
        full_member_rank = view.findViewById(R.id.full_member_rank);
        full_member_img = view.findViewById(R.id.full_member_img);
        full_member_name = view.findViewById(R.id.full_member_name);
        full_member_score = view.findViewById(R.id.full_member_score);
        full_member_listview = view.findViewById(R.id.full_member_listview);
        full_member_nuon = view.findViewById(R.id.full_member_nuon);
        full_member_change = view.findViewById(R.id.full_member_change);
        full_member_rela = view.findViewById(R.id.full_member_rela);
        full_member_relas = view.findViewById(R.id.full_member_relas);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        // spUtils must exist before getMockUserRank reads the user id and token from it.
        spUtils = new SPUtils(getContext());
        listBeen = new ArrayList<>();
        adapter = new FullMemberAdapter(getContext(),listBeen);
        full_member_listview.setAdapter(adapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // The first page is requested directly here rather than through a refresh, so page is
        // still 0 for it and no refresh indicator is running.
        getMockUserRank();
    }

    @Override
    public void initListener() {
        full_member_rela.setOnClickListener(this);
        full_member_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is used as an index into listBeen for the row's user_id, avatar and nickname;
                // the paper ids and type are passed on unchanged.
                Intent intent = new Intent(getContext(), PerRankInfoActivity.class);
                intent.putExtra("paper_id",paper_id);
                intent.putExtra("paper_ids",paper_ids);
                intent.putExtra("type",type);
                intent.putExtra("user_id",listBeen.get(i).getUser_id());
                intent.putExtra("imgUrl",listBeen.get(i).getHeadimgurl());
                intent.putExtra("name",listBeen.get(i).getNickname());
                startActivity(intent);
            }
        });
    }

    public void getMockUserRank(){
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // type.equals is called on the field itself, so setParams must have supplied a type before
        // this runs.
        if(type.equals("1")){
            map.put("paper_id",paper_id);
        }else{
            map.put("paper_id",paper_ids);
        }
        // All three keys are signed, and paper_id holds whichever id type chose, so the signature
        // covers the same id that is sent below.
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","paper_id"},map);
        if("1".equals(type)){
            // page is sent as a string, and paper_id is the id sent, matching the signed value.
            Obtain.getMockUserRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, sign, String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String object) {
                    // The user may have left the ranking before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    Log.e(TAG,"--" + object);
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        String status = jsonObject.getString("status");
                        if(status.equals("0")){
                            FullMemberBeans fullMemberBeans = JSON.parseObject(object,FullMemberBeans.class);
                            // Only a non-empty page updates the list and the user row; an empty
                            // one is treated as the end of the data.
                            if(fullMemberBeans.getData().getRank_list().size()>0){
                                listBeen.addAll(fullMemberBeans.getData().getRank_list());
                                adapter.notifyDataSetChanged();
                                FullMemberBeans.DataBean.UserRankBean userRankBean = fullMemberBeans.getData().getUser_rank();
                                // user_rank may be absent. In that case only the list changes, and
                                // imgUrl and name keep their previous values.
                                if(userRankBean!=null){
                                    full_member_rank.setText(userRankBean.getUser_rank());
                                    Glide.with(getContext())
                                            .load(userRankBean.getHeadimgurl())
                                            .transform(new GlideCircleTransform(getContext())).into(full_member_img);
                                    full_member_name.setText(userRankBean.getNickname());
                                    // user_score is parsed as an int before PhoneInfo.getScore
                                    // turns it into the displayed text.
                                    full_member_score.setText(PhoneInfo.getScore(Integer.parseInt(userRankBean.getUser_score())));
                                    imgUrl = userRankBean.getHeadimgurl();
                                    name = userRankBean.getNickname();
                                    // delta_rank picks the marker. With 0, the count is hidden and
                                    // the balance icon is shown. With 3, "3名" shows with the up
                                    // icon. With -2, the value is negated so "2名" shows with the
                                    // down icon.
                                    int delta_rank = Integer.parseInt(userRankBean.getDelta_rank());
                                    if(delta_rank==0){
                                        full_member_nuon.setVisibility(View.GONE);
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                                    }else if(delta_rank>0){
                                        full_member_nuon.setText(delta_rank + "名");
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                    }else{
                                        full_member_nuon.setText(delta_rank * -1 + "名");
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                    }
                                }
                                // Both finish calls are made whichever gesture started the
                                // request, so the indicator that is running stops.
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                            }else{
                                // An empty first page leaves no one ranked, so in this branch it
                                // also hides the user's own row.
                                if(listBeen.isEmpty()){
                                    full_member_rela.setVisibility(View.GONE);
                                }
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                                // An empty page ends paging.
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                        }else{
                            // A non-zero status hides full_member_relas and leaves the list and
                            // page as they were.
                            full_member_relas.setVisibility(View.GONE);
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON or lacks status ends here, and neither finish
                        // call is reached, so a running refresh or load-more indicator is not
                        // stopped.
                        e.printStackTrace();
                    }


                }

                @Override
                public void error(int code, String errorMessage) {
                    // Stepping back keeps page on the last page that loaded, so the next load-more
                    // asks for the failed page again. For example, from page 2, load-more requests
                    // 3, and a failure returns page to 2. Page never goes below 0.
                    if (page > 0) {
                        page--;
                    }
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            });
        }else{
            // This branch handles the reply like the type "1" branch, except that an empty first
            // page keeps full_member_rela visible.
            Obtain.getMockUserRank(spUtils.getUserID(), spUtils.getUserToken(), paper_ids, sign, String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String object) {
                    // The user may have left the ranking before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    Log.e(TAG,"-------" + object);
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        String status = jsonObject.getString("status");
                        if(status.equals("0")){
                            FullMemberBeans fullMemberBeans = JSON.parseObject(object,FullMemberBeans.class);
                            if(fullMemberBeans.getData().getRank_list().size()>0){
                                listBeen.addAll(fullMemberBeans.getData().getRank_list());
                                adapter.notifyDataSetChanged();
                                FullMemberBeans.DataBean.UserRankBean userRankBean = fullMemberBeans.getData().getUser_rank();
                                if(userRankBean!=null){
                                    full_member_rank.setText(userRankBean.getUser_rank());
                                    Glide.with(getContext())
                                            .load(userRankBean.getHeadimgurl())
                                            .transform(new GlideCircleTransform(getContext())).into(full_member_img);
                                    full_member_name.setText(userRankBean.getNickname());
                                    full_member_score.setText(PhoneInfo.getScore(Integer.parseInt(userRankBean.getUser_score())));
                                    imgUrl = userRankBean.getHeadimgurl();
                                    name = userRankBean.getNickname();
                                    int delta_rank = Integer.parseInt(userRankBean.getDelta_rank());
                                    if(delta_rank==0){
                                        full_member_nuon.setVisibility(View.GONE);
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                                    }else if(delta_rank>0){
                                        full_member_nuon.setText(delta_rank + "名");
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                    }else{
                                        full_member_nuon.setText(delta_rank * -1 + "名");
                                        full_member_change.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                    }
                                }
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                            }else{
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                        }else{
                            // A non-zero status here hides full_member_rela, whereas the type "1"
                            // branch hides full_member_relas.
                            full_member_rela.setVisibility(View.GONE);
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void error(int code, String errorMessage) {
                    // Same rollback as the type "1" error handler: page returns to the last page
                    // that loaded, but not below 0.
                    if (page > 0) {
                        page--;
                    }
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            });
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // Bundle.getString returns null for a missing key, so an absent "type" leaves type null
        // for getMockUserRank.
        paper_id = bundle.getString("paper_id");
        type = bundle.getString("type");
        paper_ids = bundle.getString("paper_ids");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.full_member_rela:
                // The own-rank row opens the same screen as a list row, with the stored user id
                // and the avatar and nickname kept from the last user_rank.
                Intent intent = new Intent(getContext(),PerRankInfoActivity.class);
                intent.putExtra("paper_id",paper_id);
                intent.putExtra("paper_ids",paper_ids);
                intent.putExtra("type",type);
                intent.putExtra("user_id",spUtils.getUserID());
                intent.putExtra("imgUrl",imgUrl);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page moves on before the request and steps back if the request fails.
        page++;
        getMockUserRank();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared before the request so the reply fills an empty list instead of
        // adding to the old rows.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        // Undoes an earlier finishLoadmoreWithNoMoreData, so load-more works again after an empty
        // page ended paging.
        refreshLayout_story.resetNoMoreData();
        getMockUserRank();
    }
}
