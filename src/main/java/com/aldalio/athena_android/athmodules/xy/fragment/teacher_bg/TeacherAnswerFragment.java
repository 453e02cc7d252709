/*
 * Creates a detail tab fragment with an empty argument bundle and inflates the same
 * fragment_history_course layout that HistoryCourseFragment uses. initView receives the view but
 * binds no adapter or data, so the layout appears exactly as inflated.
 */
package com.aldalio.athena_android.athmodules.xy.fragment.teacher_bg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.view.BaseDetailFrag;

public class TeacherAnswerFragment extends BaseDetailFrag {

    /**
     * Takes no parameters; the empty Bundle still gives getArguments() a non-null value.
     */
    public static TeacherAnswerFragment newInstance() {
        Bundle args = new Bundle();
        TeacherAnswerFragment pair = new TeacherAnswerFragment();
        pair.setArguments(args);
        return pair;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_history_course,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {

    }
}
