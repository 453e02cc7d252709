/*
 * Shows course introduction pages and a VIP purchase popup. Course detail from getVipCourseInfo
 * fills the ViewPager, and the open-now button loads the attribute and price configuration, then
 * shows a bottom PopupWindow around a layout inflated once in initView. Picking attribute values
 * (groups 0 to 3, held in attr1 to attr4) calls checkAttrConf to refresh the allowed values and
 * getVipAttrCourseInfo to set attrId, the first-order data and the price list. Picking a price
 * asks for coupons for attrId, and the confirm row sends this state to placeVipOrder, which starts
 * Alipay or WX payment. Each response arrives through a callback and overwrites fields that
 * earlier ones set.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LoopTransformer;
import com.aldalio.athena_android.athmodules.courselive.adapter.MemberIntroduceAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CheckBeans;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ProblemActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UnusedActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPayAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPriceAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AlipayBeans;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athmodules.mine.beans.MemberPriceBeans;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athmodules.mine.beans.VipAttrBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WXPayBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.JetWXPay;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the close and open-now views registered in initData; views
 * inside the popup get anonymous listeners in initListener and setPopupWindow instead.
 */
public class MemberIntroduceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MemberIntroduceActivity";
    /**
     * Series course id from the launching intent. It keys getVipCourseInfo, is passed as
     * series_cid to the popup requests, and is sent as course_id by placeVipOrder.
     */
    private String course_id;

    /**
     * Pages come from the detail_segment segments, built by MemberIntroduceAdapter once the course
     * detail arrives.
     */
    private ViewPager member_introduce_viewpager;
    ArrayList<String> picUrlList = new ArrayList<String>();
    private ImageView close_detatil_iv;

    private TextView member_open_now;
    private LinearLayout member_popu_pay_alipay;
    private LinearLayout member_popu_pay_wx;
    private RecyclerView member_popu_pay_recy;
    private RecyclerView member_popu_time_recy;
    private MemberPayAttrAdapter payAttrAdapter;
    private MemberAttrAdapter attrAdapter;
    private RelativeLayout member_popu_pay_back;
    /**
     * Attribute groups parsed from app_attr_confs, one per key. A group's index is the position (0
     * to 3) that the click handlers map to attr1 to attr4. setPopupWindow replaces it with a new
     * list on each call.
     */
    List<AttrBeans> list;
    /**
     * Choices of the group tapped last; the inner click handler reads the chosen id and name from
     * it by position.
     */
    List<AttrBeans.ChiocesBean> payList;
    private RecyclerView member_attr_recycler;
    private RelativeLayout member_popu_pay_rela;
    /**
     * A new instance is made on each opening in setPopupWindow, and the close control dismisses
     * whichever instance is held here when it is tapped.
     */
    private PopupWindow popupWindow;
    private View views;
    private TextView member_popu_pay_confirm,member_popu_pau;
    /**
     * Raw JSON object text with one entry per attribute group. It is set first by
     * getVipSeriesCidInfo and later replaced by getVipAttrCourseInfo, and setPopupWindow turns it
     * into list.
     */
    private String app_attr_confs;
    /**
     * Raw JSON array text of validity and price entries, parsed by vaild_time_price into
     * MemberPriceBeans.
     */
    private String vaild_time_price_list;
    /**
     * Validity of the price entry tapped last; placeVipOrder sends it, and it is null until a
     * price is chosen.
     */
    private String vip_vaild_time;
    private MemberPriceAdapter priceAdapter;
    /**
     * Becomes "1" when the Alipay row is tapped and "2" when the WX row is tapped; setPopupWindow
     * resets it to an empty string.
     */
    String pay_type;
    /**
     * Price string of the chosen entry as given by getVip_price. coupon() parses it with
     * Integer.parseInt, so it needs a numeric value by the time a coupon response arrives.
     */
    private String prices="";
    private TextView member_popu_pay_coupon;
    private RelativeLayout member_popu_pay_rela_coupon;
    /**
     * Coupon id for the order, where 0 means none. It is reset to 0 when the popup opens and set
     * by coupon() to the first coupon returned.
     */
    private int discount_id=0;
    /**
     * Id of the course that matches the current attribute choice, set by getVipAttrCourseInfo.
     * coupon() sends it as course_id and passes it on to UnusedActivity.
     */
    private String attrId;
    private TextView history_ques_delet;
    private RelativeLayout member_popu_rela;
    /**
     * isPay holds ever_bought_vip and firstPay holds first_order_discount_amount from the last
     * getVipAttrCourseInfo response. Both are null until then, and the price click handler reads
     * firstPay only when isPay equals "0".
     */
    private String isPay,firstPay;
    private TextView member_popu_first_pay;
    /**
     * JSON text of the user's existing VIP attributes, keyed "1" to "4". When present,
     * setPopupWindow preselects those values. Nothing here clears it, so a value from an earlier
     * response stays until a later one replaces it.
     */
    private String attrs_dict;
    /**
     * Page index shown once the pager adapter is set; it defaults to 0 when the intent has no such
     * extra.
     */
    private int jumpPosition;
    /**
     * Names of the values chosen for positions 0 to 3. They are not reset when the popup reopens,
     * so attrContent() can restore them as group titles.
     */
    private String attrContent1="";//属性
    private String attrContent2="";
    private String attrContent3="";
    private String attrContent4="";
    /**
     * Ids of the value chosen per group, "0" while nothing is chosen. They are sent unchanged to
     * checkAttrConf, getVipAttrCourseInfo and placeVipOrder, and they persist across popup
     * openings.
     */
    private String attr1="0";
    private String attr2="0";
    private String attr3="0";
    private String attr4="0";
    private SPUtils spUtils;
    /**
     * Allowed value ids for groups 0 and 1, filled from the checkAttrConf response. The group
     * click handler marks choices against them, and they stay empty until the first check returns.
     */
    private List<String> attr2List=new ArrayList<>();
    private List<String> attr1List=new ArrayList<>();
    private TextView member_popu_first_pay1,problem_view;
    /**
     * Text of the course detail's "problem" field, handed to ProblemActivity; null until
     * getVipCourseInfo succeeds.
     */
    private String problem;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // Supplies the user id and token that the signed requests below send.
        spUtils=new SPUtils(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        jumpPosition = intent.getIntExtra("jumpPosition", 0);
        member_introduce_viewpager = findViewById(R.id.member_introduce_viewpager);
        close_detatil_iv = findViewById(R.id.close_detatil_iv);
        member_open_now = findViewById(R.id.member_open_now);
        // The popup layout is inflated and its children are looked up once. Every PopupWindow
        // built later in setPopupWindow wraps this same view tree, so the listeners set in
        // initListener stay attached across openings.
        views = LayoutInflater.from(MemberIntroduceActivity.this).inflate(R.layout.member_popu_pay, null);
        member_popu_pay_recy = views.findViewById(R.id.member_popu_pay_recy);
        member_popu_time_recy = views.findViewById(R.id.member_popu_time_recy);
        member_attr_recycler = views.findViewById(R.id.member_attr_recycler);
        member_popu_pay_alipay = views.findViewById(R.id.member_popu_pay_alipay);
        member_popu_pay_wx = views.findViewById(R.id.member_popu_pay_wx);
        member_popu_pay_rela = views.findViewById(R.id.member_popu_pay_rela);
        member_popu_pay_back = views.findViewById(R.id.member_popu_pay_back);
        member_popu_pay_confirm = views.findViewById(R.id.member_popu_pay_confirm);
        member_popu_pau = views.findViewById(R.id.member_popu_pau);
        member_popu_pay_rela_coupon = views.findViewById(R.id.member_popu_pay_rela_coupon);
        member_popu_pay_coupon = views.findViewById(R.id.member_popu_pay_coupon);
        history_ques_delet = views.findViewById(R.id.member_popu_delet);
        member_popu_rela = views.findViewById(R.id.member_popu_rela);
        member_popu_first_pay = views.findViewById(R.id.member_popu_first_pay);
        problem_view = views.findViewById(R.id.problem);
        problem_view.setTextColor(getResources().getColor(R.color.point_not_back));
    }

    /**
     * Loads the course detail for course_id. On status "0" it turns detail_segment into
     * InterestBeans segments for the pager adapter and stores the problem text. A JSONException
     * from a missing field is caught and logged, and the handler stops at that point.
     */
    private void getVipCourseInfo() {
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("course_id",course_id);
        // PhoneInfo.getSign receives the key names and the sorted map, and its result is passed
        // along with the request as the signature.
        String sign1= PhoneInfo.getSign(new String[]{"course_id"},stringStringTreeMap2);

        Obtain.getVipCourseInfo(course_id,sign1,spUtils.getUserID(),new NewUrlCallback(){
            @Override
            public void success(String response) {
                Log.e(TAG,course_id+"----课程---"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        JSONObject data = object.getJSONObject("data");
                        String sales_count = data.getString("sales_count");
                        String id = data.getString("id");//课程id
                        String course_name = data.getString("course_name");//课程名称
                        String detail_segment = data.getString("detail_segment");
                        // A detail_segment of five characters or fewer counts as having no
                        // segments, so no adapter is set and the pager keeps its current state.
                        if(detail_segment.length()>5){
                            InterestBeans interestBeans = JSON.parseObject(detail_segment, InterestBeans.class);
                            List<InterestBeans.SegsBean> segs = interestBeans.getSegs();
                            MemberIntroduceAdapter memberIntroduceAdapter = new MemberIntroduceAdapter(segs,MemberIntroduceActivity.this);
                            member_introduce_viewpager.setAdapter(memberIntroduceAdapter);
                            // Placed after setAdapter because selecting an item needs the
                            // adapter's pages to exist.
                            member_introduce_viewpager.setCurrentItem(jumpPosition);
                        }
                        // Read outside the segment branch, so it is stored whether or not segments
                        // were present; if the field is missing, the JSONException skips it.
                        problem=data.getString("problem");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }
    //白名单校验属性
    private void checkAttrConf(String series_cid,String attr1,String attr2,String attr3,String attr4) {
        // Asks the server which values of groups 0 and 1 are allowed for the current attr1 to
        // attr4 combination. The CheckBeans lists replace attr1List and attr2List, and the next
        // opening of a group's choices is marked against them. The setPopupWindow choice handler
        // calls this and getVipAttrCourseInfo back to back, so their responses may come back in
        // either order.
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("series_cid",series_cid);
        stringStringTreeMap2.put("attr1",attr1);
        stringStringTreeMap2.put("attr2",attr2);
        stringStringTreeMap2.put("attr3",attr3);
        stringStringTreeMap2.put("attr4",attr4);
        String sign1= PhoneInfo.getSign(new String[]{"series_cid","attr1","attr2","attr3","attr4"},stringStringTreeMap2);

        Obtain.checkAttrConf(series_cid,attr1,attr2,attr3,attr4,sign1,new NewUrlCallback(){
            @Override
            public void success(String response) {
                Log.e(TAG,"---是否有属性课程----"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status = object.getString("status");
                    JSONObject data1 = object.getJSONObject("data");
                    CheckBeans beans=JSON.parseObject(response, CheckBeans.class);
                    attr1List = beans.getData().getAttr1();
                    attr2List = beans.getData().getAttr2();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    @Override
    public void initData() {
        //初始化viewpager内容
        getVipCourseInfo();

        picUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1589173390053&di=a626c29bb4cd851d6b2e962bad5bb212&imgtype=0&src=http%3A%2F%2Fwww.hbwendu.com%2Fuploadfile%2F2017%2F1104%2F20171104084228900.png");
        picUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1589176836881&di=4fc7be5001d843c1527485bff23c2926&imgtype=0&src=http%3A%2F%2Fstatic.hxrwx.com%2Fupload%2Fmavendemo%2Fcourse%2F20150512%2F1431417932283319596.jpg");
        picUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1589176836882&di=10656fcc2de8e2394f2097976257b980&imgtype=0&src=http%3A%2F%2Fdynamic1.icourses.cn%2Fcoursepic%2F2012%2F1119%2F2920_480.jpg");

        // Leaves a 10 px gap between pages, applies LoopTransformer when pages scroll, and keeps
        // three pages on each side of the current one built.
        member_introduce_viewpager.setPageMargin(10);
        member_introduce_viewpager.setPageTransformer(false, new LoopTransformer());
        member_introduce_viewpager.setOffscreenPageLimit(3);
        close_detatil_iv.setOnClickListener(this);
        member_open_now.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // The two payment rows act as a pair: a tap highlights one row, greys the other and sets
        // pay_type, which placeVipOrder reads.
        member_popu_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                pay_type="1";
            }
        });
        member_popu_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                pay_type="2";
            }
        });
        // Back hides the choice overlay without changing any attr value or title.
        member_popu_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_back.setVisibility(View.GONE);
                member_attr_recycler.setVisibility(View.GONE);
            }
        });
        // Places the order with whatever pay_type, vip_vaild_time, discount_id and attr values are
        // current.
        member_popu_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeVipOrder();
            }
        });
        problem_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // problem can still be null here if the course detail has not arrived.
                Intent intent = new Intent(MemberIntroduceActivity.this, ProblemActivity.class);
                intent.putExtra("problem",problem);
                startActivity(intent);
            }
        });
    }
    //vip购买下单
    private void placeVipOrder() {
        // Places the VIP order. The signature covers course_id, discount_id, pay_type, token and
        // user_id, while the validity and the four attr ids go with the request as separate
        // arguments. On status "0" the data field picks the path: a payment payload starts Alipay
        // when pay_type is "1" and WX payment for any other value. Data whose text contains "null"
        // means no payment is due. A non-zero status shows the server message in a toast.
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("course_id",course_id);
        stringStringTreeMap2.put("discount_id",String.valueOf(discount_id));
        stringStringTreeMap2.put("pay_type",pay_type);
        stringStringTreeMap2.put("token",spUtils.getUserToken());
        stringStringTreeMap2.put("user_id",spUtils.getUserID());
        String sign1= PhoneInfo.getSign(new String[]{"course_id","discount_id","pay_type","token","user_id"},stringStringTreeMap2);

        Obtain.placeVipOrder(course_id,String.valueOf(discount_id),pay_type,spUtils.getUserToken(),spUtils.getUserID(),sign1,vip_vaild_time,attr1,attr2,attr3,attr4,new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"---支付---"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status = object.getString("status");
                    Object data = object.get("data");
                    if(status.equals("0")){
                        // The test matches a substring in the string form of data, so both a JSON
                        // null and any data text containing "null" take the no-payment branch.
                        if(!data.toString().contains("null")){
                            if(pay_type.equals("1")){//支付宝
                                AlipayBeans alipayBeans = JSON.parseObject(response, AlipayBeans.class);
                                // trim strips surrounding whitespace from the pay string before
                                // Alipay.alipay receives it.
                                Alipay.alipay(MemberIntroduceActivity.this, alipayBeans.getData().getPayStr().trim());
                            }else {//微信
                                WXPayBeans wxPayBeans = JSON.parseObject(response, WXPayBeans.class);
                                // The timestamp goes through String.valueOf, so the WX call
                                // receives every value as text.
                                JetWXPay.doJetWXPay(MemberIntroduceActivity.this,wxPayBeans.getData().getPrepayId(),wxPayBeans.getData().getPartnerId(),wxPayBeans.getData().getNonceStr(),wxPayBeans.getData().getAppsign(), String.valueOf(wxPayBeans.getData().getTimestamp()));
                            }
                        }else {//无需支付
                            // Finishes this screen and the open-member screen held in
                            // OpenMenberActivity.instance, then starts a new OpenMenberActivity.
                            MemberIntroduceActivity.this.finish();
                            OpenMenberActivity.instance.finish();
                            Intent intent = new Intent(MemberIntroduceActivity.this, OpenMenberActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        String message = object.getString("message");
                        ToastUtils.showfToast(MemberIntroduceActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }


    @Override
    public int getViewId() {
        return R.layout.activity_member_introduce;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_detatil_iv) {
            finish();
        }else if(v.getId()==R.id.member_open_now){//开通会员
            // The open-now button starts the popup flow by loading the attribute and price
            // configuration for the series course_id.
            getVipSeriesCidInfo(course_id);
        }
    }
    //获取vip属性课程信息
    private void getVipSeriesCidInfo(String series_cid) {
        // Calls the same course detail endpoint as getVipCourseInfo but keeps the popup fields:
        // app_attr_confs, vaild_time_price_list and, when vip_user_info is present, attrs_dict.
        // Both status branches open the popup, so a non-zero status shows it with whatever
        // configuration an earlier call stored, or none. A JSONException, for example from a
        // missing field, skips setPopupWindow, and the popup does not appear.
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("course_id",series_cid);
        String sign1= PhoneInfo.getSign(new String[]{"course_id"},stringStringTreeMap2);
        Obtain.getVipCourseInfo(series_cid,sign1,spUtils.getUserID(),new NewUrlCallback(){
            @Override
            public void success(String response) {
                Log.e(TAG,series_cid+"----课程---"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        JSONObject data = object.getJSONObject("data");
                        app_attr_confs = data.getString("app_attr_confs");//页面属性
                        vaild_time_price_list = data.getString("vaild_time_price_list");//vip有效期、价格
                        // A vip_user_info text of five characters or fewer means there are no
                        // existing VIP attributes, and attrs_dict keeps its previous value.
                        if(data.getString("vip_user_info").length()>5){
                            JSONObject vip_user_info = data.getJSONObject("vip_user_info");
                            attrs_dict = vip_user_info.getString("attrs_dict");
                        }
                        setPopupWindow(series_cid);
                    }else {
                        setPopupWindow(series_cid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int i, String s) {

            }
        });
    }
    //pop
    private void setPopupWindow(final String series_cid) {
        // Resets price, payment type and coupon state, then shows the shared popup view at the
        // bottom of the screen. It builds one AttrBeans group per key of app_attr_confs, applies
        // the existing attributes from attrs_dict, restores earlier names through attrContent, and
        // fills the price row from vaild_time_price_list. The attr ids and attrContent names are
        // not reset here, so choices from an earlier opening carry into this popup and into the
        // next order.
        list=new ArrayList<>();
        prices = "";
        pay_type = "";
        discount_id = 0;
        member_popu_pay_coupon.setText("暂无优惠券");
        member_popu_pay_rela_coupon.setVisibility(View.GONE);
        member_popu_pau.setText("确认支付");
        member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
        member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
        // Outside-touchable together with a background drawable lets a tap outside dismiss the
        // popup, and focusable lets it take the back key and input.
        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shown before its lists are filled; the adapters attached below fill it in place.
        popupWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
        attrAdapter = new MemberAttrAdapter(this, list);
        try {
            if(!TextUtils.isEmpty(app_attr_confs)){
                JSONObject jsonObject = new JSONObject(app_attr_confs);
                // Groups are added in the order keys() returns them, and that order decides which
                // group becomes position 0 to 3 and so which of attr1 to attr4 it feeds.
                Iterator keys = jsonObject.keys();
                while(keys.hasNext()){
                    String key = (String) keys.next();
                    AttrBeans attrBeans = JSON.parseObject(jsonObject.getString(key), AttrBeans.class);
                    list.add(attrBeans);
                    attrAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            Log.e("zhou异常","异常"+e.getMessage());
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        member_popu_pay_recy.setLayoutManager(linearLayoutManager);
        member_popu_pay_recy.setAdapter(attrAdapter);

        Log.e(TAG,"---attrs_dict----"+attrs_dict);
        // An existing attribute keyed "1" to "4" puts its id into the matching attr field and its
        // name into the title for group position 0 to 3, and any other key is ignored. After the
        // loop, getVipAttrCourseInfo loads the course that matches these ids.
        if(attrs_dict!=null){
            try {
                JSONObject jsonObject = new JSONObject(attrs_dict);
                Iterator keys2 = jsonObject.keys();
                while(keys2.hasNext()){
                    String key = (String) keys2.next();
                    if(key.equals("1")){
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("1"), VipAttrBeans.class);
                        attr1=vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(0);
                        attrAdapter.notifyDataSetChanged();
                    }else if(key.equals("2")){
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("2"), VipAttrBeans.class);
                        attr2=vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(1);
                        attrAdapter.notifyDataSetChanged();
                    }else if(key.equals("3")){
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("3"), VipAttrBeans.class);
                        attr3=vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(2);
                        attrAdapter.notifyDataSetChanged();
                    }else if(key.equals("4")){
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("4"), VipAttrBeans.class);
                        attr4=vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(3);
                        attrAdapter.notifyDataSetChanged();
                    }
                }
                // Runs only when attrs_dict is set and parses. Otherwise no attribute course loads
                // until the user picks a value, so attrId, isPay and firstPay keep earlier values
                // or stay null.
                getVipAttrCourseInfo(series_cid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Dismisses whichever PopupWindow the field holds at tap time.
        history_ques_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //属性赋值数据
        attrContent();
        // Fills the price row from the stored list. When its response arrives,
        // getVipAttrCourseInfo rebuilds the row with a new adapter, which drops any choice made
        // here.
        vaild_time_price(vaild_time_price_list,member_popu_time_recy);
        //选择属性item点击事件
        attrAdapter.setItemClickListener(new MemberAttrAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Tapping a group shows the choice overlay and its back control, then lists that
                // group's choices. For positions 0 and 1, the choices are compared with the
                // allowed ids from the last checkAttrConf response, and groups 2 and 3 get no
                // marking here.
                member_attr_recycler.setVisibility(View.VISIBLE);
                member_popu_pay_back.setVisibility(View.VISIBLE);
                payList=new ArrayList<>();
                payList.addAll(list.get(position).getChioces());
                if(position==0){
                    for(int j=0;j<payList.size();j++){
                        for(int i=0;i<attr1List.size();i++){
                            if(payList.get(j).getId().equals(attr1List.get(i))){
                                payList.get(j).setSelect(true);
                            }else {
                                payList.get(j).setSelect("false");
                            }
                        }
                    }
                }else if(position==1){
                    for(int j=0;j<payList.size();j++){
                        for(int i=0;i<attr2List.size();i++){
                            if(payList.get(j).getId().equals(attr2List.get(i))){
                                payList.get(j).setSelect(true);
                            }else {
                                payList.get(j).setSelect("false");
                            }
                        }
                    }
                }

                // A new adapter and layout manager are made on every group tap. The inner listener
                // captures the tapped group's position, so the chosen value is written to that
                // group.
                payAttrAdapter = new MemberPayAttrAdapter(MemberIntroduceActivity.this, payList);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MemberIntroduceActivity.this);
                member_attr_recycler.setLayoutManager(linearLayoutManager1);
                member_attr_recycler.setAdapter(payAttrAdapter);
                // dialogshow_anim plays on the overlay each time a group's choices open.
                final Animation animation = AnimationUtils.loadAnimation(MemberIntroduceActivity.this,R.anim.dialogshow_anim);
                member_attr_recycler.startAnimation(animation);
                //选择属性内容点击事件
                payAttrAdapter.setItemClickListener(new MemberPayAttrAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position2) {
                        Log.e(TAG,position+"--------"+payList.get(position2).getId());
                        //根据属性组和属性值id判断获取有无对应vip课程
                        String name = payList.get(position2).getName();
                        // The group position decides which attr id and name field is written. For
                        // example, tapping a value in group 1 stores its name in attrContent2 and
                        // its id in attr2. Positions above 3 update neither field but still run
                        // the requests below.
                        if(position==0){
                            attrContent1 = name;//第一个属性内容
                            attr1=payList.get(position2).getId();//第一个属性内容id
                        }else if(position==1){
                            attrContent2 = name;
                            attr2=payList.get(position2).getId();
                        }else if(position==2){
                            attrContent3 = name;
                            attr3=payList.get(position2).getId();
                        }else if(position==3){
                            attrContent4 = name;
                            attr4=payList.get(position2).getId();
                        }
                        // Both requests send the attr values just updated, and the title update
                        // below does not wait for either response.
                        checkAttrConf(series_cid,attr1,attr2,attr3,attr4);
                        attrAdapter.setTitle(name);
                        attrAdapter.setThisPosition(position);
                        attrAdapter.notifyDataSetChanged();
                        member_attr_recycler.setVisibility(View.GONE);
                        member_popu_pay_back.setVisibility(View.GONE);
                        getVipAttrCourseInfo(series_cid);
                    }
                });
            }
        });
    }

    //vip有效期、价格
    private void vaild_time_price(String vaild_time_price_list, RecyclerView member_popu_time_recy) {
        // Parses the price list JSON into MemberPriceBeans and shows them as a horizontal row. A
        // JSONException stops parsing but keeps the entries read so far. Tapping an entry records
        // its validity and price, sets the pay label and then requests coupons, whose response can
        // rewrite that label.
        List<MemberPriceBeans> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(vaild_time_price_list);
            for(int i=0;i<jsonArray.length();i++){
                MemberPriceBeans memberPriceBeans = JSON.parseObject(jsonArray.getString(i), MemberPriceBeans.class);
                list.add(memberPriceBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        priceAdapter = new MemberPriceAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        member_popu_time_recy.setLayoutManager(linearLayoutManager);
        member_popu_time_recy.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new MemberPriceAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The handler reads the local list captured here, so each rebuilt adapter keeps
                // its own entries.
                vip_vaild_time=list.get(position).getVaild_time();
                priceAdapter.setThisPosition(position);
                priceAdapter.setFirst(false);
                priceAdapter.notifyDataSetChanged();
                prices=list.get(position).getVip_price();
                // The first-order discount is shown only when isPay is "0" and firstPay is not
                // "0"; every other case shows the full price. For example, price "2000" with
                // firstPay "300" gives getMoney("1700"), and a firstPay of "2000" or more shows 0.
                if(isPay!=null){
                    if(isPay.equals("0")){
                        if(!firstPay.equals("0")){
                            member_popu_first_pay.setText("首次开通立减"+ PhoneInfo.getMoney(firstPay)+"，原价"+PhoneInfo.getMoney(list.get(position).getVip_price()));
                            //原价
                            int price = Integer.parseInt(list.get(position).getVip_price());
                            //优惠价
                            int prices = Integer.parseInt(firstPay);
                            // Taken together, the two tests require the discount to be strictly
                            // below the price.
                            if(prices<=price && prices!=price){
                                member_popu_pau.setText("确认支付"+PhoneInfo.getMoney(String.valueOf(price-prices))+"元");
                            }else {
                                member_popu_pau.setText("确认支付"+"0"+"元");
                            }
                        }else {
                            member_popu_pau.setText("确认支付"+ PhoneInfo.getMoney(list.get(position).getVip_price())+"元");
                        }
                    }else {
                        member_popu_pau.setText("确认支付"+PhoneInfo.getMoney(list.get(position).getVip_price())+"元");
                    }
                }else {
                    member_popu_pau.setText("确认支付"+PhoneInfo.getMoney(list.get(position).getVip_price())+"元");
                }
                //优惠券获取
                coupon();
            }
        });
    }
    //优惠券获取
    private void coupon() {
        // Requests the user's coupons for attrId and applies the first one returned. The coupon
        // row shows its title and a rounded amount, discount_id takes its id, and the pay label is
        // recomputed as prices minus the coupon fee, without the first-order discount. When no
        // coupon is returned or the status is not "0", the row says none is available and
        // discount_id keeps its value.
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("user_id",spUtils.getUserID());
        stringStringTreeMap2.put("token",spUtils.getUserToken());
        stringStringTreeMap2.put("course_id",attrId);
        String sign1= PhoneInfo.getSign(new String[]{"user_id","token","course_id"},stringStringTreeMap2);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(),attrId,sign1,"0",new NewUrlCallback(){
            @Override
            public void success(String response) {
                Log.e(TAG,"优惠券"+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        UsedBeans usedBeans = JSON.parseObject(response, UsedBeans.class);
                        int size = usedBeans.getData().size();
                        if(size!=0){
                            //使用第一个优惠券
                            long fee = (long) Math.round(Integer.parseInt(usedBeans.getData().get(0).getFee())*0.01);
                            member_popu_pay_rela_coupon.setVisibility(View.VISIBLE);
                            member_popu_pay_coupon.setText(usedBeans.getData().get(0).getTitle()+"￥"+fee);
                            // A price whose getMoney text is "0.01" takes its own path. It
                            // compares the rounded fee with that value as a double and shows 0
                            // when the fee is at least as large; otherwise the label keeps its
                            // earlier text.
                            if(PhoneInfo.getMoney(prices).equals("0.01")){
                                if(fee>Double.parseDouble(PhoneInfo.getMoney(prices))||fee==Double.parseDouble(PhoneInfo.getMoney(prices))){
                                    member_popu_pau.setText("确认支付"+"0"+"元");
                                }
                            }else {
                                //优惠券
                                int coupon = Integer.parseInt(usedBeans.getData().get(0).getFee());
                                //原价
                                int price = Integer.parseInt(prices);
                                // For example, prices "2000" with a coupon of 550 gives
                                // getMoney("1450"), shown as "14.5".
                                String money = PhoneInfo.getMoney(String.valueOf(price-coupon));
                                // Same strict-less test as the first-order label, so a coupon
                                // equal to or above the price shows 0.
                                if(coupon<=price && coupon!=price){
                                    member_popu_pau.setText("确认支付"+money+"元");
                                }else {
                                    member_popu_pau.setText("确认支付"+"0"+"元");
                                }
                            }
                            // Set only after a coupon is found; placeVipOrder sends it as
                            // discount_id.
                            discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());
                            // Tapping the coupon row opens the coupon list for attrId with type
                            // "2".
                            member_popu_pay_rela_coupon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(MemberIntroduceActivity.this,UnusedActivity.class);
                                    intent.putExtra("course_id",attrId);
                                    intent.putExtra("type","2");
                                    startActivity(intent);
                                }
                            });
                        }else {
                            member_popu_pay_coupon.setText("暂无优惠券");
                        }
                    }else {
                        member_popu_pay_coupon.setText("暂无优惠券");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int i, String s) {

            }
        });
    }

    /**
     * Reapplies the saved value names as titles for positions 0 to 3, in that order, and skips any
     * group with no saved name.
     */
    private void attrContent() {
        if(!TextUtils.isEmpty(attrContent1)){
            attrAdapter.setTitle(attrContent1);
            attrAdapter.setThisPosition(0);
            attrAdapter.notifyDataSetChanged();
        }
        if(!TextUtils.isEmpty(attrContent2)){
            attrAdapter.setTitle(attrContent2);
            attrAdapter.setThisPosition(1);
            attrAdapter.notifyDataSetChanged();
        }
        if(!TextUtils.isEmpty(attrContent3)){
            attrAdapter.setTitle(attrContent3);
            attrAdapter.setThisPosition(2);
            attrAdapter.notifyDataSetChanged();
        }
        if(!TextUtils.isEmpty(attrContent4)){
            attrAdapter.setTitle(attrContent4);
            attrAdapter.setThisPosition(3);
            attrAdapter.notifyDataSetChanged();
        }
    }
   //获取属性课程信息
    private void getVipAttrCourseInfo(String series_cid) {
        // Loads the course that matches series_cid and the current attr1 to attr4. On status "0"
        // it stores attrId, isPay and firstPay, sets the first-order label, replaces
        // app_attr_confs and vaild_time_price_list, and rebuilds the price row. The rebuild
        // creates a new MemberPriceAdapter, so the row loses any earlier choice, while
        // vip_vaild_time and prices keep the values tapped last.
        TreeMap<String, String> stringStringTreeMap2 = new TreeMap<>();
        stringStringTreeMap2.put("series_cid",series_cid);
        stringStringTreeMap2.put("attr1",attr1);
        stringStringTreeMap2.put("attr2",attr2);
        stringStringTreeMap2.put("attr3",attr3);
        stringStringTreeMap2.put("attr4",attr4);
        String sign1= PhoneInfo.getSign(new String[]{"series_cid","attr1","attr2","attr3","attr4"},stringStringTreeMap2);
        Obtain.getVipAttrCourseInfo(series_cid,attr1,attr2,attr3,attr4,sign1,spUtils.getUserID(),new NewUrlCallback(){
            @Override
            public void success(String response) {
                Log.e(TAG,"----属性课---"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        JSONObject data = object.getJSONObject("data");
                        String sales_count = data.getString("sales_count");
                        String course_name = data.getString("course_name");//课程名称
                        String is_pay = data.getString("ever_bought_vip");//是否购买
                        attrId = data.getString("id");
                        isPay=is_pay;
                        //优惠开通
                        String first_order_discount_amount = data.getString("first_order_discount_amount");
                        firstPay=first_order_discount_amount;
                        // The first-order label changes only when ever_bought_vip is "0". It is
                        // hidden when the discount is "0", and its text is set in both cases.
                        if(is_pay.equals("0")){
                            if("0".equals(first_order_discount_amount)){
                                member_popu_first_pay.setVisibility(View.GONE);
                            }else {
                                member_popu_first_pay.setVisibility(View.VISIBLE);
                            }
                            member_popu_first_pay.setText("首次开通立减"+PhoneInfo.getMoney(first_order_discount_amount));
                        }
                        // A vip_user_info text of five characters or fewer counts as absent;
                        // otherwise expired_date is passed to TimerUtils.getDateYear.
                        if(data.getString("vip_user_info").length()>5){
                            JSONObject vip_user_info = data.getJSONObject("vip_user_info");
                            String expired_date = vip_user_info.getString("expired_date");
                            String dateYear = TimerUtils.getDateYear(expired_date);
                        }
                        String detail_segment = data.getString("detail_segment");
                        // Kept for the next setPopupWindow call; the group list in the open popup
                        // is not rebuilt from it.
                        app_attr_confs = data.getString("app_attr_confs");
                        vaild_time_price_list = data.getString("vaild_time_price_list");
                        vaild_time_price(vaild_time_price_list,member_popu_time_recy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }
}
