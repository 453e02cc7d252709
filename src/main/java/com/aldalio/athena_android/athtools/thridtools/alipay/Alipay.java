/*
 * Runs an Alipay payment with PayTask on a worker thread and hands the result map to a static
 * Handler for processing. On status "9000" it does one of three things: notifies the JavaScript
 * bridge; for plain payments, closes payment screens and opens a membership or success screen; or
 * asks the server for the user's group-buy state and opens the group page or the success page. The
 * route is chosen by the static APP fields isJs, isPay and isVip, and by APP.Courseid, which must
 * be set before alipay is called. m_context holds the activity from the latest alipay call and is
 * used for toasts and intents.
 */
package com.aldalio.athena_android.athtools.thridtools.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupPayActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyGroupPayBActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBeans;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PaySuccessActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.javascript.JetJavascriptCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Alipay {

    /**
     * Tags pay-result messages; the handler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static, so each alipay call overwrites it, and the handler uses whichever activity was
     * passed last.
     */
    static Context m_context;
    /**
     * Assigned only in the success branch of the handler. getMyGroup relies on that assignment
     * having run first.
     */
    private static SPUtils spUtils;

    private static final String TAG = "JetAlipay";


    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {


                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("AAAstatus", resultStatus + "---" + resultInfo);
                    // Only "9000" counts as success. Any other status, including a missing one,
                    // takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Log.i(TAG, "支付宝--支付成功");
                        Toast.makeText(m_context, "支付成功", Toast.LENGTH_SHORT).show();
                        spUtils = new SPUtils(m_context);

                        // isJs is checked first, so it wins even when isPay is also set.
                        if (APP.isJs) {
                            JetJavascriptCallback.getInstance().doPayCallback("1");
                        } else if (APP.isPay) {

                            if (APP.isVip) {
                                // Both membership screens are closed through their static instance
                                // fields before OpenMenberActivity is started again.
                                MemberActivity.instance.finish();
                                OpenMenberActivity.instance.finish();

                                Intent intent21 = new Intent(APP.context, OpenMenberActivity.class);
                                APP.context.startActivity(intent21);

                            } else {


                                PayMentActivity.instance.finish();
                                Intent success = new Intent(APP.context, PaySuccessActivity.class);
                                success.putExtra("course_id", APP.Courseid);
                                APP.context.startActivity(success);
                            }
                        } else {
                            // If neither isJs nor isPay is set, the payment is treated as a group
                            // purchase, and the server is asked for the user's group before
                            // choosing a screen.
                            getMyGroup();
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Log.i(TAG, "支付宝--支付失败" + "--resultInfo=" + resultInfo + "--resultStatus=" + resultStatus);
                        // On failure, the JavaScript bridge gets "2"; otherwise the user only sees
                        // a toast.
                        if (APP.isJs) {
                            JetJavascriptCallback.getInstance().doPayCallback("2");
                        } else {
                            Toast.makeText(m_context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static void getMyGroup() {

        // The TreeMap keeps the parameters sorted by key. The field-name list below is split into
        // an array and passed with the map to PhoneInfo.getSign, whose result is sent as the sign
        // argument.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", APP.Courseid);
        String str = "user_id&token&course_id";
        String[] str1 = str.split("&");
        String getsign = PhoneInfo.getSign(str1, treeMap);
        Obtain.getMyGroup(spUtils.getUserID(), spUtils.getUserToken(), APP.Courseid, getsign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---我的团购---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // data and config are read before status is checked. If either is missing,
                    // getJSONObject throws and neither screen opens.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject config = data.getJSONObject("config");
                    // Status "0" opens the group-buy page with the sponsor group id. Any other
                    // status opens the payment success page.
                    if (status.equals("0")) {
                        MyGroupBeans bean = JSON.parseObject(response, MyGroupBeans.class);
                        Intent intent = new Intent(m_context, GroupBuyActivity.class);
                        intent.putExtra("course_id", APP.Courseid);
                        intent.putExtra("group_id", bean.getData().getMygroup().getSponsor_group_id());
                        intent.putExtra("type", "2");
                        APP.context.startActivity(intent);
                        // At most one group payment screen is finished, and GroupPayActivity is
                        // checked first.
                        if (GroupPayActivity.groupbuy != null) {
                            GroupPayActivity.groupbuy.finish();
                        } else if (MyGroupPayBActivity.mygrouppay != null) {
                            MyGroupPayBActivity.mygrouppay.finish();
                        }


                    } else {
                        Intent success = new Intent(APP.context, PaySuccessActivity.class);
                        success.putExtra("course_id", APP.Courseid);
                        APP.context.startActivity(success);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String info) {
            }
        });

    }

    public static void alipay(final Activity mcontext, final String orderinfo) {
        m_context = mcontext;
        // Null or empty order info shows a warning dialog and returns without starting a payment.
        if (TextUtils.isEmpty(orderinfo)) {
            new AlertDialog.Builder(mcontext)
                    .setTitle("警告")
                    .setMessage(
                            "订单信息为空，请联系客服处理")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {

                                }
                            }).show();
            return;
        }
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mcontext);
                // The second argument is true, so the SDK shows its loading indicator while the
                // call waits for the payment to finish.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("NKgame", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted as SDK_PAY_FLAG so that it is handled on the Handler's
                // thread, not on this worker.
                mHandler.sendMessage(msg);
            }
        };
        // 支付须在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
