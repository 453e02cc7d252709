package com.aldalio.athena_android.athmodules.home.exam.fragment;

import android.support.v4.app.Fragment;

/** The one page of the ExamActivity pager (a single-question page with no content of its own). */
public class SingleFragment extends Fragment {
}
