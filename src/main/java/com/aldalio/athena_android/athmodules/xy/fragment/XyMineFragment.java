/*
 * Hosts a two-page ViewPager whose first page depends on whether SPUtils reports the user as a
 * college manager. Managers get XyAnswerFragment, other users get XyQuestionFragment, and
 * XyCollectionFragment is always the second page. On each page change it tells the hosting
 * CollegeActivity which tab to mark.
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

public class XyMineFragment extends BaseFragment {
    private XyQuestionFragment xyQuestionFragment;
    private XyCollectionFragment xyCollectionFragment;
    private XyAnswerFragment xyAnswerFragment;
    private List<Fragment> mFragmentTab;
    private OptionAdapter optionAdapter;
    private SPUtils spUtils;
    /**
     * Public and static, so the pager can be reached without a fragment instance. The most recent
     * initView call sets it.
     */
    public static ViewPager xymine_viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xymine;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        xymine_viewpager = view.findViewById(R.id.xymine_viewpager);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getActivity());
        // All three page fragments are created, but only two are added to the pager.
        xyQuestionFragment = new XyQuestionFragment();
        xyCollectionFragment = new XyCollectionFragment();
        xyAnswerFragment = new XyAnswerFragment();
        mFragmentTab = new ArrayList<>();
        // The manager flag decides page 0; page 1 is the collection list either way.
        if (spUtils.getCollegeManager()) {
            mFragmentTab.add(xyAnswerFragment);
            mFragmentTab.add(xyCollectionFragment);
        } else {
            mFragmentTab.add(xyQuestionFragment);
            mFragmentTab.add(xyCollectionFragment);
        }
        optionAdapter = new OptionAdapter(getChildFragmentManager(), mFragmentTab);
        xymine_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        xymine_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The flag is read again here, so it must still match the value used in initData
                // for position 0 to map to the page actually shown. The cast requires the host to
                // be a CollegeActivity.
                if (spUtils.getCollegeManager()) {//是管理人员
                    switch (position) {
                        case 0:
                            xymine_viewpager.setCurrentItem(0);
                            ((CollegeActivity) getActivity()).setAnswer();
                            break;
                        // Position 1 calls setCollect in both branches because the collection page
                        // is always second.
                        case 1:
                            xymine_viewpager.setCurrentItem(1);
                            ((CollegeActivity) getActivity()).setCollect();
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            xymine_viewpager.setCurrentItem(0);
                            ((CollegeActivity) getActivity()).setPutQuestion();
                            break;
                        case 1:
                            xymine_viewpager.setCurrentItem(1);
                            ((CollegeActivity) getActivity()).setCollect();
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
