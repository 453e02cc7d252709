/*
 * Carries the details of one course as a Serializable value: identifiers, names, stage and subject
 * segments, times, media data and display flags. Most fields are Strings and a few are ints. About
 * half the String getters turn null into an empty string, while the rest, such as id, course_name,
 * begin_time, file_json and zhibo_url, return null when unset. Setters store values unchanged, and
 * no method depends on another or needs a call order.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, both serializable, so default Java serialization writes out
 * the whole object.
 */
public class CoursePlayBean implements Serializable {

    private String id;
    private String course_name;
    /**
     * Unlike the String id, current_id is a primitive int and reads 0 when never set.
     */
    private int current_id;
    /**
     * Primitive int as well, so an unset flag reads 0.
     */
    private int switch_flag;
    private String stage_seg_id;
    private String stage_seg_name;
    private String subject_seg_id;
    private String subject_seg_name;
    /**
     * Stored as given; null is only masked when read through its getter.
     */
    private String parent_course_name;
    //课程性质
    private String room_type;
    private String course_hour;
    private String teachers_intro;
    private String group_status;
    private String begin_time;
    private String end_time;
    private String paper_id;
    private String file_json;
    private String zhibo_url;
    private String zhibo_status;
    private String comment_score;
    private String comment_count;
    private String is_col_course;
    private String is_dianbo;
    private String trial_study;
    private String col_second_title;
    private String is_last_play;
    private String is_allow_hands_up;
    private String time_tips;
    private String pid;
    /**
     * The playback position is held as text; a caller doing time arithmetic has to parse it and
     * handle the empty string its getter returns for null.
     */
    private String last_position_time;
    private String notice_red_dot;
    /**
     * Several file ids share a single String; this class does no splitting or checking of its
     * contents.
     */
    private String red_dot_file_ids;
    private String valid_off_time;
    private String is_share_video;
    /**
     * Held as text, not as a number.
     */
    private String play_ratio;
    /**
     * The only "is_" flag declared as an int; the other is_ fields are Strings, so checks on it
     * compare numbers, not text.
     */
    private int is_set_play_remind;
    private String delivery_code;

    public int getIs_set_play_remind() {
        return is_set_play_remind;
    }

    public void setIs_set_play_remind(int is_set_play_remind) {
        this.is_set_play_remind = is_set_play_remind;
    }

    public int getCurrent_id() {
        return current_id;
    }

    public void setCurrent_id(int current_id) {
        this.current_id = current_id;
    }

    public void setParent_course_name(String parent_course_name) {
        this.parent_course_name = parent_course_name;
    }

    public String getParent_course_name() {
        // Example: after setParent_course_name(null), this returns "", so callers can append it to
        // a label without a null check.
        return parent_course_name ==null ?"":parent_course_name;
    }

    public int getSwitch_flag() {
        return switch_flag;
    }

    public void setSwitch_flag(int switch_flag) {
        this.switch_flag = switch_flag;
    }

    public String getStage_seg_id() {
        return stage_seg_id;
    }

    public void setStage_seg_id(String stage_seg_id) {
        this.stage_seg_id = stage_seg_id;
    }

    public String getStage_seg_name() {
        return stage_seg_name;
    }

    public void setStage_seg_name(String stage_seg_name) {
        this.stage_seg_name = stage_seg_name;
    }

    public String getSubject_seg_id() {
        return subject_seg_id;
    }

    public void setSubject_seg_id(String subject_seg_id) {
        this.subject_seg_id = subject_seg_id;
    }

    public String getSubject_seg_name() {
        return subject_seg_name;
    }

    public void setSubject_seg_name(String subject_seg_name) {
        this.subject_seg_name = subject_seg_name;
    }

