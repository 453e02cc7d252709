/*
 * Shows a course's reviews: a header with the review count, the positive rate and tag chips, above
 * a paged list of comments. initView binds the views and inflates the header. initData builds the
 * adapter over the shared allEvaluate list and calls getCourseCommentGlobalInfo, which fills the
 * header and, when tags exist, loads page 0 through getCourseCommentList. Pull-to-refresh resets
 * the page to 0 and clears the list, while load-more advances the page; both fetch with tag id "0"
 * and append the results. The header is attached only when the stored comment tag is "1", and
 * evaluate_null is changed only when it is not.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseCommentListActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.EvaluateAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.AllEvaluateBean;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseEvaluateBean;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.FlowLayout;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagAdapter;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagFlowLayout;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:    课程评价界面
 */

public class EvaluateFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private SmartRefreshLayout refreshLayout_story;
    private SwipeRecyclerView evaluate_rv;
    private RelativeLayout evaluate_null;
    private RelativeLayout cretificate_null;

    private RelativeLayout evaluate_rl;
    private String courseId;
    /**
     * Zero-based page index sent with each list request; onLoadmore increments it, while onRefresh
     * and activityChangeFragment reset it to 0.
     */
    private int page = 0;

    /**
     * Tags from the last global-info response; its order matches the chip positions, so onTagClick
     * can look up a tag id by position.
     */
    private List<CourseEvaluateBean.DataBean.TagListBean> tag_list;

    private EvaluateAdapter evaluateAdapter;
    /**
     * Backing list shared with evaluateAdapter; requests append to it and refresh or course change
     * clear it in place, so the adapter keeps the same reference.
     */
    private ArrayList<AllEvaluateBean.DataBean.ListBean> allEvaluate;

    private SPUtils spUtils;
    /**
     * Header view built in initView and added to the recycler in initData only when comment_tag is
     * "1".
     */
    private View inflate;
    private TextView pingjia_count;
    private TextView pingjia_score;
    private TagFlowLayout hot_items;
    /**
     * Read from SPUtils in initData; the callbacks test it to decide whether evaluate_null is
     * shown or hidden along with the list.
     */
    private String comment_tag;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    /**
     * 参数传递
     */
    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // courseId is sent with both requests and with tag clicks; Bundle.getString gives null
        // when the key is absent.
        courseId = bundle.getString("courseId");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        // Must exist before getCourseCommentGlobalInfo runs, since both requests read the user id
        // from it.
        spUtils = new SPUtils(getContext());

        allEvaluate = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        evaluate_rv.setLayoutManager(manager);
        // The adapter wraps allEvaluate directly, so list contents change through addAll or clear
        // followed by notifyDataSetChanged.
        evaluateAdapter = new EvaluateAdapter(allEvaluate, getContext());
        evaluate_rv.setAdapter(evaluateAdapter);


        // Starts the chain: header info first, then the first comment page once the response
        // carries tags.
        getCourseCommentGlobalInfo();

        //刷新监听
        refreshLayout_story.setOnRefreshListener(this);
        //加载监听
        refreshLayout_story.setOnLoadmoreListener(this);


        // With "1" the header sits above the list; with any other value the header is never added.
        comment_tag = spUtils.getComment_tag();
        if ("1".equals(comment_tag)) {
            evaluate_rv.addHeaderView(inflate);
        }


    }

    @Override
    public void initView(View view) {
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        evaluate_rv = (SwipeRecyclerView) view.findViewById(R.id.evaluate_rv);
        // evaluate_null comes from the fragment's own layout, while cretificate_null below comes
        // from the inflated header.
        evaluate_null = (RelativeLayout) view.findViewById(R.id.cretificate_null);

        // Inflated without a parent so that initData can attach it later with addHeaderView.
        inflate = View.inflate(getContext(), R.layout.evaluation_head, null);

        pingjia_count = (TextView) inflate.findViewById(R.id.pingjia_count);
        pingjia_score = (TextView) inflate.findViewById(R.id.pingjia_score);
        hot_items = (TagFlowLayout) inflate.findViewById(R.id.hot_items);
        cretificate_null = (RelativeLayout) inflate.findViewById(R.id.cretificate_null);
        evaluate_rl = (RelativeLayout) inflate.findViewById(R.id.evaluate_rl);

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds one chip per tag; a tag with id "0" is labelled "全部" (all) and the others show their
     * name. A tap opens CourseCommentListActivity for the course and the tapped tag's id.
     */
    private void initTab(final List<CourseEvaluateBean.DataBean.TagListBean> tag_list) {
        TagAdapter<CourseEvaluateBean.DataBean.TagListBean> adapter = new TagAdapter<CourseEvaluateBean.DataBean.TagListBean>(tag_list) {
            @Override
            public View getView(FlowLayout parent, int position, CourseEvaluateBean.DataBean.TagListBean tagListBean) {
                TextView inflate = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.evaluate_item,
                                hot_items, false);
                if ("0".equals(tagListBean.getId())) {
                    inflate.setText("全部");
                } else {
                    inflate.setText(tagListBean.getTag_name());

                }
                return inflate;
            }
        };
        hot_items.setAdapter(adapter);
        // Preselects the first chip so it appears chosen when the header is first shown.
        adapter.setSelectedList(0);
        hot_items.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(getContext(), CourseCommentListActivity.class);
                intent.putExtra("course_id", courseId);
                // The adapter holds the same list that onRefresh clears, so it can be empty when
                // tapped; tag id "0" is sent in that case.
                if (tag_list.size() == 0) {
                    intent.putExtra("tag_id", "0");
                } else {
                    intent.putExtra("tag_id", tag_list.get(position).getId());
                }
                startActivity(intent);
            }
        });

    }

    //获取课程的评价信息
    private void getCourseCommentGlobalInfo() {
        // Only "course_id" is passed to PhoneInfo.getSign as the key list, although user_id is
        // also in the map.
        TreeMap map = new TreeMap();
        map.put("course_id", courseId);
        map.put("user_id", spUtils.getUserID());
        String[] strings = {"course_id"};
        String sign = PhoneInfo.getSign(strings, map);
        Obtain.getCourseCommentGlobalInfo(courseId, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("评论的结果", "=" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Status "0" is success; any other status, or a parse error, just stops both
                    // refresh spinners.
                    if (status.equals("0")) {
                        String data = jsonObject.getString("data");

                        JSONObject jsonObject1 = new JSONObject(data);
                        String tag_list = jsonObject1.getString("tag_list");
                        String course_comment_info = jsonObject1.getString("course_comment_info");
                        JSONObject jsonObject2 = new JSONObject(course_comment_info);
                        String comment_count = jsonObject2.getString("comment_count");
                        // A zero count shows the header's empty view and hides the score row; a
                        // nonzero count reverses both.
                        if ("0".equals(comment_count)) {
                            cretificate_null.setVisibility(View.VISIBLE);
                            evaluate_rl.setVisibility(View.GONE);
                            if (!"1".equals(comment_tag)) {
                                evaluate_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!"1".equals(comment_tag)) {
                                evaluate_null.setVisibility(View.GONE);
                            }
                            cretificate_null.setVisibility(View.GONE);
                            evaluate_rl.setVisibility(View.VISIBLE);
                        }

                        JSONArray jsonArray = new JSONArray(tag_list);
                        // Header texts, chips and the first comment page are set only when
                        // tag_list is non-empty; an empty array requests nothing further.
                        if (jsonArray.length() > 0) {
                            // Parses the whole response a second time with Gson into typed beans.
                            CourseEvaluateBean courseEvaluateBean = new Gson().fromJson(result, CourseEvaluateBean.class);
                            EvaluateFragment.this.tag_list = courseEvaluateBean.getData().getTag_list();

                            pingjia_count.setText("用户评价（" + courseEvaluateBean.getData().getCourse_comment_info().getComment_count() + "）");

                            String comment_score = courseEvaluateBean.getData().getCourse_comment_info().getComment_score();
                            // The score is divided by 100 before display, e.g. "9850" becomes 98.5
                            // and shows as "好评率：98.5%".
                            float v = Float.parseFloat(comment_score);
                            float v1 = v / 100;
                            pingjia_score.setText("好评率：" + v1 + "%");

                            evaluateAdapter.notifyDataSetChanged();
                            initTab(EvaluateFragment.this.tag_list);

                            // Loads the current page, which is 0 after a reset, with tag id "0".
                            getCourseCommentList("0");

                        }


                    } else {
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                }

            }

            @Override
            public void error(int types, String error_msg) {

                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    //获取课程的全部评论列表
    private void getCourseCommentList(String id) {

        // tag_id and page go into the map, but the sign keys are again only "course_id".
        TreeMap map = new TreeMap();
        map.put("course_id", courseId);
        map.put("user_id", spUtils.getUserID());
        map.put("tag_id", id);
        map.put("page", page);
        String[] strings = {"course_id"};
        String sign = PhoneInfo.getSign(strings, map);
        // page is sent as a string, e.g. "2" after two load-mores.
        Obtain.getCourseCommentList(courseId, spUtils.getUserID(), sign, String.valueOf(page), id, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("所有评论", "=" + result);
                AllEvaluateBean allEvaluateBean = new Gson().fromJson(result, AllEvaluateBean.class);
                if (allEvaluateBean.getStatus() == 0) {
                    List<AllEvaluateBean.DataBean.ListBean> list = allEvaluateBean.getData().getList();
                    if (list.size() > 0) {
                        // Rows are appended, not replaced, so pages accumulate until onRefresh or
                        // activityChangeFragment clears allEvaluate.
                        allEvaluate.addAll(list);
                        evaluateAdapter.notifyDataSetChanged();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();

                    } else {
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();

                    }
                }

                // Runs for any parsed status: an empty allEvaluate shows cretificate_null, plus
                // evaluate_null when comment_tag is not "1"; otherwise both are hidden.
                evaluateAdapter.notifyDataSetChanged();
                if (allEvaluate.size() == 0) {

                    if (!"1".equals(comment_tag)) {
                        evaluate_null.setVisibility(View.VISIBLE);

                    }
                    cretificate_null.setVisibility(View.VISIBLE);
                } else {
                    if (!"1".equals(comment_tag)) {
                        evaluate_null.setVisibility(View.GONE);

                    }
                    cretificate_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int types, String error_msg) {
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });

    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Goes 0→1→2 on successive pulls; a pull that returns no rows still advances it.
        ++page;
        getCourseCommentList("0");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more in case an earlier state marked the list as finished.
        refreshLayout_story.resetNoMoreData();
        page = 0;
        if (allEvaluate != null) {
            allEvaluate.clear();
            evaluateAdapter.notifyDataSetChanged();
        }
        if (tag_list != null) {
            tag_list.clear();
        }

        // Only the comment list is refetched; the header count and score keep their earlier text.
        getCourseCommentList("0");
    }

    //activity传递数据过来
    public void activityChangeFragment(String id) {
        // Switching course clears shown comments and tags, then refetches header info, which
        // reloads page 0 if the new course has tags.
        this.courseId = id;
        page = 0;
        if (allEvaluate != null) {
            allEvaluate.clear();
            evaluateAdapter.notifyDataSetChanged();
        }
        if (tag_list != null) {
            tag_list.clear();
        }
        getCourseCommentGlobalInfo();
    }
}
