/*
 * Shows the current value of one notification setting and opens NoticeOpenActivity to change it.
 * As in that screen, "from" equal to "xy" means the zone notice_mode and anything else means the
 * site-wide forbid_push. initData labels the row from the XySettingBean passed in.
 * onActivityResult relabels it from the returned "state" code and writes that code back into the
 * same bean, so the next launch of the editor starts from the updated value.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.beans.XySettingBean;

public class NoticeSetActivity extends BaseActivity {
    private RelativeLayout set,return_parent;
    private XySettingBean setting;
    private String from;
    private String zone_id;
    private TextView title_bar_name,state,tips;

    @Override
    public void initView() {
        set = findViewById(R.id.set);
        return_parent = findViewById(R.id.return_parent);
        title_bar_name = findViewById(R.id.title_bar_name);
        state = findViewById(R.id.state);
        tips = findViewById(R.id.tips);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        setting = (XySettingBean) intent.getSerializableExtra("setting");
        from = intent.getStringExtra("from");
        zone_id = intent.getStringExtra("zone_id");
        // The codes map to labels differently per mode: for notice_mode, "0", "1" and "2" mean
        // push, receive silently and block; for forbid_push they mean off, on and night-only.
        if ("xy".equals(from)){
            if (setting != null){
                if ("0".equals(setting.getData().getNotice_mode())){
                    state.setText("接受消息并推送");
                }else if ("1".equals(setting.getData().getNotice_mode())){
                    state.setText("接收消息且不提醒");
                }else if ("2".equals(setting.getData().getNotice_mode())){
                    state.setText("屏蔽消息");
                }
            }
            title_bar_name.setText("设置");
            tips.setText("动态内显示主题更新");
        }else {
            if (setting != null){
                if ("0".equals(setting.getData().getForbid_push())){
                    state.setText("关闭");
                }else if ("1".equals(setting.getData().getForbid_push())){
                    state.setText("开启");
                }else if ("2".equals(setting.getData().getForbid_push())){
                    state.setText("只在夜间开启");
                }
            }
            title_bar_name.setText("学院设置");
            tips.setText("消息推送免打扰");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // This runs for any returned intent, whatever the request or result code;
            // NoticeOpenActivity returns result code 1. A null "state" (no choice made) matches no
            // label and fails the isEmpty checks, so nothing changes.
            if (data != null) {
                String s = data.getStringExtra("state");
                if ("xy".equals(from)){
                    if ("0".equals(s)){
                        state.setText("接受消息并推送");
                    }else if ("1".equals(s)){
                        state.setText("接收消息且不提醒");
                    }else if ("2".equals(s)){
                        state.setText("屏蔽消息");
                    }
                    // Keeps the bean in step with the label, since this bean is what the next
                    // click passes on to NoticeOpenActivity.
                    if (!TextUtils.isEmpty(s)){
                        setting.getData().setNotice_mode(s);
                    }
                }else {
                    if (!TextUtils.isEmpty(s)){
                        setting.getData().setForbid_push(s);
                    }

                    if ("0".equals(s)){
                        state.setText("关闭");
                    }else if ("1".equals(s)){
                        state.setText("开启");
                    }else if ("2".equals(s)){
                        state.setText("只在夜间开启");
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeSetActivity.this, NoticeOpenActivity.class);
                intent.putExtra("setting",setting);
                intent.putExtra("from",from);
                intent.putExtra("zone_id",zone_id);
                // Passes the current bean, mode and zone, and waits for the chosen code in
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
}
