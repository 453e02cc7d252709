/*
 * Shows a course's protocol text and lets the user go on only after ticking an agree box. initData
 * copies the purchase details from the launching intent, configures the WebView and requests the
 * course with a signature over course_id. When the reply's status is 0, it loads the protocol HTML
 * into the view. loadData separately posts a signed user-protocol request whose reply is only
 * logged. The next-step button either posts a sticky ProtocolEvent and closes, when
 * show_protocol_status is "1", or forwards the purchase details to PayMentActivity, when it is
 * "2".
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.ProtocolEvent;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
    private WebView protocol_webview;
    private String TAG = "ProtocolActivity";
    private SPUtils spUtils;
    private String course_id;
    private Button prorocol_step;
    private RelativeLayout my_protocol_back;
    /**
     * Course bean from the launching intent; this bean, not the one parsed from the network reply,
     * is the one forwarded to PayMentActivity.
     */
    private CourseBeans courseDetailBeans;

    private String delivery_type;
    private String price;
    private String starttime;
    private String endtime;
    private String course_name;
    private String show_protocol_status;
    private CheckBox protocol_agree;

    private String price_sum;
    private String countPrice;
    private String bargain_status;
    private String bargain_type;
    private String bargain_price;
    private String open_invite;
    private String show_huabei;
    private String invite_code;
    private String attrCourse;
    private String attr1, attr2, attr3, attr4;
    /**
     * Extra course lists taken from the intent under match_buy and makeup_buy and forwarded
     * unchanged.
     */
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> makeup_buy_list;
    private int InvitaFree = 0;
    private String InvitaId = "";
    /**
     * Overwritten in initData by the intent's is_deposit extra, then sent both in the event and to
     * payment.
     */
    private String is_deposit = "0";
    private String periodNum;

    @Override
    public void initView() {
        protocol_webview = (WebView) findViewById(R.id.protocol_webview);
        prorocol_step = (Button) findViewById(R.id.prorocol_step);
        my_protocol_back = (RelativeLayout) findViewById(R.id.my_protocol_back);
        protocol_agree = (CheckBox) findViewById(R.id.protocol_agree);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        show_protocol_status = intent.getStringExtra("show_protocol_status");
        courseDetailBeans = (CourseBeans) intent.getSerializableExtra("courseBean");
        delivery_type = intent.getStringExtra("delivery_type");
        price = intent.getStringExtra("price");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        course_name = intent.getStringExtra("course_name");
        bargain_price = intent.getStringExtra("bargain_price");
        price_sum = intent.getStringExtra("price_sum");
        bargain_status = intent.getStringExtra("bargain_status");
        bargain_type = intent.getStringExtra("bargain_type");
        open_invite = intent.getStringExtra("open_invite");
        show_huabei = intent.getStringExtra("show_huabei");
        invite_code = intent.getStringExtra("invite_code");
        attrCourse = intent.getStringExtra("attrCourse");
        is_deposit = intent.getStringExtra("is_deposit");


        attr1 = intent.getStringExtra("attr1");
        attr2 = intent.getStringExtra("attr2");
        attr3 = intent.getStringExtra("attr3");
        attr4 = intent.getStringExtra("attr4");
        // Unchecked casts: a different serialized type stored under these keys fails here with
        // ClassCastException.
        chooseList = (ArrayList<DaGouCourseBeans.DataBean.ListBean>) intent.getSerializableExtra("match_buy");
        makeup_buy_list = (ArrayList<DaGouCourseBeans.DataBean.ListBean>) intent.getSerializableExtra("makeup_buy");

        // A 5 percent initial scale, combined with the wide viewport and overview mode settings
        // below, lets the page fit the view width.
        protocol_webview.setInitialScale(5);
        WebSettings webSettings = protocol_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the injected image-resizing script in the protocol markup to
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultFontSize(40);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Uses cached copies whenever they exist, even stale ones, and goes to the network only
        // when there is none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The signature covers course_id alone, although getCourse also receives the user id.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id", course_id);
        String sign1 = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        Obtain.getCourse(course_id, spUtils.getUserID(), sign1, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    String status1 = jsonObject1.getString("status");
                    // Status is checked twice: first as the raw string "0" here, then as the int
                    // parsed by fastjson. A non-zero string status shows a load-failure toast.
                    if (status1.equals("0")) {
                        // This local shadows the field, so the field keeps the intent's bean.
                        CourseBeans courseDetailBeans = JSON.parseObject(result, CourseBeans.class);
                        if (courseDetailBeans.getStatus() == 0) {
                            String protocol_content = courseDetailBeans.getData().getProtocol_content();
                            // Wrap the protocol HTML; the script scales images to the page width

                            String data = "<html><body><style type=text/css>{margin:18;}</style></head>" +
                                    "<body><script type='text/javascript'>" +
                                    "window.onload = function(){var $img = document.getElementsByTagName('img');" +
                                    "for(var p in  $img){" +
                                    "$img[p].style.width = '100%';" +
                                    "$img[p].style.height ='auto'" +
                                    "}}" +
                                    "</script>" +
                                    protocol_content + "</body></html>";

                            Log.e(TAG, "----" + protocol_content);

                            // A null protocol_content leaves the WebView blank instead of loading
                            // the wrapped page.
                            if (protocol_content != null) {
                                // No base URL is given, so relative links and image paths in the
                                // protocol have no site to resolve against.
                                protocol_webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                            }
                        }
                    } else {
                        ToastUtils.showfToast(ProtocolActivity.this, "数据加载失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String errString) {
                // Network failures are only logged: the page stays empty and no toast is shown.
                Log.e("AAAresult", errCode + "--" + errString);
            }
        });
    }

    @Override
    public void loadData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        // Signed over user_id, token and course_id; the reply is logged and changes no state.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.getUserProtocol(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---数据--" + result);
            }

            @Override
            public void error(int errCode, String errString) {

            }
        });
    }

    @Override
    public void initListener() {
        my_protocol_back.setOnClickListener(this);
        // The next step only proceeds once the protocol has been agreed to
        protocol_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the button is handed to onClick; when unchecked, it gets a
                // listener that only shows a toast. Until the box first changes, this class sets
                // no listener on the button at all.
                if (isChecked) {
                    prorocol_step.setOnClickListener(ProtocolActivity.this);
                } else {
                    prorocol_step.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showfToast(ProtocolActivity.this, "请同意本次协议");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_protocol_back:
                finish();
                break;
            case R.id.prorocol_step:
                // A sticky post means a subscriber that registers after this screen closes still
                // receives is_protocol "1" and the deposit flag.
                if ("1".equals(show_protocol_status)) {
                    ProtocolEvent protocolEvent = new ProtocolEvent();
                    protocolEvent.setIs_deposit(is_deposit);
                    protocolEvent.setIs_protocol("1");
                    EventBus.getDefault().postSticky(protocolEvent);
                    finish();

                } else if ("2".equals(show_protocol_status)) {
                    // Copies every purchase detail onto the payment intent, including the attr*Txt
                    // and makeup_buy_money extras read straight from this activity's own intent. A
                    // show_protocol_status other than "1" or "2" does nothing.
                    Intent intent = new Intent(ProtocolActivity.this, PayMentActivity.class);
                    intent.putExtra("courseBean", courseDetailBeans);
                    intent.putExtra("delivery_type", delivery_type);
                    intent.putExtra("course_name", course_name);
                    intent.putExtra("price", price);
                    intent.putExtra("starttime", starttime);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("match_buy", chooseList);
                    intent.putExtra("makeup_buy", makeup_buy_list);
                    intent.putExtra("coun_id", course_id);
                    intent.putExtra("attr1", attr1);
                    intent.putExtra("attr2", attr2);
                    intent.putExtra("attr3", attr3);
                    intent.putExtra("attr4", attr4);
                    intent.putExtra("attr1Txt", getIntent().getStringExtra("attr1Txt"));
                    intent.putExtra("attr2Txt", getIntent().getStringExtra("attr2Txt"));
                    intent.putExtra("attr3Txt", getIntent().getStringExtra("attr3Txt"));
                    intent.putExtra("attr4Txt", getIntent().getStringExtra("attr4Txt"));
                    intent.putExtra("makeup_buy_money", getIntent().getStringExtra("makeup_buy_money"));
                    intent.putExtra("delivery_type", delivery_type);
                    intent.putExtra("course_name", course_name);
                    intent.putExtra("open_invite", open_invite);
                    intent.putExtra("show_huabei", show_huabei);
                    intent.putExtra("invite_code", invite_code);
                    intent.putExtra("is_deposit", is_deposit);
                    // attrCourse is normalized: exactly "1" stays "1", and anything else, null
                    // included, becomes "0".
                    if ("1".equals(attrCourse)) {
                        intent.putExtra("attrCourse", "1");
                        startActivity(intent);
                    } else {
                        intent.putExtra("attrCourse", "0");
                        startActivity(intent);
                    }

                }
                break;
        }
    }


    @Override
    public int getViewId() {
        return R.layout.activity_protocol;
    }
}
