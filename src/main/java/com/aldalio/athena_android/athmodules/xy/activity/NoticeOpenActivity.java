/*
 * Lets the user pick one of three notification modes and saves each choice to the server as soon
 * as it is tapped. The "from" extra selects between two settings: "xy" edits a zone's notice_mode,
 * and any other value edits the site-wide forbid_push with zone id "0". The two settings use
 * different codes for the same three buttons, so onClick records both codes. updateUserZoneSetting
 * then sends the one that applies, plus the other value unchanged from the setting bean. On
 * leaving, by the back arrow or the back key, the chosen code is returned as "state" with result
 * code 1 so the caller can update its label.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.beans.XySettingBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

public class NoticeOpenActivity extends BaseActivity implements View.OnClickListener{

    private RadioButton open, only_night, close;
    private XySettingBean setting;
    private RelativeLayout return_parent;
    private SPUtils spUtils;
    private TextView title_bar_name;
    /**
     * Site-wide forbid_push code for the last tap: open "1", night-only "2", close "0". It stays
     * null until a button is tapped.
     */
    private String select ;
    private String from;
    private String zone_id;
    /**
     * Zone notice_mode code for the last tap: open "0", night-only "1", close "2". It stays null
     * until a button is tapped.
     */
    private String notice;

    @Override
    public void initView() {
        open = findViewById(R.id.open_tips);
        only_night = findViewById(R.id.only_night_tips);
        close = findViewById(R.id.close_tips);
        return_parent = findViewById(R.id.return_parent);
        title_bar_name = findViewById(R.id.title_bar_name);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_notice_open;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        setting = (XySettingBean)getIntent().getSerializableExtra("setting");
        from = getIntent().getStringExtra("from");
        zone_id = getIntent().getStringExtra("zone_id");
        // The mode and its labels come only from the "from" extra; the same three buttons get
        // different captions and are checked from a different field of the setting bean.
        if ("xy".equals(from)){
            title_bar_name.setText("消息更新设置");
            open.setText("接受消息并推送");
            only_night.setText("接收消息且不提醒");
            close.setText("屏蔽消息");
            if (setting != null){
                // For example, notice_mode "1" checks the middle button, which is labelled
                // "receive but don't alert" in this mode. Any other value leaves all three
                // unchecked.
                if ("0".equals(setting.getData().getNotice_mode())){
                    open.setChecked(true);
                }else if ("1".equals(setting.getData().getNotice_mode())){
                    only_night.setChecked(true);
                }else if ("2".equals(setting.getData().getNotice_mode())){
                    close.setChecked(true);
                }
            }
        }else {
            open.setText("开启");
            only_night.setText("只在夜间开启");
            close.setText("关闭");
            title_bar_name.setText("消息免打扰设置");
            if (setting != null){
                // The button order differs from the zone mode here: forbid_push "0" checks close,
                // "1" checks open and "2" checks night-only.
                if ("0".equals(setting.getData().getForbid_push())){
                    close.setChecked(true);
                }else if ("1".equals(setting.getData().getForbid_push())){
                    open.setChecked(true);
                }else if ("2".equals(setting.getData().getForbid_push())){
                    only_night.setChecked(true);
                }
            }
        }
    }

    @Override
    public void initListener() {
        open.setOnClickListener(this);
        only_night.setOnClickListener(this);
        close.setOnClickListener(this);
        return_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open_tips:
                // Each branch unchecks the other two buttons by hand so only the tapped one stays
                // checked.
                only_night.setChecked(false);
                close.setChecked(false);
                select = "1";
                notice = "0";
                // Saves immediately on every tap; the returned code reflects the last tap, whether
                // or not the request succeeded.
                updateUserZoneSetting();
                break;
            case R.id.only_night_tips:
                open.setChecked(false);
                close.setChecked(false);
                select = "2";
                notice = "1";
                updateUserZoneSetting();
                break;
            case R.id.close_tips:
                open.setChecked(false);
                only_night.setChecked(false);
                select = "0";
                notice = "2";
                updateUserZoneSetting();
                break;
            case R.id.return_parent:
                // With no tap, the chosen field is still null and the caller receives a null
                // "state".
                Intent intent = new Intent();
                if ("xy".equals(from)){
                    intent.putExtra("state", notice);
                }else {
                    intent.putExtra("state", select);
                }
                setResult(1,intent);
                finish();
                break;
        }
    }


    //设置更新
    private void updateUserZoneSetting() {
        if ("xy".equals(from)){
            //学院更新
            String zone_id = this.zone_id;
            // Only user_id, token, zone_id and update_all are placed in the TreeMap and signed;
            // the mode values sent in the request are not part of the sign.
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("user_id", spUtils.getUserID());
            maps.put("token", spUtils.getUserToken());
            maps.put("zone_id", zone_id);
            maps.put("update_all", "1");
            String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "update_all"}, maps);
            // The zone request sends the new notice code and keeps forbid_push as read from the
            // setting bean, so the bean must be present in this mode.
            Obtain.updateUserZoneSetting(spUtils.getUserID(), spUtils.getUserToken(), this.zone_id
                    , "1", signs, setting.getData().getForbid_push(),notice
                    , "1", new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            // The response is only passed to checkResult; nothing on screen
                            // changes, and network errors are ignored.
                            GlobalTools.checkResult(s);
                        }

                        @Override
                        public void error(int code, String reason) {

                        }
                    });
        }else {
            //全站更新

            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("user_id", spUtils.getUserID());
            maps.put("token", spUtils.getUserToken());
            maps.put("zone_id", "0");
            maps.put("update_all", "1");
            String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "update_all"}, maps);

            // The site-wide request uses zone "0", sends the new select code and keeps notice_mode
            // from the setting bean.
            Obtain.updateUserZoneSetting(spUtils.getUserID(), spUtils.getUserToken(), "0"
                    , "1", signs, select,setting.getData().getNotice_mode()
                    , "1", new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            GlobalTools.checkResult(s);
                        }

                        @Override
                        public void error(int code, String reason) {

                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Handles the back key the same way as the back arrow, returning "state" and finishing.
        // Repeated key events and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            Intent intent = new Intent();
            if ("xy".equals(from)){
                intent.putExtra("state", notice);
            }else {
                intent.putExtra("state", select);
            }
            setResult(1,intent);
            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event) ;
        }
    }

    @Override
    public void loadData() {

    }
}
