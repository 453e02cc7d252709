/*
 * Registers a new account from a phone number, an SMS code and a password, optionally linked to a
 * WeChat union id passed in the launching intent, and preloads id-to-name lookup tables for exam
 * types, regions, subjects, levels and jobs. On load it fetches those tables into static maps.
 * Tapping the code button requests an SMS and starts a countdown on that button. Tapping register
 * validates the three fields, hashes the password, signs the parameters and sends them through
 * Obtain. A successful reply stores the user id and token through SPUtils and opens
 * ExamTypeActivity.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.RegisteredBeans;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Input fields are read and trimmed only when a button is tapped, so the phone, verification
     * and psw fields below hold the values from the latest tap.
     */
    private EditText phone_number;
    private EditText verification_code;
    private EditText password;
    private TextView getverification;
    private Button registered;
    private SPUtils spUtils;
    private RelativeLayout redistered_back;
    private View activity_registered;
    private TextView registered_content;
    private String TAG = "RegisteredActivity";
    private String phone;
    private String verification;
    private String psw;
    /**
     * Created fresh on every register tap that passes the double-click guard; each validation
     * return and each callback branch dismisses it.
     */
    private DialogUtils dialogUtils;
    /**
     * Static, so the tables outlive this screen and are shared by every instance; saveexam fills
     * this map with both exam_type entries and the province-level entries, keyed by id, and a
     * repeated id overwrites the earlier name.
     */
    public static Map<String, String> examMap = new HashMap<String, String>();
    /**
     * Filled from the nested city_list arrays in saveexam; nothing in this class clears it, so
     * entries from earlier loads stay.
     */
    public static Map<String, String> cityMap = new HashMap<String, String>();
    public static Map<String, String> subMap = new HashMap<String, String>();
    public static Map<String, String> levelMap = new HashMap<String, String>();
    public static Map<String, String> jobMap = new HashMap<String, String>();
    /**
     * Stays null when the intent carries no "wx_unionid" extra, which selects the phone-only
     * registration request instead of the WeChat-linked one.
     */
    private String wx_unionid;

    @Override
    public void initView() {
        activity_registered = findViewById(R.id.activity_registered);
        phone_number = (EditText) findViewById(R.id.phone_number);
        verification_code = (EditText) findViewById(R.id.verification_code);
        password = (EditText) findViewById(R.id.password);
        getverification = (TextView) findViewById(R.id.getverification);
        registered = (Button) findViewById(R.id.registered);
        redistered_back = (RelativeLayout) findViewById(R.id.redistered_back);
        registered_content = (TextView) findViewById(R.id.registered_content);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        wx_unionid = intent.getStringExtra("wx_unionid");
        String type = intent.getStringExtra("type");
        // saveexam's callback writes through spUtils, so it must exist before that response
        // arrives.
        spUtils = new SPUtils(this);
        // A "type" of "1" hides registered_content; any other value shows it.
        if (type.equals("1")) {
            registered_content.setVisibility(View.GONE);
        } else {
            registered_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        saveexam();
    }

    @Override
    public void initListener() {
        getverification.setOnClickListener(this);
        redistered_back.setOnClickListener(this);
        activity_registered.setOnClickListener(this);
        // The register button uses the guarded listener so taps less than a second apart do not
        // start duplicate dialogs or requests.
        registered.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void NoDoubleClickListener(View v) {
                // The dialog is shown before the checks, which is why each failing check below
                // must dismiss it before returning.
                dialogUtils = new DialogUtils(RegisteredActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                phone = phone_number.getText().toString().trim();
                verification = verification_code.getText().toString().trim();
                psw = password.getText().toString().trim();
                // Checks run in the order phone, password, code, so only the first empty field
                // gets a toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showfToast(RegisteredActivity.this, "请输入正确的手机号");
                    dialogUtils.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showfToast(RegisteredActivity.this, "请输入至少6位字符的密码");
                    dialogUtils.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(verification)) {
                    ToastUtils.showfToast(RegisteredActivity.this, "请输入正确的验证码");
                    dialogUtils.dismiss();
                    return;
                }
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verification) && !TextUtils.isEmpty(psw)) {
                    // The trimmed password plus a fixed suffix is hashed, and only this hash is
                    // sent.
                    String md5psw = Md5Utils.string2MD5(psw + "SALT_PLACEHOLDER");
                    Log.e(TAG, "wx_unionid----" + wx_unionid);
                    if (wx_unionid == null) {
                        // The TreeMap keeps keys sorted, and getSign receives both the key names
                        // and this map of values.
                        TreeMap<String, String> registered = new TreeMap<>();
                        registered.put("mobile", phone);
                        registered.put("md5pass", md5psw);
                        registered.put("mob_code", verification);
                        String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass", "mob_code"}, registered);

                        Obtain.getRegisted(phone, md5psw, verification, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                RegisteredBeans registeredBeans = JSON.parseObject(result, RegisteredBeans.class);
                                // Status 0 means success; 45 is reported as a phone number that is
                                // already registered; any other status shows the server's own
                                // "message" text.
                                if (registeredBeans.getStatus() == 0) {

                                    ToastUtils.showfToast(RegisteredActivity.this, registeredBeans.getMessage());
                                    Log.e(TAG, "--" + registeredBeans.getStatus());
                                    // The id and token from the reply are persisted before
                                    // leaving, so the next screen can read them.
                                    spUtils.setUserID(registeredBeans.getData().getId());
                                    spUtils.setUserToken(registeredBeans.getData().getToken());
                                    Intent intent = new Intent(RegisteredActivity.this, ExamTypeActivity.class);
                                    // The extra is an int here, while this screen reads its own
                                    // "type" as a String.
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    finish();
                                    dialogUtils.dismiss();
                                } else if (registeredBeans.getStatus() == 45) {
                                    ToastUtils.showfToast(RegisteredActivity.this, "该手机号已注册");
                                    dialogUtils.dismiss();
                                } else {
                                    // The raw reply is parsed again for "message"; if that key is
                                    // missing, only the stack trace is printed, but the dialog is
                                    // still dismissed.
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(RegisteredActivity.this, message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialogUtils.dismiss();
                                }
                            }

                            @Override
                            public void error(int statusCode, String msg) {

                                Log.e(TAG, statusCode + "------" + msg);
                                ToastUtils.showfToast(RegisteredActivity.this, "注册失败");
                                dialogUtils.dismiss();

                            }
                        });

                    } else {
                        // Same request as the phone-only path, with wx_unionid added both to the
                        // sign map and to its key list.
                        TreeMap<String, String> registered = new TreeMap<>();
                        registered.put("mobile", phone);
                        registered.put("wx_unionid", wx_unionid);
                        registered.put("md5pass", md5psw);
                        registered.put("mob_code", verification);
                        String sign = PhoneInfo.getSign(new String[]{"mobile", "wx_unionid", "md5pass", "mob_code"}, registered);
                        Log.e(TAG, "signn----" + sign);
                        Obtain.getRegistered(phone, wx_unionid,md5psw, verification, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                RegisteredBeans registeredBeans = JSON.parseObject(result, RegisteredBeans.class);
                                Log.e(TAG, "result---" + registeredBeans.getStatus());
                                if (registeredBeans.getStatus() == 0) {

                                    ToastUtils.showfToast(RegisteredActivity.this, registeredBeans.getMessage());
                                    spUtils.setUserID(registeredBeans.getData().getId());
                                    spUtils.setUserToken(registeredBeans.getData().getToken());
                                    Intent intent = new Intent(RegisteredActivity.this, ExamTypeActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    finish();
                                    dialogUtils.dismiss();
                                } else if (registeredBeans.getStatus() == 45) {
                                    ToastUtils.showfToast(RegisteredActivity.this, "该手机号已注册");
                                    dialogUtils.dismiss();
                                } else if (registeredBeans.getStatus() == 46) {
                                    ToastUtils.showfToast(RegisteredActivity.this, "该微信已注册");
                                    dialogUtils.dismiss();
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(RegisteredActivity.this, message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialogUtils.dismiss();
                                }
                            }

                            @Override
                            public void error(int statusCode, String msg) {
                                Log.e(TAG, statusCode + "------" + msg);
                                ToastUtils.showfToast(RegisteredActivity.this, "注册失败");
                                dialogUtils.dismiss();
                            }
                        });
                    }
                }


            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_registered;
    }

    @Override
    public void onClick(View v) {
        // The root layout's id is handled here so that a tap on empty space hides the keyboard.
        switch (v.getId()) {
            case R.id.redistered_back:
                finish();
                break;
            case R.id.activity_registered:
                hintKbTwo();
                break;
            case R.id.getverification:
                phone = phone_number.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                } else {
                    // The code is requested only for exactly 11 characters; a non-empty phone of
                    // any other length gets no request and no toast.
                    if (phone.length() == 11) {
                        TreeMap<String, String> verification = new TreeMap<>();
                        verification.put("mobile", phone);
                        String sign = PhoneInfo.getSign(new String[]{"mobile"}, verification);

                        Obtain.getVerification(phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");

                                    // Status is read as a string, so only the exact text "0"
                                    // starts the countdown.
                                    if (status.equals("0")) {
                                        Log.e(TAG, "true");
                                        ToastUtils.showfToast(RegisteredActivity.this, "验证码发送成功");
                                        inittimer();

                                    } else {
                                        String msg = jsonObject.getString("message");
                                        ToastUtils.showfToast(RegisteredActivity.this, msg);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                Log.e(TAG, result);
                            }

                            // A failed code request does nothing, so the button stays clickable
                            // and no countdown starts.
                            @Override
                            public void error(int statusCode, String msg) {

                            }
                        });


                    }


                }


                break;


        }
    }

    private void inittimer() {
        // Runs 61 seconds with a tick each second; the label shows whole seconds left, e.g. 45500
        // ms remaining gives 45500 / 1000 = 45.
        CountDownTimer countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getverification.setText("验证码".concat("(" + String.valueOf(millisUntilFinished / 1000) + ")"));
                getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                // Each tick disables the button again, so repeat requests are blocked for the
                // whole countdown.
                getverification.setClickable(false);

            }

            @Override
            public void onFinish() {
                getverification.setClickable(true);
                getverification.setText("重新发送");
                getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                // Reattaches this activity as the listener so the resend tap goes through the same
                // getverification case in onClick.
                getverification.setOnClickListener(RegisteredActivity.this);

            }


        };
        countDownTimer.start();
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view has a window
     * token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Calls the abstract method only when more than MIN_CLICK_DELAY_TIME ms have passed since the
     * last accepted click; rejected clicks do not reset the timer.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        public abstract void NoDoubleClickListener(View v);

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();

            // E.g. accepted at 5000 ms: a tap at 5800 (gap 800) is dropped, and a tap at 6001 (gap
            // 1001) is accepted.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {

                lastClickTime = currentTime;
                NoDoubleClickListener(v);
            }
        }
    }

    /**
     * 类型保存
     */
    private void saveexam() {
        // No parameters go with this request, so the map and the key array passed to getSign are
        // both empty.
        TreeMap<String, String> verification = new TreeMap<>();

                    String sign = PhoneInfo.getSign(new String[0], verification);

                    Obtain.getUsertype(sign, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            Log.e(TAG, "用户身份---" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Any missing key or bad array throws JSONException, which skips
                                // every later table and the default settings below.
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray exam_type = data.getJSONArray("exam_type");
                                for (int i = 0; i < exam_type.length(); i++) {

                                    JSONObject jsonObject1 = new JSONObject(exam_type.get(i).toString());
                                    String id = jsonObject1.getString("id");
                                    String name = jsonObject1.getString("name");

                                    examMap.put(id, name);

                                }

                                JSONArray province = data.getJSONArray("province");
                                for (int i = 0; i < province.length(); i++) {

                                    JSONObject jsonObject1 = new JSONObject(province.get(i).toString());
                                    // Each province entry's "list" is a JSON string that is parsed
                                    // again into an array of entries.
                                    String list = jsonObject1.getString("list");
                                    JSONArray city = new JSONArray(list);
                                    for (int j = 0; j < city.length(); j++) {
                                        JSONObject jsonObject2 = new JSONObject(city.get(j).toString());
                                        String id1 = jsonObject2.getString("id");
                                        String name1 = jsonObject2.getString("name");
                                        // These entries go into examMap, next to the exam types,
                                        // not into cityMap.
                                        examMap.put(id1, name1);
                                        String list1 = jsonObject2.getString("city_list");
                                        // Each entry's "city_list" is a third nesting level whose
                                        // id/name pairs fill cityMap.
                                        JSONArray city_list=new JSONArray(list1);
                                        for (int k = 0; k < city_list.length(); k++) {

                                            JSONObject jsonObject7 = new JSONObject(city_list.get(k).toString());
                                            String id7 = jsonObject7.getString("id");
                                            String name7 = jsonObject7.getString("name");

                                            cityMap.put(id7, name7);

                                        }

                                    }

                                }
                                JSONArray subject = data.getJSONArray("subject");
                                for (int i = 0; i < subject.length(); i++) {

                                    JSONObject jsonObject1 = new JSONObject(subject.get(i).toString());
                                    String id = jsonObject1.getString("id");
                                    String name = jsonObject1.getString("name");
                                    subMap.put(id, name);

                                }
                                JSONArray exam_level = data.getJSONArray("exam_level");
                                for (int i = 0; i < exam_level.length(); i++) {

                                    JSONObject jsonObject1 = new JSONObject(exam_level.get(i).toString());
                                    String id = jsonObject1.getString("id");
                                    String name = jsonObject1.getString("name");
                                    levelMap.put(id, name);

                                }
                                JSONArray job = data.getJSONArray("job");
                                for (int i = 0; i < job.length(); i++) {

                                    JSONObject jsonObject1 = new JSONObject(job.get(i).toString());
                                    String id = jsonObject1.getString("id");
                                    String name = jsonObject1.getString("name");
                                    jobMap.put(id, name);

                                }
                                // Default selections are stored only after every table has parsed
                                // without error.
                                spUtils.setExamLevel("1");
                                spUtils.setExamType("1");
                                spUtils.setSubject("1");
                                spUtils.setProvince("370000");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // A failed lookup request is ignored, leaving the static maps as they
                        // were.
                        @Override
                        public void error(int statusCode, String msg) {

                        }
                    });
    }
}
