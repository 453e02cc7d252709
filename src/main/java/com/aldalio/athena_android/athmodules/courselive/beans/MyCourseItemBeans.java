/*
 * Holds one course row with order, delivery, grouping and display values, nearly all as strings
 * behind plain getters and setters. The getters follow two patterns. Eleven of them, such as
 * getIs_expired, getBegin_time and getDelivery_time, return an empty string when the field is
 * null, while the rest return the stored value as is and can return null. Callers therefore need
 * null checks only on the second group; switch_flag, the one int field, reads 0 when unset.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class MyCourseItemBeans {

    private String course_hour;
    private String course_id;
    private String course_name;
    private String delivery_code;
    private String end_time;
    private String exam_level;
    private String exam_type;
    private String group_status;
    private String order_id;
    private String subject;
    private String tags;
    private String teacher_intro;
    private String top_weight;
    private String kd100_data;
    private String kd100_state;
    private String pic_url;
    private String follow_weight;
    private String wx_img;//班主任微信图片
    private String student_group_type;
    private String show_notice;
    private String ex_json;
    private String attrs_dict;
    private String attrs;
    private String is_expired;
    private String begin_time;
    private String qq_group_key_android;//QQ群ID
    /**
     * The only primitive field, so there is no null case and an unset value is 0.
     */
    private int switch_flag;
    private String delivery_time;//投递时间

    public int getSwitch_flag() {
        return switch_flag;
    }

    public void setSwitch_flag(int switch_flag) {
        this.switch_flag = switch_flag;
    }

    public String getIs_expired() {
        // Null becomes an empty string, so a call like getIs_expired().equals(...) cannot throw
        // NullPointerException; an unset value and an empty one look the same here.
        return is_expired == null?"":is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public String getAttrs_dict() {
        // Hands the value back as text and never parses it; null comes back as an empty string,
        // like the getters above and below it.
        return attrs_dict == null ?"":attrs_dict;
    }

    public void setAttrs_dict(String attrs_dict) {
        this.attrs_dict = attrs_dict;
    }

    public String getAttrs() {
        return attrs == null ?"":attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getWx_img() {
        return wx_img == null ?"":wx_img;
    }

    public void setWx_img(String wx_img) {
        this.wx_img = wx_img;
    }

    public String getStudent_group_type() {
        return student_group_type == null ?"":student_group_type;
    }

    public void setStudent_group_type(String student_group_type) {
        this.student_group_type = student_group_type;
    }

    public String getShow_notice() {
        return show_notice == null ?"":show_notice;
    }

    public void setShow_notice(String show_notice) {
        this.show_notice = show_notice;
    }

    public String getEx_json() {
        // Returns ex_json as text; if a caller parses it as JSON, it must handle the empty string
        // from an unset field before parsing.
        return ex_json == null ?"":ex_json;
    }

    public void setEx_json(String ex_json) {
        this.ex_json = ex_json;
    }

    public String getBegin_time() {
        // Unlike getEnd_time further down, this getter maps null to an empty string, so begin and
        // end times need different null handling.
        return begin_time == null ? "" : begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getCourse_hour() {
        // From here to getPic_url the getters return the stored field directly, so each can return
        // null when the value was never set.
        return course_hour;
    }

    public void setCourse_hour(String course_hour) {
        this.course_hour = course_hour;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getEnd_time() {
        // Can return null, whereas getBegin_time cannot.
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExam_level() {
        return exam_level;
    }

    public void setExam_level(String exam_level) {
        this.exam_level = exam_level;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

    public String getTop_weight() {
        return top_weight;
    }

    public void setTop_weight(String top_weight) {
        this.top_weight = top_weight;
    }

    public String getKd100_data() {
        // kd100_data and kd100_state are handed back raw and may be null.
        return kd100_data;
    }

    public void setKd100_data(String kd100_data) {
        this.kd100_data = kd100_data;
    }

    public String getKd100_state() {
        return kd100_state;
    }

    public void setKd100_state(String kd100_state) {
        this.kd100_state = kd100_state;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getQq_group_key_android() {
        // Null-safe again: an unset value reads as an empty string.
        return qq_group_key_android == null?"":qq_group_key_android;
    }

    public void setQq_group_key_android(String qq_group_key_android) {
        this.qq_group_key_android = qq_group_key_android;
    }

    public String getFollow_weight() {
        return follow_weight ==null?"":follow_weight;
    }

    public void setFollow_weight(String follow_weight) {
        this.follow_weight = follow_weight;
    }

    public String getDelivery_time() {
        // Works like the other null-safe getters: setDelivery_time(null) followed by this call
        // yields an empty string, while the field itself stays null.
        return delivery_time==null?"":delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

}
