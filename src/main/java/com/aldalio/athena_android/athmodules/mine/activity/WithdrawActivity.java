/*
 * Shows the user's withdrawable commission balance and settlement account, checks a requested
 * amount against that balance, and submits the withdrawal. initData creates the SPUtils instance
 * and requests the commission info. The success callback fills the account and balance views and
 * stores the formatted balance in money, which the "withdraw all" and completion buttons both rely
 * on. Both requests sign the parameters they pass to Obtain and treat status "0" in the JSON reply
 * as success.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.IncomeBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity  implements View.OnClickListener{

    private RelativeLayout withdraw_back, withdraw_account_rela;  //返回 账号
    private TextView withdraw_phone, withdraw_money, withdraw_all, withdraw_comple;  //手机号  当前余额  全部提现  完成
    private EditText withdraw_alipay_money;//提现金额
    private SPUtils spUtils;
    private String TAG = "WithdrawActivity";
    /**
     * Formatted balance from the last successful commission-info reply; it stays null until that
     * reply arrives, which is why the completion handler checks it before parsing.
     */
    private String money;//当前余额

    @Override
    public int getViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        withdraw_back = (RelativeLayout) findViewById(R.id.withdraw_back);
        withdraw_phone = (TextView) findViewById(R.id.withdraw_phone);
        withdraw_money = (TextView) findViewById(R.id.withdraw_money);
        withdraw_account_rela = (RelativeLayout) findViewById(R.id.withdraw_account_rela);
        withdraw_all = (TextView) findViewById(R.id.withdraw_all);
        withdraw_alipay_money = (EditText) findViewById(R.id.withdraw_alipay_money);
        withdraw_comple = (TextView) findViewById(R.id.withdraw_comple);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        //获取结算信息
        getUserCommissionInfo();
    }

    /**
     * The keys array names the map entries handed to PhoneInfo.getSign, and they match the user id
     * and token sent to Obtain below, so a parameter added to the request belongs in both.
     */
    private void getUserCommissionInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String[] keys = {"user_id", "token"};
        String sign = PhoneInfo.getSign(keys, map);
        NewUrlCallback callback = new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"---信息--"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "0" updates the views; any other status, or a reply with no
                    // status field (caught as JSONException), leaves the shown text and money
                    // unchanged.
                    if (status.equals("0")){
                        IncomeBeans income_info = JSON.parseObject(response, IncomeBeans.class);
                        withdraw_phone.setText(income_info.getData().getAlipay_account());
                        withdraw_money.setText("可提现金额￥" + PhoneInfo.getMoney(String.valueOf(income_info.getData().getCommission_remaining())));
                        // The same formatted value the user sees is kept for the "withdraw all"
                        // button and the balance comparison.
                        money = PhoneInfo.getMoney(String.valueOf(income_info.getData().getCommission_remaining()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int id, String errorMsg) {

            }
        };
        Obtain.getUserCommissionInfo(spUtils.getUserID(), spUtils.getUserToken(), sign, callback);
    }

    @Override
    public void initListener() {
        withdraw_back.setOnClickListener(this);
        withdraw_account_rela.setOnClickListener(this);
        withdraw_all.setOnClickListener(this);
        withdraw_comple.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.withdraw_back:  //返回
                this.finish();
                break;
            case R.id.withdraw_account_rela:  //修改结算账户
                Intent intent = new Intent(this, SettlementActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw_all:  //提现全部金额
                withdraw_alipay_money.setText(money);
                break;
            case R.id.withdraw_comple:  //完成
                // This local shadows the TextView field of the same name, and the local money
                // further down shadows the field, which is why the field is reached as this.money.
                double withdraw_money;
                try {
                    // Empty or non-numeric input makes parseDouble throw, so a prompt is shown and
                    // the handler returns before any request is sent.
                    withdraw_money = Double.parseDouble(withdraw_alipay_money.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(this,"请填写提现金额",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.money == null) {
                    Toast.makeText(this,"余额尚未加载，请稍后再试",Toast.LENGTH_SHORT).show();
                    return;
                }
                double money = Double.parseDouble(this.money);
                // Both amounts are scaled to hundredths and truncated by the int cast: input 10.5
                // becomes 1050 against a balance of 10.00 as 1000, so the request is rejected;
                // input 10.009 becomes 1000 and passes.
                int withdraw = (int) (withdraw_money*100);
                int WithDraw = (int) (money*100);
                Log.e(TAG,withdraw+"------"+WithDraw);
                if(withdraw>WithDraw){
                    Toast.makeText(this,"提现金额不能大于账户余额",Toast.LENGTH_SHORT).show();
                    return;
                }
                cashWithdrawal();  //提现
                break;
        }
    }

    //现金提现
    private void cashWithdrawal() {
        // The trimmed text is sent as typed rather than the parsed double, so "10.50" goes out as
        // "10.50".
        String money = withdraw_alipay_money.getText().toString().trim();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("money", money);
        String[] keys = {"user_id", "token", "money"};
        String sign = PhoneInfo.getSign(keys, map);
        NewUrlCallback callback = new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"---提现-"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equals("0")){
                        Toast.makeText(WithdrawActivity.this,"提现成功",Toast.LENGTH_SHORT).show();
                    }else if(status.equals("22")){
                        Toast.makeText(WithdrawActivity.this,"请填写提现金额",Toast.LENGTH_SHORT).show();
                    }else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(WithdrawActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int id, String errorMsg) {

            }
        };
        Obtain.cashWithdrawal(spUtils.getUserID(),spUtils.getUserToken(),money,sign,callback);
    }
}
