/*
 * Shows a drill's title and subtitle, taken from the serializable "content" entry of the Bundle,
 * and opens a screen for it when the start button is tapped. A type of "1" opens ReciteActivity
 * with the whole bean. A type of "2" opens QuestionActivity with fields copied from the bean, and
 * any other type does nothing.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.activity.ReciteActivity;
import com.aldalio.athena_android.athmodules.home.beans.PracticeOutLineBean;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

public class ReciteFragment extends BaseFragment implements View.OnClickListener {

    private TextView recite_title;
    private TextView recite_title_second;
    private TextView start_tv;
    /**
     * Set from the "content" extra in setParams, and it may be null if that key is absent.
     */
    private PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean drillListBean;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recite;
    }

    @Override
    public void initView(View view) {
        start_tv = view.findViewById(R.id.start_tv);
        recite_title = view.findViewById(R.id.recite_title);
        recite_title_second = view.findViewById(R.id.recite_title_second);
    }

    @Override
    public void initData() {
        // Leaves the title views at their layout defaults when no bean was passed.
        if (drillListBean != null) {
            recite_title.setText(drillListBean.getTitle());
            recite_title_second.setText(drillListBean.getSub_title());
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        drillListBean= (PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean)bundle.getSerializable("content");
        type=bundle.getString("type");
    }

    @Override
    public void initListener() {
        start_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_tv:
                // Calling equals on the constant handles a null type, which simply matches neither
                // branch.
                if("1".equals(type)){
                    Intent reciteActivity=new Intent(getContext(), ReciteActivity.class);
                    // The bean came from getSerializable, so it can travel in the Intent as a
                    // Serializable extra.
                    reciteActivity.putExtra("drillListBean",drillListBean);
                    startActivity(reciteActivity);
                }else if("2".equals(type)){
                    Intent intent = new Intent(getContext(), QuestionActivity.class);
                    // The drill id goes out under both "id" and "drill_id", and "source" and
                    // "question" are fixed values.
                    intent.putExtra("id",drillListBean.getId());
                    intent.putExtra("drill_id",drillListBean.getId());
                    intent.putExtra("type",drillListBean.getType());
                    intent.putExtra("url",drillListBean.getJson_file_url());
                    intent.putExtra("source", "practice");
                    intent.putExtra("outline_id",drillListBean.getOutline_id());
                    intent.putExtra("question", "9");
                    startActivity(intent);
                }
                break;
        }
    }
}
