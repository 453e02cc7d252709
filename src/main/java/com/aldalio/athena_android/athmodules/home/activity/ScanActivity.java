/*
 * Confirms or rejects a login request carried by a scanned code, on behalf of the user whose id
 * and token come from SPUtils. initData reads the scanned text, a type and a client name from the
 * launching Intent and shows which client is asking to log in. The buttons then branch on type.
 * For type "1" the qr token is cut out of the "qr_method_paras" value of the scanned text; for any
 * other type the whole scanned text is the token. Each path signs user_id, token, qr_token and
 * is_sure with PhoneInfo.getSign and sends them through Obtain.sureQRCodeLogin, with is_sure "0"
 * for reject and "1" for confirm.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = "ScanActivity";
    private SPUtils spUtils;

    private RelativeLayout scan_back;

    private RelativeLayout scan_cancel_login;

    private Button scan_deter;

    private TextView scan_window;

    /**
     * Scanned text from the "result" extra; initData replaces the empty start value with the
     * extra, which is null when the Intent lacks it.
     */
    private String result = "";
    /**
     * Compared only as "1".equals(type), so a null or any other value takes the whole-text path.
     */
    private String type;

    @Override
    public void initView() {
        scan_back = (RelativeLayout) findViewById(R.id.scan_back);
        scan_cancel_login = (RelativeLayout) findViewById(R.id.scan_cancel_login);
        scan_deter = (Button) findViewById(R.id.scan_deter);
        scan_window = (TextView) findViewById(R.id.scan_window);
    }

    @Override
    public int getViewId() {
        // Any failure while colouring the status bar is caught, so the layout id is still
        // returned.
        try {
            // Draw the status bar background in the page colour
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.data_center_week));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {
        // Click handlers read result, type and spUtils, so initData has to run before any button
        // is used.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        result = intent.getStringExtra("result");
        type = intent.getStringExtra("type");
        String login_client = intent.getStringExtra("login_client");
        Log.e(TAG, type + "--------" + result);
        // For type "1", the client name is the fifth "/"-separated segment (index 4). A code of
        // four parts has none, and the page shows without it.
        if ("1".equals(type)) {
            String value = PhoneInfo.getValueByName(result, "qr_method_paras");
            // Splitting "a/b/c/tok/Web" on "/" gives five parts. Index 3 ("tok") is the qr token
            // used by cancel and deter, and index 4 ("Web") is the client name shown here.
            String[] split = value.split("\\/");
            if (split.length < 5) {
                return;
            }
            scan_window.setText(split[4] + "确认登录");
        } else {
            // Other types take the client name straight from the "login_client" extra; a missing
            // extra is concatenated as the text "null".
            scan_window.setText(login_client + "确认登录");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        scan_back.setOnClickListener(this);
        scan_cancel_login.setOnClickListener(this);
        scan_deter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes without contacting the server. Cancel sends a rejection and closes at once
        // without waiting for the reply. Confirm keeps the page open until the server's reply
        // decides.
        switch (v.getId()) {
            case R.id.scan_back:
                ScanActivity.this.finish();
                break;
            case R.id.scan_cancel_login:
                if ("1".equals(type)) {
                    cancel();
                } else {
                    cancels();
                }
                ScanActivity.this.finish();
                break;
            case R.id.scan_deter:
                if ("1".equals(type)) {
                    deter();
                } else {
                    deters();
                }
                break;
        }
    }

    /**
     * Rejects a type "1" login using the fourth "/" segment as qr token. The request is sent only
     * when the split gives fewer than six parts, so a value with six or more segments closes the
     * page with no request. The reply is only logged and errors are dropped.
     */
    private void cancel() {
        String value = PhoneInfo.getValueByName(result, "qr_method_paras");
        String[] split = value.split("\\/");
        if (split.length < 6) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("qr_token", split[3]);
            treeMap.put("is_sure", "0");
            // Names the map entries that go into the signature. The same four values are also
            // passed one by one to sureQRCodeLogin, so the map and the arguments must stay in
            // step.
            String[] keys = new String[]{"user_id", "token", "qr_token", "is_sure"};
            String sign = PhoneInfo.getSign(keys, treeMap);
            Obtain.sureQRCodeLogin(spUtils.getUserID(), spUtils.getUserToken(), split[3], "0", sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e(TAG, "--取消---" + data);
                }

                @Override
                public void error(int code, String errorMsg) {

                }
            });
        }
    }

    /**
     * Rejection for types other than "1": the whole scanned text is sent as qr_token with is_sure
     * "0". The reply is only logged.
     */
    private void cancels() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("qr_token", result);
        treeMap.put("is_sure", "0");
        String[] keys = new String[]{"user_id", "token", "qr_token", "is_sure"};
        String sign1 = PhoneInfo.getSign(keys, treeMap);
        Obtain.sureQRCodeLogin(spUtils.getUserID(), spUtils.getUserToken(), result, "0", sign1, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "--取消---" + data);
            }

            @Override
            public void error(int code, String errorMsg) {

            }
        });
    }

    /**
     * Confirms a type "1" login. It uses the same token extraction and the same
     * fewer-than-six-parts rule as cancel, but sends is_sure "1" and acts on the reply.
     */
    private void deter() {
        String value = PhoneInfo.getValueByName(result, "qr_method_paras");
        Log.e(TAG, "----扫描----" + value);
        String[] split = value.split("\\/");
        // Logs each segment with its count; it has no effect on the request.
        for (int i = 0; i < split.length; i++) {
            Log.e("TAG", split.length + "--扫描-----" + split[i]);
        }
        if (split.length < 6) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("qr_token", split[3]);
            treeMap.put("is_sure", "1");
            String[] keys = new String[]{"user_id", "token", "qr_token", "is_sure"};
            String sign = PhoneInfo.getSign(keys, treeMap);
            Obtain.sureQRCodeLogin(spUtils.getUserID(), spUtils.getUserToken(), split[3], "1", sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e(TAG, "--确认---" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Status "0" shows a success toast and closes. "201" shows the server's
                        // own message and leaves the page open. "29" closes and hands over to
                        // Identity.getIdentity. Any other status, or a body that isn't JSON,
                        // leaves the page as it is.
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            Toast.makeText(ScanActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            ScanActivity.this.finish();
                        } else if (status.equals("201")) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(ScanActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("29")) {
                            ScanActivity.this.finish();
                            Identity identity = new Identity(ScanActivity.this);
                            identity.getIdentity();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network errors are ignored, so the page stays open with no message.
                @Override
                public void error(int code, String errorMsg) {

                }
            });
        }

    }

    /**
     * Confirmation for types other than "1": the whole scanned text is qr_token. Reply handling is
     * the same as in deter, so status 0, 201 and 29 behave alike on both paths.
     */
    private void deters() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("qr_token", result);
        treeMap.put("is_sure", "1");
        String[] keys = new String[]{"user_id", "token", "qr_token", "is_sure"};
        String sign1 = PhoneInfo.getSign(keys, treeMap);
        Obtain.sureQRCodeLogin(spUtils.getUserID(), spUtils.getUserToken(), result, "1", sign1, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "--确认---" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Toast.makeText(ScanActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        ScanActivity.this.finish();
                    } else if (status.equals("201")) {
                        String message = jsonObject.getString("message");
                        Toast.makeText(ScanActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("29")) {
                        ScanActivity.this.finish();
                        Identity identity = new Identity(ScanActivity.this);
                        identity.getIdentity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String errorMsg) {

            }
        });
    }

}
