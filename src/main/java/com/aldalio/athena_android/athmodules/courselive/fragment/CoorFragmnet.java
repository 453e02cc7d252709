/*
 * Shows the details of one course: the header views come from a single network request, and three
 * child pages sit in a tabbed pager below them. The course id arrives through setParams, is copied
 * into a separate Bundle for each child page in initData, and is sent to Obtain.getCourse in
 * loadData, so setParams has to run before both. A loading dialog opened in initData is closed by
 * the request callback. A floating button scrolls the whole screen back to the top.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CoorFragmnet extends BaseFragment implements View.OnClickListener{
    private String TAG = "CoorFragmnet";
    private XTabLayout tabLayout;
    private ViewPager details_viewpager;

    /**
     * The three pager pages. Each one gets its own Bundle that carries the same course id under
     * the key "id".
     */
    private IntroductionFragment certificate;
    private ClassScheduleFragment recruitment;
    private EvaluationFragment cause;

    /**
     * mFragmentTab and titlelist are matched by index: the title at position i labels the fragment
     * at position i, so the two lists have to be edited together.
     */
    private List<Fragment> mFragmentTab;
    private LiveFragmentPagerAdapter adapter;
    private List<String> titlelist;
    private TextView course_details_name,
            course_details_price;
    private ImageView course_details_headimg;
    private Button course_details_buy;
    private TextView course_details_onsaletime,
            course_details_offsaletime,course_details_sales;
    /**
     * Filled only by setParams. It is read both when the child bundles are built and when the
     * course request is sent.
     */
    private String id;
    private DialogUtils dialogUtils;
    private SPUtils spUtils;
    private FloatingActionButton floating_btn_main;
    private NestedScrollView course_details_nest;
    private CoordinatorLayout activity_course_detalis;
    private RelativeLayout linearLayout;
    private TextView coor_class;

    @Override
    public void initView(View view) {

        tabLayout = view.findViewById(R.id.course_details_Tablayout);
        details_viewpager = view.findViewById(R.id.course_details_viewpager);
        course_details_headimg = view.findViewById(R.id.course_details_headimg);
        course_details_name = view.findViewById(R.id.course_details_name);
        course_details_price = view.findViewById(R.id.course_details_price);
        course_details_sales = view.findViewById(R.id.course_details_sales);
        course_details_onsaletime = view.findViewById(R.id.course_details_onsaletime);
        course_details_offsaletime = view.findViewById(R.id.course_details_offsaletime);
        coor_class = view.findViewById(R.id.coor_class);
        floating_btn_main = view.findViewById(R.id.floating_btn_main);
        course_details_nest = view.findViewById(R.id.course_details_nest);
        activity_course_detalis = view.findViewById(R.id.activity_course_detalis);
    }

    @Override
    public void initData() {
        // The dialog stays up until the getCourse callback closes it, either after the header is
        // filled or when the request fails.
        dialogUtils = new DialogUtils(getContext(),R.style.CustomDialog);
        dialogUtils.show();
        spUtils = new SPUtils(getContext());
        certificate = new IntroductionFragment();
        // Each child gets a separate Bundle instead of sharing one.
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        certificate.setParams(bundle);
        recruitment = new ClassScheduleFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id",id);
        recruitment.setParams(bundle1);
        cause = new EvaluationFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id",id);
        cause.setParams(bundle2);

        mFragmentTab = new ArrayList<>();
        mFragmentTab.add(certificate);
        mFragmentTab.add(recruitment);
        mFragmentTab.add(cause);
        titlelist = new ArrayList<>();
        titlelist.add("课程介绍");
        titlelist.add("课程表");
        titlelist.add("教师介绍");

        adapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), mFragmentTab, titlelist);
        details_viewpager.setAdapter(adapter);
        // Three visible tabs, matching the three fragments added to mFragmentTab.
        tabLayout.setxTabDisplayNum(3);
        tabLayout.setupWithViewPager(details_viewpager);        //关联ViewPager
        tabLayout.setTabMode(0);     //标签可滚动
        tabLayout.setTabGravity(1);//居中显示
    }

    @Override
    public void loadData() {
        Log.e("AAAid",id);
        // Only course_id goes into the signature map. The user id is passed to getCourse but is
        // not part of the signature.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id",id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"},map);

        Obtain.getCourse(id, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    //判断请求是否成功
                    if (status.equals("0")){
                        // The same JSON is parsed again into CourseBeans so the fields can be read
                        // through typed getters, and its numeric status is checked once more.
                        CourseBeans courseBeans = JSON.parseObject(result, CourseBeans.class);
                        if (courseBeans.getStatus() == 0){
                            // The trailing dash makes the on-sale and off-sale TextViews read
                            // together as a start-end range.
                            course_details_onsaletime.setText(TimerUtils.getDate(courseBeans.getData().getOn_sale_time())+"-");
                            course_details_offsaletime.setText(TimerUtils.getDate(courseBeans.getData().getOff_sale_time()));
                            course_details_sales.setText("限量销售：" + courseBeans.getData().getSales_count());
                            course_details_price.setText("￥" + PhoneInfo.getMoney(courseBeans.getData().getPrice()));
                            course_details_name.setText(courseBeans.getData().getCourse_name());
                            // The response can arrive after the fragment has been detached, when
                            // getContext() returns null and Glide cannot start a load.
                            if (getContext() != null) {
                                Glide.with(getContext()).load(courseBeans.getData().getPic_url()).into(course_details_headimg);
                            }
                            // The lesson count is shown in parentheses; for example, a course_hour
                            // of 12 displays as (12课时).
                            coor_class.setText("("+courseBeans.getData().getCourse_hour()+"课时)");
                            dialogUtils.dismiss();
                        }
                    }else{
                        // Any status other than "0" closes the dialog and shows a failure toast,
                        // and the header views are left unchanged.
                        dialogUtils.dismiss();
                        ToastUtils.showfToast(getContext(),"加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int responseCode, String responseMessage) {
                // A transport or HTTP failure is handled the same way as a non-zero status.
                Log.e("AAAresult", responseCode + "--" + responseMessage);
                dialogUtils.dismiss();
                ToastUtils.showfToast(getContext(),"加载失败");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.coor_fragment;
    }

    @Override
    public void initListener() {
        // Only the floating button is registered, and onClick handles only its id.
        floating_btn_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.floating_btn_main:
                // Both scrolls are needed: fullScroll moves the NestedScrollView's content to its
                // top, and scrollTo resets the CoordinatorLayout's own scroll offset.
                course_details_nest.fullScroll(NestedScrollView.FOCUS_UP);
                activity_course_detalis.scrollTo(0,0);
                break;
        }
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // The course id is read from the "id" key, so params must not be null.
        id = params.getString("id");
        Log.e(TAG,id);
    }

    @Override
    protected void lazyLoad() {

    }
}
