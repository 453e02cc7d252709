/*
 * Shows a paged class ranking for one paper, with the current user's own rank in a header row.
 * setParams stores the paper ids and type, and initData shows a waiting dialog and makes the first
 * request. Each good reply appends rows to a list shared with the adapter and fills the header
 * with rank, name, score and rank change. Pull-to-refresh clears the list and resets the page
 * counter to zero, load-more advances the counter, and a failed request steps it back. After a
 * reply, a worker thread waits two seconds, then dismisses the dialog and posts to a handler that
 * hides a view on the main thread.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.activity.ClassRankActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.ClassInsideAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.ClassInsedeBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级内部
 */

public class ClassInsideFragment extends BaseFragment implements View.OnClickListener,OnLoadmoreListener,OnRefreshListener {

    private TextView class_inside_noun_num,class_ranking_rank,class_inside_name,class_inside_score;
    private ImageView class_inside_img,class_ranking_img;
    /**
     * class_inside_ra is the tappable header row and is hidden on a status from 201 to 300;
     * class_inside_rela is hidden through the handler once loading ends.
     */
    private RelativeLayout class_inside_ra,class_inside_rela;
    private HomeListView class_inside_listview;
    private String TAG = "ClassInsideFragment";
    /**
     * paper_id is sent when type is "1" and paper_ids otherwise; imgUrl and name are copied from
     * the last user_rank reply so a header tap can pass them on.
     */
    private String paper_id,imgUrl,name;
    private ClassInsideAdapter adapter;
    /**
     * The same list object is handed to the adapter in initData, so rows are added or cleared here
     * and then shown with notifyDataSetChanged.
     */
    private List<ClassInsedeBeans.DataBean.RankListBean> listBeen;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index sent as a string with each request; it starts at 0 by field default.
     */
    private int page;
    private SPUtils spUtils;
    private SubmitDialog dialogUtils;
    /**
     * Only the value "1" selects paper_id; any other value, null included, selects paper_ids.
     */
    private String type,paper_ids;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_inside;
    }

    @Override
    public void initView(View view) {
        class_inside_noun_num = (TextView)view.findViewById(R.id.class_inside_noun_num);
        class_inside_img = (ImageView)view.findViewById(R.id.class_inside_img);
        class_ranking_rank = (TextView)view.findViewById(R.id.class_ranking_rank);
        class_ranking_img = (ImageView)view.findViewById(R.id.class_ranking_img);
        class_inside_name = (TextView)view.findViewById(R.id.class_inside_name);
        class_inside_score = (TextView)view.findViewById(R.id.class_inside_score);
        class_inside_ra = (RelativeLayout)view.findViewById(R.id.class_inside_ra);
        class_inside_listview = (HomeListView)view.findViewById(R.id.class_inside_listview);
        refreshLayout_story = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout_story);
        class_inside_rela = (RelativeLayout)view.findViewById(R.id.class_inside_rela);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData() {
        // Shown before the first request and dismissed by whichever reply or error path ends it.
        dialogUtils = new SubmitDialog(getContext(),R.style.CustomDialog);
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        listBeen = new ArrayList<>();
        // Built before getMockUserClassRank runs so the reply's rows have an adapter to land in.
        adapter = new ClassInsideAdapter(getContext(),listBeen);
        class_inside_listview.setAdapter(adapter);
        // The fragment itself answers both gestures, in onLoadmore and onRefresh.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // First request, with page still 0.
        getMockUserClassRank();
    }

    @Override
    public void initListener() {
        class_inside_ra.setOnClickListener(this);
        class_inside_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the ranking detail for the tapped row; position i indexes listBeen
                // directly, so the list and the adapter must stay in step.
                Intent intent = new Intent(getContext(),ClassRankActivity.class);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.class_inside_ra:
                Intent intent = new Intent(getContext(),ClassRankActivity.class);
                intent.putExtra("paper_id",paper_id);
                intent.putExtra("paper_ids",paper_ids);
                intent.putExtra("type",type);
                // The header row stands for the signed-in user, so the id comes from SPUtils and
                // the picture and name come from the fields filled by the last reply; before any
                // reply they are null.
                intent.putExtra("user_id",spUtils.getUserID());
                intent.putExtra("imgUrl",imgUrl);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 收到消息 1 时隐藏 class_inside_rela
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created as a field with no looper given, so it runs on the thread
            // that builds the fragment, which lets the worker threads in getMockUserClassRank
            // reach a view through it.
            switch (msg.what){
                case 1:
                    class_inside_rela.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 获取班内排名
     */
    public void getMockUserClassRank(){
        // The map holds the same three values that are sent, so they can be signed.
        TreeMap map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        // "1".equals(type) is false for null, so a missing type falls to paper_ids.
        if("1".equals(type)){
            map.put("paper_id",paper_id);
        }else {
            map.put("paper_id",paper_ids);
        }

        // The signature covers user_id, token and paper_id only; the page number is sent beside
        // it.
        String sign = PhoneInfo.getSign(new String[]{"user_id","token", "paper_id"},map);
// The two branches differ in the paper id sent and in how the dialog closes: here an empty page
// closes it at once and status 29 leaves it open, while the other branch always waits two seconds
// after status 0.
if("1".equals(type)){
    Obtain.getMockUserClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, sign, String.valueOf(page), new NewUrlCallback() {
        @Override
        public void success(String json) {
            // The user may have left the ranking before the answer came.
            if (getActivity() == null) {
                return;
            }
            Log.e(TAG, "--数据--" + json);
            try {
                JSONObject js = new JSONObject(json);
                String status= js.getString("status");
                // status is used as text for the exact codes 0 and 29 and as a number for the 201
                // to 300 range.
                int status_int=Integer.parseInt(status);
                if (status.equals("0")) {
                    String data = js.getString("data");
                    //加载数据
                    ClassInsedeBeans bansedeBeans = JSON.parseObject(json, ClassInsedeBeans.class);
                    // An empty rank_list means there are no more rows, so loading is ended in the
                    // else branch below.
                    if (bansedeBeans.getData().getRank_list().size()>0){
                        listBeen.addAll(bansedeBeans.getData().getRank_list());
                        adapter.notifyDataSetChanged();
                        //通知刷新
                        ClassInsedeBeans.DataBean.UserRankBean user_rank = bansedeBeans.getData().getUser_rank();
                        if (user_rank!=null){
                            // user_score is a whole number of hundredths: 8650 becomes 86.5 before
                            // the DecimalFormat shapes the text.
                            float value = Integer.parseInt(user_rank.getUser_score()) / 100f;
                            DecimalFormat decimalFormat=new DecimalFormat("0.1");
                            String p=decimalFormat.format(value);
                            class_ranking_rank.setText(user_rank.getClass_rank());
                            class_inside_name.setText(user_rank.getNickname());
                            class_inside_score.setText(p);
                            //设置头像
                            Glide.with(getContext()).load(user_rank.getHeadimgurl()).transform(new GlideCircleTransform(getContext())).into(class_ranking_img);
                            // Kept for the header tap in onClick.
                            imgUrl = user_rank.getHeadimgurl();
                            name = user_rank.getNickname();
                            // delta_rank picks the icon: 0 hides the count and shows the level
                            // icon, and 2 shows "2名" with the up icon.
                            int i1 = Integer.parseInt(user_rank.getDelta_rank());
                            if (i1==0){
                                class_inside_noun_num.setVisibility(View.GONE);
                                class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                            }else {
                                if (i1>0){
                                    class_inside_noun_num.setText(i1+"名");
                                    class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                }else {
                                    // Negating keeps the text positive, so -3 shows "3名" beside
                                    // the down icon.
                                    class_inside_noun_num.setText(i1*-1+"名");
                                    class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                }
                            }
                        }
                        // Waits two seconds off the main thread, then dismisses the dialog and
                        // asks the handler to hide class_inside_rela.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    dialogUtils.dismiss();
                                    handler.sendEmptyMessage(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        //关闭刷新加载
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }else {
                        //关闭刷新加载
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        // Marks the list as ended so load-more stops asking; onRefresh undoes this
                        // with resetNoMoreData.
                        refreshLayout_story.finishLoadmoreWithNoMoreData();
                        dialogUtils.dismiss();
                        handler.sendEmptyMessage(1);
                    }
                } else if (status_int > 200 && status_int < 301) {
                    class_inside_ra.setVisibility(View.GONE);
                    //关闭刷新加载
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    dialogUtils.dismiss();
                    String message = js.getString("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }else if(status.equals("29")){
                    getActivity().finish();
                    Identity identity = new Identity(getContext());
                    identity.getIdentity();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void error(int code, String msg) {
            // Steps back the page that onLoadmore advanced, so the next load-more asks for the
            // same page again; at 0 it stays put.
            if (page > 0) {
                page--;
            }
            refreshLayout_story.finishRefresh();
            refreshLayout_story.finishLoadmore();
            dialogUtils.dismiss();
        }
    });

        }else {
    // Same request with paper_ids; the reply handling below matches the first branch except for
    // the dialog timing.
    Obtain.getMockUserClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_ids, sign, String.valueOf(page), new NewUrlCallback() {
        @Override
        public void success(String json) {
            // The user may have left the ranking before the answer came.
            if (getActivity() == null) {
                return;
            }
            Log.e(TAG, "--数据--" + json);
            try {
                JSONObject js = new JSONObject(json);
                String status= js.getString("status");
                int status_int=Integer.parseInt(status);
                if (status.equals("0")) {
                    JSONObject data = js.getJSONObject("data");
                    //加载数据
                    ClassInsedeBeans bansedeBeans = JSON.parseObject(json, ClassInsedeBeans.class);
                    if (bansedeBeans.getData().getRank_list().size()>0){
                        listBeen.addAll(bansedeBeans.getData().getRank_list());
                        adapter.notifyDataSetChanged();
                        //通知刷新
                        ClassInsedeBeans.DataBean.UserRankBean user_rank = bansedeBeans.getData().getUser_rank();
                        if (user_rank!=null){
                            float value = Integer.parseInt(user_rank.getUser_score()) / 100f;
                            DecimalFormat decimalFormat=new DecimalFormat("0.1");
                            String p=decimalFormat.format(value);
                            class_ranking_rank.setText(user_rank.getClass_rank());
                            class_inside_name.setText(user_rank.getNickname());
                            class_inside_score.setText(p);
                            //设置头像
                            Glide.with(getContext()).load(user_rank.getHeadimgurl()).transform(new GlideCircleTransform(getContext())).into(class_ranking_img);
                            imgUrl = user_rank.getHeadimgurl();
                            name = user_rank.getNickname();
                            int i1 = Integer.parseInt(user_rank.getDelta_rank());
                            if (i1==0){
                                class_inside_noun_num.setVisibility(View.GONE);
                                class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_balance));
                            }else {
                                if (i1>0){
                                    class_inside_noun_num.setText(i1+"名");
                                    class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_up));
                                }else {
                                    class_inside_noun_num.setText(i1*-1+"名");
                                    class_inside_img.setBackground(getResources().getDrawable(R.mipmap.icon_data_down));
                                }
                            }
                        }

                        //关闭刷新加载
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }else {
                        //关闭刷新加载
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishLoadmoreWithNoMoreData();
                    }
                    // Runs after every status 0 reply in this branch, whether the page had rows or
                    // not.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                dialogUtils.dismiss();
                                handler.sendEmptyMessage(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (status_int > 200 && status_int < 301) {
                    class_inside_ra.setVisibility(View.GONE);
                    //关闭刷新加载
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    dialogUtils.dismiss();
                    String message = js.getString("message");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }else if(status.equals("29")){
                    dialogUtils.dismiss();
                    getActivity().finish();
                    Identity identity = new Identity(getContext());
                    identity.getIdentity();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void error(int code, String msg) {
            // Undoes the page advance from onLoadmore so a retry asks for the same page.
            if (page > 0) {
                page--;
            }
            refreshLayout_story.finishRefresh();
            refreshLayout_story.finishLoadmore();
            dialogUtils.dismiss();
        }
    });

}

    }

    @Override
    public void setParams(Bundle args) {
        super.setParams(args);
        // getMockUserClassRank reads these three values, so they need to be set before it runs.
        paper_id = args.getString("paper_id");
        type = args.getString("type");
        paper_ids = args.getString("paper_ids");
        Log.e(TAG,"----"+paper_id);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before the request so the next page is asked for; error() undoes it if the
        // request fails.
        page++;
        getMockUserClassRank();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing first and then appending the new page 0 rows makes refresh replace the list
        // rather than add to it.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        // Clears the ended state set when an earlier page came back empty, so load-more works
        // again.
        refreshLayout_story.resetNoMoreData();
        getMockUserClassRank();
    }
}
