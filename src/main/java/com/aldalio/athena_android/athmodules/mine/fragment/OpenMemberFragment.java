/*
 * Shows the membership card, sales count and benefit sections for one course, and runs the
 * purchase popup for that membership. setParams supplies course_id, the type index and the title;
 * initData then calls getVipCourseInfo, whose response styles the card, fills the shared
 * intereList and appends a series id to OpenMenberActivity.series_cidList, where the type index
 * later finds it. Tapping an open button calls getVipSeriesCidInfo, which requests coupons and
 * opens the popup built by setPopupWindow. Popup taps store attr1 to attr4, vip_vaild_time,
 * prices, discount_id and pay_type in fields, and placeVipOrder reads them when the order is
 * placed.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CheckBeans;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ProblemActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UnusedActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.InterestAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPayAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPriceAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.OpenMemberAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.TeaMemberInAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AlipayBeans;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athmodules.mine.beans.MemberPriceBeans;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athmodules.mine.beans.VipAttrBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WXPayBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.JetWXPay;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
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
 * Acts as the click listener for the three page buttons wired in initListener, while the popup's
 * controls get their own anonymous listeners. Most fields are filled by asynchronous responses, so
 * a field read in a handler holds whatever the last response or tap stored in it.
 */
public class OpenMemberFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "OpenMemberFragment";

    /**
     * Widgets on the fragment's own page layout, found in initView; the popup widgets declared
     * further down come from the separately inflated views.
     */
    private RecyclerView open_member_recycler, open_member_interests_recycler;
    private ImageView open_member_avatar, open_member_vip;
    private TextView open_member_name, open_member_open_now, open_member_open, open_member_nonactivated;
    private RelativeLayout open_member_card, open_member_rela_one, member_popu_rela,
            member_popu_pay_rela_coupon, quanyi_parent;
    RelativeLayout member_popu_pay_rela, member_popu_pay_back;
    private NestedScrollView open_member_scroll;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    private String course_id;
    /**
     * Holds the bundle's "type" string. Every lookup in OpenMenberActivity.series_cidList compares
     * it with "" + i, so it works as an index written in decimal text: "1" selects entry 1.
     */
    private String fragmentType;
    private String course_title;
    private OpenMemberAdapter memberAdapter;
    private InterestAdapter interestAdapter;
    /**
     * One list object shared by interestAdapter, inAdapter and memberAdapter, so filling or
     * clearing it here changes what all three show once they are notified.
     */
    private List<InterestBeans.SegsBean> intereList;
    private MemberPriceAdapter priceAdapter;

    /**
     * Receives the raw vip_user_info text when the response id matches course_id; memberAdapter is
     * given this list at construction.
     */
    private List<String> strings;
    /**
     * Raw JSON array text of the duration and price entries from the last course response;
     * vaild_time_price parses it each time the popup opens or the attributes change.
     */
    private String vaild_time_price_list;
    /**
     * Price of the duration last tapped, as the server's integer string. Empty means no duration
     * has been chosen yet, which makes coupon() skip its price calculation; setPopupWindow resets
     * it to empty.
     */
    private String prices = "";
    /**
     * Valid-time value of the tapped duration entry, sent with the order.
     */
    private String vip_vaild_time;
    /**
     * Id of the first coupon from a coupon response that got past the price check; it is 0 until
     * then, and setPopupWindow resets it to 0.
     */
    private int discount_id = 0;
    /**
     * Names of the choices picked for attributes 1 to 4; attrContent() puts them back on the
     * attribute rows each time the popup is rebuilt.
     */
    private String attrContent1 = "", attrContent2 = "", attrContent3 = "", attrContent4 = "";
    /**
     * Payment method: "1" or "2" from the two pay buttons, reset to empty by setPopupWindow.
     * placeVipOrder handles "1" on its own branch and every other value on the second branch.
     */
    String pay_type;
    /**
     * Chosen choice ids for the four attributes, "0" until a stored selection in attrs_dict or a
     * tap in the choice list replaces them. All four are sent with checkAttrConf,
     * getVipAttrCourseInfo and the order.
     */
    private String attr1 = "0";
    private String attr2 = "0";
    private String attr3 = "0";
    private String attr4 = "0";
    private PopupWindow popupWindow;
    /**
     * The popup widgets below live inside views, so they exist before any popup is shown and keep
     * their state between openings.
     */
    LinearLayout member_popu_pay_alipay, member_popu_pay_wx;
    RecyclerView member_popu_pay_recy, member_popu_time_recy, member_attr_recycler;
    private TextView member_popu_pau, member_popu_pay_coupon, history_ques_delet, member_popu_first_pay,
            problemView, member_title, member_more, member_open_now;
    private TextView my_member_tilte;
    /**
     * Raw JSON object text of the attribute definitions; setPopupWindow turns each value into one
     * AttrBeans row of the popup.
     */
    private String app_attr_confs;
    /**
     * Content view of the purchase popup, inflated once and reused by every PopupWindow that
     * setPopupWindow builds.
     */
    View views;
    /**
     * Expiry flag from vip_user_info, "1" for expired. It stays null when the response has no
     * membership record, and the benefit grid scrolls within the page only when it is "0".
     */
    private String is_expired;
    /**
     * vip_id and series_cid are static, so one value is shared by every instance of this fragment;
     * each successful getVipCourseInfo response overwrites both.
     */
    public static String vip_id;
    public static String series_cid;
    /**
     * Built over the same intereList and notified when getVipAttrCourseInfo reloads the benefit
     * sections.
     */
    private TeaMemberInAdapter inAdapter;
    MemberAttrAdapter attrAdapter;
    MemberPayAttrAdapter payAttrAdapter;
    TextView member_popu_pay_confirm;
    List<AttrBeans> list;
    /**
     * Names of the stored attribute selections read from attrs_dict and handed to attrAdapter; the
     * list is cleared as soon as any attribute row is tapped.
     */
    private List<String> positions;
    /**
     * Raw JSON text of the user's stored attribute selections, keyed "1" to "4".
     * getVipSeriesCidInfo and getVipAttrCourseInfo refresh it whenever their response carries vip
     * info.
     */
    private String attrs_dict;
    /**
     * Choices of the attribute row last tapped. addAll copies references, so marking these beans
     * also marks the same beans held in list.
     */
    List<AttrBeans.ChiocesBean> payList;
    /**
     * Choice ids that checkAttrConf returns for attributes 2 and 1; they decide which choices are
     * marked as selected the next time row 1 or row 0 is opened. Both start empty.
     */
    private List<String> attr2List = new ArrayList<>();
    private List<String> attr1List = new ArrayList<>();
    private String attrId;
    /**
     * ever_bought_vip and first_order_discount_amount from the last course response. When isPay is
     * "0" and firstPay is not "0", the duration tap handler subtracts the first-order amount.
     */
    private String isPay;
    private String firstPay;
    /**
     * True when vip info exists and is_expired is not "1"; passed to memberAdapter after the
     * benefit sections load.
     */
    private boolean isMember = false;
    /**
     * Series id the popup was last opened for; the duration tap handler requests coupons for it.
     */
    private String course_sid;
    /**
     * Text from the course response that is passed to ProblemActivity; it stays null until
     * getVipCourseInfo succeeds.
     */
    private String problem;

    @Override
    public void initView(View view) {
        Log.e("fragment 状态", "执行initView");
        // Looked up in the host activity's layout rather than in view, so it is null when the host
        // has no view with that id.
        my_member_tilte = getActivity().findViewById(R.id.my_member_tilte);
        open_member_recycler = view.findViewById(R.id.open_member_recycler);
        open_member_interests_recycler = view.findViewById(R.id.open_member_interests_recycler);
        open_member_avatar = view.findViewById(R.id.open_member_avatar);
        open_member_name = view.findViewById(R.id.open_member_name);
        open_member_open_now = view.findViewById(R.id.open_member_open_now);
        open_member_open = view.findViewById(R.id.open_member_open);
        open_member_nonactivated = view.findViewById(R.id.open_member_nonactivated);
        open_member_card = view.findViewById(R.id.open_member_card);
        open_member_vip = view.findViewById(R.id.open_member_vip);
        open_member_scroll = view.findViewById(R.id.open_member_scroll);
        open_member_rela_one = view.findViewById(R.id.open_member_rela_one);
        member_more = view.findViewById(R.id.member_more);
        member_title = view.findViewById(R.id.member_title);
        quanyi_parent = view.findViewById(R.id.quanyi_parent);
        member_open_now = view.findViewById(R.id.member_open_now);
        // Inflated with no parent and kept in views, so setPopupWindow can wrap the same widgets
        // in a new PopupWindow each time.
        views = LayoutInflater.from(getContext()).inflate(R.layout.member_popu_pay, null);
        member_popu_pay_recy = views.findViewById(R.id.member_popu_pay_recy);
        member_popu_time_recy = views.findViewById(R.id.member_popu_time_recy);
        member_attr_recycler = views.findViewById(R.id.member_attr_recycler);
        member_popu_pay_alipay = views.findViewById(R.id.member_popu_pay_alipay);
        member_popu_pay_wx = views.findViewById(R.id.member_popu_pay_wx);
        member_popu_pay_rela = views.findViewById(R.id.member_popu_pay_rela);
        member_popu_pay_back = views.findViewById(R.id.member_popu_pay_back);
        member_popu_pay_confirm = views.findViewById(R.id.member_popu_pay_confirm);
        member_popu_pau = views.findViewById(R.id.member_popu_pau);//确认支付
        member_popu_pay_rela_coupon = views.findViewById(R.id.member_popu_pay_rela_coupon);
        member_popu_pay_coupon = views.findViewById(R.id.member_popu_pay_coupon);
        history_ques_delet = views.findViewById(R.id.member_popu_delet);
        member_popu_rela = views.findViewById(R.id.member_popu_rela);
        member_popu_first_pay = views.findViewById(R.id.member_popu_first_pay);
        problemView = views.findViewById(R.id.problem);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // The loading dialog stays up until getVipCourseInfo handles a response with status "0".
        dialogUtils.show();

        APP.isPay = true;
        APP.isJs = false;

        //头像
        GlideLoadUtils.getInstance().glideLoad(getContext(), spUtils.getUserAvatar(), open_member_avatar, R.mipmap.head2);
        //用户名
        open_member_name.setText(spUtils.getUserName());
        //请求course详情
        getVipCourseInfo();

        // getVipCourseInfo above only starts the request. Its callback uses strings, intereList
        // and the adapters created here, so the response must be handled after initData returns.
        strings = new ArrayList<>();
        intereList = new ArrayList<>();
        // interestAdapter, inAdapter and memberAdapter all receive the same intereList instance.
        interestAdapter = new InterestAdapter(intereList, getContext());
        inAdapter = new TeaMemberInAdapter(getContext(), intereList);
        // The benefit icons are laid out three per row.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        open_member_interests_recycler.setLayoutManager(manager);
        open_member_interests_recycler.setAdapter(interestAdapter);

        // memberAdapter takes course_title from setParams, so setParams must have run before this
        // line.
        memberAdapter = new OpenMemberAdapter(intereList, getContext(), strings, course_title);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        open_member_recycler.setLayoutManager(manager1);
        open_member_recycler.setAdapter(memberAdapter);

    }

    /**
     * 获取会员课程信息
     */
    private void getVipCourseInfo() {
        // Signs the request over the single course_id key: the TreeMap holds the values and key
        // lists the names passed to PhoneInfo.getSign.
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("course_id", course_id);
        key = new String[]{"course_id"};
        String sign = PhoneInfo.getSign(key, d);
        // The user id goes with the request but is not among the signed keys.
        Obtain.getVipCourseInfo(course_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, course_id + "----课程---" + response);
                try {
                    JSONObject d = new JSONObject(response);
                    // A status other than "0", or a JSONException, leaves the page and the loading
                    // dialog as they were.
                    if (d.getString("status").equals("0")) {
                        JSONObject data = d.getJSONObject("data");
                        //购买人数
                        String sales_count = data.getString("sales_count");
                        //课程id
                        String cid = data.getString("id");
                        //课程名称
                        String course_name = data.getString("course_name");
                        open_member_open.setText(sales_count + "人购买");
                        String vip_user_info = data.getString("vip_user_info");
                        // strings gets the vip text only when the returned id equals the requested
                        // course_id.
                        if (course_id.equals(cid)) {
                            strings.add(vip_user_info);
                            memberAdapter.notifyDataSetChanged();
                        }
                        // A length test decides whether vip_user_info holds a real object. Texts
                        // such as "null" (4 characters) or "[]" (2) fail it, while an object with
                        // at least one field passes and is parsed.
                        if (vip_user_info.length() > 5) {
                            //用户vip信息
                            JSONObject userInfo = data.getJSONObject("vip_user_info");
                            //过期时间
                            String expired_date = userInfo.getString("expired_date");
                            //是否过期0没有
                            is_expired = userInfo.getString("is_expired");
                            series_cid = userInfo.getString("series_cid");
                            // expired_date is reformatted by TimerUtils for the card's expiry
                            // label.
                            String date = TimerUtils.getDateYear(expired_date);
                            attrs_dict = userInfo.getString("attrs_dict");
                            String ever_bought_vip = data.getString("ever_bought_vip");
                            isPay = ever_bought_vip;
                            String first_order_discount_amount = data.getString("first_order_discount_amount");
                            firstPay = first_order_discount_amount;
                            // vip_id and series_cid take the membership's series id here; when
                            // there is no membership, both become course_id in the else branch
                            // below.
                            vip_id = series_cid;
                            open_member_open_now.setText("立即续费");
                            member_open_now.setText("立即续费");
                            member_open_now.setVisibility(View.GONE);
                            // The active card style is applied first, and the expired branch below
                            // replaces it with the gray style.
                            open_member_card.setBackground(getResources().getDrawable(R.mipmap.ic_vipcard));
                            open_member_card.setVisibility(View.VISIBLE);
                            String attrs = userInfo.getString("attrs");
                            series_cid = userInfo.getString("series_cid");
                            Log.e("课程idVip", userInfo.getString("series_cid"));
                            //是否过期0否1是
                            if ("1".equals(is_expired)) {
                                // Expired: the card turns gray, both buttons show the open label
                                // again, and member_open_now is made visible.
                                isMember = false;
                                open_member_nonactivated.setText("已过期");
                                open_member_nonactivated.setTextColor(getResources().getColor(R.color.white));
                                open_member_card.setBackground(getResources().getDrawable(R.mipmap.ic_vipcard_gray));
                                open_member_card.setBackground(getResources().getDrawable(R.mipmap.ic_vipcard_gray));
                                open_member_name.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                                open_member_nonactivated.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                                open_member_open.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                                open_member_open_now.setTextColor(getResources().getColor(R.color.white));
                                open_member_open_now.setBackground(getResources().getDrawable(R.drawable.teach_member_no_open));
                                open_member_vip.setImageResource(R.mipmap.ic_vipcard_v_gray);
                                member_open_now.setText("立即开通");
                                member_open_now.setVisibility(View.VISIBLE);
                                open_member_open_now.setText("立即开通");
                            } else {
                                // Active membership: the label shows the formatted expiry date and
                                // isMember becomes true.
                                open_member_nonactivated.setText(date + "  会员到期");
                                isMember = true;
                            }
                        } else {
                            // No membership record: gray card and open labels, and the requested
                            // course_id is used as the series id.
                            open_member_open_now.setText("立即开通");
                            open_member_nonactivated.setText("未开通");
                            member_open_now.setText("立即开通");
                            open_member_card.setVisibility(View.VISIBLE);
                            open_member_card.setBackground(getResources().getDrawable(R.mipmap.ic_vipcard_gray));
                            open_member_name.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                            open_member_nonactivated.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                            open_member_open.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                            open_member_open_now.setTextColor(getResources().getColor(R.color.white));
                            open_member_open_now.setBackground(getResources().getDrawable(R.drawable.teach_member_no_open));
                            open_member_vip.setImageResource(R.mipmap.ic_vipcard_v_gray);
                            Log.e("课程id2", course_id);
                            series_cid = course_id;
                            isMember = false;
                            vip_id = course_id;
                        }
                        // 携带属性
                        app_attr_confs = data.getString("app_attr_confs");
                        //时长
                        vaild_time_price_list = data.getString("vaild_time_price_list");
                        // app_attr_confs and vaild_time_price_list are kept for the popup,
                        // detail_segment feeds the benefit sections, and problem goes to
                        // ProblemActivity.
                        String detail_segment = data.getString("detail_segment");
                        problem = data.getString("problem");
                        // Uses the same length test as vip_user_info, so only a longer text is
                        // parsed into InterestBeans.
                        if (detail_segment.length() > 5) {
                            Log.e(TAG, "-------" + isMember);
                            InterestBeans interestBeans = JSON.parseObject(detail_segment, InterestBeans.class);
                            // The sections are appended to intereList, and memberAdapter also
                            // receives them together with isMember before it is notified.
                            intereList.addAll(interestBeans.getSegs());
                            quanyi_parent.setVisibility(View.VISIBLE);
                            interestAdapter.notifyDataSetChanged();
                            memberAdapter.setCourse_show_type(interestBeans.getSegs());
                            memberAdapter.setMember(isMember);
                            memberAdapter.notifyDataSetChanged();
                        }
                        // The dialog is dismissed only on this status "0" path.
                        dialogUtils.dismiss();

                        // Appends at the end of the static list. The other methods pick an entry
                        // by comparing the type string with each index, so the entry they match is
                        // whichever was appended at that position.
                        OpenMenberActivity.series_cidList.add(series_cid);
                        Log.e("课程id mark", "course_id" + course_id + "====" + series_cid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 获取会员课程详情
     */
    private void getVipSeriesCidInfo(final String seriesCid) {
        // Signed like getVipCourseInfo, but for the series id that the type index selected.
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("course_id", seriesCid);
        key = new String[]{"course_id"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.getVipCourseInfo(seriesCid, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, seriesCid + "----课程---" + response);
                // course_sid is recorded and the coupon request is sent before the response is
                // parsed, so coupons load even when the status is not "0".
                course_sid = seriesCid;
                coupon(course_sid);

                try {
                    JSONObject d = new JSONObject(response);
                    if (d.getString("status").equals("0")) {
                        JSONObject data = d.getJSONObject("data");
                        // 携带属性
                        app_attr_confs = data.getString("app_attr_confs");
                        String vip_user_info = data.getString("vip_user_info");
                        if (vip_user_info.length() > 5) {
                            //已选属性
                            JSONObject vip_user_info_json = data.getJSONObject("vip_user_info");
                            attrs_dict = vip_user_info_json.getString("attrs_dict");
                        }

                        // Both status "0" and any other status open the popup; only a
                        // JSONException or a network error keeps it closed.
                        setPopupWindow(seriesCid);

                    } else {
                        setPopupWindow(seriesCid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 时长
     *
     * @param vaild_time_price_list
     */
    private void vaild_time_price(String vaild_time_price_list, RecyclerView memberPopuTimeRecy) {
        // Parses each array element into MemberPriceBeans. A JSONException stops the loop and
        // keeps the entries parsed so far, and an empty or unparsable input still installs an
        // adapter over the list.
        List<MemberPriceBeans> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(vaild_time_price_list);
            for (int i = 0; i < array.length(); i++) {
                String string = array.getString(i);
                MemberPriceBeans memberPriceBeans = JSON.parseObject(string, MemberPriceBeans.class);
                list.add(memberPriceBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call replaces the adapter and layout manager, so any earlier duration highlight is
        // lost.
        priceAdapter = new MemberPriceAdapter(getContext(), list);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberPopuTimeRecy.setLayoutManager(manager1);
        memberPopuTimeRecy.setAdapter(priceAdapter);
        priceAdapter.setItemClickListener(new MemberPriceAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A tap stores the valid time and the price for the order and moves the highlight.
                // Coupons are requested again because coupon() uses prices.
                vip_vaild_time = list.get(postion).getVaild_time();
                priceAdapter.setThisPosition(postion);
                priceAdapter.setFirst(false);
                priceAdapter.notifyDataSetChanged();
                prices = list.get(postion).getVip_price();

                // The coupon response can arrive after this handler and overwrite member_popu_pau.
                coupon(course_sid);

                // Pay label: with isPay "0" and a non-zero firstPay, the first-order amount is
                // subtracted, floored at zero. For firstPay "500" and a price of "3000", 2500 goes
                // to getMoney; for firstPay "3000" and a price of "2000", the label shows 0.
                if (isPay != null) {
                    if (isPay.equals("0") && !firstPay.equals("0")) {
                        member_popu_first_pay.setText("首次开通立减" + PhoneInfo.getMoney(firstPay) + "，原价" + PhoneInfo.getMoney(list.get(postion).getVip_price()));
                        int pay = Integer.parseInt(firstPay);
                        // This local prices shadows the String field of the same name for the rest
                        // of the block.
                        int prices = Integer.parseInt(list.get(postion).getVip_price());
                        if (pay > prices || pay == prices) {
                            member_popu_pau.setText("确认支付" + "0" + "元");
                        } else {
                            member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(String.valueOf(prices - pay)) + "元");
                        }
                    } else {
                        // When isPay is not "0" or firstPay is "0", the tapped entry's full price
                        // is shown.
                        member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(list.get(postion).getVip_price()) + "元");
                    }
                } else {
                    // Until a course response sets isPay, the full price is shown.
                    member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(list.get(postion).getVip_price()) + "元");
                }
            }
        });
    }

    /**
     * 获取优惠券
     */
    private void coupon(final String series_id) {
        // Signs user_id, token and course_id; the extra "0" argument is sent unsigned.
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("user_id", spUtils.getUserID());
        d.put("token", spUtils.getUserToken());
        d.put("course_id", series_id);
        key = new String[]{"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), series_id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "优惠券" + response);
                try {
                    JSONObject d = new JSONObject(response);
                    String status = d.getString("status");
                    if (status.equals("0")) {
                        // Only the first coupon in data is used: for the label, for the price
                        // check and for discount_id.
                        UsedBeans usedBeans = JSON.parseObject(response, UsedBeans.class);
                        if (usedBeans.getData().size() != 0) {
                            // The coupon fee is divided by 100 and rounded to a whole number
                            // before it is shown, and for the one-cent check below. For example,
                            // a fee of 1250 gives 12.5, which rounds to 13.
                            long l = Math.round(Integer.parseInt(usedBeans.getData().get(0).getFee()) * 0.01);
                            member_popu_pay_rela_coupon.setVisibility(View.VISIBLE);
                            member_popu_pay_coupon.setText(usedBeans.getData().get(0).getTitle() + "￥" + l);
                            // Registers the coupon row's click listener for this series id again,
                            // replacing any earlier listener.
                            setOnCouponClick(series_id);

                            // When no duration has been chosen, the method returns here before
                            // discount_id is set, so the order then carries the previous
                            // discount_id (0 after setPopupWindow).
                            if (TextUtils.isEmpty(prices)) {
                                return;
                            } else {
                                // When getMoney(prices) equals "0.01", the rounded coupon value l
                                // is compared with that price. The label changes only when l is at
                                // least the price; otherwise the label from the duration tap
                                // stays.
                                if (PhoneInfo.getMoney(prices).equals("0.01")) {
                                    double discount = l;
                                    double price = Double.parseDouble(PhoneInfo.getMoney(prices));

                                    if (discount > price || discount == price) {
                                        member_popu_pau.setText("确认支付" + "0" + "元");
                                    }
                                } else {
                                    // The unrounded coupon fee is used in the same units as
                                    // prices. For example, fee "1250" and prices = "3000" give
                                    // i1 = 1750, which is shown as 17.5.
                                    int i = Integer.parseInt(usedBeans.getData().get(0).getFee());
                                    int ii = Integer.parseInt(prices);

                                    int i1 = ii - i;

                                    String s = PhoneInfo.getMoney(String.valueOf(i1));

                                    // A coupon at or above the price shows 0 rather than a
                                    // negative amount.
                                    if (i > ii || i == ii) {
                                        member_popu_pau.setText("确认支付" + "0" + "元");
                                    } else {

                                        member_popu_pau.setText("确认支付" + s + "元");
                                    }
                                }
                            }

                            // placeVipOrder sends this id as discount_id.
                            discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());
                        } else {
                            // No coupons, or a non-zero status, hide the coupon row; discount_id
                            // keeps whatever value it already had.
                            member_popu_pay_rela_coupon.setVisibility(View.GONE);
                            member_popu_pay_coupon.setText("暂无优惠券");
                        }
                    } else {
                        member_popu_pay_rela_coupon.setVisibility(View.GONE);
                        member_popu_pay_coupon.setText("暂无优惠券");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Opens UnusedActivity for the given series with type "2"; each call sets a new listener on
     * the same row.
     */
    private void setOnCouponClick(final String sereies_id) {
        //优惠券
        member_popu_pay_rela_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent coupon = new Intent(getContext(), UnusedActivity.class);
                coupon.putExtra("course_id", sereies_id);
                coupon.putExtra("type", "2");
                startActivity(coupon);
            }
        });
    }

    /**
     * Sends a request signed over user_id and token, with the extra "2" argument, and only logs
     * the response.
     */
    private void getMyVipList() {
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("user_id", spUtils.getUserID());
        d.put("token", spUtils.getUserToken());
        key = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.getMyVipList(spUtils.getUserID(), spUtils.getUserToken(), sign, "2", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---会员--" + response);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 下单
     */
    private void placeVipOrder() {
        // Overwrites the field course_id with the series id at the type index when one matches;
        // later calls then see the overwritten value.
        for (int i = 0; i < OpenMenberActivity.series_cidList.size(); i++) {
            if (fragmentType.equals("" + i)) {
                course_id = OpenMenberActivity.series_cidList.get(i).toString();
            }
        }
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("course_id", course_id);
        d.put("discount_id", String.valueOf(discount_id));
        d.put("pay_type", pay_type);
        d.put("token", spUtils.getUserToken());
        d.put("user_id", spUtils.getUserID());
        // Five values are signed; vip_vaild_time and attr1 to attr4 are sent with the order but
        // are not among the signed keys.
        key = new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.placeVipOrder(course_id, String.valueOf(discount_id), pay_type, spUtils.getUserToken(), spUtils.getUserID(), sign, vip_vaild_time, attr1, attr2, attr3, attr4, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---支付---" + response);
                try {
                    JSONObject d = new JSONObject(response);
                    String status = d.getString("status");
                    Object data = d.get("data");
                    if (status.equals("0")) {
                        // When the text of data contains "null", no payment is launched: this
                        // activity and OpenMenberActivity.instance are finished and a new
                        // OpenMenberActivity is started.
                        if (!data.toString().contains("null")) {
                            // pay_type "1" parses the response as AlipayBeans and hands its
                            // trimmed pay string to the first payment helper. Every other value,
                            // including the empty value left by setPopupWindow, parses WXPayBeans
                            // and passes its prepay fields to JetWXPay.
                            if (pay_type.equals("1")) {
                                AlipayBeans alipayBeans = JSON.parseObject(response, AlipayBeans.class);
                                Alipay.alipay(getActivity(), alipayBeans.getData().getPayStr().trim());
                            } else {
                                WXPayBeans wxPayBeans = JSON.parseObject(response, WXPayBeans.class);
                                JetWXPay.doJetWXPay(getActivity(), wxPayBeans.getData().getPrepayId(), wxPayBeans.getData().getPartnerId(), wxPayBeans.getData().getNonceStr(),
                                        wxPayBeans.getData().getAppsign(), String.valueOf(wxPayBeans.getData().getTimestamp()));
                            }
                        } else {
                            getActivity().finish();
                            OpenMenberActivity.instance.finish();
                            Intent registActivity = new Intent(getActivity(), OpenMenberActivity.class);
                            startActivity(registActivity);
                        }
                    } else {
                        // A non-zero status shows the server's message as a toast.
                        String message = d.getString("message");
                        ToastUtils.showfToast(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // The two pay buttons set pay_type to "1" or "2" and swap their highlight backgrounds.
        member_popu_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                pay_type = "1";
            }
        });
        member_popu_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                pay_type = "2";
            }
        });
        // Tapping the transparent overlay closes the choice list without changing any selection.
        member_popu_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_back.setVisibility(View.GONE);
                member_attr_recycler.setVisibility(View.GONE);
            }
        });
        // Passes the problem text cached by getVipCourseInfo to ProblemActivity.
        problemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProblemActivity.class);
                intent.putExtra("problem", problem);
                startActivity(intent);
            }
        });

        // Tapping this row places the order with whatever the popup fields hold at that moment.
        member_popu_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                placeVipOrder();
            }
        });
        open_member_open_now.setOnClickListener(this);
        member_more.setOnClickListener(this);
        member_open_now.setOnClickListener(this);
        // Uses the interestAdapter built in initData, so initData must run before this listener is
        // set.
        interestAdapter.setItemClickListener(new InterestAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only an active membership ("0") scrolls within the page. A null or "1" flag
                // opens MemberIntroduceActivity at the tapped index instead.
                if ("0".equals(is_expired)) {
                    if (postion == 0) {
                        // The target offset is the top block's height plus the heights of the
                        // first postion children of open_member_recycler; for postion 2 that is
                        // rela_one plus children 0 and 1. Positions past 8 do nothing.
                        open_member_scroll.smoothScrollTo(0, open_member_rela_one.getMeasuredHeight());
                    } else if (postion == 1) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 2) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 3) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 4) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 5) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 6) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 7) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(6).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    } else if (postion == 8) {
                        int height = open_member_rela_one.getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(6).getMeasuredHeight() + open_member_recycler.getLayoutManager().getChildAt(7).getMeasuredHeight();
                        open_member_scroll.smoothScrollTo(0, height);
                    }
                } else {
                    // The course_id extra comes from the series list at the type index; when no
                    // index matches, the extra is left out.
                    Intent intent = new Intent(getContext(), MemberIntroduceActivity.class);
                    for (int i = 0; i < OpenMenberActivity.series_cidList.size(); i++) {
                        if (fragmentType.equals("" + i)) {
                            intent.putExtra("course_id",OpenMenberActivity.series_cidList.get(i).toString());
                        }
                    }
                    intent.putExtra("jumpPosition", postion);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds and shows the purchase popup for the given series id, after resetting the order
     * fields so that each opening starts with no price, coupon or pay type chosen.
     */
    private void setPopupWindow(String course_id) {
        list = new ArrayList<>();
        prices = "";
        pay_type = "";
        discount_id = 0;
        member_popu_pay_coupon.setText("暂无优惠券");
        member_popu_pay_rela_coupon.setVisibility(View.GONE);
        member_popu_pau.setText("确认支付");
        member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
        member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
        // A new PopupWindow wraps the same views on each call, so the widgets keep their earlier
        // adapters until they are replaced below.
        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置popupwindow出现的位置
        popupWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);

        // list is filled from app_attr_confs in the order the JSONObject yields its keys. Each row
        // index then counts as the attribute number minus one, so row 0 drives attr1 and row 3
        // drives attr4.
        attrAdapter = new MemberAttrAdapter(getContext(), list);

        try {
            if (!TextUtils.isEmpty(app_attr_confs)) {
                JSONObject jsonObject = new JSONObject(app_attr_confs);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String s1 = keys.next();
                    AttrBeans attrBeans = JSON.parseObject(jsonObject.getString(s1), AttrBeans.class);
                    list.add(attrBeans);
                    attrAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            Log.e("mark异常", "异常" + e.getMessage());
            e.printStackTrace();
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        member_popu_pay_recy.setLayoutManager(manager);
        member_popu_pay_recy.setAdapter(attrAdapter);

        Log.e(TAG, "---attrs_dict----" + attrs_dict);
        // 携带属性
        if (attrs_dict != null) {
            // Stored selections preset attr1 to attr4 from keys "1" to "4", and any other key is
            // skipped. For example, key "2" with id "7" sets attr2 to "7" and marks row 1 with
            // that choice's name.
            try {
                JSONObject jsonObject = new JSONObject(attrs_dict);
                positions = new ArrayList<>();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String s = keys.next();
                    if (s.equals("1")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("1"), VipAttrBeans.class);
                        attr1 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(0);
                        positions.add(vipAttrBeans.getName());
                        attrAdapter.notifyDataSetChanged();
                    } else if (s.equals("2")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("2"), VipAttrBeans.class);
                        attr2 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(1);
                        positions.add(vipAttrBeans.getName());
                        attrAdapter.notifyDataSetChanged();
                    } else if (s.equals("3")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("3"), VipAttrBeans.class);
                        attr3 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(2);
                        positions.add(vipAttrBeans.getName());
                        attrAdapter.notifyDataSetChanged();
                    } else if (s.equals("4")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(jsonObject.getString("4"), VipAttrBeans.class);
                        attr4 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(3);
                        positions.add(vipAttrBeans.getName());
                        attrAdapter.notifyDataSetChanged();
                    }
                }
                // Once all keys are read, the collected names go to the adapter in the order they
                // were read.
                attrAdapter.setPosition(positions);
                attrAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The close control only dismisses the popup; the selections held in fields stay for the
        // next opening.
        history_ques_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Reapplies the names picked earlier in this fragment, after the stored ones, and then
        // builds the duration list from the cached text.
        attrContent();
        //时长，价格
        vaild_time_price(vaild_time_price_list, member_popu_time_recy);

        // Opening a row clears the stored-selection names, shows the choice list above the overlay
        // and copies that row's choices into payList.
        attrAdapter.setItemClickListener(new MemberAttrAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Log.e("位置信息", "=" + postion);
                if (positions != null) {
                    positions.clear();
                    attrAdapter.setPosition(positions);
                }
                attrAdapter.notifyDataSetChanged();
                member_attr_recycler.setVisibility(View.VISIBLE);
                //透明遮罩
                member_popu_pay_back.setVisibility(View.VISIBLE);
                payList = new ArrayList<>();

                payList.addAll(list.get(postion).getChioces());
                // Rows 0 and 1 mark choices whose id is in attr1List or attr2List. For allowed ids
                // ["3","5"] and choice "5", j = 0 sets "false" and j = 1 sets true, then breaks.
                // An empty allowed list leaves each choice as it was, and rows 2 and 3 are never
                // marked.
                if (postion == 0) {
                    for (int i = 0; i < payList.size(); i++) {
                        for (int j = 0; j < attr1List.size(); j++) {
                            if (payList.get(i).getId().equals(attr1List.get(j))) {
                                payList.get(i).setSelect(true);
                                break;
                            } else {
                                payList.get(i).setSelect("false");
                            }
                        }
                    }
                } else if (postion == 1) {
                    for (int i = 0; i < payList.size(); i++) {
                        for (int j = 0; j < attr2List.size(); j++) {
                            if (payList.get(i).getId().equals(attr2List.get(j))) {
                                payList.get(i).setSelect(true);
                                break;
                            } else {
                                payList.get(i).setSelect("false");
                            }
                        }

                    }
                }

                // Each opening builds a new adapter and plays the entry animation.
                payAttrAdapter = new MemberPayAttrAdapter(getContext(), payList);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                member_attr_recycler.setLayoutManager(manager);
                member_attr_recycler.setAdapter(payAttrAdapter);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialogshow_anim);
                member_attr_recycler.startAnimation(animation);

                payAttrAdapter.setItemClickListener(new MemberPayAttrAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int positions) {

                        Log.e(TAG, postion + "--------" + payList.get(positions).getId());
                        String name = payList.get(positions).getName();

                        // The tapped choice is stored by row: row 0 sets attr1 and attrContent1,
                        // and so on up to row 3, which sets attr4 and attrContent4.
                        if (postion == 0) {
                            attr1 = payList.get(positions).getId();
                            attrContent1 = name;
                        } else if (postion == 1) {
                            attrContent2 = name;
                            attr2 = payList.get(positions).getId();
                        } else if (postion == 2) {
                            attrContent3 = name;
                            attr3 = payList.get(positions).getId();
                        } else if (postion == 3) {
                            attrContent4 = name;
                            attr4 = payList.get(positions).getId();
                        }
                        // checkAttrConf receives all four current ids for the series at the type
                        // index; its answer updates the allowed lists for the next opening.
                        for (int i = 0; i < OpenMenberActivity.series_cidList.size(); i++) {
                            if (fragmentType.equals("" + i)) {
                                checkAttrConf(OpenMenberActivity.series_cidList.get(i).toString(),attr1,attr2,attr3,attr4);
                            }
                        }


                        attrAdapter.setTitle(name);
                        attrAdapter.setThisPosition(postion);
                        attrAdapter.notifyDataSetChanged();
                        member_attr_recycler.setVisibility(View.GONE);
                        member_popu_pay_back.setVisibility(View.GONE);
                        // course_id here is setPopupWindow's parameter, which shadows the field,
                        // so the attribute request uses the series id the popup was opened for.
                        getVipAttrCourseInfo(course_id);
                    }
                });
            }
        });
    }

    /**
     * 检测属性是否可用
     */
    private void checkAttrConf(String series_cid,String attr1,String attr2,String attr3,String attr4) {
        // Signed over series_cid and all four attribute ids; the parameters shadow the fields of
        // the same names.
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("series_cid", series_cid);
        d.put("attr1", attr1);
        d.put("attr2", attr2);
        d.put("attr3", attr3);
        d.put("attr4", attr4);
        key = new String[]{"series_cid", "attr1", "attr2","attr3","attr4"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.checkAttrConf(series_cid,attr1,attr2,attr3,attr4, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---是否有属性课程----" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    JSONObject objects = jsonObject.getJSONObject("data");
                    CheckBeans checkBeans = JSON.parseObject(response,CheckBeans.class);
                    // Only the lists for attributes 1 and 2 are kept, and they replace the
                    // previous lists; a failed request leaves the old lists in place.
                    attr1List = checkBeans.getData().getAttr1();
                    attr2List = checkBeans.getData().getAttr2();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Checks the four names in order and, for each non-empty one, sets the adapter's title and
     * row; when nothing has been picked, it does nothing.
     */
    private void attrContent() {
        if (!TextUtils.isEmpty(attrContent1)) {

            attrAdapter.setTitle(attrContent1);
            attrAdapter.setThisPosition(0);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent2)) {

            attrAdapter.setTitle(attrContent2);
            attrAdapter.setThisPosition(1);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent3)) {

            attrAdapter.setTitle(attrContent3);
            attrAdapter.setThisPosition(2);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent4)) {

            attrAdapter.setTitle(attrContent4);
            attrAdapter.setThisPosition(3);
            attrAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更换属性获取课程信息
     *
     * @param course_id
     */
    private void getVipAttrCourseInfo(String course_id) {
        // Requests course info for the series with the current attr1 to attr4, signed over those
        // five values; the user id is sent unsigned.
        TreeMap<String, String> d = new TreeMap<>();
        String[] key;
        d.put("series_cid", course_id);
        d.put("attr1", attr1);
        d.put("attr2", attr2);
        d.put("attr3", attr3);
        d.put("attr4", attr4);
        key = new String[]{"series_cid", "attr1", "attr2", "attr3", "attr4"};
        String sign = PhoneInfo.getSign(key, d);
        Obtain.getVipAttrCourseInfo(course_id, attr1, attr2, attr3, attr4, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "----属性课---" + response);
                try {
                    JSONObject d = new JSONObject(response);
                    if (d.getString("status").equals("0")) {
                        JSONObject data = d.getJSONObject("data");
                        //购买人数
                        String sales_count = data.getString("sales_count");
                        //课程id
                        attrId = data.getString("id");
                        if (open_member_open != null) {
                            open_member_open.setText(sales_count + "人购买");
                        }
                        //课程名称
                        String course_name = data.getString("course_name");
                        // Refreshes isPay and firstPay for the duration tap handler.
                        String ever_bought_vip = data.getString("ever_bought_vip");
                        isPay = ever_bought_vip;
                        String first_order_discount_amount = data.getString("first_order_discount_amount");
                        firstPay = first_order_discount_amount;
                        // The first-order banner is handled only for users who never bought:
                        // hidden when the amount is "0", shown otherwise. For other users its
                        // visibility is left unchanged.
                        if (ever_bought_vip.equals("0")) {
                            if ("0".equals(first_order_discount_amount)) {
                                member_popu_first_pay.setVisibility(View.GONE);
                            } else {
                                member_popu_first_pay.setVisibility(View.VISIBLE);
                            }
                            member_popu_first_pay.setText("首次开通立减" + PhoneInfo.getMoney(first_order_discount_amount));
                        }
                        //判断是否为会员
                        String vip_user_info = data.getString("vip_user_info");
                        // A membership record switches the card to the active style and refreshes
                        // attrs_dict for the next popup.
                        if (vip_user_info.length() > 5) {
                            //用户vip信息
                            JSONObject userInfo = data.getJSONObject("vip_user_info");
                            //过期时间
                            String expired_date = userInfo.getString("expired_date");
                            String date = TimerUtils.getDateYear(expired_date);
                            open_member_nonactivated.setText(date + "  会员到期");
                            open_member_vip.setImageResource(R.mipmap.ic_vipcard_v);

                            open_member_open.setTextColor(getResources().getColor(R.color.member_txt));
                            open_member_nonactivated.setTextColor(getResources().getColor(R.color.member_txt));
                            open_member_open_now.setTextColor(getResources().getColor(R.color.vip_show));
                            open_member_open_now.setBackground(getResources().getDrawable(R.drawable.teach_member_open));
                            open_member_open_now.setText("立即续费");

                            member_open_now.setText("立即续费");
                            member_open_now.setVisibility(View.GONE);
                            open_member_card.setVisibility(View.VISIBLE);
                            open_member_card.setBackground(getResources().getDrawable(R.mipmap.ic_vipcard));
                            open_member_name.setTextColor(getResources().getColor(R.color.member_txt));
                            attrs_dict = userInfo.getString("attrs_dict");
                        }
                        String detail_segment = data.getString("detail_segment");
                        // intereList is cleared before the length test, so a short detail_segment
                        // leaves the benefit sections empty.
                        intereList.clear();
                        if (detail_segment.length() > 5) {
                            InterestBeans interestBeans = JSON.parseObject(detail_segment, InterestBeans.class);

                            intereList.addAll(interestBeans.getSegs());
                            interestAdapter.notifyDataSetChanged();
                            inAdapter.notifyDataSetChanged();
                        }
                        // The durations are rebuilt for the new attribute set, which drops the
                        // duration highlight, while prices keeps its last value.
                        vaild_time_price_list = data.getString("vaild_time_price_list");
                        vaild_time_price(vaild_time_price_list, member_popu_time_recy);

                    } else {
                        // Non-zero status: the choice list and the attribute rows are emptied, the
                        // rows are rebuilt from the cached app_attr_confs, and the server message
                        // is shown. The attribute ids stay as chosen.
                        if (payList != null) {
                            payList.clear();
                        }
                        if (list != null) {
                            list.clear();
                        }
                        try {
                            if (!TextUtils.isEmpty(app_attr_confs)) {
                                JSONObject jsonObject = new JSONObject(app_attr_confs);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String s1 = keys.next();
                                    AttrBeans attrBeans = JSON.parseObject(jsonObject.getString(s1), AttrBeans.class);
                                    list.add(attrBeans);
                                    attrAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("mark异常", "异常" + e.getMessage());
                            e.printStackTrace();
                        }
                        if (payAttrAdapter != null) {
                            payAttrAdapter.notifyDataSetChanged();
                        }
                        if (attrAdapter != null) {
                            attrAdapter.notifyDataSetChanged();
                        }
                        String message = d.getString("message");

                        ToastUtils.showfToast(getContext(), message);
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Both open buttons look up the series id at the type index and call getVipSeriesCidInfo,
     * which opens the popup. member_more opens MemberIntroduceActivity with that series id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_member_open_now:
                Intent intent = new Intent(getContext(), MemberActivity.class);
                for (int i = 0; i < OpenMenberActivity.series_cidList.size(); i++) {
                    if (fragmentType.equals("" + i)) {
                        getVipSeriesCidInfo(OpenMenberActivity.series_cidList.get(i).toString());
                    }
                }
                break;
            case R.id.member_open_now:
                for (int i = 0; i < OpenMenberActivity.series_cidList.size(); i++) {
                    if (fragmentType.equals("" + i)) {
                        getVipSeriesCidInfo(OpenMenberActivity.series_cidList.get(i).toString());
                    }
                }
                break;
            case R.id.member_more:
                Intent i = new Intent(getContext(), MemberIntroduceActivity.class);

                for (int p = 0; p < OpenMenberActivity.series_cidList.size(); p++) {
                    if (fragmentType.equals("" + p)) {
                        i.putExtra("course_id",OpenMenberActivity.series_cidList.get(p).toString());
                    }
                }

                startActivity(i);
                break;

        }

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reads course_id, type and title from the bundle. initData reads course_id and course_title,
     * and the index lookups read the type, so this must run before them.
     */
    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        //课程id
        course_id = bundle.getString("course_id");
        fragmentType = bundle.getString("type");
        course_title = bundle.getString("title");
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_member;
    }
}
