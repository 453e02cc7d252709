package com.aldalio.athena_android.athmodules.courselive.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.fragment.ClassScheduleFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluationFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetalisActivity extends BaseActivity  implements View.OnClickListener{
    private String TAG="CourseDetalisActivity";


    private TextView tips;
    private int switch_flag;
    private String id;


    private SPUtils spUtils;


    private RelativeLayout pic_head_parent;
    //android课程头像是图片
    private ImageView course_head_pic;
    //android课程头像是视频
    private JZVideoPlayerStandard head_play_video;

    private CourseBeans courseDetailBeans;
    private CourseBeans courseAttrPayBeans;

    private LinearLayout match_buy_parent;

    private String lianbao_discount_money;
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;


    /**
     * Bit masks tested against the course's switch_flag.
     */
    private int INCLASS_FLAG_OPEN_DAGOU = 0x80;
    private int INCLASS_FLAG_OPEN_LIANBAO = 0x800;


    private RelativeLayout makeup_rl;

    private IntroductionFragment certificate;

    private ClassScheduleFragment recruitment;

    private EvaluateFragment evaluateFragment;

    private EvaluationFragment cause;

    private Button details_dialog_submit;

    private TextView attr_tips;
    ArrayList<String> attrList = new ArrayList<>();

    /**
     * "0" marks an attribute as not chosen. It is sent as is in the request and skipped when
     * building attr_tips.
     */
    String attr1 = "0";
    String attr2 = "0";
    String attr3 = "0";
    String attr4 = "0";

    String attr1Txt = "0";
    String attr2Txt = "0";
    String attr3Txt = "0";
    String attr4Txt = "0";
    private String isAttr="0";

    private AlertDialog alertDialog;


    /**
     * Requests the course that matches the current attr1 to attr4 for this series. It then
     * refreshes the header, price, sales line, fragments and attribute tips from the response.
     */
    private void getAttrCourseInfo(final TextView details_attr_title, final TextView details_attr_price, final String isPay, final TextView details_attr_people) {
        try {
            TreeMap params = new TreeMap<>();
            params.put("series_cid", courseDetailBeans.getData().getId());
            params.put("attr1", attr1);
            params.put("attr2", attr2);
            params.put("attr3", attr3);
            params.put("attr4", attr4);

            // The key list must name the same five parameters put into params. Keep the two in
            // step when adding or renaming one.
            String sign = PhoneInfo.getSign(new String[]{"series_cid", "attr1", "attr2","attr3","attr4"}, params);



            Obtain.getAttrCourseInfo(courseDetailBeans.getData().getId(), attr1,attr2,attr3,attr4,sign, spUtils.getUserID(), new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, "---属性课程----" + response);
                    try {
                        // Cleared before parsing so a list from an earlier attribute choice is not
                        // shown with this course. The discount is reset only when the list exists.
                        if (makeupList != null) {
                            makeupList.clear();
                            lianbao_discount_money = "0";
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Only status "0" updates the screen. Any other status leaves every view
                        // as it was, though makeupList has already been cleared above.
                        if (status.equals("0")) {
                            courseAttrPayBeans = JSON.parseObject(response, CourseBeans.class);
                            APP.Courseid=courseAttrPayBeans.getData().getCourse_id();

                            // Each check only makes its section visible and never hides it. For
                            // example, a switch_flag of 0x880 shows both the bundled-purchase and
                            // the makeup sections.
                            if ((courseAttrPayBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_DAGOU) == INCLASS_FLAG_OPEN_DAGOU) {
                                match_buy_parent.setVisibility(View.VISIBLE);
                            }
                            if ((courseAttrPayBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_LIANBAO) == INCLASS_FLAG_OPEN_LIANBAO) {
                                makeup_rl.setVisibility(View.VISIBLE);
                            }
                            despoitEvent(courseAttrPayBeans);
                            switch_flag = courseAttrPayBeans.getData().getSwitch_flag();
                            String ex_json = courseAttrPayBeans.getData().getEx_json();
                            // Values of four characters or fewer, such as "null" or "{}", are not
                            // parsed. A parse failure is swallowed and tips keeps its previous
                            // text.
                            if (!TextUtils.isEmpty(ex_json)&&ex_json.length()>4){
                                try {
                                    JSONObject object = new JSONObject(ex_json);
                                    String dagou_title = object.getString("dagou_title");
                                    // A literal "null" string is treated like an empty title, and
                                    // the default label is used instead.
                                    if (!TextUtils.isEmpty(dagou_title)&&!"null".equals(dagou_title)){
                                        tips.setText(""+dagou_title);
                                    } else{
                                        tips.setText("搭购课程");
                                    }
                                }catch (Exception e){

                                }

                            }

                            details_attr_title.setText(courseAttrPayBeans.getData().getCourse_name());
                            String price = courseAttrPayBeans.getData().getPrice();
                            // An empty price_disc means no discount. A price of "0" is shown as
                            // is; any other price goes through PhoneInfo.getMoney. A discounted
                            // price is shown unformatted.
                            if (courseAttrPayBeans.getData().getPrice_disc().equals("")) {//没有折扣
                                if (price.equals("0")) {
                                    details_attr_price.setText("¥" + courseAttrPayBeans.getData().getPrice());
                                } else {
                                    details_attr_price.setText("¥" + PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
                                }
                            } else {
                                details_attr_price.setText("¥" + courseAttrPayBeans.getData().getPrice_disc());
                            }

                            /*********************显示销售人数加限制人数*************/
                            if (!courseAttrPayBeans.getData().getSales_count().equals("0")) {
                                details_attr_people.setVisibility(View.VISIBLE);
                                // 有销量时
                                if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getTotal_count()) && !"0".equals(courseAttrPayBeans.getData().getTotal_count())) {
                                    details_attr_people.setText("已有" + courseAttrPayBeans.getData().getSales_count() + "人购买,限售" + courseAttrPayBeans.getData().getTotal_count() + "份");
                                } else {
                                    details_attr_people.setText("已有" + courseAttrPayBeans.getData().getSales_count() + "人购买");
                                }
                            } else {
                                // 没有销量时
                                if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getTotal_count()) && !"0".equals(courseAttrPayBeans.getData().getTotal_count())) {
                                    details_attr_people.setVisibility(View.VISIBLE);
                                    details_attr_people.setText("限售" + courseAttrPayBeans.getData().getTotal_count() + "份");
                                } else {
                                    details_attr_people.setVisibility(View.GONE);
                                }

                            }

                            // The course id is stored again before the follow-up requests, which
                            // read it. They run in this order.
                            id = courseAttrPayBeans.getData().getCourse_id();
                            APP.Courseid= id;
                            coupon();
                            getMyCourseInfo();
                            setCourseDetalis(courseAttrPayBeans);
                            getDagouCourseList();
                            getGift();
                            getMakeUpCourseList();
                            /********** 头部设置视视频图片  *****************/
                        if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getCourse_video_json()) && courseAttrPayBeans.getData().getCourse_video_json().length() > 4) {
                            pic_head_parent.setVisibility(View.VISIBLE);
                            String course_video_json = courseAttrPayBeans.getData().getCourse_video_json();

                            // getString throws when either key is missing. The outer catch then
                            // skips the fragment refresh, the attribute tips, payment and the
                            // submit listener below.
                            JSONObject videoObject = new JSONObject(course_video_json);
                            String courseVideo = videoObject.getString("course_video");
                            String courseVideoImg = videoObject.getString("course_video_img");

                            Glide.with(CourseDetalisActivity.this).load(courseVideoImg).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(head_play_video.thumbImageView);
                            head_play_video.setUp(courseVideo, 0, "");
                            course_head_pic.setVisibility(View.GONE);
                            head_play_video.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getPic_url())) {
                            if ("1".equals(spUtils.getShowCourseImg())) {
                                pic_head_parent.setVisibility(View.VISIBLE);
                                course_head_pic.setVisibility(View.VISIBLE);
                                head_play_video.setVisibility(View.GONE);
                                Glide.with(CourseDetalisActivity.this).load(courseAttrPayBeans.getData().getPic_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(course_head_pic);

                            } else {
                                pic_head_parent.setVisibility(View.GONE);
                                course_head_pic.setVisibility(View.GONE);
                                head_play_video.setVisibility(View.GONE);
                            }
                        } else {
                            pic_head_parent.setVisibility(View.GONE);
                        }

                         // The fragments get the series id from getId, not the course_id used
                         // above.
                         certificate.activityChangeFragment(courseAttrPayBeans.getData().getId());

                         recruitment.activityChangeFragment(courseAttrPayBeans.getData().getId(), courseAttrPayBeans.getData().getGroup_status(),courseAttrPayBeans.getData().getSwitch_flag());

                         evaluateFragment.activityChangeFragment(courseAttrPayBeans.getData().getId());

                         cause.activityChangeFragment(courseAttrPayBeans.getData().getId());


                            // The list is rebuilt on every response so repeated selections do not
                            // pile up. An attribute text of "0" counts as unselected.
                            attrList.clear();
                         if(!attr1Txt.equals("0")){
                             attrList.add(attr1Txt);
                         }
                            if(!attr2Txt.equals("0")){
                                attrList.add(attr2Txt);
                            }
                            if(!attr3Txt.equals("0")){
                                attrList.add(attr3Txt);
                            }
                            if(!attr4Txt.equals("0")){
                                attrList.add(attr4Txt);
                            }



                            // Joins with " · ". For example, ["A", "B"] gives "A · B", and an
                            // empty list gives empty text.
                            String atts = "";
                            for (int i = 0; i < attrList.size(); i++) {
                                if (i == attrList.size() - 1) {
                                    atts = atts + attrList.get(i);
                                } else {
                                    atts = atts + attrList.get(i) + " · ";
                                }
                            }
                            attr_tips.setText(atts);
                            // Payment starts automatically only when isAttr is not "0" and isPay
                            // is "1". An is_protocol of "0" goes straight to payment; any other
                            // value shows the protocol first.
                            if(!isAttr.equals("0")){
                                if(isPay.equals("1")){
                                    if (courseAttrPayBeans.getData().getIs_protocol().equals("0")){

                                        jumpPayMent(courseAttrPayBeans);
                                    }else{//需要签署协议
                                        setProtocol();
                                    }
                                }
                            }



                            // The listener is replaced on each successful response, so the button
                            // always pays for the latest course. alertDialog must already be set
                            // when it is clicked.
                            details_dialog_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    jumpPayMent(courseAttrPayBeans);


                                    alertDialog.dismiss();
                                }
                            });
                        } else if (status.equals("201")) {

                        } else {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