    public String getRoom_type() {
        // Null becomes "", so comparing a constant against this result with equals never throws,
        // but an absent value and an empty one look the same.
        return room_type == null ? "":room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getCol_second_title() {
        return col_second_title == null? "":col_second_title;
    }

    public void setCol_second_title(String col_second_title) {
        this.col_second_title = col_second_title;
    }

    public String getIs_col_course() {
        return is_col_course == null ?"" : is_col_course;
    }

    public void setIs_col_course(String is_col_course) {
        this.is_col_course = is_col_course;
    }

    public String getIs_last_play() {
        // Returns "" for a null is_last_play, so a check against a specific value simply fails
        // when the field is unset.
        return is_last_play == null ? "" : is_last_play;
    }

    public void setIs_last_play(String is_last_play) {
        this.is_last_play = is_last_play;
    }

    public String getIs_allow_hands_up() {
        return is_allow_hands_up ==null?"":is_allow_hands_up;
    }

    public void setIs_allow_hands_up(String is_allow_hands_up) {
        this.is_allow_hands_up = is_allow_hands_up;
    }

    public String getTime_tips() {
        return time_tips == null?"":time_tips;
    }

    public void setTime_tips(String time_tips) {
        this.time_tips = time_tips;
    }

    public String getLast_position_time() {
        // Example: with last_position_time null this gives "", and passing that to Long.parseLong
        // throws NumberFormatException, so a parsing caller still needs an empty check.
        return last_position_time == null ?"":last_position_time;
    }

    public void setLast_position_time(String last_position_time) {
        this.last_position_time = last_position_time;
    }

    public String getNotice_red_dot() {
        return notice_red_dot == null?"":notice_red_dot;
    }

    public void setNotice_red_dot(String notice_red_dot) {
        this.notice_red_dot = notice_red_dot;
    }

    public String getRed_dot_file_ids() {
        // Returns "" for null, so a caller that splits the result gets one empty element, not
        // zero.
        return red_dot_file_ids == null ? "":red_dot_file_ids;
    }

    public void setRed_dot_file_ids(String red_dot_file_ids) {
        this.red_dot_file_ids = red_dot_file_ids;
    }

    public String getValid_off_time() {
        return valid_off_time == null ? "":valid_off_time;
    }

    public void setValid_off_time(String valid_off_time) {
        this.valid_off_time = valid_off_time;
    }

    public String getIs_share_video() {
        return is_share_video == null ? "" : is_share_video;
    }

    public void setIs_share_video(String is_share_video) {
        this.is_share_video = is_share_video;
    }

    public String getPlay_ratio() {
        // Returns "" when unset; a caller converting it with Float.parseFloat must guard the empty
        // case, which would otherwise throw.
        return play_ratio == null? "": play_ratio;
    }

    public void setPlay_ratio(String play_ratio) {
        this.play_ratio = play_ratio;
    }

    public String getPid() {
        // Unlike the getters around it, pid comes back as stored, so null is possible here.
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        // id and course_name have no null fallback, so string methods called on them need a prior
        // null check.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_hour() {
        return course_hour;
    }

    public void setCourse_hour(String course_hour) {
        this.course_hour = course_hour;
    }

    public String getTeachers_intro() {
        return teachers_intro;
    }

    public void setTeachers_intro(String teachers_intro) {
        this.teachers_intro = teachers_intro;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getFile_json() {
        // file_json is returned as raw text; decoding it is left to the caller, and the result is
        // null when unset.
        return file_json;
    }

    public void setFile_json(String file_json) {
        this.file_json = file_json;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getZhibo_status() {
        // zhibo_status and zhibo_url are both returned raw, so either can be null while the other
        // is set.
        return zhibo_status;
    }

    public void setZhibo_status(String zhibo_status) {
        this.zhibo_status = zhibo_status;
    }

    public String getZhibo_url() {
        return zhibo_url;
    }

    public void setZhibo_url(String zhibo_url) {
        this.zhibo_url = zhibo_url;
    }

    public String getDelivery_code() {
        // delivery_code falls back to "" when null.
        return delivery_code == null ? "" : delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getTrial_study() {
        return trial_study == null ? "":trial_study;
    }

    public void setTrial_study(String trial_study) {
        this.trial_study = trial_study;
    }

    public String getIs_dianbo() {
        // Returns "" for a null is_dianbo, matching trial_study just above, so comparing either
        // against a constant never meets null.
        return is_dianbo == null ? "" : is_dianbo;
    }

    public void setIs_dianbo(String is_dianbo) {
        this.is_dianbo = is_dianbo;
    }
}
