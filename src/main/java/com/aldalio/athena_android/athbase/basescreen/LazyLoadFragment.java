/*
 * Gives subclass fragments a fixed setup order, a one-time lazy load and page pop ads.
 * onViewCreated runs the abstract hooks, then looks up the ad map by the subclass's simple name,
 * and showPagePopAds fetches that page's ad details and shows each "pop" entry through its day
 * cycle. Visibility can reach lazyLoad in two ways: setUserVisibleHint, which waits for
 * isViewCreated, and onActivityCreated, which checks getUserVisibleHint. onHiddenChanged turns
 * hide and show transactions into the onHidden and onShow hooks.
 */
package com.aldalio.athena_android.athbase.basescreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.RunTimeError;

import java.util.TreeMap;

/**
 * Base fragment that inflates getLayoutId(), then runs initView, initData, initListener, loadData
 * and the ad check once the view exists. lazyLoad() runs the first time the fragment is visible
 * and has a view, and isLoadDataCompleted is never cleared afterwards.
 */
public abstract class LazyLoadFragment extends Fragment {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * 是否第一次进行数据加载
     */
    private boolean isFirst = true;
    /**
     * 是否是用户已经可见的
     */
    protected boolean isVisible;
    /**
     * 懒加载数据，是否已经完成
     */
    private boolean isLoadDataCompleted;
    /**
     * 是否view已经创建
     */
    private boolean isViewCreated;
    public abstract int getLayoutId();
    public abstract void initView(View view);
    /**
     * 请求数据
     */
    public abstract void initData();
    public abstract void loadData();
    public abstract void initListener();
    protected abstract void lazyLoad();
    /**
     * Stays null until setParams is called; this class only stores it and hands it back through
     * getParams.
     */
    private Bundle params;

    /**
     * Empty hook called from onHiddenChanged(false); override it to react when the fragment is
     * shown again by a show transaction.
     */
    public void onShow() {

    }
    public void onHidden() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            Log.e("当前页面","隐藏了"+this.getClass().getSimpleName());
            onHidden();
        }else{
            Log.e("当前页面","显示了"+this.getClass().getSimpleName());
            onShow();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws RunTimeError {

        // A layout id of 0 names no resource, so the fragment throws RunTimeError with its class
        // name instead of trying to inflate.
        if (getLayoutId() == 0) {
            throw new RunTimeError("Fragment加载失败,请查看" + this.getClass().getSimpleName() + "的布局ID是否为0");
        }
        // Each view creation overwrites the app-wide context with this fragment's context.
        APP.context = getContext();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order: views are bound before data is requested and listeners are
        // set, and loadData runs last before the ad check.
        isFirst = true;
        initView(view);
        initData();
        initListener();
        loadData();
        //设置广告
        setAdInfo();
        // This is set only after every hook and the ad check have run, so a visible hint that
        // arrives earlier does not start lazyLoad.
        isViewCreated = true;
    }
    protected void setAdInfo() {
        Log.e("当前是广告页面","fragment"+this.getClass().getSimpleName());
        // Classes whose simple name is exactly Fragment_home skip the page pop ads here.
        if ("Fragment_home".equals(this.getClass().getSimpleName())) {
            return;
        }

        showPagePopAds(getActivity(), this.getClass().getSimpleName());
    }

    /** Shows the pop ads that the ad map assigns to the page of the given class name. */
    static void showPagePopAds(final FragmentActivity activity, String page) {
        /**
         * 获取本地SharedPreferences中，页面与广告id的对应关系
         */
        final String page_id = AdUtils.getInstance().getAdData().get(page);
        /**
         * 如果页面为空，或者无广告位
         */
        if (TextUtils.isEmpty(page_id)) {
            // A null or empty id means this page has no ad slot, so no request is made.
            return;
        }

        /**
         * 根据页面id，去请求广告信息
         */
        AdShowPosition.getInstance().getAdDetatil(page_id, activity, "", new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans beans) {

                /**
                 * 广告详情
                 */

                for (int i=0;i<beans.getData().getAd_list().size();i++) {
                    Log.e("获取右下角","="+beans.getData().getAd_list().get(i).getPage_position());
                    // The day-cycle map is built for every ad in the list, but only "pop" entries
                    // are passed on to be shown.
                    TreeMap<String, AdShowCycleBean> map = AdUtils.getInstance().getAdDayCycle(activity,beans,i,page_id);

                    if ("pop".equals(beans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean bean = beans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(activity,map, page_id, bean);
                    }
                }
            }

            // Failures are ignored, so the page simply shows no pop ad.
            @Override
            public void error(int cade, String msg) {

            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
        // This needs the view to exist and no earlier lazy load. For example, a true hint before
        // onViewCreated only calls onVisible, and the load waits for onActivityCreated or a later
        // hint.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a fragment that is already visible when it is created, since its hint came
        // before isViewCreated was true. This path sets the flag without reading it first.
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            lazyLoad();
        }
    }
    /**
     * 当前Fragment界面是否用户可见
     */
    protected void onVisible() {
    }

    /**
     * 当前Fragment界面是否用户不可见
     */
    protected void onInvisible() {
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }
}
