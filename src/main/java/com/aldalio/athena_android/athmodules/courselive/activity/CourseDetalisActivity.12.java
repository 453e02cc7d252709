package com.aldalio.athena_android.athmodules.courselive.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course detail screen with an attribute picker of up to four groups. Each group's chosen choice
 * id is kept in attr1..attr4 and its label in attr1Txt..attr4Txt, where "0" means nothing is
 * chosen.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";
    private AlertDialog alertDialog;
    private AttrBeans attrBean;
    private AttrBeans attrBean2;
    private AttrBeans attrBean3;
    private AttrBeans attrBean4;
    private PopupWindow attrPopup;
    private CourseBeans courseDetailBeans;
    private CourseBeans courseAttrPayBeans;
    private RelativeLayout course_details_attri_linear;
    private TextView details_attr_pay, details_attr_title, details_attr_price;
    private Button details_dialog_submit;
    private RelativeLayout pic_head_parent;
    private SPUtils spUtils;
    private String id;
    /**
     * "0" is the "no choice" value. The echo checks, the fetch conditions and the request all test
     * against it, so a real choice id of "0" could not be told apart from no choice.
     */
    String attr1 = "0";
    String attr2 = "0";
    String attr3 = "0";
    String attr4 = "0";
    /**
     * Labels use the same "0" value. The status 201 handler reads them to find the first empty
     * group.
     */
    String attr1Txt = "0";
    String attr2Txt = "0";
    String attr3Txt = "0";
    String attr4Txt = "0";
    /**
     * Maps a choice name to its id, ordered by name. Two choices with the same name keep only the
     * id added last.
     */
    Map<String, String> attrMap1 = new TreeMap<>();
    Map<String, String> attrMap2 = new TreeMap<>();
    Map<String, String> attrMap3 = new TreeMap<>();
    Map<String, String> attrMap4 = new TreeMap<>();
    /**
     * Any selection change resets this to "0". Only a value other than "0" lets a successful
     * response go on to payment or the protocol step.
     */
    private String isAttr = "0";

    /**
     * Builds and shows the full-screen attribute popup. Groups come from the course's attribute
     * config and are shown in order 1 to 4. Earlier choices are restored and each chip toggles its
     * group's selection.
     */
    private void attribute() {
        course_details_attri_linear.setVisibility(View.VISIBLE);

        View popView = LayoutInflater.from(this).inflate(R.layout.course_details_attr, null);
        details_attr_pay= (TextView) popView.findViewById(R.id.details_attr_pay);
        details_attr_title = (TextView) popView.findViewById(R.id.details_attr_title);
        details_attr_price = (TextView) popView.findViewById(R.id.details_attr_price);

        RelativeLayout details_attr_close = (RelativeLayout) popView.findViewById(R.id.details_attr_close);
        final TextView details_attr_people = (TextView) popView.findViewById(R.id.details_attr_people);

        final MyViewGroup details_attr_attr1 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr1);
        TextView details_attr_calss1 = (TextView) popView.findViewById(R.id.details_attr_calss1);
        TextView details_attr_calss2 = (TextView) popView.findViewById(R.id.details_attr_calss2);
        final MyViewGroup details_attr_attr2 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr2);
        TextView details_attr_calss3 = (TextView) popView.findViewById(R.id.details_attr_calss3);
        final MyViewGroup details_attr_attr3 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr3);
        TextView details_attr_calss4 = (TextView) popView.findViewById(R.id.details_attr_calss4);
        final MyViewGroup details_attr_attr4 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr4);

        // The popup fills the screen and is anchored to the bottom.
        attrPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        attrPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        attrPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        attrPopup.setOutsideTouchable(true);
        attrPopup.setFocusable(true);
        // On older Android releases a background drawable must be set, or outside touches and back
        // will not dismiss the popup.
        attrPopup.setBackgroundDrawable(new ColorDrawable());
        // The entry animation depends on whether the header picture area is shown.
        if (pic_head_parent.getVisibility() == View.GONE) {
            attrPopup.setAnimationStyle(R.style.attr_pop_anim2);
        }else {
            attrPopup.setAnimationStyle(R.style.attr_pop_anim);
        }
        attrPopup.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        /**参数回显 start*/
        setPopData();

        /**属性约束 start*/

        Map<String, String> dataMap=new TreeMap<>();
        // The config is a JSON object whose keys "1" to "4" each hold a JSON string for one group.
        // A missing or empty key skips that group, and its container gets no chips.
        String app_attr_conf = courseDetailBeans.getData().getApp_attr_confs();
        try {
            JSONObject json = new JSONObject(app_attr_conf);
            Iterator<String> sIterator = json.keys();
            while (sIterator.hasNext()) {
                // 获得key
                String key = sIterator.next();
                // 根据key获取value
                Log.e("AAA--",json.getString(key));
                String value = json.getString(key);
                dataMap.put(key,value);
            }

            // One layout params object is shared by every chip in all four groups.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(dataMap.get("1"))) {
                attrBean = JSON.parseObject(dataMap.get("1"), AttrBeans.class);
                details_attr_calss1.setText(attrBean.getAttr().getTitle());

                for (int a = 0; a < attrBean.getChioces().size(); a++) {
                    final int finalA1 = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean.getChioces().get(finalA1).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                    details_attr_attr1.addView(textView, params);
                    attrMap1.put(attrBean.getChioces().get(finalA1).getName(),attrBean.getChioces().get(finalA1).getId());
                    //属性参数回显1
                    if (!attr1.equals("0") && attr1.equals(attrBean.getChioces().get(finalA1).getId())) {
                        attrBean.getChioces().get(finalA1).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        // The constraint check always gets all four groups, so a change in one
                        // group can affect the others.
                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                        getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A second tap on a selected chip clears it and puts the group back to
                            // "0". A tap on an unselected chip selects it.
                            if (attrBean.getChioces().get(finalA1).isSelect()) {
                                attrBean.getChioces().get(finalA1).setSelect(false);
                                attr1="0";
                                attr1Txt="0";
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attrBean.getChioces().get(finalA1).setSelect(true);

                                attr1 = attrBean.getChioces().get(finalA1).getId();
                                attr1Txt=textView.getText().toString().trim();
                                textView.setBackgroundResource(R.drawable.details_attr_them);
                                textView.setTextColor(getResources().getColor(R.color.app_theme));
                                // Called only when a chip is selected, with the group's container,
                                // the tapped label and its bean.
                                cancleAllLayoutStatus(details_attr_attr1,textView.getText().toString(),attrBean);
                            }
                            // Any change invalidates a pending "go to payment" state, and the
                            // button goes back to plain confirm.
                            isAttr="0";
                            details_attr_pay.setText("确定");

                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);

                            // Group 1 fetches course info only when it completes the selection.
                            // Example: with only group 1 configured, choosing in group 1 fetches
                            // at once. With groups 1 and 2 configured, it fetches nothing until
                            // group 2 is tapped. The second branch covers the case where groups 1
                            // and 2 are chosen and there is no group 3.
                            if (!attr1.equals("0") && TextUtils.isEmpty(dataMap.get("2"))) {
                                getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                            }else if (!attr1.equals("0") && !attr2.equals("0") && TextUtils.isEmpty(dataMap.get("3"))) {
                                getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                            }
                        }


                    });
                }
            }

            if (!TextUtils.isEmpty(dataMap.get("2"))) {
                attrBean2 = JSON.parseObject(dataMap.get("2"), AttrBeans.class);
                details_attr_calss2.setText(attrBean2.getAttr().getTitle());
                for (int a = 0; a < attrBean2.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean2.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr2.addView(textView, params);
                    attrMap2.put(attrBean2.getChioces().get(finalA).getName(), attrBean2.getChioces().get(finalA).getId());

                    //属性参数回显2
                    if (!attr2.equals("0") && attr2.equals(attrBean2.getChioces().get(finalA).getId())) {
                        attrBean2.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }


                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (attrBean2.getChioces().get(finalA).isSelect()) {
                                attr2="0";
                                attr2Txt="0";
                                attrBean2.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr2 = attrBean2.getChioces().get(finalA).getId();
                                attr2Txt=textView.getText().toString().trim();
                                attrBean2.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr2,textView.getText().toString(),attrBean2);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            // Groups 2 to 4 fetch course info on every tap, including a deselect.
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }
            }

            if (!TextUtils.isEmpty(dataMap.get("3"))) {
                attrBean3 = JSON.parseObject(dataMap.get("3"), AttrBeans.class);
                details_attr_calss3.setText(attrBean3.getAttr().getTitle());
                for (int a = 0; a < attrBean3.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean3.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr3.addView(textView, params);
                    attrMap3.put(attrBean3.getChioces().get(finalA).getName(), attrBean3.getChioces().get(finalA).getId());

                    //属性参数回显3
                    if (!attr3.equals("0") && attr3.equals(attrBean3.getChioces().get(finalA).getId())) {
                        attrBean3.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (attrBean3.getChioces().get(finalA).isSelect()) {
                                attr3="0";
                                attr3Txt="0";
                                attrBean3.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr3 = attrBean3.getChioces().get(finalA).getId();
                                attr3Txt=textView.getText().toString().trim();
                                attrBean3.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr3,textView.getText().toString(),attrBean3);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }

            }
            if (!TextUtils.isEmpty(dataMap.get("4"))) {
                attrBean4 = JSON.parseObject(dataMap.get("4"), AttrBeans.class);
                details_attr_calss4.setText(attrBean4.getAttr().getTitle());
                for (int a = 0; a < attrBean4.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean4.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr4.addView(textView, params);
                    attrMap4.put(attrBean4.getChioces().get(finalA).getName(), attrBean4.getChioces().get(finalA).getId());

                    //属性参数回显4
                    if (!attr4.equals("0") && attr4.equals(attrBean4.getChioces().get(finalA).getId())) {
                        attrBean4.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }


                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (attrBean4.getChioces().get(finalA).isSelect()) {
                                attr4="0";
                                attr4Txt="0";
                                attrBean4.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr4 = attrBean4.getChioces().get(finalA).getId();
                                attr4Txt=textView.getText().toString().trim();
                                attrBean4.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr4,textView.getText().toString(),attrBean4);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**属性约束 end*/

        details_attr_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections are saved before the request, so a later reopen can restore them.
                saveEchoAttr();
                // This local map shadows the config map above. It holds only the signed request
                // fields.
                TreeMap<String, String> dataMap=new TreeMap<>();
                dataMap.put("series_cid",courseDetailBeans.getData().getId());
                dataMap.put("attr1",attr1);
                dataMap.put("attr2",attr2);
                dataMap.put("attr3",attr3);
                dataMap.put("attr4",attr4);
                // The sign covers the series id and all four attributes. Unchosen groups are sent
                // as "0".
                String sign=PhoneInfo.getSign(new String[]{"series_cid","attr1","attr2","attr3","attr4"},dataMap);
                Obtain.getAttrCourseInfo(courseDetailBeans.getData().getId(),attr1, attr2, attr3, attr4, sign, spUtils.getUserID(), new NewUrlCallback() {
                    @Override
                    public void success(String res) {
                        Log.e(TAG,"---属性课程----"+res);
                        try {
                            JSONObject jsonObject=new JSONObject(res);
                            String s=jsonObject.getString("status");
                            // Status "0" means the attribute combination resolved to a course.
                            if (s.equals("0")) {
                                // The popup stays open while the button reads "去支付".
                                if (!details_attr_pay.getText().equals("去支付")) attrPopup.dismiss();
                                // The parsed bean replaces the previous one. Both the payment jump
                                // and the dialog below use the latest response.
                                courseAttrPayBeans= JSON.parseObject(res, CourseBeans.class);
                                if (!isAttr.equals("0")) {
                                    // is_protocol "0" goes straight to payment. Any other value
                                    // goes through the protocol step first.
                                    if (courseAttrPayBeans.getData().getIs_protocol().equals("0")) {
                                        jumpPayMent(courseAttrPayBeans);
                                    }else {
                                        setProtocol();
                                    }
                                }

                                // The listener is rebound on every success, so the dialog submit
                                // always pays with the most recent bean.
                                details_dialog_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        jumpPayMent(courseAttrPayBeans);
                                        alertDialog.dismiss();
                                    }
                                });
                            }else if (s.equals("201")) {
                                if (attr1Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr2Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean2.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr3Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean3.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr4Txt.equals("0") && attrBean4 != null) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean4.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Request failures are ignored, and the popup stays as it is.
                    @Override
                    public void error(int code, String reason) {
                    }
                });
            }
        });

        // Closing only dismisses the popup. The attr values stay set, so the next open restores
        // them.
        details_attr_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attrPopup.dismiss();
            }
        });
    }

}
