/*
 * Lets the user enter an invitation code for a course, checks it with the server, and passes the
 * outcome back as a sticky InvitaBean event before closing. initData reads course_id from the
 * launching Intent and creates spUtils, and getInviteCodeInfo needs both when the confirm view is
 * clicked. A valid code posts a bean with the code and its fee, and use set to false. The decline
 * view posts a bean with use set to true and no code. Back only closes the screen and posts
 * nothing.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.InvitaBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "InvitationActivity";

    private EditText invitation_edit;
    private TextView invitation_not;
    private TextView invitation_deter;
    private RelativeLayout invitation_back;
    private SPUtils spUtils;
    /**
     * This is null if the launching Intent had no "course_id" extra, and null is then sent in both
     * the sign map and the request.
     */
    String course_id;

    @Override
    public int getViewId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        invitation_edit = (EditText) findViewById(R.id.invitation_edit);
        invitation_not = (TextView) findViewById(R.id.invitation_not);
        invitation_deter = (TextView) findViewById(R.id.invitation_deter);
        invitation_back = (RelativeLayout) findViewById(R.id.invitation_back);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");

    }

    private void getInviteCodeInfo() {
        String inviteCode = invitation_edit.getText().toString();
        // This strips plain space characters only, so "AB 12 C" becomes "AB12C", while tabs and
        // other whitespace stay. The contains check just skips the replace when there is nothing
        // to remove.
        if (inviteCode.contains(" ")) {
            inviteCode = inviteCode.replaceAll(" ", "");
        }
        // The key list and the map must hold the same four names, with the same values passed to
        // Obtain.getInviteCodeInfo below. Otherwise the sign covers different data than the
        // request sends.
        String[] newurlsFilters = {"user_id", "token", "course_id", "invite_code"};
        TreeMap maps = new TreeMap<>();
        maps.put("user_id", spUtils.getUserID());
        maps.put("token", spUtils.getUserToken());
        maps.put("course_id", course_id);
        maps.put("invite_code", inviteCode);

        String sign = PhoneInfo.getSign(newurlsFilters, maps);
        Obtain.getInviteCodeInfo(spUtils.getUserID(), spUtils.getUserToken(), course_id, inviteCode, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "------" + json);
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.getString("status");
                    if (status.equals("0")) {//没有问题，邀请码存在
                        JSONObject data = obj.getJSONObject("data");
                        String codes = data.getString("invite_code");
                        String fee = data.getString("fee");
                        InvitaBean invitaBean = new InvitaBean();
                        // The fee string is parsed as an int, so a fee of "30" gives an
                        // invitaprice of 30.
                        invitaBean.setInvitaprice(Integer.parseInt(fee));
                        invitaBean.setInvite_code(codes);
                        invitaBean.setUse(false);
                        // The bean is posted sticky, so a subscriber that registers after this
                        // activity has finished still gets the latest bean.
                        EventBus.getDefault().postSticky(invitaBean);
                        finish();
                    } else if (status.equals("29")) {
                        Toast.makeText(InvitationActivity.this, "身份信息过期请重新登录!",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(InvitationActivity.this, PerviousPageActivity.class);
                        startActivity(intent);
                    } else {
                        String message = obj.getString("message");
                        Toast.makeText(InvitationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "---错误---" + e.toString());
                }


            }

            @Override
            public void error(int code, String message) {

            }
        });
    }


    @Override
    public void initListener() {
        invitation_not.setOnClickListener(this);
        invitation_back.setOnClickListener(this);
        invitation_deter.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invitation_back:
                finish();
                break;
            case R.id.invitation_deter:
                getInviteCodeInfo();
                break;
            case R.id.invitation_not:
                // This bean carries only the flag, with no code or price set.
                InvitaBean invitaBean = new InvitaBean();
                invitaBean.setUse(true);//不使用邀请码
                EventBus.getDefault().postSticky(invitaBean);
                finish();
                break;
            default:
                break;
        }
    }
}
