/*
 * Shows a paged ranking of classes for one paper, plus a header for the user's own class with its
 * rank, name, mean score and rank change. setParams supplies paper_id, paper_ids and type, and
 * getMockClassRank reads type, so setParams must have run before initData sends the first request.
 * Each request signs user_id, token and the chosen paper id and fetches page `page`. A successful
 * answer appends its rows to listBeen and rewrites the header. Load-more raises page, refresh
 * clears the rows and resets page to 0, and a failed request steps page back. Tapping the header
 * or a row opens ClassRankInfoActivity with the paper ids, type and a class id and name.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.activity.ClassRankInfoActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.ClassRankAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.ClassRankBeans;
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
 * 班级排行
 */

public class ClassRankFragment extends BaseFragment implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "ClassRankFragment";
    //班级平均成绩
    private TextView class_rank_score;
    //名次变化
    private TextView class_rank_nuon;
    //名次变化图标
    private ImageView class_rank_img;
    //班级排名
    private TextView class_ranking_rank;
    //班级名称
    private TextView class_ranking_class;
    //班级排名布局
    private RelativeLayout class_ranking_ra;
    /**
     * Filled from user_class_rank of the first non-empty page and sent when the header is tapped;
     * it is null until then, as is class_name.
     */
    private String class_id;//班级id
    private String class_name;//班级名称
    //班级排名listview
    private HomeListView class_ranking_listview;
    /**
     * Sent as the request's paper_id only when type is "1"; paper_ids is sent in its place for any
     * other type.
     */
    private String paper_id;
    //为"1"时使用paper_id，否则使用paper_ids
    private String type;
    private String paper_ids;
    private ClassRankAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows are appended or cleared here and
     * then announced with notifyDataSetChanged. Click positions index straight into it.
     */
    private List<ClassRankBeans.DataBean.RankListBean> listBeen;
    private SPUtils spUtils;
    //刷新
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index, 0 by default; onLoadmore raises it, onRefresh resets it, and error
     * rolls back the last increment.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classrank;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        // The view fields stay null until this runs, and initData and initListener dereference
        // them.
        class_rank_nuon = (TextView) view.findViewById(R.id.class_rank_nuon);
        class_rank_img = (ImageView) view.findViewById(R.id.class_rank_img);
        class_ranking_rank = (TextView) view.findViewById(R.id.class_ranking_rank);
        class_ranking_class = (TextView) view.findViewById(R.id.class_ranking_class);
        class_rank_score = (TextView) view.findViewById(R.id.class_rank_score);
        class_ranking_ra = (RelativeLayout) view.findViewById(R.id.class_ranking_ra);
        class_ranking_listview = (HomeListView) view.findViewById(R.id.class_ranking_listview);
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        listBeen = new ArrayList<>();
        // The adapter holds a reference to listBeen, so assigning a new list to the field would
        // leave the adapter showing the old one.
        adapter = new ClassRankAdapter(getContext(), listBeen);
        class_ranking_listview.setAdapter(adapter);
        //设置 加载监听
        refreshLayout_story.setOnLoadmoreListener(this);
        //设置 刷新监听
        refreshLayout_story.setOnRefreshListener(this);
        // First request, for page 0.
        getMockClassRank();
    }

    @Override
    public void initListener() {
        class_ranking_ra.setOnClickListener(this);
        class_ranking_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The class id and name come from the clicked row; the paper ids come from the
                // fields.
                Intent intent = new Intent(getContext(), ClassRankInfoActivity.class);
                intent.putExtra("paper_id", paper_id);
                intent.putExtra("paper_ids", paper_ids);
                intent.putExtra("type", type);
                intent.putExtra("class_id", listBeen.get(position).getClass_id());
                intent.putExtra("class_name", listBeen.get(position).getClass_name());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the header layout is registered with this listener, so only one case is handled.
        switch (view.getId()) {
            //班级排名
            case R.id.class_ranking_ra:
                Intent intent = new Intent(getContext(), ClassRankInfoActivity.class);
                intent.putExtra("paper_id", paper_id);
                intent.putExtra("paper_ids", paper_ids);
                intent.putExtra("type", type);
                // Uses the user's own class from the last loaded page rather than a list row.
                intent.putExtra("class_id", class_id);
                intent.putExtra("class_name", class_name);
                startActivity(intent);
                break;
        }
    }

    //班级排名
    public void getMockClassRank() {
        // Both branches put the chosen id under the key "paper_id", so the signature below always
        // covers whichever id is actually sent.
        TreeMap<String, String> mapTree = new TreeMap<>();
        mapTree.put("user_id", spUtils.getUserID());
        mapTree.put("token", spUtils.getUserToken());
        // type must be non-null here; a missing "type" in the bundle makes this call throw.
        if (type.equals("1")) {
            mapTree.put("paper_id", paper_id);
        } else {
            mapTree.put("paper_id", paper_ids);
        }
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id"}, mapTree);
        if (type.equals("1")) {
            // The page goes out as a decimal string, for example page 2 becomes "2"; it is not one
            // of the signed keys.
            Obtain.getMockClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, sign, String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String s) {
                    // The user may have left the ranking before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    Log.e(TAG, "---" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Status is read with org.json first, and the full bean is parsed with
                        // fastjson only when it is "0".
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ClassRankBeans classRankBeans = JSON.parseObject(s, ClassRankBeans.class);
                            //底部listview
                            if (classRankBeans.getData().getRank_list().size() > 0) {
                                // Rows are appended, not replaced, so successive pages build one
                                // long list; onRefresh clears it before page 0 is fetched again.
                                listBeen.addAll(classRankBeans.getData().getRank_list());
                                adapter.notifyDataSetChanged();
                                //班级名次
                                class_id = classRankBeans.getData().getUser_class_rank().getClass_id();
                                class_ranking_rank.setText(classRankBeans.getData().getUser_class_rank().getClass_rank() + "");
                                //班级名称
                                class_ranking_class.setText(classRankBeans.getData().getUser_class_rank().getClass_name());
                                class_name = classRankBeans.getData().getUser_class_rank().getClass_name();
                                String class_mean_score = classRankBeans.getData().getUser_class_rank().getClass_mean_score();
                                // The mean score arrives as text and must be an integer string.
                                // Any other value throws NumberFormatException, which the
                                // JSONException catch below does not handle.
                                int CL = Integer.parseInt(class_mean_score);
                                String score = PhoneInfo.getScore(CL);
                                //平均成绩
                                class_rank_score.setText(score);
                                int delta_rank = classRankBeans.getData().getUser_class_rank().getDelta_rank();
                                // The sign of delta_rank picks the icon. Zero shows the balance
                                // icon and hides the count. A positive value shows the up icon,
                                // and a negative one shows the down icon with its magnitude, for
                                // example -3 becomes "3名".
                                if (delta_rank == 0) {
                                    class_rank_nuon.setVisibility(View.GONE);
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                                } else if (delta_rank > 0) {
                                    //名次数
                                    class_rank_nuon.setText(delta_rank + "名");
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                } else {
                                    //名次数
                                    class_rank_nuon.setText(delta_rank * (-1) + "名");
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                }
                                // One callback serves both pull-to-refresh and load-more, so both
                                // indicators are stopped whichever one started the request.
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                            } else {
                                //完成刷新
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                                // Puts the footer into its no-more-data state; onRefresh calls
                                // resetNoMoreData to undo it.
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // A non-"0" status hides the whole header for the user's own class.
                            class_ranking_ra.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int i, String s) {
                    // Undoes the increment from onLoadmore so the next load-more asks for the same
                    // page again. Page 0 is never taken below zero.
                    if (page > 0) {
                        page--;
                    }
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            });
        } else {
            // Same handling as the branch above; only paper_ids is sent in place of paper_id.
            Obtain.getMockClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_ids, sign, String.valueOf(page), new NewUrlCallback() {
                @Override
                public void success(String s) {
                    // The user may have left the ranking before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    Log.e(TAG, "---" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ClassRankBeans classRankBeans = JSON.parseObject(s, ClassRankBeans.class);
                            //底部listview
                            if (classRankBeans.getData().getRank_list().size() > 0) {
                                listBeen.addAll(classRankBeans.getData().getRank_list());
                                adapter.notifyDataSetChanged();
                                //班级名次
                                class_id = classRankBeans.getData().getUser_class_rank().getClass_id();
                                class_ranking_rank.setText(classRankBeans.getData().getUser_class_rank().getClass_rank() + "");
                                //班级名称
                                class_ranking_class.setText(classRankBeans.getData().getUser_class_rank().getClass_name());
                                class_name = classRankBeans.getData().getUser_class_rank().getClass_name();
                                String class_mean_score = classRankBeans.getData().getUser_class_rank().getClass_mean_score();
                                int CL = Integer.parseInt(class_mean_score);
                                String score = PhoneInfo.getScore(CL);
                                //平均成绩
                                class_rank_score.setText(score);
                                int delta_rank = classRankBeans.getData().getUser_class_rank().getDelta_rank();
                                if (delta_rank == 0) {
                                    class_rank_nuon.setVisibility(View.GONE);
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                                } else if (delta_rank > 0) {
                                    //名次数
                                    class_rank_nuon.setText(delta_rank + "名");
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                } else {
                                    //名次数
                                    class_rank_nuon.setText(delta_rank * (-1) + "名");
                                    class_rank_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                }
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                            } else {
                                //完成刷新
                                refreshLayout_story.finishRefresh();
                                refreshLayout_story.finishLoadmore();
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            class_ranking_ra.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int i, String s) {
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
    public void setParams(Bundle arg) {
        super.setParams(arg);
        // Each value is null if its key is absent from the bundle.
        paper_id = arg.getString("paper_id");
        type = arg.getString("type");
        paper_ids = arg.getString("paper_ids");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before the request, and error moves it back if the request fails.
        page++;
        getMockClassRank();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the page reset before the request, so the refreshed first page
        // replaces the old rows. The adapter is notified of the cleared list right away.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        // Clears a no-more-data state left by an earlier empty page so load-more works again.
        refreshLayout_story.resetNoMoreData();
        getMockClassRank();
    }
}
