/*
 * Loads a course's rich-text content and shows it in a WebView, or shows an empty-state layout
 * when the content is empty. setParams stores the course id and initData runs the request with it,
 * while activityChangeFragment runs the same request for another id without changing the stored
 * one. Each request signs the course_id parameter, calls getCourse with the user id, parses the
 * answer and swaps visibility between the web view and the empty layout.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseDetailBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

/**
 * The intro tab of a course's details: the course's content (rich text) from getCourse, shown in
 * a web view. The course comes under "id" in setParams; activityChangeFragment shows another
 * course (an attribute course switches to the chosen one).
 */
public class IntroductionFragment extends BaseFragment {
    /**
     * Course id from setParams, read by initData; if setParams has not run first, data receives
     * null.
     */
    private String id;
    private WebView introduction_web;
    private RelativeLayout introduction_null;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void initView(View view) {
        introduction_web = (WebView) view.findViewById(R.id.introduction_web);
        introduction_null = (RelativeLayout) view.findViewById(R.id.introduction_null);
    }

    @Override
    public void initData() {
        data(id);
    }

    private void data(String courseId) {
        // Created on the first request and reused by later ones.
        if (spUtils == null) {
            spUtils = new SPUtils(APP.activity);
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", courseId);
        // The sign covers only the course_id entry; the user id passed to getCourse is not part of
        // it.
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        Obtain.getCourse(courseId, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                CourseDetailBeans beans = JSON.parseObject(result, CourseDetailBeans.class);
                // Stops on a missing answer, a non-zero status or missing data, or when initView
                // has not yet created the web view; in each of these cases the views stay
                // unchanged.
                if (beans == null || beans.getStatus() != 0 || beans.getData() == null || introduction_web == null) {
                    return;
                }
                String content = beans.getData().getContent();
                // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
                // empty layout.
                if (TextUtils.isEmpty(content)) {
                    introduction_null.setVisibility(View.VISIBLE);
                    introduction_web.setVisibility(View.GONE);
                } else {
                    introduction_null.setVisibility(View.GONE);
                    introduction_web.setVisibility(View.VISIBLE);
                    // With a null base URL the HTML has no origin to resolve against, so relative
                    // links and image paths in content do not resolve; only absolute ones load.
                    introduction_web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

            // Errors are ignored, so the views keep whatever state they had.
            @Override
            public void error(int errorCode, String errorInfo) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // bundle must be non-null here; getString gives null when "id" is absent.
        id = bundle.getString("id");
    }

    /** Shows the intro of another course. */
    public void activityChangeFragment(String id) {
        data(id);
    }

    /** Back to the top of the intro. */
    public void scrollTo() {
        // Guarded because this can be called before initView has created the web view.
        if (introduction_web != null) {
            introduction_web.scrollTo(0, 0);
        }
    }
}
