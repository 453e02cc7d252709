/*
 * Hosts one RecommendTypeFragment inside recommend_container. The child is built in initData and
 * gets the user's stored exam type from SPUtils as its "exam_type" parameter. Every other
 * lifecycle hook is empty, so nothing else happens on this page.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athtools.utils.SPUtils;

/**
 * 推荐记录 page of the promotion screen: the courses the user can recommend for his exam type,
 * with his invite code (RecommendTypeFragment).
 */
public class RecommendFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // The check stops a second copy from being stacked in the container when initData runs
        // again, or when the child manager already holds one it restored.
        if (getChildFragmentManager().findFragmentById(R.id.recommend_container) == null) {
            RecommendTypeFragment typeFragment = new RecommendTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("exam_type", new SPUtils(getContext()).getExamType());
            typeFragment.setParams(bundle);
            // commitAllowingStateLoss lets the add go through even after the state was saved; the
            // cost is that the add is lost if the page is restored from that save.
            getChildFragmentManager().beginTransaction().add(R.id.recommend_container, typeFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void lazyLoad() {
    }
}
