/*
 * Asks the signed-in user to re-enter their password before a phone change or a security
 * verification. A text watcher toggles a clear icon and the button background as the field fills
 * or empties. The button calls checkpassword, which hashes the password, signs it with the saved
 * user name and sends both through Obtain.checkpassword. On success the hash is forwarded to
 * SecurityVerificationActivity or to UpdatePhoneActivity, chosen by whether the launching Intent
 * carried verification_type.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RePhoneActivity extends BaseActivity {
    private String TAG = "RePhoneActivity";
    private EditText re_phone_password;
    private Button re_phone_step;
    /**
     * Null or empty sends the user to UpdatePhoneActivity after a correct password; any other
     * value is passed on unchanged to SecurityVerificationActivity.
     */
    private String verification_type;
    private RelativeLayout userinfo_back;
    private SPUtils spUtils;
    private ImageView delete_input;

    @Override
    public int getViewId() {
        return R.layout.activity_re_phone;
    }

    @Override
    public void initView() {
        re_phone_password = (EditText) findViewById(R.id.re_phone_password);
        re_phone_step = (Button) findViewById(R.id.re_phone_step);
        userinfo_back = (RelativeLayout) findViewById(R.id.userinfo_back);
        delete_input = (ImageView) findViewById(R.id.delete_input);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        verification_type = intent.getStringExtra("verification_type");
        // The watcher only runs after the first edit, so the empty-field background is set here to
        // match the field's initial empty state.
        re_phone_step.setBackground(getResources().getDrawable(R.drawable.unin_bg));
    }

    @Override
    public void initListener() {
        delete_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty value, which hides this
                // icon and restores the empty-field background.
                re_phone_password.getText().clear();
            }
        });
        re_phone_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    delete_input.setVisibility(View.VISIBLE);
                    // Only the background changes here; the click listener below does not check
                    // the field, so pressing the button with an empty field still hashes and sends
                    // an empty password.
                    re_phone_step.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                } else {
                    delete_input.setVisibility(View.GONE);
                    re_phone_step.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }
        });
        re_phone_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证密码
                checkpassword();
            }
        });
        userinfo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void loadData() {

    }

    /**
     * Checks the entered password with the server. Nothing happens when the error callback runs,
     * and any failure status is shown as a toast.
     */
    public void checkpassword() {
        String passwrod = re_phone_password.getText().toString().trim();
        // The input is trimmed before a fixed suffix is appended and the result hashed, so spaces
        // typed at either end never become part of the hash; only this hash is sent and passed to
        // the next screen.
        String md5pass = Md5Utils.string2MD5((passwrod + "aldalio"));
        //签名值
        TreeMap<String, Object> mapRePhone = new TreeMap<>();
        mapRePhone.put("mobile", spUtils.getUserName());
        mapRePhone.put("md5pass", md5pass);
        String paramesRePhone[] = new String[]{"mobile", "md5pass"};
        // The sign covers the same mobile and md5pass values that are later passed to
        // Obtain.checkpassword, so both must come from the same spUtils.getUserName() result.
        String signCodeRePhone = PhoneInfo.getSign(paramesRePhone, mapRePhone);
        //验证密码
        Obtain.checkpassword(spUtils.getUserName(), md5pass, signCodeRePhone, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status "0" means the password was accepted; "message" is read only for other
                    // statuses, and a missing key throws JSONException, which is only printed.
                    if (status.equals("0")) {
                        //验证通过跳转
                        if (!TextUtils.isEmpty(verification_type)) {
                            Intent intent = new Intent(RePhoneActivity.this, SecurityVerificationActivity.class);
                            intent.putExtra("verification_type", verification_type);
                            intent.putExtra("md5pass", md5pass);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(RePhoneActivity.this, UpdatePhoneActivity.class);
                            intent.putExtra("md5pass", md5pass);
                            startActivity(intent);
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(RePhoneActivity.this, message + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }
}
