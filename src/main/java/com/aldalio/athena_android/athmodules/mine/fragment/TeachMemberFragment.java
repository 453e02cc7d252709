/*
 * Shows a course membership page: it fills in the user's avatar and nickname from stored
 * preferences, then requests member course info for the course id set through setParams. From that
 * reply it fills in the purchase count and any expiry date, and fills one shared segment list that
 * feeds two recycler views. A scroll listener shows a horizontal tab strip once the page passes
 * the first block, highlights the tab for the section in view, and scrolls the strip to that tab.
 * Tab clicks run the same highlight helpers. initData and initListener use the views found in
 * initView, and the request uses course_id, so setParams and initView must run before initData.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.InterestAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.TeaMemberInAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes part in the BaseFragment lifecycle through its overrides and acts as the click listener
 * for the six tab labels.
 */
public class TeachMemberFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag for the server reply and for the scroll positions logged on every scroll event.
     */
    private String TAG = "TeachMemberFragment";
    //特权
    private RecyclerView tea_member_privilege_recycler;
    /**
     * Its text becomes the renew label when the reply carries member info.
     */
    private TextView tea_member_open_now;
    //未开通
    private TextView teach_member_nonactivated;
    //购买人数
    private TextView teach_member_open;
    //推荐课程
    private RecyclerView tea_member_interests_recycler;
    //头像
    private ImageView teach_member_avatar;
    //昵称
    private TextView teach_member_name;
    //各内容模块
    private RelativeLayout teach_member_rela_one, teach_member_rela_two, teach_member_rela_three, teach_member_rela_four,
            teach_member_rela_five, teach_member_rela_six, teach_member_rela_seven;
    //顶部标签
    private TextView teach_member_interview_title, teach_member_lecture_title, teach_member_demonstration_title, teach_member_Structured_title;
    private TextView teach_member_review_title, teach_member_ebook_title;
    //指示tab
    private HorizontalScrollView teach_member_hscroll;
    private NestedScrollView teach_member_scroll;

    /**
     * Created in initData; getVipCourseInfo reads the user id from it, so the request must come
     * after this is set.
     */
    private SPUtils spUtils;

    //精选课程
    private List<InterestBeans.SegsBean> intereList;
    /**
     * Both adapters are built on the same intereList instance, so one addAll followed by two
     * notify calls refreshes both lists.
     */
    private InterestAdapter interestAdapter;
    private TeaMemberInAdapter inAdapter;
    //传过来的课程id
    private String course_id;

    @Override
    public void initView(View view) {

        // Each id must exist in fragment_teach_member. findViewById returns null for a missing id,
        // and the later calls on that field would then throw.
        tea_member_privilege_recycler = (RecyclerView) view.findViewById(R.id.tea_member_privilege_recycler);
        tea_member_open_now = (TextView) view.findViewById(R.id.tea_member_open_now);
        teach_member_nonactivated = (TextView) view.findViewById(R.id.teach_member_nonactivated);
        teach_member_open = (TextView) view.findViewById(R.id.teach_member_open);
        tea_member_interests_recycler = (RecyclerView) view.findViewById(R.id.tea_member_interests_recycler);

        teach_member_avatar = (ImageView) view.findViewById(R.id.teach_member_avatar);
        teach_member_name = (TextView) view.findViewById(R.id.teach_member_name);

        teach_member_rela_one = (RelativeLayout) view.findViewById(R.id.teach_member_rela_one);
        teach_member_rela_two = (RelativeLayout) view.findViewById(R.id.teach_member_rela_two);
        teach_member_rela_three = (RelativeLayout) view.findViewById(R.id.teach_member_rela_three);
        teach_member_rela_four = (RelativeLayout) view.findViewById(R.id.teach_member_rela_four);
        teach_member_rela_five = (RelativeLayout) view.findViewById(R.id.teach_member_rela_five);
        teach_member_rela_six = (RelativeLayout) view.findViewById(R.id.teach_member_rela_six);
        teach_member_rela_seven = (RelativeLayout) view.findViewById(R.id.teach_member_rela_seven);

        teach_member_interview_title = (TextView) view.findViewById(R.id.teach_member_interview_title);
        teach_member_lecture_title = (TextView) view.findViewById(R.id.teach_member_lecture_title);
        teach_member_demonstration_title = (TextView) view.findViewById(R.id.teach_member_demonstration_title);
        teach_member_Structured_title = (TextView) view.findViewById(R.id.teach_member_Structured_title);
        teach_member_review_title = (TextView) view.findViewById(R.id.teach_member_review_title);
        teach_member_ebook_title = (TextView) view.findViewById(R.id.teach_member_ebook_title);

        teach_member_hscroll = (HorizontalScrollView) view.findViewById(R.id.teach_member_hscroll);
        teach_member_scroll = (NestedScrollView) view.findViewById(R.id.teach_member_scroll);


    }

    @Override
    public void initData() {
        // The avatar falls back to R.mipmap.head2 through GlideLoadUtils, and the nickname is read
        // from the same preferences object.
        spUtils = new SPUtils(getContext());
        //加载头像
        GlideLoadUtils.getInstance().glideLoad(getContext(),
                spUtils.getUserAvatar(), teach_member_avatar, R.mipmap.head2);
        //设置昵称
        teach_member_name.setText(spUtils.getUserName());
        //给推荐课程、特权 添加数据源
        intereList = new ArrayList<>();
        // The list starts empty and stays empty until the network reply arrives. The grid shows
        // three items per row.
        interestAdapter = new InterestAdapter(intereList, getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        tea_member_interests_recycler.setLayoutManager(layoutManager);
        tea_member_interests_recycler.setAdapter(interestAdapter);

        // Shares intereList with interestAdapter rather than holding a copy, so the privilege list
        // shows the same segments as a vertical list.
        inAdapter = new TeaMemberInAdapter(getContext(), intereList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        tea_member_privilege_recycler.setLayoutManager(manager);
        tea_member_privilege_recycler.setAdapter(inAdapter);

        //请求网络数据，获取详细
        getVipCourseInfo();

    }

    //请求会员课程
    private void getVipCourseInfo() {
        // Only course_id goes into the map passed to PhoneInfo.getSign. The user id is passed to
        // Obtain alongside the sign but is not part of it. If setParams never ran, course_id is
        // null here.
        TreeMap map = new TreeMap<>();
        map.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
        // The error branch is empty, so a failed request leaves the page with its layout defaults
        // and empty lists.
        Obtain.getVipCourseInfo(course_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String responseBody) {
                Log.e(TAG, course_id + "----课程---" + responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    // Only status "0" fills the page; any other status is ignored. getString
                    // throws JSONException if a key is missing, and the catch below handles it.
                    if (object.getString("status").equals("0")) {

                        JSONObject object1 = object.getJSONObject("data");
                        String sales_count = object1.getString("sales_count");
                        teach_member_open.setText(sales_count + "人购买");
                        // Read as a string first so its length can tell a real object from a short
                        // placeholder. For example, "[]" (2 characters) or "null" (4 characters)
                        // is skipped, while an object holding expired_date is longer than 5 and is
                        // parsed.
                        String vip_user_info = object1.getString("vip_user_info");
                        //有会员信息时显示到期时间
                        if (vip_user_info.length() > 5) {
                            // Throws JSONException if the value is not an object. That jumps to
                            // the catch and skips the detail_segment handling below.
                            JSONObject object2 = object1.getJSONObject("vip_user_info");
                            //设置到期时间
                            String expired_date = object2.getString("expired_date");
                            // The expiry label is built from whatever TimerUtils.getDateYear
                            // returns, followed by the expiry suffix.
                            String year = TimerUtils.getDateYear(expired_date);
                            teach_member_nonactivated.setText(year + "  会员到期");
                            //设置按钮显示
                            tea_member_open_now.setText("立即续费");
                            String attrs = object2.getString("attrs");

                        }

                        // Uses the same more-than-5-characters rule as vip_user_info. The string
                        // is parsed with fastjson, and its segs are appended to the shared list
                        // before both adapters are told to redraw.
                        String detail_segment = object1.getString("detail_segment");
                        if (detail_segment.length() > 5) {
                            InterestBeans interestBeans = JSON.parseObject(detail_segment, InterestBeans.class);
                            intereList.addAll(interestBeans.getSegs());
                            interestAdapter.notifyDataSetChanged();
                            inAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. Any views already set before the failure
                    // keep their new text, and the rest keep their defaults.
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });

    }

    @Override
    public void initListener() {
        //scrollView 滑动监听----做头部的指向
        teach_member_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Section boundaries are cumulative block heights, with the first threshold pulled
                // up by 100 px. For example, heights of 600, 900 and 600 for blocks one to three
                // give one=500, midTwo=500+300=800, endTwo=1400 and midThree=1400+200=1600. Then
                // scrollY 450 hides the strip, 700 highlights interview, 1000 highlights lecture,
                // and 1700 reaches demonstration if it is below endThree plus a third of block
                // four.
                int one = teach_member_rela_one.getMeasuredHeight() - 100;
                int two = teach_member_rela_two.getMeasuredHeight();
                int three = teach_member_rela_three.getMeasuredHeight();
                int four = teach_member_rela_four.getMeasuredHeight();
                int five = teach_member_rela_five.getMeasuredHeight();
                int six = teach_member_rela_six.getMeasuredHeight();
                int endTwo = one + two;
                int endThree = endTwo + three;
                int endFour = endThree + four;
                int endFive = endFour + five;
                //判断每一个课模块讲解的上拉范围
                //模块的高度 按照 1/3 去做 计算
                int midThree = endTwo + three * 1 / 3;
                // The strip is shown only after passing the shortened first block. Every
                // comparison below is strict, so a scrollY exactly equal to a boundary such as 800
                // matches no branch, and the previous highlight stays.
                if (scrollY > one) {
                    teach_member_hscroll.setVisibility(View.VISIBLE);
                    int midTwo = one + two * 1 / 3;
                    if (scrollY > midTwo && scrollY < midThree) {
                        // smoothScrollTo is posted to the strip's message queue rather than called
                        // directly. It then runs after the visibility change above has been
                        // handled, instead of during this scroll callback.
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                teach_member_hscroll.smoothScrollTo(0, 0);
                            }
                        });
                        lecture();
                    } else if (scrollY < midTwo) {
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                teach_member_hscroll.smoothScrollTo(0, 0);
                            }
                        });
                        interview();

                    } else if (scrollY > midThree && scrollY < endThree + four * 1 / 3) {
                        demonstration();
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                // The x offset is the summed width of the tabs to the left of
                                // demonstration, so that tab lands at the strip's left edge. With
                                // interview and lecture each 200 px wide, the strip scrolls to
                                // 400.
                                teach_member_hscroll.smoothScrollTo(teach_member_interview_title.getMeasuredWidth() + teach_member_lecture_title.getMeasuredWidth(), 0);
                            }
                        });
                    } else if (scrollY > endThree + four * 1 / 3 && scrollY < endFour + five * 1 / 3) {
                        Structured();
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                teach_member_hscroll.smoothScrollTo(teach_member_interview_title.getMeasuredWidth() + teach_member_lecture_title.getMeasuredWidth() + teach_member_demonstration_title.getMeasuredWidth(), 0);
                            }
                        });
                    } else if (scrollY > endFour + five * 1 / 3 && scrollY < endFive + six * 1 / 3) {
                        review();
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                teach_member_hscroll.smoothScrollTo(teach_member_interview_title.getMeasuredWidth() + teach_member_lecture_title.getMeasuredWidth() + teach_member_demonstration_title.getMeasuredWidth() + teach_member_Structured_title.getMeasuredWidth(), 0);
                            }
                        });
                    } else if (scrollY > endFive + six * 1 / 3) {
                        ebook();
                        teach_member_hscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                teach_member_hscroll.smoothScrollTo(teach_member_interview_title.getMeasuredWidth() + teach_member_lecture_title.getMeasuredWidth() + teach_member_demonstration_title.getMeasuredWidth() + teach_member_Structured_title.getMeasuredWidth() + teach_member_review_title.getMeasuredWidth(), 0);
                            }
                        });

                    }
                } else {
                    // Above the shortened first block the strip is removed from layout (GONE, not
                    // INVISIBLE).
                    teach_member_hscroll.setVisibility(View.GONE);
                }

                // Logs the threshold, the current position, the old horizontal scroll and midThree
                // on every scroll event.
                Log.e(TAG, one + "-----" + scrollY + "-----" + oldScrollX + "-------" + midThree);

            }
        });
        // All six tabs share this fragment's onClick, which tells them apart by view id.
        teach_member_interview_title.setOnClickListener(TeachMemberFragment.this);
        teach_member_lecture_title.setOnClickListener(TeachMemberFragment.this);
        teach_member_demonstration_title.setOnClickListener(TeachMemberFragment.this);
        teach_member_Structured_title.setOnClickListener(TeachMemberFragment.this);
        teach_member_review_title.setOnClickListener(TeachMemberFragment.this);
        teach_member_ebook_title.setOnClickListener(TeachMemberFragment.this);

    }

    @Override
    public void onClick(View v) {
        // A click only changes which tab is highlighted. It calls the same helper the scroll
        // listener uses for that section.
        switch (v.getId()) {
            case R.id.teach_member_interview_title:
                interview();
                break;

            case R.id.teach_member_lecture_title:

                lecture();
                break;

            case R.id.teach_member_demonstration_title:
                demonstration();
                break;

            case R.id.teach_member_Structured_title:
                Structured();
                break;

            case R.id.teach_member_review_title:
                review();
                break;

            case R.id.teach_member_ebook_title:
                ebook();
                break;
        }

    }

    //选中标签高亮，其余标签置白
    private void ebook() {

        teach_member_ebook_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_interview_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_demonstration_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_Structured_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_review_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_lecture_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern as ebook, with review as the highlighted tab.
     */
    private void review() {
        teach_member_review_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_interview_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_demonstration_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_Structured_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_lecture_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_ebook_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern, highlighting the structured tab; the method name keeps its capital S.
     */
    private void Structured() {
        teach_member_Structured_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_interview_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_demonstration_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_lecture_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_review_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_ebook_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern, highlighting demonstration.
     */
    private void demonstration() {
        teach_member_demonstration_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_interview_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_lecture_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_Structured_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_review_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_ebook_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern, highlighting lecture.
     */
    private void lecture() {
        teach_member_lecture_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_interview_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_demonstration_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_Structured_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_review_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_ebook_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern, highlighting interview, the tab selected near the top of the page.
     */
    private void interview() {
        teach_member_interview_title.setBackground(getResources().getDrawable(R.drawable.member_title_background));
        teach_member_lecture_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_demonstration_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_Structured_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_review_title.setBackgroundColor(getResources().getColor(R.color.white));
        teach_member_ebook_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    //接受传过来的课程id
    @Override
    public void setParams(Bundle params) {
        // params must be non-null, or getString throws. A bundle without "course_id" leaves
        // course_id null, and that null is then sent in the request.
        super.setParams(params);
        course_id = params.getString("course_id");
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initView.
        return R.layout.fragment_teach_member;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }
}
