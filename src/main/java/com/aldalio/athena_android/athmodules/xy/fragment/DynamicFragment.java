/*
 * Hosts a two-page ViewPager whose pages are XyDynamivFragment and XyRelatedFragment, in that
 * order, and tells the hosting CollegeActivity which page is showing. initData builds the pages
 * and the adapter, and initListener maps each selected position to an activity call.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    /**
     * Public and static, so the pager can be reached without a fragment instance. It holds the
     * view found by the most recent initView call.
     */
    public static ViewPager dynamic_viewpager;
    private OptionAdapter optionAdapter;
    private XyDynamivFragment xyDynamivFragment;
    private XyRelatedFragment xyRelatedFragment;
    private List<Fragment> list;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        dynamic_viewpager = view.findViewById(R.id.dynamic_viewpager);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getActivity());
        list = new ArrayList<>();
        xyDynamivFragment = new XyDynamivFragment();
        xyRelatedFragment = new XyRelatedFragment();
        list.add(xyDynamivFragment);
        list.add(xyRelatedFragment);
        // Uses the child fragment manager, so the two pages belong to this fragment rather than to
        // the activity.
        optionAdapter = new OptionAdapter(getChildFragmentManager(), list);
        dynamic_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        dynamic_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order the pages were added in initData: 0 is
                // XyDynamivFragment and 1 is XyRelatedFragment. The cast requires the host
                // activity to be a CollegeActivity.
                switch (position){
                    case 0:
                        dynamic_viewpager.setCurrentItem(0);
                        ((CollegeActivity)getActivity()).setDynamic();
                        break;
                    case 1:
                        dynamic_viewpager.setCurrentItem(1);
                        ((CollegeActivity)getActivity()).setAboutMe();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
