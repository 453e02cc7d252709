package com.aldalio.athena_android.athmodules.courselive.activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseProBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.Protocbeans;
import com.aldalio.athena_android.athmodules.courselive.beans.ProtocolEvent;
import com.aldalio.athena_android.athmodules.courselive.beans.SealingBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*课程中心-课程详情页面*/
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static, so the value is shared by every instance and outlives the activity.
     */
    public static CourseInfoBeans courseInfoBeans;
    /**
     * Static, set from ProtocolEvent and reset to "0" in onRestart unless is_protocol is "1".
     */
    public static String is_deposit = "0"; //表示定金尾款是否支付
    //课程中心-我的课程-详情对话框
    private LinearLayout details_dialog_linear1, details_dialog_linear2, details_dialog_linear3, details_dialog_linear4, details_dialog_linear5, details_dialog_linear6, details_dialog_linear7, details_dialog_linear8, details_dialog_linear9, details_dialog_linear10, details_dialog_linear11;
    private TextView details_protoc_name;


    private String TAG = "CourseDetalisActivity";
    private Timer timer;
    private Timer timers;
    /**
     * The *_id fields hold "1" to "4" once the matching interview form box is checked by the
     * prefill.
     */
    private String id, lecture_id, trial_id, micro_id, reply_id;
    /**
     * Empty until a sex is chosen. isExamination treats empty as unselected.
     */
    private String gender = "";
    private String ethnic_id = "";
    private String post_id = "";
    private String subject_id = "";
    private String section_id = "";
    /**
     * These maps go from id to label and are used to turn saved ids back into text for the dialog.
     */
    private Map<String, String> ethnicMap = new HashMap<>(); //民族
    private Map<String, String> postMap = new HashMap<>(); //岗位
    private Map<String, String> subjectMap = new HashMap<>(); //科目
    private Map<String, String> sectionMap = new HashMap<>(); //学段
    /**
     * A TreeMap, so iteration follows the sorted keys "1" to "4".
     */
    private Map<String, String> interMap = new TreeMap<>(); //面试方式
    private List<SealingBeans.DataBean.GroupsBean> groupsBeanList;
    private List<SealingBeans.DataBean.ConfigBean> mList;
    private SPUtils spUtils;
    private CourseBeans courseDetailBeans;

    private AlertDialog alertDialog;

    private TextView details_protoc_phone, details_protoc_card, details_protoc_ticket, details_protoc_ethnic, details_protoc_gender, details_protoc_written, details_protoc_section, details_protoc_post, details_protoc_subject, details_protoc_form;
    private TextView details_name_required, details_phone_required, details_card_required, details_ticket_required, details_written_required, details_post_required, details_subject_required, details_section_required, details_form_required, details_ethnic_required, details_gender_required;
    private EditText details_dialog_name, details_dialog_phone, details_dialog_card, details_dialog_ticket, details_dialog_written;

    private TextView details_dialog_section;
    private RadioButton details_dialog_male, details_dialog_female;

    private TextView details_dialog_ethnic, details_dialog_post, details_dialog_subject;

    private CheckBox checkbox_lecture, checkbox_trial, checkbox_reply, checkbox_micro;
    private String protocol_dict;
    /**
     * Set from the last ProtocolEvent, "1" when it came with a protocol. onRestart reads it to
     * decide whether to keep is_deposit.
     */
    private String is_protocol = "0";//0无 1 有协议 表示是谁发送的监听

    /**
     * Sticky delivery means a ProtocolEvent posted before this activity registered still arrives
     * here on the main thread. The dialog fields are laid out from protocol_dict before the saved
     * answers are requested, so the request only prefills views that already exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(ProtocolEvent event) {
        is_deposit = event.getIs_deposit();
        is_protocol = event.getIs_protocol();
        //弹出填写协议对话框
        showText();
        alertDialog.show();

        // The keys signed are exactly those listed in params. The TreeMap keeps them in sorted key
        // order for getSign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", id);
        String[] params = {"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(params, treeMap);
        Obtain.getUserProtocol(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---数据222--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String data = object.getString("data");
                    Log.e(TAG, "---数据map--" + interMap.toString());
                    // interMap keys "1" to "4" label lecture, trial, micro and reply in that
                    // order. If the map is still empty when the response arrives, fixed labels are
                    // used instead.
                    if (!interMap.isEmpty()) {
                        checkbox_lecture.setText(interMap.get("1"));
                        checkbox_trial.setText(interMap.get("2"));
                        checkbox_micro.setText(interMap.get("3"));
                        checkbox_reply.setText(interMap.get("4"));
                    } else {
                        checkbox_lecture.setText("说课");
                        checkbox_trial.setText("试讲");
                        checkbox_micro.setText("微型课 ");
                        checkbox_reply.setText("答辩");
                    }
                    // A data value of "[]" or "{}" is only 2 characters long, so it skips the
                    // prefill. The length check stands in for an emptiness test.
                    if (status.equals("0") && data.toString().length() > 3) { //表示有数据了 需要填充
                        Protocbeans protocbeans = JSON.parseObject(result, Protocbeans.class);

                        details_dialog_name.setText(protocbeans.getData().getStudent_name());
                        details_dialog_phone.setText(protocbeans.getData().getMobile());
                        details_dialog_card.setText(protocbeans.getData().getId_card());
                        details_dialog_ticket.setText(protocbeans.getData().getAdmission_card());

                        // Only "1" and "2" are recognised. Any other sex value leaves both buttons
                        // unchecked and keeps the previous gender.
                        if (protocbeans.getData().getSex().equals("1")) {
                            details_dialog_male.setChecked(true);
                            gender = "1";
                        } else if (protocbeans.getData().getSex().equals("2")) {
                            details_dialog_female.setChecked(true);
                            gender = "2";
                        }

                        // Each code is matched with contains on the whole method string, so "1,3"
                        // checks lecture and micro. These branches only check boxes and set ids.
                        // They never clear an id left over from an earlier prefill.
                        if (protocbeans.getData().getMianshi_method().contains("1")) {
                            checkbox_lecture.setChecked(true);
                            lecture_id = "1";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("2")) {
                            checkbox_trial.setChecked(true);
                            trial_id = "2";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("3")) {
                            checkbox_micro.setChecked(true);
                            micro_id = "3";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("4")) {
                            checkbox_reply.setChecked(true);
                            reply_id = "4";
                        }
                        // If the id is not in ethnicMap, the label is set to null but the id is
                        // still stored. The same applies to post, subject and section below.
                        details_dialog_ethnic.setText(ethnicMap.get(protocbeans.getData().getNationality_id()));
                        ethnic_id = protocbeans.getData().getNationality_id();
                        details_dialog_post.setText(postMap.get(protocbeans.getData().getRank()));
                        post_id = protocbeans.getData().getRank();

                        details_dialog_written.setText(protocbeans.getData().getWrite_score());
                        details_dialog_subject.setText(subjectMap.get(protocbeans.getData().getSubject_id()));
                        subject_id = protocbeans.getData().getSubject_id();
                        details_dialog_section.setText(sectionMap.get(protocbeans.getData().getExam_level()));
                        section_id = protocbeans.getData().getExam_level();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int statusCode, String error) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // is_deposit is static, so it is reset on return unless the last ProtocolEvent carried
        // is_protocol "1".
        if(!"1".equals(is_protocol)){
            is_deposit = "0";
        }
        Log.e(TAG, "---onRestart---");
        // The lists are emptied before the refetch below, so reloaded groups and config are not
        // appended to the old ones.
        groupsBeanList.clear();
        mList.clear();

        //获取课程信息
        try {
            // Course info is refetched only when cost_type is not "1". The catch also covers a
            // course bean or data that is not loaded yet.
            if(!"1".equals(courseDetailBeans.getData().getCost_type())){
                getMyCourseInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取码
        getGroupsSealing();
        //获取我的群
        getMyGroup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes every sticky event on the default bus, not only ProtocolEvent. It runs
        // before unregister.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(6);
        }
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }
        // Cancel stops scheduled tasks, purge drops them from the queue, and nulling the field
        // lets a later check skip it.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
    }

    //判断对话框输入的信息
    private boolean isExamination(String name, String phone, String card, String ticket, String gender, String ethnic, String written, String post, String subject, String section, String form) {
        boolean flag = true;
        boolean isTrue = PhoneInfo.checkPhoneNumber(phone);
        // protocol_dict indexes are 0 name, 1 phone, 2 card, 3 ticket, 4 written, 5 post, 6
        // subject, 7 section, 8 form, 9 ethnic, 10 gender. The same order is used in showText.
        String names = status(protocol_dict, 0);
        String phones = status(protocol_dict, 1);
        String cards = status(protocol_dict, 2);
        String tickets = status(protocol_dict, 3);
        String writtens = status(protocol_dict, 4);
        String posts = status(protocol_dict, 5);
        String subjects = status(protocol_dict, 6);
        String sections = status(protocol_dict, 7);
        String forms = status(protocol_dict, 8);
        String ethnics = status(protocol_dict, 9);
        String genders = status(protocol_dict, 10);
        if (TextUtils.isEmpty(name)) {
            flag = false;
            if (names.equals("2")) {
                ToastUtils.showfToast(this, "请输入昵称");
            } else {
                return true;
            }
        } else {
            if (isTrue) {
                if (TextUtils.isEmpty(card)) {
                    flag = false;
                    if (cards.equals("2")) {
                        ToastUtils.showfToast(this, "请输入合法的身份证号");
                    } else {
                        return true;
                    }
                } else {
                    // Only the length is checked here. Any 18-character card passes.
                    if (card.length() == 18) {
                        if (TextUtils.isEmpty(ticket)) {
                            flag = false;
                            if (tickets.equals("2")) {
                                ToastUtils.showfToast(this, "请输入准考证号");
                            } else {
                                return true;
                            }
                        } else {
                            if (TextUtils.isEmpty(gender)) {
                                flag = false;
                                if (genders.equals("2")) {
                                    ToastUtils.showfToast(this, "请选择性别");
                                } else {
                                    return true;
                                }
                            } else {
                                // Ethnic, post, subject and section count as unselected while
                                // their text still equals the placeholder "请选择".
                                if (ethnic.equals("请选择")) {
                                    flag = false;
                                    if (ethnics.equals("2")) {
                                        ToastUtils.showfToast(this, "请选择民族");
                                    } else {
                                        return true;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(written)) {
                                        flag = false;
                                        if (writtens.equals("2")) {
                                            ToastUtils.showfToast(this, "请填写笔试分数");
                                        } else {
                                            return true;
                                        }
                                    } else {
                                        if (post.equals("请选择")) {
                                            flag = false;
                                            if (posts.equals("2")) {
                                                ToastUtils.showfToast(this, "请选择岗位名次");
                                            } else {
                                                return true;
                                            }
                                        } else {
                                            if (subject.equals("请选择")) {
                                                flag = false;
                                                if (subjects.equals("2")) {
                                                    ToastUtils.showfToast(this, "请选择考试科目");
                                                } else {
                                                    return true;
                                                }
                                            } else {
                                                if (section.equals("请选择")) {
                                                    flag = false;
                                                    if (sections.equals("2")) {
                                                        ToastUtils.showfToast(this, "请选择考试学段");
                                                    } else {
                                                        return true;
                                                    }
                                                } else {
                                                    if (TextUtils.isEmpty(form)) {
                                                        flag = false;
                                                        if (forms.equals("2")) {
                                                            ToastUtils.showfToast(this, "请选择面试形式");
                                                        } else {
                                                            return true;
                                                        }
                                                    } else {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        flag = false;
                        if (cards.equals("2")) {
                            ToastUtils.showfToast(this, "请输入合法的身份证号");
                        } else {
                            return true;
                        }
                    }

                }
            } else {
                flag = false;
                if (phones.equals("2")) {
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                } else {
                    return true;
                }
            }
        }
        return flag;
    }

    //解析协议字段
    private String name(String protocol_dict, int key) {
        String i = null;
        try {
            // The whole array is reparsed on every call, so showText parses it 22 times.
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            Log.e(TAG, "---协议32222---" + str.toString());
            String name = JSON.parseObject(str, CourseProBeans.class).getName();
            i = name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    //解析协议字段
    private String status(String protocol_dict, int key) {
        String i = null;
        try {
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            Log.e(TAG, "---协议32222---" + str.toString());
            String name = JSON.parseObject(str, CourseProBeans.class).getStatus();
            i = name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    //解析协议子字段
    private List<CourseProBeans.SubBean> sub(String protocol_dict, int key) {
        Log.e(TAG, "---协议形式 ---" + protocol_dict);
        List<CourseProBeans.SubBean> sub = null;
        try {
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            sub = JSON.parseObject(str, CourseProBeans.class).getSub();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sub;
    }

    //填充对话框的内容
    private void showText() {
        String nameStatus = status(protocol_dict, 0);
        String phoneStatus = status(protocol_dict, 1);
        String cardStatus = status(protocol_dict, 2);
        String ticketStatus = status(protocol_dict, 3);
        String writtenStatus = status(protocol_dict, 4);
        String postStatus = status(protocol_dict, 5);
        String subjectStatus = status(protocol_dict, 6);
        String sectionStatus = status(protocol_dict, 7);
        String formStatus = status(protocol_dict, 8);
        String ethnicStatus = status(protocol_dict, 9);
        String genderStatus = status(protocol_dict, 10);

        String name = name(protocol_dict, 0);
        String phone = name(protocol_dict, 1);
        String card = name(protocol_dict, 2);
        String ticket = name(protocol_dict, 3);
        String written = name(protocol_dict, 4);
        String post = name(protocol_dict, 5);
        String subject = name(protocol_dict, 6);
        String section = name(protocol_dict, 7);
        String form = name(protocol_dict, 8);
        String ethnic = name(protocol_dict, 9);
        String gender = name(protocol_dict, 10);

        details_protoc_name.setText(name);
        details_protoc_phone.setText(phone);
        details_protoc_card.setText(card);
        details_protoc_ticket.setText(ticket);
        details_protoc_written.setText(written);
        details_protoc_post.setText(post);
        details_protoc_subject.setText(subject);
        details_protoc_section.setText(section);
        details_protoc_form.setText(form);
        details_protoc_ethnic.setText(ethnic);
        details_protoc_gender.setText(gender);


        if (nameStatus.equals("0")) { //说明不显示
            details_dialog_linear1.setVisibility(View.GONE);
        } else if (nameStatus.equals("1")) { //非必填
            details_name_required.setVisibility(View.GONE);
        }
        if (phoneStatus.equals("0")) { //说明不显示
            details_dialog_linear2.setVisibility(View.GONE);
        } else if (phoneStatus.equals("1")) { //非必填
            details_phone_required.setVisibility(View.GONE);
        }
        if (cardStatus.equals("0")) { //说明不显示
            details_dialog_linear3.setVisibility(View.GONE);
        } else if (cardStatus.equals("1")) { //非必填
            details_card_required.setVisibility(View.GONE);
        }
        if (ticketStatus.equals("0")) { //说明不显示
            details_dialog_linear4.setVisibility(View.GONE);
        } else if (ticketStatus.equals("1")) { //非必填
            details_ticket_required.setVisibility(View.GONE);
        }
        if (writtenStatus.equals("0")) { //说明不显示
            details_dialog_linear7.setVisibility(View.GONE);
        } else if (writtenStatus.equals("1")) { //非必填
            details_written_required.setVisibility(View.GONE);
        }
        if (postStatus.equals("0")) { //说明不显示
            details_dialog_linear8.setVisibility(View.GONE);
        } else if (postStatus.equals("1")) { //非必填
            details_post_required.setVisibility(View.GONE);
        }
        if (subjectStatus.equals("0")) { //说明不显示
            details_dialog_linear9.setVisibility(View.GONE);
        } else if (subjectStatus.equals("1")) { //非必填
            details_subject_required.setVisibility(View.GONE);
        }
        if (sectionStatus.equals("0")) { //说明不显示
            details_dialog_linear10.setVisibility(View.GONE);
        } else if (sectionStatus.equals("1")) { //非必填
            details_section_required.setVisibility(View.GONE);
        }
        if (formStatus.equals("0")) { //说明不显示
            details_dialog_linear11.setVisibility(View.GONE);
        } else if (formStatus.equals("1")) { //非必填
            details_form_required.setVisibility(View.GONE);
        }
        if (ethnicStatus.equals("0")) { //说明不显示
            details_dialog_linear6.setVisibility(View.GONE);
        } else if (ethnicStatus.equals("1")) { //非必填
            details_ethnic_required.setVisibility(View.GONE);
        }
        if (genderStatus.equals("0")) { //说明不显示
            details_dialog_linear5.setVisibility(View.GONE);
        } else if (genderStatus.equals("1")) { //非必填
            details_gender_required.setVisibility(View.GONE);
        }

    }

    //获取课程信息
    private void getCourseInfo() {
        try {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("course_id", id);
            String[] params = {"user_id", "token", "course_id"};
            String sign = PhoneInfo.getSign(params, treeMap);
            Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, result);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        String status = object.getString("status");
                        if (status.equals("0")) { //表示有数据了 需要填充
                            courseInfoBeans = JSON.parseObject(result, CourseInfoBeans.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int statusCode, String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
