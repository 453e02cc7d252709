/*
 * Starts password recovery: the user types a phone number, and a clear icon and the button's
 * background follow whether the field has text. The button checks and signs the number, then
 * requests a recovery SMS code through Obtain.getSendFindpass. Only a status "0" reply opens
 * VerificationCodeActivity with the phone and type "2". Any other reply shows the server message
 * and leaves the user here.
 */
package com.aldalio.athena_android.other.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.umeng.message.PushAgent;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {

    private PushAgent pushAgent;
    private EditText verifi_phone_number;
    private String verifi_phone;
    private EditText pwd;
    private String verifi_verification;
    private SPUtils spUtils;
    private EditText verifi_verification_code;
    private CountDownTimer countDownTimer;

    private ImageView cancle_phone;
    private Button get_verifition;
    private RelativeLayout back;
    /**
     * Set in initData and used for toasts and the intent from inside the network callback.
     */
    private Context context;


    @Override
    public int getViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        verifi_phone_number =  findViewById(R.id.phone_number);
        get_verifition = (Button) findViewById(R.id.get_verifition);
        cancle_phone = (ImageView) findViewById(R.id.cancle_phone);

        back = (RelativeLayout) findViewById(R.id.verfication_back);
    }

    @Override
    public void initData() {

        context = this;
        spUtils = new SPUtils(context);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);

        // Fires on every edit, including the clear action below, so the icon hides and the button
        // background reverts when the field empties.
        verifi_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptiness is tested before any trimming, so a field holding only spaces still
                // shows the icon and active background, though the click rejects it.
                if (!TextUtils.isEmpty(s)){
                    cancle_phone.setVisibility(View.VISIBLE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.semicirclebutton));
                }else {
                    cancle_phone.setVisibility(View.GONE);
                    get_verifition.setBackground(getResources().getDrawable(R.drawable.unin_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancle_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers onTextChanged with empty text, which hides this icon again.
                verifi_phone_number.getText().clear();
            }
        });
        // Back was wired at the start of this method; both views dispatch through onClick by id.
        get_verifition.setOnClickListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void loadData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.verfication_back:
                finish();

                break;
            //获取验证码
            case R.id.get_verifition:
                // Trimmed before validation, so surrounding spaces are ignored.
                verifi_phone = verifi_phone_number.getText().toString().trim();
                if (!PhoneInfo.checkPhoneNumber(verifi_phone)) {
                    ToastUtils.showfToast(context, "请输入正确的手机号");
                } else {


                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("mobile", verifi_phone);
                    final String[] keys = {"mobile"};
                    // Only the mobile entry is signed; the key array and map name the same field.
                    String sign = PhoneInfo.getSign(keys, map);

                    if (!TextUtils.isEmpty(verifi_phone)) {
                        Obtain.getSendFindpass(verifi_phone, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString turns a numeric status into text, so both 0 and
                                    // "0" count as success.
                                    if (jsonObject.getString("status").equals("0")) {

                                        ToastUtils.showfToast(context, "验证码发送成功");

                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(context, message);
                                        // Returning here keeps a failed send from reaching the
                                        // navigation below.
                                        return;
                                    }

                                    Intent intent = new Intent(context, VerificationCodeActivity.class);
                                    intent.putExtra("phone", verifi_phone);
                                    // The phone and type extras are all the next screen receives;
                                    // this activity is not finished and stays beneath it.
                                    intent.putExtra("verification_type", "2");
                                    startActivity(intent);

                                } catch (JSONException e) {
                                    // A reply missing status or message lands here and shows
                                    // nothing to the user.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int status, String Message) {
                            }
                        });
                    }
                }
                break;

        }
    }

}
