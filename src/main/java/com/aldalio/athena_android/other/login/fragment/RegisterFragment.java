/*
 * Registers a new account with a phone number, SMS code and password, and on load fetches the exam
 * type, region, subject and level lists into static lookup maps. The base-class hooks set it up in
 * turn: initView finds the inputs, initData creates the SPUtils store, loadData starts the lookup
 * fetch, and initListener makes this fragment the click handler for the send-code label and the
 * register button. Sending a code starts a 60-second countdown that locks the label. A successful
 * registration saves the returned user id and token and opens ExamTypeActivity. Each request is
 * signed with PhoneInfo.getSign over a TreeMap of the values passed to the matching Obtain call.
 */
package com.aldalio.athena_android.other.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.ExamTypeActivity;
import com.aldalio.athena_android.other.login.beans.RegisteredBeans;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener{
    private String type;
    private EditText register_phone_number,register_code,register_password;
    private TextView register_verfition;
    private Button register_login;
    /**
     * Read again from the inputs on every click; phone is written by both the register and the
     * send-code branches.
     */
    private String phone,verification,psw;
    /**
     * Static and public, so every instance and any class sees the same maps; saveexam only puts
     * into them, so a repeated load replaces values under ids already present.
     */
    public static Map<String, String> examMap=new HashMap<>();
    public static Map<String, String> subMap=new HashMap<>();
    public static Map<String, String> levelMap=new HashMap<>();
    private DialogUtils dialogUtils;
    private SPUtils spUtils;
    private String TAG="RegisterFragment";
    /**
     * Null until a code has been sent successfully; kept so onDestroy can stop a running
     * countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView(View root) {
        register_phone_number=root.findViewById(R.id.register_phone_number);
        register_verfition=root.findViewById(R.id.register_verfition);
        register_code=root.findViewById(R.id.register_code);
        register_password=root.findViewById(R.id.register_password);
        register_login=root.findViewById(R.id.register_login);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(getContext());
    }

    @Override
    public void loadData() {
        saveexam();
    }

    @Override
    public void initListener() {
        register_verfition.setOnClickListener(this);
        register_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_login:{
                // The progress dialog is shown before validation, so each failed check below and
                // each callback path has to dismiss it.
                dialogUtils=new DialogUtils(getContext(),R.style.CustomDialog);
                dialogUtils.show();
                phone=register_phone_number.getText().toString().trim();
                verification=register_code.getText().toString().trim();
                psw=register_password.getText().toString().trim();
                // Checks run in the order phone, password, code, and only the first empty field is
                // reported; with password and code both empty, only the password message shows.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showfToast(getContext(),"请输入正确的手机号");
                    dialogUtils.dismiss();
                }else if (TextUtils.isEmpty(psw)){
                    ToastUtils.showfToast(getContext(),"请输入至少6位字符的密码");
                    dialogUtils.dismiss();
                }
                else if (TextUtils.isEmpty(verification)){
                    ToastUtils.showfToast(getContext(),"请输入正确的验证码");
                    dialogUtils.dismiss();
                }
                else if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(verification)&&!TextUtils.isEmpty(psw)){
                    // The password is hashed with MD5 after the fixed suffix "PASSWORD_SALT" is
                    // appended; only this hash, not the typed password, is signed and sent.
                    String md5String=Md5Utils.string2MD5(psw+"PASSWORD_SALT");
                    // TreeMap keeps its keys sorted (md5pass, mob_code, mobile), so the map passed
                    // to getSign has the same key order whatever the insertion order.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("mobile", phone);
                    treeMap.put("md5pass",md5String);
                    treeMap.put("mob_code",verification);
                    String sign= PhoneInfo.getSign(new String[]{"mobile","md5pass","mob_code"},treeMap);
                    Obtain.getRegisted(phone, md5String, verification, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            //判断手机号是否注册
                            RegisteredBeans beans= JSON.parseObject(s,RegisteredBeans.class);
                            // Status 0 means the account was created: the returned id and token
                            // are saved, then ExamTypeActivity opens with the int extra type set
                            // to 2.
                            if (beans.getStatus()==0){
                                ToastUtils.showfToast(getContext(),beans.getMessage());
                                Log.e(TAG, "--"+ beans.getStatus());
                                spUtils.setUserID(beans.getData().getId());
                                spUtils.setUserToken(beans.getData().getToken());
                                Intent intent=new Intent(getContext(),ExamTypeActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                dialogUtils.dismiss();
                            }else if (beans.getStatus()==45){
                                ToastUtils.showfToast(getContext(),"该手机号已注册");
                                dialogUtils.dismiss();
                            }else {
                                // Any other status shows the server's message field, read by
                                // parsing the raw string again with org.json; if that key is
                                // missing the exception is printed and no toast shows, but the
                                // dialog is still dismissed.
                                try {
                                    JSONObject jsonObject=new JSONObject(s);
                                    String msg=jsonObject.getString("message");
                                    ToastUtils.showfToast(getContext(),msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dialogUtils.dismiss();
                            }
                        }

                        @Override
                        public void error(int code, String error) {
                            // The user gets no message for a failed request; the error is only
                            // logged and the dialog closes.
                            Log.e(TAG, code+"------"+ error);
                            dialogUtils.dismiss();
                        }
                    });
                }
                break;
            }
            case R.id.register_verfition:{
                phone=register_phone_number.getText().toString().trim();
                // An empty number gets a toast; a non-empty number of any length other than 11
                // characters matches neither branch, so nothing happens.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showfToast(getContext(),"请输入正确的手机号");
                }else if (phone.length()==11){
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("mobile", phone);
                    // Only the mobile key is signed, matching the single parameter sent.
                    String sign= PhoneInfo.getSign(new String[]{"mobile"},treeMap);
                    Obtain.getVerification(phone, sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                String status=jsonObject.getString("status");
                                // Status is compared as text; on Android, getString also turns a
                                // numeric 0 into "0", so either JSON form matches.
                                if (status.equals("0")){
                                    Log.e(TAG, "true" );
                                    ToastUtils.showfToast(getContext(),"验证码发送成功");
                                    // The countdown starts only after the server confirms the
                                    // send, so a refused request leaves the label clickable.
                                    inittimer();

                                }else {
                                    String msg=jsonObject.getString("message");
                                    ToastUtils.showfToast(getContext(),msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The raw response is logged after every successful HTTP reply,
                            // including one that failed to parse.
                            Log.e(TAG, s);
                        }

                        @Override
                        public void error(int code, String error) {

                        }
                    });
                }
                break;
            }
        }

    }

    private void inittimer() {
        // Runs for 60 seconds with a tick each second; onTick shows whole seconds left by integer
        // division, so 42500 ms left gives 42500 / 1000 = 42, shown as 验证码(42).
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                register_verfition.setText("验证码".concat("(" + String.valueOf(l / 1000) + ")"));
                register_verfition.setTextColor(getResources().getColor(R.color.bg_half_55));
                // Turning clicks off on every tick blocks repeat send requests for the whole
                // countdown.
                register_verfition.setClickable(false);
            }

            @Override
            public void onFinish() {
                register_verfition.setClickable(true);//重新获得点击
                register_verfition.setText("重新发送");
                register_verfition.setTextColor(getResources().getColor(R.color.app_theme));
                // Re-attaching this fragment as listener sends the next click through the same
                // onClick dispatch as the first send.
                register_verfition.setOnClickListener(RegisterFragment.this);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, and onFinish is called by hand to put the label back in its
        // resend state, because a cancelled CountDownTimer does not call onFinish itself.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // Reads the String stored under the key type in the params bundle.
        type=params.getString("type");
    }
    /**
     * Requests the lookup lists with a signature over an empty map. It then fills the static maps
     * from data.exam_type, the list of each entry in data.province, data.subject and
     * data.exam_level, where each element is an object with id and name.
     */
    private void saveexam() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String signType = PhoneInfo.getSign(new String[]{}, treeMap);
        Obtain.getUsertype(signType, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "用户身份---" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    JSONArray exam_type = data.getJSONArray("exam_type");
                    for (int i = 0; i < exam_type.length(); i++) {
                            // Each element is turned back into text and parsed again as a
                            // JSONObject before id and name are read; a missing key throws
                            // JSONException and stops the rest of the parse.
                            String id = new JSONObject(exam_type.get(i).toString()).getString("id");
                            String name = new JSONObject(exam_type.get(i).toString()).getString("name");
                            examMap.put(id, name);
                    }
                    List<HashMap> lists = new LinkedList<>();
                    JSONArray province_list =data.getJSONArray("province");
                    for (int i = 0; i < province_list.length(); i++) {
                        // Each province holds its cities under list. City id and name pairs go
                        // into examMap beside the exam types, so an id found in both lists keeps
                        // the city's name, which is put later.
                        JSONArray citys = new JSONArray(new JSONObject(province_list.get(i).toString()).getString("list"));
                        for (int j = 0; j < citys.length(); j++) {
                            String id = new JSONObject(citys.get(j).toString()).getString("id");
                            String name = new JSONObject(citys.get(j).toString()).getString("name");
                            examMap.put(id, name);
                        }
                    }
                    JSONArray subject=data.getJSONArray("subject");
                    for (int i = 0; i < subject.length(); i++) {
                        String id = new JSONObject(subject.get(i).toString()).getString("id");
                        String name = new JSONObject(subject.get(i).toString()).getString("name");
                        subMap.put(id, name);

                    }
                    JSONArray exam_level=data.getJSONArray("exam_level");
                    for (int i = 0; i < exam_level.length(); i++) {
                        String id = new JSONObject(exam_level.get(i).toString()).getString("id");
                        String name = new JSONObject(exam_level.get(i).toString()).getString("name");
                        levelMap.put(id, name);

                    }
                    // These default selections are written only after all four arrays parse
                    // without error; a JSONException anywhere above skips them.
                    spUtils.setExamLevel("1");
                    spUtils.setExamType("1");
                    spUtils.setSubject("1");
                    spUtils.setProvince("370000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.register_fragment;
    }

    @Override
    protected void lazyLoad() {

    }
}
