/*
 * Asks for a new phone number and gets the server to send a verification code to it, then opens
 * VerificationCodeActivity. initView binds the widgets, and initData reads the md5pass extra and
 * creates the preferences helper. initListener wires the clicks and adds a text watcher that
 * switches the clear icon and the send button's background depending on whether the field is
 * empty. onClick checks the protocol box and the number format, then picks one of two request
 * methods by the stored user name. Both methods sign the single "mobile" parameter and, on status
 * "0", pass the number and md5pass to the verification screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.AgreementActivity;
import com.aldalio.athena_android.other.login.MyServiceActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView change_getverification;
    private EditText change_phone_number, change_verification_code;
    private ImageView delete_input;
    private String TAG = "UpdatePhoneActivity";
    private RelativeLayout change_back;
    private SPUtils spUtils;
    /**
     * Read from the launching intent's "md5pass" extra and only passed on to
     * VerificationCodeActivity. It is null if the extra was not supplied.
     */
    private String md5pass;
    /**
     * Set in onClick just before a request is sent. The asynchronous callbacks read this field
     * when they run, so they see the most recently validated number.
     */
    private String change_phone;
    private CheckBox select_protocol;
    private TextView page_privacy, user_agreement;
    private String change_code;

    @Override
    public void initView() {
        change_phone_number = findViewById(R.id.change_phone_number);
        change_verification_code = findViewById(R.id.change_verification_code);
        change_getverification = findViewById(R.id.change_getverification);
        delete_input = findViewById(R.id.delete_input);
        change_back = findViewById(R.id.userinfo_back);
        select_protocol = findViewById(R.id.select_protocol);
        page_privacy = findViewById(R.id.page_privacy);
        user_agreement = findViewById(R.id.user_agreement);
        // setFlags replaces the paint's whole flag set with underline only, so anti-aliasing is
        // switched back on afterwards. The underline marks both texts as tappable links.
        page_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        page_privacy.getPaint().setAntiAlias(true);

        user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_agreement.getPaint().setAntiAlias(true);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
        // onClick reads the user name through spUtils, so it must be created before the send
        // button can be handled.
        spUtils = new SPUtils(this);
        md5pass = getIntent().getStringExtra("md5pass");
    }

    @Override
    public void initListener() {

        page_privacy.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        delete_input.setOnClickListener(this);
        change_getverification.setOnClickListener(this);
        change_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        change_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "1" shows the clear icon and the semicirclebutton
                // background, and deleting it shows unin_bg again. Only the look changes; onClick
                // still runs its own checks whatever the background.
                if (!TextUtils.isEmpty(s.toString())) {
                    delete_input.setVisibility(View.VISIBLE);
                    change_getverification.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                } else {
                    delete_input.setVisibility(View.GONE);
                    change_getverification.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_getverification:
                // The protocol box is checked before the number. An unchecked box is therefore
                // reported even when the number is also invalid.
                if (!select_protocol.isChecked()) {
                    ToastUtils.showfToast(this, "请勾选超格隐私协议和用户协议");
                    return;
                }
                // Trimming stops leading or trailing spaces from failing checkPhoneNumber, and the
                // trimmed value is what gets sent and forwarded.
                change_phone = change_phone_number.getText().toString().trim();
                if (!PhoneInfo.checkPhoneNumber(change_phone)) {
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                    return;
                }
                // user name "0" marks a guest account that has no phone bound yet
                if ("0".equals(spUtils.getUserName())) {
                    // Both branches send the same signed "mobile" request shape; only the endpoint
                    // differs.
                    setPhoneNumber();
                } else {
                    changePhoneNumber();
                }
                break;
            case R.id.delete_input:
                // Clearing the text fires afterTextChanged with an empty value, which hides this
                // icon and restores the unin_bg background.
                change_phone_number.getText().clear();
                break;
            case R.id.page_privacy:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.user_agreement:
                Intent intent = new Intent(this, MyServiceActivity.class);
                // MyServiceActivity receives "type" as the string "2", not an int, so it must be
                // read back with getStringExtra.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置手机号 操作，获取验证码
     */
    private void setPhoneNumber() {
        // "mobile" is the only entry, and the same key is listed in keys for getSign. A second
        // signed parameter would have to be added to both the map and the keys array.
        TreeMap treeMap = new TreeMap();
        treeMap.put("mobile", change_phone);
        String[] keys = {"mobile"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        // No request is sent for an empty number. In practice onClick has already rejected numbers
        // that fail checkPhoneNumber.
        if (!TextUtils.isEmpty(change_phone)) {
            Obtain.sendGuestBindMobileCode(change_phone, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    // Logs the raw server response at error level under a fixed tag instead of the
                    // TAG field.
                    Log.e("获取数据", "=" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // status is compared as the string "0". A missing "status" or "message"
                        // key makes getString throw JSONException, which is caught below, so no
                        // toast appears and no screen opens.
                        if (jsonObject.getString("status").equals("0")) {
                            ToastUtils.showfToast(UpdatePhoneActivity.this, "验证码发送成功");
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(UpdatePhoneActivity.this, message);
                            return;
                        }
                        // The verification screen opens only when the status was "0".
                        Intent intent = new Intent(UpdatePhoneActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("phone", change_phone);
                        intent.putExtra("md5pass", md5pass);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int type, String msg) {
                }
            });
        }
    }

    /**
     * 更换手机号码，获取验证码
     */
    private void changePhoneNumber() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("mobile", change_phone);
        String[] keys = {"mobile"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        if (!TextUtils.isEmpty(change_phone)) {
            Obtain.sendUpdateMobileCode(change_phone, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The same "0" status rule applies here. Any other status shows the
                        // server's message and stays on this screen.
                        if (jsonObject.getString("status").equals("0")) {
                            ToastUtils.showfToast(UpdatePhoneActivity.this, "验证码发送成功");
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(UpdatePhoneActivity.this, message);
                            return;
                        }
                        // Forwarding md5pass keeps the value from this screen's launch intent
                        // available to the verification step.
                        Intent intent = new Intent(UpdatePhoneActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("phone", change_phone);
                        intent.putExtra("md5pass", md5pass);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int type, String msg) {
                }
            });
        }
    }
}
