/*
 * Shows the signed-in user's own posts as a paged list with pull-to-refresh and load-more.
 * initData builds the list and adapter, then fetches page 0. onLoadmore advances page before
 * fetching, and onRefresh clears the list and resets page first. Every response, good or bad, ends
 * in showList, which stops the spinners and toggles the empty view. question_list is the same list
 * the adapter draws from, so each change shows after a notify. Tapping a row opens
 * CommentInfoActivity.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.XyQuestionAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.AskQuestionBean;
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
import java.util.TreeMap;

public class XyQuestionFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener{

    private RecyclerView question_rv;
    private SmartRefreshLayout refreshLayout_story;
    private ArrayList<AskQuestionBean.DataBean.PostListBean> question_list;
    private XyQuestionAdapter adapter;
    private RelativeLayout null_data;
    private RelativeLayout null_eva;
    /**
     * Zero-based page sent with each request. onLoadmore raises it before fetching, a failed fetch
     * lowers it again, and onRefresh sets it back to 0.
     */
    int page=0;
    private TextView null_content;
    private SPUtils spUtils;
    @Override
    public void initView(View view) {
        question_rv=(RecyclerView)view.findViewById(R.id.question_rv);
        refreshLayout_story=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout_story);
        null_data=(RelativeLayout)view.findViewById(R.id.null_data);
        null_eva=(RelativeLayout)view.findViewById(R.id.null_eva);
        null_content=(TextView)view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        // spUtils must exist before getUserPostList reads the user id and token. The adapter keeps
        // this same list instance, so later addAll and clear calls reach it.
        spUtils=new SPUtils(getContext());
        question_list=new ArrayList<>();
        adapter=new XyQuestionAdapter(getContext(),question_list);



        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        question_rv.setLayoutManager(layoutManager);
        question_rv.setAdapter(adapter);
        getUserPostList();
    }

    /**
     * 获取我的问题
     */
    private void getUserPostList() {
        // Only the four keys named below feed the signature. The trailing "2", "0" and page
        // arguments are sent unsigned.
        TreeMap treeMap=new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("zone_id","0");
        treeMap.put("author_user_id",spUtils.getUserID());
        String sign=PhoneInfo.getSign(new String[]{"user_id","token","zone_id","author_user_id"},treeMap);
        Obtain.getUserPostList(spUtils.getUserID(),spUtils.getUserToken(),"0",spUtils.getUserID(),sign,"2","0",String.valueOf(page),new NewUrlCallback() {
            @Override
            public void success(String result) {
                // If the result check fails, nothing is appended, but showList still runs so the
                // spinners stop.
                if (GlobalTools.checkResult(result)){
                    AskQuestionBean askQuestionBean=JSON.parseObject(result,AskQuestionBean.class);
                    if (askQuestionBean.getData().getPost_list().size()>0){
                        question_list.addAll(askQuestionBean.getData().getPost_list());
                    }
                }
                showList();
            }

            @Override
            public void error(int errorCode, String result) {
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page again. The guard keeps page at 0 when a first load or refresh fails.
                if (page>0){
                    page--;
                }
                showList();
            }
        });
    }

    /**
     * Shows the list as it now stands: stops both spinners and updates the empty view.
     */
    private void showList() {
        adapter.notifyDataSetChanged();
        refreshLayout_story.finishLoadmore();
        refreshLayout_story.finishRefresh();
        // Checked after every response. After a refresh that fails, the list is already cleared,
        // so the empty view shows.
        if (question_list.size()==0){
            null_eva.setVisibility(View.VISIBLE);
            null_content.setText("暂无内容");
        }else{
            null_eva.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

        adapter.setOnItemClickListener(new XyQuestionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(getContext(), CommentInfoActivity.class);
                // Opens the quoted post when there is one. For example, quotes_post_id "57" opens
                // post 57, while an empty value or "0" opens the row's own id.
                if (!TextUtils.isEmpty(question_list.get(position).getQuotes_post_id())&&!"0".equals(question_list.get(position).getQuotes_post_id())){
                    intent.putExtra("post_id",question_list.get(position).getQuotes_post_id());
                }else{
                    intent.putExtra("post_id",question_list.get(position).getId());
                }
              intent.putExtra("zone_id",question_list.get(position).getZone_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.xyquestion_fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so the fetch asks for the next page. error() lowers it again
        // on failure.
        page++;
        getUserPostList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // resetNoMoreData lets load-more work again. The list is cleared and notified before the
        // fetch so old rows are not mixed with the fresh page 0.
        refreshlayout.resetNoMoreData();
        page=0;
        question_list.clear();
        adapter.notifyDataSetChanged();
        getUserPostList();
    }
}
