/*
 * Builds the course screen: a ViewPager of course-category fragments with a tab strip, whose pages
 * and titles come from the static exam map on HomeActivity. initData relies on the views found by
 * initView, fills two parallel lists (fragments and titles) in the same order so the adapter pairs
 * them by index, and then picks a starting page with shenfen. It then registers on EventBus, and
 * each Notifition event runs shenfen again, so the selected page follows the stored exam type.
 * setAdInfo asks the ad service for this page's ads, filtered by that exam type, and passes on
 * only those placed at "pop".
 */
package com.aldalio.athena_android.athmodules.courselive;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.SearchActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.courselive.fragment.Fragment_Cause;
import com.aldalio.athena_android.athmodules.courselive.fragment.Fragment_Certificate;
import com.aldalio.athena_android.athmodules.courselive.fragment.Fragment_Recruitment;
import com.aldalio.athena_android.athmodules.courselive.fragment.NationalFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.ProvincialFragment;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.show.Notifition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程Fragment
 */
public class Fragment_Live extends BaseFragment implements View.OnClickListener {

    private  String TAG ="Fragment_Live";

    private XTabLayout tabLayout;
    private ViewPager live_viewpager;
    private ImageView live_course;
    private RelativeLayout live_course_parent;
    /**
     * Tab titles; the title at index i names the fragment at index i of mFragmentTab.
     */
    private List<String> titlelist;
    private LiveFragmentPagerAdapter adapter;
    /**
     * Pages shown by the pager: three fixed ones, then the optional national and provincial ones.
     */
    private List<Fragment> mFragmentTab;
    private Fragment_Certificate certificate;
    private Fragment_Recruitment recruitment;
    private Fragment_Cause cause;
    private ProvincialFragment provincial;
    private NationalFragment national;

