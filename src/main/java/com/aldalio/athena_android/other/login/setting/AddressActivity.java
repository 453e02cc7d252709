/*
 * Collects a recipient name, phone number, detailed address and a four-level area (province, city,
 * district, town), then submits them as a new shipping address, an edit of an existing address, or
 * a new address for an order, depending on the "type" intent extra. The area is chosen in a bottom
 * popup with four list views: shuju loads the first level, and a click in each list calls the next
 * loader with the clicked area id, so shuju, shuju2, shuju3 and shuju4 run only in that order. The
 * picks are stored in postprovince, postcity, postdist, posttown and area_id, which the save
 * methods read later, and the edit paths fall back to the names received in the intent when
 * nothing was picked. Every request is signed by PhoneInfo.getSign over a TreeMap of selected
 * keys, with the user id and token taken from SPUtils.
 */
package com.aldalio.athena_android.other.login.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Dropout;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.adapter.AddressAdapter;
import com.aldalio.athena_android.other.login.beans.AddAddressBeans;
import com.aldalio.athena_android.other.login.beans.AreaBeans;
import com.aldalio.athena_android.other.login.beans.GetVerification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：AddressActivity
 * 描述：添加/修改物流地址
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Row on the main screen whose click opens the area popup and starts loading the first level.
     */
    private RelativeLayout address_item_include;
    private RelativeLayout address_back;
    private EditText address_receiver_people,addrsss_contact_number;
    private EditText address_enter;
    private TextView address_save,address_ship,address_determine;
    private RelativeLayout address_location;
    private TextView address_area;
    private TextView address_item_province,address_item_city,address_item_county,address_item_town;
    /**
     * Source of the user id and token that go into every request and signature; created in
     * initData, so no request may run before initData.
     */
    private SPUtils spUtils;

    /**
     * Every select_* widget lives inside popupView, not the activity layout. Suffixes 1 to 4 are
     * the province, city, district and town levels: a click TextView acts as the level's tab, a
     * LinearLayout holds that tab, and a line TextView marks the active tab.
     */
    private RelativeLayout select_address_rela;
    private ListView select_listview1,select_listview2,select_listview3,select_listview4;
    private TextView select_click1,select_click2,select_click3,select_click4;
    private LinearLayout select_linear1,select_linear2,select_linear3,select_linear4;
    private TextView select_line1,select_line2,select_line3,select_line4;
    /**
     * Province, city and district names received in the intent, used for prefilled text and as
     * fallbacks when the popup picks are empty.
     */
    private String postprovinc,postcit,postdis;

    /**
     * Backing lists for the four adapters, recreated in initData; each loader empties its list
     * before adding the new response, so reopening the popup or changing a pick does not pile up
     * old entries.
     */
    public static  List<AreaBeans.DataBean> list1;
    public static  List<AreaBeans.DataBean> list2;
    public static  List<AreaBeans.DataBean> list3;
    public static  List<AreaBeans.DataBean> list4;
    /**
     * Each adapter is bound to the list with the same suffix; after a click it is handed the
     * picked name through setStr and refreshed.
     */
    private AddressAdapter addressAdapter,addressAdapter2,addressAdapter3,addressAdapter4;

    /**
     * Built in initData around popupView; initListener and onClick use it, so initData has to run
     * before either.
     */
    public PopupWindow popupWindow;
    /**
     * type picks the mode, "0" add, "1" edit address, "3" edit order address; these three values
     * are the only ones the switch statements in initData and save act on.
     */
    String type,contactname,contactnumber,area,postaddress,postadd,addressid,areaid,order_id,postprovince,postcity;
    View popupView;
    String str = "";
    private TextView address_content;
    /**
     * Area id sent on save; it starts as the intent's areaid and is overwritten by each city,
     * district and town pick, so it holds the deepest level chosen. A province pick goes to
     * area_id1 instead and does not change it.
     */
    String area_id;
    private String area_id1;
    String contact_name,contact_number;
    /**
     * Null until a district is picked, and set back to null when the chosen city has no districts.
     */
    String postdist;
    /**
     * Null until a town is picked, and set back to null when the chosen city or district has no
     * towns. Concatenating a null String gives the text "null", which is why the save methods
     * strip "null" from district plus town.
     */
    String posttown;


    @Override
    public int getViewId() {
        return R.layout.activity_address;
    }

    /**
     * Looks up every popup widget in popupView while it is still detached, so initData and
     * initListener can use them before the popup is first shown.
     */
    @Override
    public void initView() {
        address_item_include = (RelativeLayout) findViewById(R.id.address_item_include);
        address_receiver_people = (EditText) findViewById(R.id.address_receiver_people);
        addrsss_contact_number = (EditText) findViewById(R.id.addrsss_contact_number);
        address_enter = (EditText) findViewById(R.id.address_enter);
        address_save = (TextView) findViewById(R.id.address_save);
        address_ship = (TextView) findViewById(R.id.address_ship);
        address_back = (RelativeLayout) findViewById(R.id.address_back);
        address_content = (TextView) findViewById(R.id.address_content);
        address_item_province = (TextView) findViewById(R.id.address_item_province);
        address_item_city = (TextView) findViewById(R.id.address_item_city);
        address_item_county = (TextView) findViewById(R.id.address_item_county);
        address_item_town = (TextView) findViewById(R.id.address_item_town);
        popupView = LayoutInflater.from(this).inflate(R.layout.selectpopu, null);
        select_address_rela = (RelativeLayout) popupView.findViewById(R.id.select_address_rela);
        select_listview1 = (ListView) popupView.findViewById(R.id.select_listview1);
        select_listview2 = (ListView) popupView.findViewById(R.id.select_listview2);
        select_listview3 = (ListView) popupView.findViewById(R.id.select_listview3);
        select_listview4 = (ListView) popupView.findViewById(R.id.select_listview4);
        select_click1 = (TextView) popupView.findViewById(R.id.select_click1);
        select_click2 = (TextView) popupView.findViewById(R.id.select_click2);
        select_click3 = (TextView) popupView.findViewById(R.id.select_click3);
        select_click4 = (TextView) popupView.findViewById(R.id.select_click4);
        select_linear1 = (LinearLayout) popupView.findViewById(R.id.select_linear1);
        select_linear2 = (LinearLayout) popupView.findViewById(R.id.select_linear2);
        select_linear3 = (LinearLayout) popupView.findViewById(R.id.select_linear3);
        select_linear4 = (LinearLayout) popupView.findViewById(R.id.select_linear4);
        select_line1 = (TextView) popupView.findViewById(R.id.select_line1);
        select_line2 = (TextView) popupView.findViewById(R.id.select_line2);
        select_line3 = (TextView) popupView.findViewById(R.id.select_line3);
        select_line4 = (TextView) popupView.findViewById(R.id.select_line4);

    }

    @Override
    public void initData() {
        // The four lists and adapters are created before the popup can open, so the loaders always
        // find non-null lists.
        spUtils = new SPUtils(this);
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();

        addressAdapter = new AddressAdapter(list1,this);
        addressAdapter2 = new AddressAdapter(list2,this);
        addressAdapter3 = new AddressAdapter(list3,this);
        addressAdapter4 = new AddressAdapter(list4,this);

        // All extras except type may be missing; type must be present, because a Java switch on a
        // null String throws NullPointerException.
        Intent in = getIntent();
        type = in.getStringExtra("type");
        contactname = in.getStringExtra("contactname");
        contactnumber = in.getStringExtra("contactnumber");
        area = in.getStringExtra("area");
        postadd = in.getStringExtra("postaddress");
        addressid = in.getStringExtra("addressid");
        areaid = in.getStringExtra("areaid");
        area_id = areaid;
        order_id = in.getStringExtra("order_id");
        postprovinc = in.getStringExtra("postprovince");
        postcit = in.getStringExtra("postcity");
        postdis = in.getStringExtra("postdist");



        // Full-width popup whose height follows the content.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode "0" leaves the fields empty. Modes "1" and "3" prefill the form from the intent and
        // show the three area names joined with no separator, for example "P", "C" and "D" display
        // as "PCD". Any other value leaves the title and fields untouched.
        switch (type) {
            case "0":
                address_ship.setText("添加收货地址");
                break;
            case "1":
                address_ship.setText("修改收货地址");
                address_receiver_people.setText(contactname);
                addrsss_contact_number.setText(contactnumber);
                address_enter.setText(postadd);
                address_content.setText(postprovinc+postcit+postdis);
                break;
            case "3":
                address_ship.setText("修改物流地址");
                address_receiver_people.setText(contactname);
                addrsss_contact_number.setText(contactnumber);
                address_enter.setText(postadd);
                address_content.setText(postprovinc+postcit+postdis);
                break;
        }

    }

    @Override
    public void initListener() {
        // Tab clicks and the row click go to onClick; the popup's own widgets exist because
        // initView inflated popupView first.
        address_save.setOnClickListener(this);
        address_back.setOnClickListener(this);
        address_item_include.setOnClickListener(this);

        select_click1.setOnClickListener(this);
        select_click2.setOnClickListener(this);
        select_click3.setOnClickListener(this);
        select_click4.setOnClickListener(this);

        // Closing through this layout puts every tab back to the placeholder and hides levels two
        // to four, so the next opening starts at the province tab. The names and ids already
        // stored in fields are kept.
        select_address_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_click1.setText("请选择");
                select_click2.setText("请选择");
                select_click3.setText("请选择");
                select_click4.setText("请选择");
                select_listview2.setVisibility(View.GONE);
                select_listview3.setVisibility(View.GONE);
                select_listview4.setVisibility(View.GONE);
                select_linear2.setVisibility(View.GONE);
                select_linear3.setVisibility(View.GONE);
                select_linear4.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Area data is fetched only when the popup opens, not at screen start.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for both main-screen views and popup tabs, since they all share
        // this listener.
        switch (view.getId()){
            case R.id.address_back:
                finish();
                break;

            case R.id.address_save:
                save();
                break;

            case R.id.address_item_include:
                // Focusable and outside-touchable with a background drawable set, so the popup
                // takes focus and a touch outside it can dismiss it.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

                // The province level is refetched on every opening; shuju clears list1 first.
                shuju();

                break;


            // Tab clicks only switch which list and underline are visible; no request is made, so
            // a tab shows whatever its list last loaded.
            case R.id.select_click1:
                select_listview1.setVisibility(View.VISIBLE);
                select_listview2.setVisibility(View.GONE);
                select_listview3.setVisibility(View.GONE);
                select_listview4.setVisibility(View.GONE);
                select_line1.setVisibility(View.VISIBLE);
                select_line2.setVisibility(View.GONE);
                select_line3.setVisibility(View.GONE);
                select_line4.setVisibility(View.GONE);

                break;

            case R.id.select_click2:
                select_listview1.setVisibility(View.GONE);
                select_listview2.setVisibility(View.VISIBLE);
                select_listview3.setVisibility(View.GONE);
                select_listview4.setVisibility(View.GONE);
                select_line1.setVisibility(View.GONE);
                select_line2.setVisibility(View.VISIBLE);
                select_line3.setVisibility(View.GONE);
                select_line4.setVisibility(View.GONE);

                break;

            case R.id.select_click3:
                select_listview1.setVisibility(View.GONE);
                select_listview2.setVisibility(View.GONE);
                select_listview3.setVisibility(View.VISIBLE);
                select_listview4.setVisibility(View.GONE);
                select_line1.setVisibility(View.GONE);
                select_line2.setVisibility(View.GONE);
                select_line3.setVisibility(View.VISIBLE);
                select_line4.setVisibility(View.GONE);
                break;

            case R.id.select_click4:
                select_listview1.setVisibility(View.GONE);
                select_listview2.setVisibility(View.GONE);
                select_listview3.setVisibility(View.GONE);
                select_listview4.setVisibility(View.VISIBLE);
                select_line1.setVisibility(View.GONE);
                select_line2.setVisibility(View.GONE);
                select_line3.setVisibility(View.GONE);
                select_line4.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Loads the province level: list1 is emptied, the signature covers only user_id and token, and
     * the parent area id is an empty string.
     */
    private void shuju() {
        list1.clear();
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getArea(spUtils.getUserID(), spUtils.getUserToken(), sign, "", new NewUrlCallback() {

            @Override
            public void success(String message) {
                Log.e("AAA1", message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // The list is filled only when status is "0" and the data text has no "null"
                    // in it; otherwise the list stays empty. Network failures reach error, which
                    // does nothing.
                    if (status.equals("0") && !data.contains("null")) {
                        // The click handler reads from areaBeans.getData(), the same items added
                        // to list1, so click position i matches the shown row.
                        final AreaBeans areaBeans = JSON.parseObject(message, AreaBeans.class);
                            select_listview1.setVisibility(View.VISIBLE);
                            list1.addAll(areaBeans.getData());
                            select_listview1.setAdapter(addressAdapter);
                            addressAdapter.notifyDataSetChanged();
                            select_listview1.setItemsCanFocus(true);
                            select_listview1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                        // A province click stores the name in postprovince and its id in area_id1,
                        // opens the city tab with a placeholder, hides the district and town tabs,
                        // and then loads cities for that id.
                        select_listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                postprovince = areaBeans.getData().get(i).getArea_name();
                                area_id1 = areaBeans.getData().get(i).getArea_id();
                                select_click1.setText(postprovince);
                                addressAdapter.setStr(postprovince);
                                addressAdapter.notifyDataSetChanged();
                                select_linear2.setVisibility(View.VISIBLE);
                                select_click2.setText("请选择");
                                select_linear3.setVisibility(View.GONE);
                                select_linear4.setVisibility(View.GONE);

                                select_listview3.setVisibility(View.GONE);
                                select_listview4.setVisibility(View.GONE);
                                select_line1.setVisibility(View.GONE);
                                select_line2.setVisibility(View.VISIBLE);
                                select_line3.setVisibility(View.GONE);
                                select_line4.setVisibility(View.GONE);

                                shuju2(area_id1);
                            }
                        });


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * Hides the province list before the request returns, so the popup is briefly blank until the
     * city list appears.
     */
    private void shuju2(String area_id1) {
        select_listview1.setVisibility(View.GONE);
        Map<String, String> map1 = new TreeMap<>();
        map1.put("user_id", spUtils.getUserID());
        map1.put("token", spUtils.getUserToken());
        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token"}, map1);

        Obtain.getArea(spUtils.getUserID(), spUtils.getUserToken(), sign1, area_id1, new NewUrlCallback() {
            @Override
            public void success(String message) {
                Log.e("AAA1", message);
                // Empties list2 before refilling it, so picking another province replaces the
                // cities rather than appending to them.
                list2.removeAll(list2);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // Requires both the raw status text "0" and the parsed status 0 before showing
                    // cities.
                    if (status.equals("0") && !data.contains("null")) {
                        final AreaBeans areaBeans = JSON.parseObject(message, AreaBeans.class);
                        if (areaBeans.getStatus() == 0) {
                            select_listview2.setVisibility(View.VISIBLE);
                            list2.addAll(areaBeans.getData());
                            select_listview2.setAdapter(addressAdapter2);
                            addressAdapter2.notifyDataSetChanged();

                            select_listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Writes the city id into area_id, so from here on the saved
                                    // id is at least city level.
                                    postcity = areaBeans.getData().get(i).getArea_name();
                                    area_id = areaBeans.getData().get(i).getArea_id();
                                    select_click2.setText(postcity);
                                    addressAdapter2.setStr(postcity);
                                    addressAdapter2.notifyDataSetChanged();
                                    select_linear3.setVisibility(View.VISIBLE);
                                    select_click3.setText("请选择");
                                    select_linear4.setVisibility(View.GONE);

                                    select_listview4.setVisibility(View.GONE);
                                    select_line1.setVisibility(View.GONE);
                                    select_line2.setVisibility(View.GONE);
                                    select_line3.setVisibility(View.VISIBLE);
                                    select_line4.setVisibility(View.GONE);

                                    // Uses the clicked city's id directly as the parent for the
                                    // district request.
                                    shuju3(areaBeans.getData().get(i).getArea_id());
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * Loads districts for the chosen city and hides the city list while the request is in flight.
     */
    private void shuju3(String area_id) {
        select_listview2.setVisibility(View.GONE);
        Map<String, String> map2 = new TreeMap<>();
        map2.put("user_id", spUtils.getUserID());
        map2.put("token", spUtils.getUserToken());
        String sign2 = PhoneInfo.getSign(new String[]{"user_id", "token"}, map2);

        Obtain.getArea(spUtils.getUserID(), spUtils.getUserToken(), sign2, area_id, new NewUrlCallback() {
            @Override
            public void success(String message) {
                Log.e("AAA1", message);
                list3.clear();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // Data whose text is no longer than four characters counts as no districts;
                    // for example "[]" has length 2 and the text "null" has length 4, so both take
                    // the else branch.
                    if (status.equals("0") && data.length() > 4) {

                        final AreaBeans areaBeans = JSON.parseObject(message, AreaBeans.class);
                        if (areaBeans.getStatus() == 0) {
                            select_listview3.setVisibility(View.VISIBLE);
                            list3.addAll(areaBeans.getData());
                            select_listview3.setAdapter(addressAdapter3);
                            addressAdapter3.notifyDataSetChanged();

                            select_listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    postdist = areaBeans.getData().get(i).getArea_name();
                                    // The outer class is named because the parameter area_id hides
                                    // the field; this stores the district id as the area to save.
                                    AddressActivity.this.area_id = areaBeans.getData().get(i).getArea_id();
                                    select_click3.setText(postdist);
                                    addressAdapter3.setStr(postdist);
                                    addressAdapter3.notifyDataSetChanged();
                                    select_linear4.setVisibility(View.VISIBLE);
                                    select_click4.setText("请选择");

                                    select_line1.setVisibility(View.GONE);
                                    select_line2.setVisibility(View.GONE);
                                    select_line3.setVisibility(View.GONE);
                                    select_line4.setVisibility(View.VISIBLE);
                                    shuju4(areaBeans.getData().get(i).getArea_id());
                                }
                            });
                        }

                    } else {
                        // City with no districts: the summary shows province plus city, postdist
                        // and posttown are cleared, area_id keeps the city id, and the popup
                        // resets and closes.
                        address_content.setText(postprovince+postcity);
                        postdist = null;
                        posttown = null;
                        select_click1.setText("请选择");
                        select_linear2.setVisibility(View.GONE);
                        select_linear3.setVisibility(View.GONE);
                        select_linear4.setVisibility(View.GONE);

                        select_listview2.setVisibility(View.GONE);
                        select_listview3.setVisibility(View.GONE);
                        select_listview4.setVisibility(View.GONE);
                        select_line1.setVisibility(View.GONE);
                        select_line2.setVisibility(View.GONE);
                        select_line3.setVisibility(View.GONE);
                        select_line4.setVisibility(View.GONE);
                        popupWindow.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
    }

    /**
     * Loads towns for the chosen district and hides the district list while waiting.
     */
    private void shuju4(String area_id) {
        select_listview3.setVisibility(View.GONE);
        Map<String, String> map3 = new TreeMap<>();
        map3.put("user_id", spUtils.getUserID());
        map3.put("token", spUtils.getUserToken());
        String sign3 = PhoneInfo.getSign(new String[]{"user_id", "token"}, map3);

        Obtain.getArea(spUtils.getUserID(), spUtils.getUserToken(), sign3, area_id, new NewUrlCallback() {
            @Override
            public void success(String message) {
                Log.e("AAA1", message);
                list4.clear();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // Same length test as shuju3: a data text of four characters or fewer means
                    // the district has no towns.
                    if (status.equals("0") && data.length() > 4) {

                        final AreaBeans areaBeans = JSON.parseObject(message, AreaBeans.class);
                        if (areaBeans.getStatus() == 0) {
                            select_listview4.setVisibility(View.VISIBLE);
                            list4.addAll(areaBeans.getData());
                            select_listview4.setAdapter(addressAdapter4);
                            addressAdapter4.notifyDataSetChanged();

                            select_listview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A town pick sets area_id to the town id, resets the first
                                    // tab to the placeholder, hides the lower levels, closes the
                                    // popup and shows all four names joined.
                                    posttown = areaBeans.getData().get(i).getArea_name();
                                    AddressActivity.this.area_id = areaBeans.getData().get(i).getArea_id();
                                    select_click4.setText(posttown);

                                    select_click1.setText("请选择");
                                    select_linear2.setVisibility(View.GONE);
                                    select_linear3.setVisibility(View.GONE);
                                    select_linear4.setVisibility(View.GONE);

                                    select_listview2.setVisibility(View.GONE);
                                    select_listview3.setVisibility(View.GONE);
                                    select_listview4.setVisibility(View.GONE);
                                    popupWindow.dismiss();
                                    address_content.setText(postprovince+postcity+postdist+posttown);
                                }
                            });
                        }

                    } else {
                            // District with no towns: posttown is cleared, area_id keeps the
                            // district id, and the summary shows province, city and district.
                            select_click1.setText("请选择");
                            select_linear2.setVisibility(View.GONE);
                            select_linear3.setVisibility(View.GONE);
                            select_linear4.setVisibility(View.GONE);

                            select_listview2.setVisibility(View.GONE);
                            select_listview3.setVisibility(View.GONE);
                            select_listview4.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        posttown = null;
                        address_content.setText(postprovince+postcity+postdist);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
    }

    /**
     * Picks the submit request by mode; any type other than "0", "1" and "3" submits nothing.
     */
    private void save() {
        String posttype = type;
        switch (posttype) {
            case "0":
                Log.e("AAA","添加");
                addAddress();
                break;
            case "1":
                Log.e("AAA","更改");
                changeAddress();
                break;
            case "3":
                updateOrderAddress();
                break;
        }
    }

    /**
     * 更改订单的物流地址
     */
    private void updateOrderAddress() {
        // Reads the form at save time, so edits made after the popup closes are included.
        postaddress = address_enter.getEditableText().toString().trim();//详细地址
        String contact_name = address_receiver_people.getText().toString().trim();
        String contact_number = addrsss_contact_number.getText().toString().trim();
        String province_str,city_str,district_str;
        // Each name uses the popup pick if one was made and otherwise the intent value, so an
        // order edit that leaves the area alone resends the names it was given.
        if (TextUtils.isEmpty(postprovince)){
            province_str = postprovinc;
        }else {
            province_str = postprovince;
        }

        if (TextUtils.isEmpty(postcity)){
            city_str = postcit;
        }else {
            city_str = postcity;
        }

        if (TextUtils.isEmpty(postdist)){
            district_str = postdis;
        }else {
            // A new district choice is sent with the town attached (none when the district has no
            // towns). When no district was picked, the value received in the intent is sent unchanged.
            district_str = (postdist+posttown).replace("null","");
        }


        // The request goes out only when the phone number passes the check; otherwise a toast is
        // shown and nothing is sent.
        if (isReadyToRegister(contact_number)) {
            Map<String, String> map2 = new TreeMap<>();
            map2.put("user_id", spUtils.getUserID());
            map2.put("token", spUtils.getUserToken());
            map2.put("order_id", order_id);
            // This sends the area picked in the popup (the one received in the intent when none
            // was picked), and area_id is part of the signed keys.
            map2.put("area_id", area_id);
            // The signature covers user_id, token, order_id and area_id; the contact and address
            // fields are sent without being signed.
            String sign2 = PhoneInfo.getSign(new String[]{"user_id", "token","order_id","area_id"}, map2);
            Obtain.updateOrderAddress(spUtils.getUserID(), spUtils.getUserToken(), order_id,area_id, sign2,
                                     contact_name, contact_number, province_str, city_str, district_str, postaddress, new NewUrlCallback() {
                @Override
                public void success(String message) {
                    Log.e("AddressActivity", "--------------"+message);
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String status = jsonObject.getString("status");
                        // Status "0" closes the screen. Status "50" shows the server message.
                        // Status "29" shows the message, opens PerviousPageActivity and posts a
                        // sticky Dropout event, which subscribers that register later still
                        // receive. Any other status gives no feedback.
                        if (status.equals("0")) {
                            ToastUtils.showfToast(AddressActivity.this, "修改地址成功");
                            finish();
                        } else if (status.equals("50")) {
                            String message1 = jsonObject.getString("message");
                            Toast.makeText(AddressActivity.this, message1, Toast.LENGTH_SHORT).show();
                        }else if (status.equals("29")) {
                            String message1 = jsonObject.getString("message");
                            Toast.makeText(AddressActivity.this, message1, Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(AddressActivity.this,PerviousPageActivity.class);
                            startActivity(intent);
                            Dropout dropout=new Dropout();
                            EventBus.getDefault().postSticky(dropout);//粘性事件
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int code, String message) {

                }
            });
        }
    }

    /**
     * 修改地址
     */
    private void changeAddress() {
        // Uses the same fallbacks as the order edit, from popup picks to intent values.
        String province_str,city_str,district_str;
        postaddress = address_enter.getEditableText().toString().trim();//详细地址
        String contact_name = address_receiver_people.getText().toString().trim();
        String contact_number = addrsss_contact_number.getText().toString().trim();

        if (TextUtils.isEmpty(postprovince)){
            province_str = postprovinc;
        }else {
            province_str = postprovince;
        }

        if (TextUtils.isEmpty(postcity)){
            city_str = postcit;
        }else {
            city_str = postcity;
        }

        if (TextUtils.isEmpty(postdist)){
            district_str = postdis;
        }else {
            // Joins district and town and removes "null", for example "D" with no town gives
            // "Dnull", which becomes "D".
            district_str = (postdist+posttown).replace("null","");
        }

        // Same phone gate as the other save paths; the name and detailed address are not checked.
        if (isReadyToRegister(contact_number)) {
            Map<String, String> map1 = new TreeMap<>();
            map1.put("user_id", spUtils.getUserID());
            map1.put("address_id", addressid);
            map1.put("token", spUtils.getUserToken());
            // Only user_id, address_id and token are signed; area_id and the address fields are
            // sent unsigned.
            String sign1 = PhoneInfo.getSign(new String[]{"user_id", "address_id", "token"}, map1);
            Obtain.getChangeAddress(spUtils.getUserID(), addressid, spUtils.getUserToken(), sign1, contact_name, contact_number, area_id,
                    province_str, city_str, district_str, postaddress, new NewUrlCallback() {
                        @Override
                        public void success(String message) {
                            Log.e("AAA", message);
                            GetVerification getVerification = JSON.parseObject(message, GetVerification.class);
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String status = jsonObject.getString("status");
                                // On status "0" ShippingActivity.getShip is called before this
                                // screen finishes; "50" and "29" are handled as in the order edit.
                                if (status.equals("0")) {
                                    ToastUtils.showfToast(AddressActivity.this, "修改地址成功");
                                    ShippingActivity.getShip();
                                    finish();
                                } else if (status.equals("50")) {
                                    String message1 = jsonObject.getString("message");
                                    Toast.makeText(AddressActivity.this, message1, Toast.LENGTH_SHORT).show();
                                }else if (status.equals("29")) {
                                    String message1 = jsonObject.getString("message");
                                    Toast.makeText(AddressActivity.this, message1, Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(AddressActivity.this,PerviousPageActivity.class);
                                    startActivity(intent);
                                    Dropout dropout=new Dropout();
                                    EventBus.getDefault().postSticky(dropout);//粘性事件
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String message) {
                            Log.e("AAA", code + "---" + message);
                        }
                    });
        }
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // Stores the contact fields on the instance rather than in locals as the edit paths do.
        contact_name = address_receiver_people.getText().toString().trim();//收货人
        contact_number = addrsss_contact_number.getText().toString().trim();//手机号
        postaddress = address_enter.getEditableText().toString().trim();//详细地址
        if (isReadyToRegister(contact_number)) {
            // No intent fallback is used here: province and city go out exactly as picked, and
            // with neither district nor town picked "nullnull" becomes an empty string after the
            // replace in the call below.
            String district_str = postdist+posttown;
            Map<String, String> map4 = new TreeMap<>();
            map4.put("user_id", spUtils.getUserID());
            map4.put("area_id", area_id);
            map4.put("contact_name", contact_name);
            map4.put("contact_number", contact_number);
            map4.put("token", spUtils.getUserToken());
            // The signature covers five keys, including the contact name and number, unlike the
            // edit paths.
            String sign2 = PhoneInfo.getSign(new String[]{"user_id", "area_id", "contact_name", "contact_number", "token"}, map4);
            Log.e("AAA", sign2);
            Obtain.getAddShipping(spUtils.getUserID(), area_id, contact_name, contact_number, spUtils.getUserToken(), sign2, postprovince, postcity, district_str.replace("null",""), postaddress, new NewUrlCallback() {
                @Override
                public void success(String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String status = jsonObject.getString("status");
                        // Success requires status "0" in both the raw JSON and the parsed bean;
                        // only statuses "0" and "50" produce feedback on this path.
                        if (status.equals("0")) {
                            AddAddressBeans addAddressBeans = JSON.parseObject(message, AddAddressBeans.class);
                            if (addAddressBeans.getStatus()==0){
                                ToastUtils.showfToast(AddressActivity.this, "添加地址成功");
                                ShippingActivity.getShip();
                                finish();
                            }

                        } else if (status.equals("50")) {
                            String message1 = jsonObject.getString("message");
                            Toast.makeText(AddressActivity.this, message1, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("AAA", message);
                }

                @Override
                public void error(int code, String message) {
                    Log.e("AAAcode", code + "--" + message);
                }
            });
        }
    }






    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }





    /**
     * Delegates the phone format rule to PhoneInfo.checkPhoneNumber; on failure it shows a toast
     * and returns false, which blocks the save request.
     */
    private boolean isReadyToRegister(String phone) {
        boolean PhoneIsOk = PhoneInfo.checkPhoneNumber(phone);
        if (!PhoneIsOk) {
            ToastUtils.showfToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }


}
