/*
 * Lets the user edit their nickname. The field is prefilled from SPUtils. The confirm button trims
 * the input, rejects it when PhoneInfo.isSpecialChar flags it, signs user_id and token, and sends
 * the new name through Obtain.getUserName. When the response status is "0" the name is saved
 * locally and the screen closes with result code 19. Any other status shows the server's message,
 * and the back area simply closes the screen.
 */
package com.aldalio.athena_android.other.login.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 类说明： 设置昵称
 */


public class SetNameActivity extends BaseActivity implements View.OnClickListener {

    private Button carry_out;
    private EditText set_name_user;

    private SPUtils spUtils;
    /**
     * Trimmed input captured at click time; it is read again later inside the asynchronous
     * callback and in setNickOver.
     */
    private String set_name;
    private RelativeLayout set_name_back;

    @Override
    public void initView() {
        carry_out = (Button) findViewById(R.id.carry_out);
        set_name_user = (EditText) findViewById(R.id.set_name_user);
        set_name_back = (RelativeLayout) findViewById(R.id.set_name_back);
    }


    @Override
    public void initData() {
        // Must be created before onClick runs, since every request reads the user id and token
        // from it.
        spUtils = new SPUtils(SetNameActivity.this);

        set_name_user.setText(spUtils.getNickName());
        // Moves the cursor to the end of the prefilled name, e.g. a stored "Tom" puts the cursor
        // at index 3.
        set_name_user.setSelection(spUtils.getNickName().length());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        carry_out.setOnClickListener(this);
        set_name_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_name_back:
                finish();
                break;

            case R.id.carry_out:
                // Trimming strips outer spaces only, so " Ann Lee " is sent as "Ann Lee".
                set_name = set_name_user.getText().toString().trim();

                boolean isSpecialChar = PhoneInfo.isSpecialChar(set_name);

                if (isSpecialChar) {
                    ToastUtils.showToast(SetNameActivity.this, "昵称中不能包含特殊字符");
                    return;
                }

                // TreeMap keeps its keys sorted, so the signature input has a fixed key order.
                // Only user_id and token are signed; the new nickname is not part of the signed
                // map.
                TreeMap<String, String> stringStringTreeMap = new TreeMap<>();

                stringStringTreeMap.put("user_id", spUtils.getUserID());
                stringStringTreeMap.put("token", spUtils.getUserToken());
                String s = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);


                Obtain.getUserName(spUtils.getUserID(), spUtils.getUserToken(), set_name, s, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws if a key is absent; the catch below then skips both
                            // toasts and the local save.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // The status is compared as the string "0", not as a number.
                            if (status.equals("0")) {
                                ToastUtils.showfToast(SetNameActivity.this, "修改昵称成功");

                                spUtils.setNickName(set_name);

                                setNickOver();

                            } else {
                                ToastUtils.showfToast(SetNameActivity.this, message);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Runs after the try block, so the raw response is logged whether or not
                        // parsing succeeded.
                        Log.e("AAA", result);
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }
                });

                break;

        }

    }

    /**
     * Saves the name, returns result code 19 with an empty Intent so the starting activity can
     * tell the nickname changed, and closes the screen.
     */
    private void setNickOver() {
        spUtils.setNickName(set_name);

        Intent intent = new Intent();

        setResult(19, intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getViewId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_set_name;
    }


}