    /**
     * Created in initData and null until then; shenfen and setAdInfo read the stored exam type
     * through it.
     */
    private SPUtils spUtils;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logs only; the name logged is that of the host context's class, not this fragment's.
        Log.e("当前页面", "=" + getContext().getClass().getSimpleName());
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Log.e("当前页面不可见", "=" + getContext().getClass().getSimpleName());
    }

    @Override
    public void initView(View mRootView) {

        tabLayout = (XTabLayout) mRootView.findViewById(R.id.live_Tablayout);
        live_viewpager = (ViewPager) mRootView.findViewById(R.id.live_viewpage);
        live_course = (ImageView) mRootView.findViewById(R.id.live_course);
        live_course_parent = (RelativeLayout) mRootView.findViewById(R.id.live_course_parent);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("当前页面onHiddenChanged", "不可见" + getContext().getClass().getSimpleName());
        } else {
            Log.e("当前页面onHiddenChanged", "可见" + getContext().getClass().getSimpleName());
        }
    }

    @Override
    public void initData() {
        // Map from exam-type key to label: the keys "1" to "3" name the fixed tabs, and "6" and
        // "7" switch on the optional ones.
        Map<String, String> examMap = HomeActivity.examMap;
        //课程的页面
        spUtils = new SPUtils(getContext());
        certificate = new Fragment_Certificate();
        recruitment = new Fragment_Recruitment();
        cause = new Fragment_Cause();
        national = new NationalFragment();
        provincial = new ProvincialFragment();

        mFragmentTab = new ArrayList<>();

        // The first three pages are always added, so indexes 0 to 2 are fixed for shenfen.
        mFragmentTab.add(certificate);
        mFragmentTab.add(recruitment);
        mFragmentTab.add(cause);
        Log.e(TAG,"----课程------"+spUtils.getExamType());

        // The national page is added only when key "6" maps exactly to "公务员国考"; a missing key or
        // any other label leaves it out.
        if(examMap.get("6")!=null ){
            if (examMap.get("6").equals("公务员国考")) {
                mFragmentTab.add(national);
            }
        }

        // The provincial page follows the same rule with key "7" and "公务员"; when both match, it
        // lands at index 4, after the national page.
        if(examMap.get("7")!=null){
            if (examMap.get("7").equals("公务员")) {
                mFragmentTab.add(provincial);
            }
        }


        // A missing key falls back to a fixed label, so the title list always starts with three
        // entries, matching the three fixed fragments.
        titlelist = new ArrayList<>();
        if(examMap.get("1")!=null){
            titlelist.add(examMap.get("1"));
        }else{
            titlelist.add("教师资格");
        }
        if(examMap.get("2")!=null){
            titlelist.add(examMap.get("2"));
        }else{
            titlelist.add("教师招聘");
        }
        if(examMap.get("3")!=null){
            titlelist.add(examMap.get("3"));
        }else {
            titlelist.add("事业单位");
        }


        // Starts with three visible tabs and rises to four when either optional page is added;
        // with both added there are five pages, but the count stays at four.
        tabLayout.setxTabDisplayNum(3);
        // These checks repeat the ones above, so each optional title is appended at the same
        // position as its fragment.
        if(examMap.get("6")!=null ){
            if (examMap.get("6").equals("公务员国考")) {
                titlelist.add("公务员国考");
                tabLayout.setxTabDisplayNum(4);
            }
        }

        if(examMap.get("7")!=null){
            if (examMap.get("7").equals("公务员")) {
                titlelist.add("公务员");
                tabLayout.setxTabDisplayNum(4);
            }
        }

        // The adapter is set before shenfen runs, because setCurrentItem does nothing useful until
        // the pager knows its pages.
        adapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), mFragmentTab, titlelist);
        live_viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        live_viewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(live_viewpager);
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(1);

        shenfen();

        // Stops views inside the pages from taking focus ahead of the pager itself.
        live_viewpager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Registered last, once the pager is ready, because a sticky Notifition is delivered on
        // registration and calls shenfen at once.
        EventBus.getDefault().register(this); //第一步注册事件

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData, so events stop reaching this fragment once its
        // pager view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Turns the stored exam type into a page: it looks up the label for spUtils.getExamType() in
     * the exam map and selects the fixed index for that label. For example, if the exam type is
     * "2" and examMap maps "2" to "教师招聘", page 1 is selected. An empty map, an unknown type or a
     * label outside this chain leaves the current page unchanged.
     */
    private void shenfen(){
        Map<String, String> examMap = HomeActivity.examMap;
        if (examMap.size()!=0&&examMap.get(spUtils.getExamType())!=null){//有了就可以进行选择跳转页面了

            if(examMap.get(spUtils.getExamType()).equals("教师招聘")){
                Log.e(TAG,"true");
                live_viewpager.setCurrentItem(1);
            }else if(examMap.get(spUtils.getExamType()).equals("教师资格")){
                live_viewpager.setCurrentItem(0);
            }else if(examMap.get(spUtils.getExamType()).equals("事业单位")){
                live_viewpager.setCurrentItem(2);
            }else if (examMap.get(spUtils.getExamType()).equals("公务员国考")){
                live_viewpager.setCurrentItem(3);
            }else if(examMap.get(spUtils.getExamType()).equals("公务员")){
                live_viewpager.setCurrentItem(4);
            }

        }
    }

    @Override
    public void initListener() {
        live_course_parent.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void lazyLoad() {
        Log.e("当前页面", "lazyLoad" + getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Only the search bar container is given this listener, in initListener.
        if (v.getId() == R.id.live_course_parent) {
            jumpSearch();
        }
    }


    private void jumpSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        getContext().startActivity(intent);
    }

    //接收广播
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(Notifition event) {
         // Sticky delivery means this also runs once during registration in initData, with the
         // last posted Notifition; the event's content is not read.
         shenfen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_item;
    }


    @Override
    protected void setAdInfo() {

        Log.e("考试类型","="+spUtils.getExamType());

        // The exam type is wrapped as {"ad_para_exam_type": type} JSON and sent as the ad filter.
        TreeMap<String,String> ad_para_exam_type = new TreeMap<>();
        // The ad page id is looked up by this class's simple name in AdUtils' ad data.
        String page_id = (String) AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        ad_para_exam_type.put("ad_para_exam_type",spUtils.getExamType());
        String ad_para_exam_types = JSON.toJSONString(ad_para_exam_type);
        //普通广告
        AdShowPosition.getInstance().getAdDetatil(page_id, getActivity(), ad_para_exam_types, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                // Each ad gets its day-cycle map computed, but only ads whose position is "pop"
                // are handed, with that map, to showAdDayCycle.
                for(int i=0;i<adDetatilsBeans.getData().getAd_list().size();i++){
                    Log.e("获取右下角","="+adDetatilsBeans.getData().getAd_list().get(i).getPage_position());

                    //调用广告方法获得map
                    AdUtils.getInstance();
                    TreeMap<String, AdShowCycleBean> adShowDayCycleBeanTreeMap = AdUtils.getAdDayCycle(getContext(), adDetatilsBeans, i, page_id);
                    if("pop".equals( adDetatilsBeans.getData().getAd_list().get(i).getPage_position())){
                        AdDetatilsBeans.DataBean.AdListBean adlist = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance();
                        AdUtils.showAdDayCycle(getActivity(),adShowDayCycleBeanTreeMap,page_id,adlist);

                    }
                }

            }

            @Override
            public void error(int response, String msg) {

            }
        });

    }
}
