package com.aldalio.athena_android.athmodules.courselive.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CheckBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseAttrSaveBean;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.fragment.ClassScheduleFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluationFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetalisActivity  extends BaseActivity implements View.OnClickListener {
    private CourseBeans courseDetailBeans;

    private String id;
    private String TAG = "CourseDetalisActivity";

    private DialogUtils dialogUtils;

    private boolean notPop;

    private ClassScheduleFragment recruitment;
    private EvaluationFragment cause;
    private IntroductionFragment certificate;
    private EvaluateFragment evaluateFragment;

    TextView remove;
    //详情页属性开关
    private int switch_flag;

    //课程详情页 是否设置了属性
    private String isAttr = "0";

    //----课程详情页 的属性部分
    private TextView course_details_name, coor_class;
    private String attrPrice ;
    private TextView attr_tips;
    /**
     * 弹层Dialog
     */
    private TextView details_attr_title, details_attr_price, details_attr_pay;

    /**
     * This is the course id used as the key when the attribute selection is saved globally.
     */
    private String save_id;


    private boolean start = false;
    
    /**
     * 去支付购买、免费领取课程、确定
     */
    private void setPopData() {
        // Despite its name, isFree holds the raw price string. Only the value "0" is treated as
        // free.
        String isFree=courseDetailBeans.getData().getPrice();
        Log.e("价格","=="+isFree);
    
        // isAttr "0" means the course has no attributes, so the button only confirms. Otherwise
        // attrPrice decides between free and paid.
        if (isAttr.equals("0")) {
            details_attr_pay.setText("确定");
        } else {
            if("0".equals(attrPrice)){
                details_attr_pay.setText("免费获取");
            }else{
                details_attr_pay.setText("去支付");
            }
        }
        details_attr_title.setText(courseDetailBeans.getData().getCourse_name());
        // A non-empty discount price is shown as it is. Without one, a zero price is shown raw and
        // any other price is formatted by PhoneInfo.getMoney.
        if(courseDetailBeans.getData().getPrice_disc().equals("")){
            if(isFree .equals("0")){
                details_attr_price.setText("¥" + courseDetailBeans.getData().getPrice());
            }else{
                details_attr_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }
        }else{
            details_attr_price.setText("¥" + courseDetailBeans.getData().getPrice_disc());
        }

    }

    /**
     * Bit 7 (128) of the course switch_flag turns on bundled purchase, and bit 11 (2048) turns on
     * joint enrolment. A flag of 2176 sets both.
     */
    private int INCLASS_FLAG_OPEN_DAGOU = 1<<7;
    private int INCLASS_FLAG_OPEN_LIANBAO = 1<<11;


    //搭购课程原价之和减去搭购价之和
    private String getChoosePrice(ArrayList<DaGouCourseBeans.DataBean.ListBean> list) {
        // An empty list gives an empty string rather than "0", so nothing is shown for the bundle
        // saving.
        if (list!=null&&list.size() == 0)
            return "";
        // Worked example: prices "100" and "200" with bundle prices "80" and "150" give 300 - 230
        // = 70. Each price must be a whole-number string, or Long.parseLong throws
        // NumberFormatException.
        long dagou = 0,choose=0;
        for (int i = 0; i < list.size(); i++) {
            dagou += Long.parseLong(list.get(i).getPrice());
            choose += Long.parseLong(list.get(i).getDagou_price());
        }
        return String.valueOf(dagou-choose);
    }

    /**
     * 把当前的属性数据保存到全局变量中
     */
    private void saveEchoAttr() {
        // This runs off the UI thread, so it reads the attr and text fields as they are when the
        // thread runs, not when it is started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CourseAttrSaveBean attrSaveBean = new CourseAttrSaveBean();
                if (APP.coursr_attr_list.size() > 0) {
                    //全局保存:有 需要判断id是否已经存在了 -->保存或者 替代
                    for (int i = 0; i < APP.coursr_attr_list.size(); i++) {
                        // Entries in APP.coursr_attr_list are keyed by save_id. A matching entry
                        // is removed before the new one is added.
                        if (!APP.coursr_attr_list.get(i).getCourse_id().equals(save_id)) {
                            attrSaveBean.setCourse_id(save_id);
                            attrSaveBean.setAttr1(attr1);
                            attrSaveBean.setAttr2(attr2);
                            attrSaveBean.setAttr3(attr3);
                            attrSaveBean.setAttr4(attr4);
                            attrSaveBean.setAttr1Text(attr1Txt);
                            attrSaveBean.setAttr2Text(attr2Txt);
                            attrSaveBean.setAttr3Text(attr3Txt);
                            attrSaveBean.setAttr4Text(attr4Txt);
                            APP.coursr_attr_list.add(attrSaveBean);
                        } else {
                            //删除之前保存的，再重新保存
                            APP.coursr_attr_list.remove(i);
                            attrSaveBean.setCourse_id(save_id);
                            attrSaveBean.setAttr1(attr1);
                            attrSaveBean.setAttr2(attr2);
                            attrSaveBean.setAttr3(attr3);
                            attrSaveBean.setAttr4(attr4);
                            attrSaveBean.setAttr1Text(attr1Txt);
                            attrSaveBean.setAttr2Text(attr2Txt);
                            attrSaveBean.setAttr3Text(attr3Txt);
                            attrSaveBean.setAttr4Text(attr4Txt);
                            APP.coursr_attr_list.add(attrSaveBean);
                        }
                    }

                } else {
                    //全局保存:没有
                    attrSaveBean.setCourse_id(save_id);
                    attrSaveBean.setAttr1(attr1);
                    attrSaveBean.setAttr2(attr2);
                    attrSaveBean.setAttr3(attr3);
                    attrSaveBean.setAttr4(attr4);
                    attrSaveBean.setAttr1Text(attr1Txt);
                    attrSaveBean.setAttr2Text(attr2Txt);
                    attrSaveBean.setAttr3Text(attr3Txt);
                    attrSaveBean.setAttr4Text(attr4Txt);
                    APP.coursr_attr_list.add(attrSaveBean);
                }
            }
        }).start();
    }

    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;
    private String lianbao_discount_money;


    private void checkAttrConf(final MyViewGroup details_attr_attr1, final MyViewGroup details_attr_attr2, final MyViewGroup details_attr_attr3, final MyViewGroup details_attr_attr4) {
        if (dialogUtils != null)
            dialogUtils.show();

        // "0" in every attribute means nothing is selected, so the page falls back to the base
        // course.
        if ("0".equals(attr1) && "0".equals(attr2) && "0".equals(attr3) && "0".equals(attr4)) {
            //都不选择 加载当前课程
            id = courseDetailBeans.getData().getCourse_id();
            APP.Courseid = id;
            // The schedule and introduction fragments take course_id, while the evaluation
            // fragments take the data id. These are different fields.
            certificate.activityChangeFragment(id);
            recruitment.activityChangeFragment(id, courseDetailBeans.getData().getGroup_status(), courseDetailBeans.getData().getSwitch_flag());
            evaluateFragment.activityChangeFragment(courseDetailBeans.getData().getId());
            cause.activityChangeFragment(courseDetailBeans.getData().getId());

            //根据开关显示搭购和联报
            if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_DAGOU) == INCLASS_FLAG_OPEN_DAGOU)
                match_buy_parent.setVisibility(View.VISIBLE);
            else
                match_buy_parent.setVisibility(View.GONE);
            // The section visibility follows the switch flag bits, so it has to be recomputed
            // whenever the course changes.
            if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_LIANBAO) == INCLASS_FLAG_OPEN_LIANBAO)
                makeup_rl.setVisibility(View.VISIBLE);
            else
                makeup_rl.setVisibility(View.GONE);

            setPopData();
            try {
                setLunbo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notPop = true;
            attr_tips.setText("选择属性");
            course_details_name.setText(courseDetailBeans.getData().getCourse_name());
            coor_class.setText("(" + courseDetailBeans.getData().getCourse_hour() + "课时)");
            switch_flag = courseDetailBeans.getData().getSwitch_flag();

            // The old joint-enrolment list and discount are reset before being fetched again, so
            // stale values from a previous selection are not shown.
            if(makeupList!=null)
                makeupList.clear();
            despoitEvent(courseDetailBeans);
            lianbao_discount_money="0";
            coupon();
            getMyCourseInfo();
            getDagouCourseList();
            getGift();
            getMakeUpCourseList();
        }
        //检测当前属性组合下各属性的可选项
        TreeMap<String, String> map = new TreeMap<>();
        map.put("series_cid",courseDetailBeans.getData().getId());
        map.put("attr1", attr1);
        map.put("attr2", attr2);
        map.put("attr3", attr3);
        map.put("attr4", attr4);
        // The sign key names must match the parameters sent. The TreeMap keeps the keys sorted.
        String sign = PhoneInfo.getSign(new String[]{"series_cid","attr1", "attr2", "attr3", "attr4"}, map);
        Obtain.checkAttrConf(courseDetailBeans.getData().getId(), attr1, attr2, attr3, attr4, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (dialogUtils != null)
                    dialogUtils.dismiss();
                Log.e(TAG, "---是否有属性课程----" + result);
                // Clearing first means a non-zero status or a parse error leaves every attribute
                // group with no selectable options.
                checkList1.clear();
                checkList2.clear();
                checkList3.clear();
                checkList4.clear();
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    JSONObject data = obj.getJSONObject("data");
                    // Status "0" means success. The number of keys in data is the number of
                    // attribute groups the course has, from 1 to 4.
                    if (status.equals("0")) {
                        CheckBeans checkBeans = JSON.parseObject(result, CheckBeans.class);
                        // With only one group, the options are stored but clearAllAttr1 is not
                        // called for it.
                        if (data.length() == 1) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            // getNewList replaces the field's list, so the clear() calls above
                            // always act on the list currently assigned.
                            checkList1 = PhoneInfo.getNewList(checkList1);
                        } else if (data.length() == 2) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());

                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);

                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);

                        } else if (data.length() == 3) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());
                            checkList3.addAll(checkBeans.getData().getAttr3());
                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);
                            checkList3 = PhoneInfo.getNewList(checkList3);

                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);
                            clearAllAttr1(details_attr_attr3, attrMap3, checkList3, attr3Txt);

                        } else if (data.length() == 4) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());
                            checkList3.addAll(checkBeans.getData().getAttr3());
                            checkList4.addAll(checkBeans.getData().getAttr4());
                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);
                            checkList3 = PhoneInfo.getNewList(checkList3);
                            checkList4 = PhoneInfo.getNewList(checkList4);
                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);
                            clearAllAttr1(details_attr_attr3, attrMap3, checkList3, attr3Txt);
                            clearAllAttr1(details_attr_attr4, attrMap4, checkList4, attr4Txt);

                        }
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
     * "0" marks an attribute as unselected. It is also what the all-unselected check in
     * checkAttrConf compares against.
     */
    String attr1 = "0", attr2 = "0", attr3 = "0", attr4 = "0";
    String attr1Txt = "0", attr2Txt = "0", attr3Txt = "0", attr4Txt = "0";
    List<String> checkList1 = new ArrayList<>();
    List<String> checkList2 = new ArrayList<>();
    List<String> checkList3 = new ArrayList<>();
    List<String> checkList4 = new ArrayList<>();

    /**
     * These TreeMaps keep their keys sorted. Each one is passed to clearAllAttr1 together with the
     * matching option list and view group.
     */
    Map<String, String> attrMap1 = new TreeMap<>();
    Map<String, String> attrMap2 = new TreeMap<>();
    Map<String, String> attrMap3 = new TreeMap<>();
    Map<String, String> attrMap4 = new TreeMap<>();

    private RelativeLayout makeup_rl;
    private LinearLayout match_buy_parent;


}
