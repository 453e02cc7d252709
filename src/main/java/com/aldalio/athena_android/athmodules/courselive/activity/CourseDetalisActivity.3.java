package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.EthnicAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.GiftAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.PostAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SealingAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SectionAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.EthnicBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.GifBean;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.beans.SealingBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.ClassScheduleFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluationFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private int switch_flag;
    private SPUtils spUtils;
    private CourseDetalisActivity context;
    private String id;
    private Timer timer;
    private RecyclerView gift_rv;
    private TextView course_details_xians, course_details_commion;
    private RelativeLayout match_btn_parent, makeup_rl, makeup_parent;
    private HomeListView course_details_listview;
    private ListView details_dialog_listview, details_subject_listview, details_post_listview, details_section_listview;
    private IntroductionFragment certificate;//简介和证书
    private ClassScheduleFragment recruitment;//课表
    private EvaluationFragment cause;//评价
    private EvaluateFragment evaluateFragment;//答疑
    private CourseOutFragment courseOutFragment;
    private ArrayList<GifBean.DataBean.ListBean> gitList;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> dagou_list;
    private GiftAdapter giftAdapter;
    private LinearLayout match_buy_parent;
    private Button course_details_buy, makeup_btn;
    private EthnicAdapter ethnicAdapter;
    private PostAdapter postAdapter;
    private SubjectAdapter subjectAdapter;
    private SectionAdapter sectionAdapter;
    private SealingAdapter sealingAdapter;
    private List<String> postList, sectionList, subjectList;
    private List<String> postIdList, secIdList, subIdList;
    private List<EthnicBeans.NationalityBean> ethnicList;
    public static int justlook;
    private String type;
    private List<SealingBeans.DataBean.GroupsBean> groupsBeanList;
    private List<SealingBeans.DataBean.ConfigBean> mList;
    /**
     * Static, so it outlives this activity and is reset in initData for each course.
     */
    public static String is_deposit = "0";
    private String invite_codes;
    private String try_study;
    private String invite_price;
    private String invite_code;
    private ArrayList<String> group_list;
    /**
     * Parallel to group_list: entry i holds the courses whose seg_name equals group_list.get(i).
     */
    private ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list;
    private ArrayList<String> makeup_group_list;
    /**
     * Parallel to makeup_group_list in the same way.
     */
    private List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> makeup_child_list;
    private List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list;
    private DialogUtils dialogUtils;
    private String save_id;
    /**
     * "0" is the value kept when no saved attributes exist for this course.
     */
    String attr1 = "0", attr2 = "0", attr3 = "0", attr4 = "0";
    String attr1Txt = "0", attr2Txt = "0", attr3Txt = "0", attr4Txt = "0";

    /**
     * 联报独立开关
     */
    private int INCLASS_FLAG_OPEN_LIANBAO = 0x1 << 11;
    private LianBaoBean lianBaoBean;

    private void initMakeUpBuy() {
        makeup_rl = (RelativeLayout) findViewById(R.id.makeup_rl);
        makeup_tips = (TextView) findViewById(R.id.makeup_tips);
        makeup_parent = (RelativeLayout) findViewById(R.id.makeup_parent);
        makeup_btn = (Button) findViewById(R.id.makeup_btn);
    }

    private TextView makeup_tips;

    @Override
    public void initData() {
        context = this;
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        spUtils = new SPUtils(this);
        justlook = spUtils.getJustlook();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // APP.isVip, APP.Courseid and the static is_deposit are shared across instances, so they
        // are reset for each course opened here.
        APP.isVip = false;
        APP.Courseid = id;
        is_deposit = "0";
        // save_id must be set before recoveCourse() below, which matches saved attributes against
        // it.
        save_id = id;
        intent.getStringExtra("group");
        recoveCourse();

        try {
            try_study = intent.getStringExtra("try_study");
        } catch (Exception e) {
            e.printStackTrace();
        }

        type = intent.getStringExtra("type");
        invite_code = intent.getStringExtra("invite_code");
        invite_codes = intent.getStringExtra("invite_codes");
        invite_price = intent.getStringExtra("invite_price");

        // The share commission label appears only when the invite_codes extra is present. Its
        // amount comes from invite_price.
        if (invite_codes != null) {
            course_details_commion.setVisibility(View.VISIBLE);
            course_details_commion.setText("分享赚" + "¥" + PhoneInfo.getMoney(invite_price));
        }
        //列表数据
        ethnicList = new ArrayList<>();
        ethnicAdapter = new EthnicAdapter(ethnicList, this);
        details_dialog_listview.setAdapter(ethnicAdapter);
        //岗位列表数据
        postList = new ArrayList<>();
        postIdList = new ArrayList<>();
        postAdapter = new PostAdapter(this, postList, postIdList);
        details_post_listview.setAdapter(postAdapter);
        //科目列表数据
        subjectList = new ArrayList<>();
        subIdList = new ArrayList<>();
        subjectAdapter = new SubjectAdapter(this, subjectList, subIdList);
        details_subject_listview.setAdapter(subjectAdapter);
        //学段列表数据
        sectionList = new ArrayList<>();
        secIdList = new ArrayList<>();
        sectionAdapter = new SectionAdapter(this, sectionList, secIdList);
        details_section_listview.setAdapter(sectionAdapter);
        getCourseInfo();
        /** 拼团的适配器*/
        groupsBeanList = new ArrayList<>();
        mList = new ArrayList<>();
        sealingAdapter = new SealingAdapter(this, groupsBeanList, mList);
        course_details_listview.setAdapter(sealingAdapter);

        coupon();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        gift_rv.setLayoutManager(manager);
        gitList = new ArrayList<>();
        giftAdapter = new GiftAdapter(this, gitList);
        gift_rv.setAdapter(giftAdapter);

        courseDetails();

        /**
         * 搭购和联报课程的分组数据
         */
        group_list = new ArrayList<>();
        child_list = new ArrayList<>();
        dagou_list = new ArrayList<>();
        makeup_group_list = new ArrayList<>();
        makeup_child_list = new ArrayList<>();
        makeup_list = new ArrayList<>();
        getGift();
        //************搭购课程接口****************
        getDagouCourseList();
        //************联报课程接口****************
        getMakeUpCourseList();
    }

    /**
     * 获取联报课程列表
     */
    private void getMakeUpCourseList() {
        try {
            // TreeMap keeps the request parameters sorted by key when they are handed to getSign.
            TreeMap treeMap = new TreeMap();
            treeMap.put("course_id", id);
            treeMap.put("user_id", spUtils.getUserID());
            String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);

            Obtain.getCourseLianbaoInfo(spUtils.getUserID(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e("获取联报课程", "=" + data);
                    Log.e("联报测试", "2");
                    try {
                        // The switch check further down runs after this whole branch, so whatever
                        // this response shows, the lianbao entry is hidden again and the normal
                        // buy button restored when bit 11 (0x1 << 11 = 2048) of switch_flag is
                        // clear.
                        lianBaoBean = JSON.parseObject(data, LianBaoBean.class);
                        // These are replaced on every response because setMakeUpData appends to
                        // makeup_group_list and makeup_child_list, and reusing the old lists would
                        // add the groups a second time.
                        makeup_group_list = new ArrayList<>();
                        makeup_child_list = new ArrayList<>();
                        makeup_list = new ArrayList<>();

                        if (lianBaoBean != null) {
                            // Checked left to right: status must be 0, info present and
                            // course_list non-empty. If getData() or course_list is null the call
                            // throws, the catch below swallows it, and the visibility switch check
                            // is skipped for that response.
                            if (lianBaoBean.getStatus() == 0 && lianBaoBean.getData().getInfo() != null && lianBaoBean.getData()
                                    .getInfo().getCourse_list().size() > 0) {
                                // The lianbao button replaces the normal buy button. makeup_list
                                // keeps the flat course list, while setMakeUpData builds the same
                                // courses grouped by segment.
                                course_details_buy.setVisibility(View.GONE);
                                makeup_parent.setVisibility(View.VISIBLE);
                                makeup_rl.setVisibility(View.VISIBLE);
                                makeup_list.addAll(lianBaoBean.getData().getInfo().getCourse_list());
                                setMakeUpData(lianBaoBean.getData().getInfo().getCourse_list());
                                course_details_xians.setVisibility(View.VISIBLE);
                                makeup_tips.setText(lianBaoBean.getData().getInfo().getSeg_title());


                            } else {
                                makeup_rl.setVisibility(View.GONE);
                                makeup_parent.setVisibility(View.GONE);
                            }
                        } else {
                            makeup_rl.setVisibility(View.GONE);
                            makeup_parent.setVisibility(View.GONE);
                        }

                        // 联报开关未打开时隐藏联报入口，恢复普通购买按钮
                        if ((switch_flag & INCLASS_FLAG_OPEN_LIANBAO) != INCLASS_FLAG_OPEN_LIANBAO) {
                            makeup_parent.setVisibility(View.GONE);
                            makeup_rl.setVisibility(View.GONE);
                            course_details_buy.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int errorCode, String error) {
                }
            });
        } catch (Exception e) {
            Log.e("联报", "异常" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * IntroductionFragment and EvaluationFragment receive the course under "id", CourseOutFragment
     * under "courseId". ClassScheduleFragment and EvaluateFragment get no parameters here.
     */
    private void initFragment() {
        certificate = new IntroductionFragment();//简介
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        certificate.setParams(bundle);

        recruitment = new ClassScheduleFragment();//课表

        cause = new EvaluationFragment();//评价
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        cause.setParams(bundle2);

        courseOutFragment = new CourseOutFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("courseId", id);
        courseOutFragment.setParams(bundle3);

        evaluateFragment = new EvaluateFragment();
    }

    /**
     * Restores the attribute choices saved for this course. The first entry whose course_id equals
     * save_id wins. With no match, attr1 to attr4 and their texts keep their "0" defaults.
     */
    private void recoveCourse() {
        try {

            for (int i = 0; i < APP.coursr_attr_list.size(); i++) {
                if (APP.coursr_attr_list.get(i).getCourse_id().equals(save_id)) {
                    attr1 = APP.coursr_attr_list.get(i).getAttr1();
                    attr2 = APP.coursr_attr_list.get(i).getAttr2();
                    attr3 = APP.coursr_attr_list.get(i).getAttr3();
                    attr4 = APP.coursr_attr_list.get(i).getAttr4();
                    attr1Txt = APP.coursr_attr_list.get(i).getAttr1Text();
                    attr2Txt = APP.coursr_attr_list.get(i).getAttr2Text();
                    attr3Txt = APP.coursr_attr_list.get(i).getAttr3Text();
                    attr4Txt = APP.coursr_attr_list.get(i).getAttr4Text();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取搭购课程列表
     */
    private void getDagouCourseList() {
        TreeMap treeMap = new TreeMap();
        try {
            treeMap.put("course_id", id);
            treeMap.put("user_id", spUtils.getUserID());
            String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);

            Obtain.getDagouCourseList(spUtils.getUserID(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e("获取搭购课程", "=" + data);

                    DaGouCourseBeans daGouCourseBeans = JSON.parseObject(data, DaGouCourseBeans.class);
                    // Replaced on every response because setDagouData appends to group_list and
                    // child_list.
                    group_list = new ArrayList<>();
                    child_list = new ArrayList<>();
                    dagou_list = new ArrayList<>();

                    // The try around this request covers only building and sending it, not this
                    // callback, so a failure while parsing or reading the response here is not
                    // caught by it.
                    if (daGouCourseBeans.getStatus() == 0 && daGouCourseBeans.getData().getList().size() > 0) {
                        course_details_buy.setVisibility(View.GONE);
                        match_btn_parent.setVisibility(View.VISIBLE);
                        dagou_list.addAll(daGouCourseBeans.getData().getList());
                        setDagouData(daGouCourseBeans.getData().getList());
                        course_details_xians.setVisibility(View.VISIBLE);

                    } else {
                        match_buy_parent.setVisibility(View.GONE);
                        match_btn_parent.setVisibility(View.GONE);
                    }


                }

                @Override
                public void error(int errorCode, String error) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Groups courses by seg_name in order of first appearance, keeping group_list and child_list
     * aligned by index. For seg_names [A, B, A] this gives group_list [A, B] and child_list
     * [[course0, course2], [course1]]. Both lists are appended to, so the caller must reset them
     * first.
     */
    private void setDagouData(List<DaGouCourseBeans.DataBean.ListBean> dagouCourseBeans) {
        try {

            // LinkedHashMap keeps insertion order, so values() returns groups in group_list order
            // and child_list indices match group_list indices.
            LinkedHashMap<String, ArrayList<DaGouCourseBeans.DataBean.ListBean>> map = new LinkedHashMap<>();

            for (int i = 0; i < dagouCourseBeans.size(); i++) {
                if (!group_list.contains(dagouCourseBeans.get(i).getSeg_name())) {
                    Log.e("子父", "" + dagouCourseBeans.get(i).getSeg_name());
                    group_list.add(dagouCourseBeans.get(i).getSeg_name());
                    Log.e("子父", "----------");
                }
            }
            Log.e("子", "父子分割线");

            for (int i = 0; i < group_list.size(); i++) {

                ArrayList<DaGouCourseBeans.DataBean.ListBean> list = new ArrayList<>();
                for (int j = 0; j < dagouCourseBeans.size(); j++) {
                    if (group_list.get(i).equals(dagouCourseBeans.get(j).getSeg_name())) {
                        list.add(dagouCourseBeans.get(j));
                    }

                }
                map.put(group_list.get(i), list);
            }

            for (ArrayList<DaGouCourseBeans.DataBean.ListBean> list2 : map.values()) {


                for (int k = 0; k < list2.size(); k++) {
                    Log.e("子", "=" + list2.get(k).getCourse_name());
                }
                Log.e("子", "============");
                child_list.add(list2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same grouping as setDagouData, applied to the lianbao courses. makeup_group_list and
     * makeup_child_list end up aligned by index and are only appended to.
     */
    private void setMakeUpData(List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeUpBeans) {
        try {

            LinkedHashMap<String, ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean>> map = new LinkedHashMap<>();

            for (int i = 0; i < makeUpBeans.size(); i++) {
                if (!makeup_group_list.contains(makeUpBeans.get(i).getSeg_name())) {
                    Log.e("子父", "" + makeUpBeans.get(i).getSeg_name());
                    makeup_group_list.add(makeUpBeans.get(i).getSeg_name());
                    Log.e("子父", "----------");
                }
            }
            Log.e("子", "父子分割线");

            for (int i = 0; i < makeup_group_list.size(); i++) {

                ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> list = new ArrayList<>();
                for (int j = 0; j < makeUpBeans.size(); j++) {
                    if (makeup_group_list.get(i).equals(makeUpBeans.get(j).getSeg_name())) {
                        list.add(makeUpBeans.get(j));
                    }

                }
                map.put(makeup_group_list.get(i), list);
            }

            for (ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> list2 : map.values()) {


                for (int k = 0; k < list2.size(); k++) {
                    Log.e("子", "=" + list2.get(k).getCourse_name());
                }
                Log.e("子", "============");
                makeup_child_list.add(list2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
