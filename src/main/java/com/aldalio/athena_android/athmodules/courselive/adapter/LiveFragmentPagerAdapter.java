package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager adapter of the tabbed screens (course tab, course details, coupons ...): LiveTabAdapter taking the
 * fragment manager first and plain lists (kept by reference when they are ArrayLists, as every caller's are), whose
 * tab view is the title in course_detatil_tab, marked "试听" when the course offers trial lessons ("1").
 */
public class LiveFragmentPagerAdapter extends LiveTabAdapter {

    public LiveFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(asArrayList(fragments), fm, asArrayList(titles));
    }

    private static <T> ArrayList<T> asArrayList(List<T> list) {
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }

    @Override
    public View getTabView(int position, CourseDetalisActivity mActivity, String course_type) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_detatil_tab, null);
        TextView title = (TextView) view.findViewById(R.id.course_detatil_tab);
        title.setText(getPageTitle(position));
        view.findViewById(R.id.course_detatil_try).setVisibility("1".equals(course_type) ? View.VISIBLE : View.GONE);
        return view;
    }
}
