/*
 * Shows the user's commission summary. initData loads it once through getUserCommissionInfo, which
 * fills in the withdrawable, unsettled and total amounts and whether a payout account is bound.
 * Three views open the settlement, commission detail and withdraw screens through one onClick
 * switch. initListener depends on initView having run first, since it uses the views found there.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.activity.CommissionDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.SettlementActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WithdrawActivity;
import com.aldalio.athena_android.athmodules.mine.beans.IncomeBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout make_money_settlement,make_money_commission;
    private String TAG = "IncomeFragment";
    private SPUtils spUtils;
    private TextView income_withdrawable,income_withdrawable_txt,income_unsettlement,income_cumulative,make_money_status;

    @Override
    public void initView(View view) {
        make_money_settlement = view.findViewById(R.id.make_money_settlement);
        make_money_commission = view.findViewById(R.id.make_money_commission);
        income_withdrawable = view.findViewById(R.id.income_withdrawable);
        income_withdrawable_txt = view.findViewById(R.id.income_withdrawable_txt);
        income_unsettlement = view.findViewById(R.id.income_unsettlement);
        income_cumulative = view.findViewById(R.id.income_cumulative);
        make_money_status = view.findViewById(R.id.make_money_status);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        getUserCommissionInfo();
    }

    /**
     * The request is signed over user_id and token. Only status "0" updates the views; any other
     * status, a parse error or a transport error leaves the text views as the layout set them.
     */
    private void getUserCommissionInfo(){
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);
        Obtain.getUserCommissionInfo(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---信息--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        IncomeBeans incomeBeans = JSON.parseObject(response, IncomeBeans.class);
                        // Each amount is turned into text, passed through PhoneInfo.getMoney and
                        // prefixed with the yuan sign. The withdrawable amount goes into
                        // income_withdrawable_txt, while income_withdrawable is the view that
                        // opens WithdrawActivity.
                        income_withdrawable_txt.setText("￥" + PhoneInfo.getMoney(String.valueOf(incomeBeans.getData().getCommission_remaining())));
                        income_unsettlement.setText("￥" + PhoneInfo.getMoney(String.valueOf(incomeBeans.getData().getUnsettlement_commission())));
                        income_cumulative.setText("￥" + PhoneInfo.getMoney(String.valueOf(incomeBeans.getData().getTotal_commission())));
                        // TextUtils.isEmpty treats both a null and an empty account name as not
                        // bound, so the name alone decides which label is shown.
                        if (TextUtils.isEmpty(incomeBeans.getData().getAlipay_account_name())){
                            make_money_status.setText("未绑定");
                        }else {
                            make_money_status.setText("已绑定");
                        }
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

    @Override
    public void initListener() {
        // All three views share this fragment as listener, and onClick tells them apart by id.
        make_money_settlement.setOnClickListener(this);
        make_money_commission.setOnClickListener(this);
        income_withdrawable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id other than the three registered ones does nothing.
        switch (v.getId()){
            case R.id.make_money_settlement:
                startActivity(new Intent(getContext(), SettlementActivity.class));
                break;
            case R.id.make_money_commission:
                startActivity(new Intent(getContext(), CommissionDetailsActivity.class));
                break;
            case R.id.income_withdrawable:
                startActivity(new Intent(getContext(), WithdrawActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }
}
