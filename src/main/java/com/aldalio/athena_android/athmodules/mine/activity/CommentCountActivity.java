/*
 * Shows a count summary handed in by the caller; nothing is fetched from the network. initData
 * reads a serialized DakaCountBean from the intent extra "dakaBean" and copies its totals,
 * remaining count, invalid count, notice and cycle end date into the text views that initView
 * looked up. The back icon closes the screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.DakaCountBean;
import com.aldalio.athena_android.athtools.utils.StatusBarUtils;

/**
 * 点评统计
 */
public class CommentCountActivity extends BaseActivity {
    private TextView total,current_count,
            un_count, shuoming, comment_end_time;
    private ImageView back_return;
private DakaCountBean dakaBean;
    @Override
    public void initView() {
        total = findViewById(R.id.total);
        current_count = findViewById(R.id.count);
        un_count = findViewById(R.id.un_count);
        shuoming = findViewById(R.id.shuoming_detatil);
        comment_end_time = findViewById(R.id.comment_end_time);
        back_return = findViewById(R.id.back_return);
    }

    @Override
    public int getViewId() {
        // The status bar setup runs as a side effect of returning the layout id.
        StatusBarUtils.with(this).init();
        return R.layout.activity_comment_count;
    }

    @Override
    public void initData() {
        dakaBean = (DakaCountBean) getIntent().getSerializableExtra("dakaBean");
        // Only a bean that is present and has non-null data fills the views; otherwise they keep
        // the text from the layout.
        if (dakaBean!=null&&dakaBean.getData()!=null){
            // Appending "" makes each value a string before setText, so a numeric value is shown
            // as text and not taken as a resource id.
            total.setText(dakaBean.getData().getTotal_count()+"");
            current_count.setText(dakaBean.getData().getVaild_cycle_info().getDaka_count_left()+"");
            un_count.setText(dakaBean.getData().getUn_vaild_count()+"");
            shuoming.setText(dakaBean.getData().getNotice()+"");
            // The end date is wrapped between 截至 and 时, so an end date D is shown as 截至D时.
            comment_end_time.setText("截至"+dakaBean.getData().getVaild_cycle_info().getEnd_date()+"时");

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        back_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
