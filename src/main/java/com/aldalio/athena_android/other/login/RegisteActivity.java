/*
 * Runs a phone-registration screen: it collects a phone number, asks the server to send a
 * verification code, and then opens VerificationCodeActivity so the user can enter it. The
 * BaseActivity hooks wire it up: initView binds the widgets, initData adds the clear-button and
 * text-watching behaviour, initListener routes clicks to onClick, and loadData starts a request
 * for lookup lists. Both code requests sign the phone number through PhoneInfo.getSign and send it
 * with Obtain.getVerification. A status of "0" in the JSON reply starts a 60-second countdown that
 * locks the code button. The lookup reply is unpacked into five public static maps that other code
 * can read after this activity is gone.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These static id-to-name tables are filled by saveexam from the server's lookup reply. Being
     * static, they outlive this activity and are never cleared here, so a later load adds to them
     * and a repeated id replaces the earlier name.
     */
    public static Map<String, String> examMap = new HashMap<>();
    public static Map<String, String> subMap = new HashMap<>();
    public static Map<String, String> levelMap = new HashMap<>();
    public static Map<String, String> cityMap = new HashMap<>();
    public static Map<String, String> jobMap = new HashMap<>();
    private String TAG="RegisterFragment";
    private EditText register_phone_number;
    private TextView register_verfition;
    private EditText register_code;
    private EditText register_password;
    /**
     * Holds the countdown started by inittimer, and stays null until a code has been sent with
     * status "0".
     */
    private CountDownTimer countDownTimer;
    private Button register_login;
    /**
     * The callbacks read this field when the reply arrives rather than keeping a local copy, so it
     * holds whatever was stored by the most recent click.
     */
    private String phone;
    private String type;
    private String verification;
    private ImageView cancle_phone;
    private RelativeLayout registe_back;
    /**
     * Created in initData; saveexam's callback dereferences it to store default selections.
     */
    private SPUtils spUtils;
    private String psw;
    private DialogUtils dialogUtils;
    /**
     * The other methods use these widget fields, so they must be bound before initData and
     * initListener touch them.
     */
    @Override
    public void initView() {
        register_phone_number = (EditText) findViewById(R.id.register_phone_number);
        register_verfition = (TextView) findViewById(R.id.register_verfition);
        register_code = (EditText) findViewById(R.id.register_code);
        register_password = (EditText) findViewById(R.id.register_password);
        register_login =  findViewById(R.id.register_login);
        registe_back =  findViewById(R.id.registe_back);
        cancle_phone =  findViewById(R.id.cancle_phone);

    }

    /**
     * Turns the status bar white as a side effect, then returns the layout to inflate.
     */
    @Override
    public int getViewId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        return R.layout.activity_registe;


    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        register_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, including the clear from cancle_phone, so the clear icon and the
            // login button's background follow whether the field holds any text; for example,
            // deleting the last digit hides the icon and switches to unin_bg.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!TextUtils.isEmpty(charSequence)){ //内容不为空
                    cancle_phone.setVisibility(View.VISIBLE);
                    register_login.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                }
                else { // 内容为空，隐藏清除按钮
                    cancle_phone.setVisibility(View.GONE);
                    register_login.setBackground(getResources().getDrawable(R.drawable.unin_bg));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clearing the Editable fires the watcher above, which then hides this icon.
        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register_phone_number.getText().clear();

            }
        });

    }

    /**
     * Fetches the lookup lists when the screen loads, without waiting for any user action.
     */
    @Override
    public void loadData() {
       saveexam();
    }

    @Override
    public void initListener() {
        register_verfition.setOnClickListener(this);
        register_login.setOnClickListener(this);
        registe_back.setOnClickListener(this);
    }

    /**
     * Both code views request a code, but only register_login goes on to open the code-entry
     * screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register_verfition:
                phone=register_phone_number.getText().toString().trim();
                // An empty number gets a toast and a number of exactly 11 characters is sent. Any
                // other length makes neither a request nor a message.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showfToast(this,"请输入正确的手机号");

                }else if (phone.length()==11){
                    TreeMap<String, String> phoneMap = new TreeMap<>();
                    phoneMap.put("mobile", phone);
                    // The sign covers the keys listed in the array, with their values taken from
                    // the sorted TreeMap; here only mobile is signed.
                    String phoneSign = PhoneInfo.getSign(new String[]{"mobile"},phoneMap);
                    Obtain.getVerification(phone, phoneSign, new NewUrlCallback() {
                        @Override
                        public void success(String bean) {
                            try {
                                JSONObject jsonObject = new JSONObject(bean);
                                // Status "0" shows a toast and locks this button for 60 seconds.
                                // Any other status shows the server's message. A reply that is not
                                // JSON, or lacks a field, only prints the stack trace, and the raw
                                // reply is logged in every case.
                                if(jsonObject.getString("status").equals("0")){
                                    Log.e(TAG, "true");
                                    ToastUtils.showfToast(RegisteActivity.this,"验证码发送成功");
                                    inittimer();
                                }else{
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(RegisteActivity.this,message);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e(RegisteActivity.this.TAG, bean);

                        }

                        // Network errors are dropped: no toast appears and the button stays
                        // clickable.
                        @Override
                        public void error(int errorType, String msg) {

                        }
                    });

                }
                break;
            case R.id.register_login:
                setVCode();

                break;
            case R.id.registe_back:
                finish();
                break;
            default:
                break;
        }
    }
/**
     *
     *获取验证码
     **/
    private void setVCode(){
        phone=register_phone_number.getText().toString().trim();

        // The other code button only checks for exactly 11 characters, whereas this path goes
        // through PhoneInfo.checkPhoneNumber and stops with a toast if that check fails.
        if (!PhoneInfo.checkPhoneNumber(phone)) {
            ToastUtils.showfToast(this,"请输入正确的手机号");
            return;
        } else {
            TreeMap<String, String> phoneMap = new TreeMap<>();
            phoneMap.put("mobile", phone);
            String phoneSign = PhoneInfo.getSign(new String[]{"mobile"},phoneMap);
            Obtain.getVerification(phone, phoneSign, new NewUrlCallback() {
                @Override
                public void success(String bean) {
                    try {
                        JSONObject jsonObject = new JSONObject(bean);
                        if(jsonObject.getString("status").equals("0")){
                            Log.e(TAG, "true");

                            ToastUtils.showfToast(RegisteActivity.this,"验证码发送成功");
                            inittimer();
                        }else{
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(RegisteActivity.this,message);
                            // Returning here skips both the Intent and the log line after the try
                            // block, so on any non-zero status the user stays on this screen.
                            return;
                        }
                        // The code page opens only when the code was sent (status "0"). "3" is
                        // passed as the verification type.
                        Intent intent = new Intent(RegisteActivity.this,VerificationCodeActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("verification_type","3");
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after a successful send or after a parse failure.
                    Log.e(RegisteActivity.this.TAG, bean);

                }

                @Override
                public void error(int errorType, String msg) {

                }
            });
        }
    }

    //定时
    private void inittimer(){
        // Counts 60000 ms in steps of 1000 ms; at millisUntilFinished = 42500 the label reads
        // 验证码(42), because integer division drops the fraction.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                register_verfition.setText("验证码".concat("(" + String.valueOf(millisUntilFinished / 1000) + ")"));
                register_verfition.setTextColor(getResources().getColor(R.color.bg_half_55));

                // While the countdown runs, the view ignores taps, so it cannot start another
                // request.
                register_verfition.setClickable(false);
            }

            @Override
            public void onFinish() {
                register_verfition.setClickable(true);
                register_verfition.setText("重新发送");
                register_verfition.setTextColor(getResources().getColor(R.color.app_theme));

                // The listener is set again together with clickable, so the next tap reaches
                // onClick and can start a new send.
                register_verfition.setOnClickListener(RegisteActivity.this);
            }
        };
        countDownTimer.start();
    }

@Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Requests the lookup lists (exam types, provinces with their cities, subjects, levels and
     * jobs) and puts their id/name pairs into the static maps.
     */
    private void saveexam() {
        TreeMap<String, String> phoneMap = new TreeMap<>();
        // No parameters are sent, so the sign is computed over an empty key list and an empty map.
        String phoneSign = PhoneInfo.getSign(new String[]{},phoneMap);
        Obtain.getUsertype( phoneSign, new NewUrlCallback() {
            @Override
            public void success(String bean) {
                Log.e(TAG,"用户身份---"+bean);
                try {
                    JSONObject jsonObject = new JSONObject(bean);

                    JSONObject    data=jsonObject.getJSONObject("data");
                 JSONArray exam_type=data.getJSONArray("exam_type");
                   for (int i=0;i<exam_type.length();i++){
                        // Each array entry is re-parsed from its string form. getString throws
                        // JSONException if id or name is missing, which ends all remaining parsing
                        // and skips the defaults at the end.
                        String examid = new JSONObject(exam_type.get(i).toString()).getString("id");
                        String examname = new JSONObject(exam_type.get(i).toString()).getString("name");

                       examMap.put(examid,examname);
                   }
                    JSONArray province=data.getJSONArray("province");

                    for (int i=0;i<province.length();i++){
                        // Each province entry's list is read as a string and parsed again into a
                        // JSONArray; each entry of that list does the same with its city_list.
                        JSONArray list= new JSONArray(new JSONObject(province.get(i).toString()).getString("list"));
                        for (int j=0;j<list.length();j++){
                      String id= new JSONObject(list.get(j).toString()).getString("id");
                      String  name= new JSONObject(list.get(j).toString()).getString("name");
                            examMap.put(id,name);
                            String city= new JSONObject(list.get(j).toString()).getString("city_list");
                            JSONArray city_list=new JSONArray(city);
                            // City id/name pairs from every list go into the one flat cityMap,
                            // keyed only by city id.
                            for (int k=0;k<city_list.length();k++){
                                String cityid= new JSONObject(city_list.get(k).toString()).getString("id");
                                String  cityname= new JSONObject(city_list.get(k).toString()).getString("name");
                                cityMap.put(cityid,cityname);

                            }

                        }
                    }

                    JSONArray subject=data.getJSONArray("subject");

                    for (int i=0;i<subject.length();i++){
                        String subjectid = new JSONObject(subject.get(i).toString()).getString("id");
                        String subjectname = new JSONObject(subject.get(i).toString()).getString("name");

                        subMap.put(subjectid,subjectname);
                    }
                    JSONArray exam_level=data.getJSONArray("exam_level");

                    for (int i=0;i<exam_level.length();i++){
                        String levelid = new JSONObject(exam_level.get(i).toString()).getString("id");
                        String levelname = new JSONObject(exam_level.get(i).toString()).getString("name");
                        levelMap.put(levelid,levelname);
                    }
                    JSONArray job=data.getJSONArray("job");

                    for (int i=0;i<job.length();i++){
                        String jobid = new JSONObject(job.get(i).toString()).getString("id");
                        String jobname = new JSONObject(job.get(i).toString()).getString("name");
                        jobMap.put(jobid,jobname);
                    }
                    // These defaults are stored only after all five arrays have parsed without
                    // error. The literal values are written as they stand and are not taken from
                    // the reply.
                    spUtils.setExamLevel("1");
                    spUtils.setExamType("1");
                    spUtils.setSubject("1");
                    spUtils.setProvince("370000");


                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorType, String msg) {

            }
        });
    }


}
