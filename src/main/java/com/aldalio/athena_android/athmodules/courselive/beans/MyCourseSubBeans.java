/*
 * Holds a status and a list of DataBean lessons, each carrying times, names, ids, play and live
 * state, comment figures, red-dot markers and last-play position. Both the outer class and
 * DataBean are Serializable, so a whole answer or a single lesson can go through Java
 * serialization. MyDateCourseBeans extends this class and adds no members, so it shares this exact
 * shape. Nearly every field is a String; switch_flag and current_id are ints and is_select is a
 * boolean, so absent keys leave null, 0 or false.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;
import java.util.List;

/** Answer of getMyCourseSubList and the lesson lists: the lessons of a course with their state. */
public class MyCourseSubBeans implements Serializable {
    private List<DataBean> data;
    /**
     * Defaults to 0 when the key is missing; nothing here ties it to whether data is null, so each
     * must be checked on its own.
     */
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean implements Serializable {
        /**
         * Start and end are plain strings with no format assumed and no check that one comes
         * before the other, so parsing and comparing them is up to the caller.
         */
        private String begin_time;
        private String end_time;
        private String parent_course_name;
        private String course_name;
        /**
         * This field and the other String flags below carry text, not booleans; callers compare
         * the text, and null must be treated as its own case.
         */
        private String is_dianbo;
        private String id;
        private String room_type;
        private String zhibo_url;
        private String is_allow_hands_up;
        private String pid;
        /**
         * One of only two int fields, so a missing key gives 0, which cannot be told apart from a
         * 0 that was actually sent.
         */
        private int switch_flag;
        /**
         * Kept as an unparsed String; any structure inside it has to be read by a second parse
         * outside this class, which must cope with null or empty text.
         */
        private String file_json;
        private String is_col_course;
        private String col_second_title;
        private String is_share_video;
        /**
         * A boolean, unlike the String flags around it, so it starts false on each new object; its
         * accessor is isIs_select, built from the field name.
         */
        private boolean is_select;
        private String fav_id;
        private String teachers_intro;
        private String time_tips;
        /**
         * A ratio held as text; turning it into a number needs parsing that copes with null and
         * non-numeric values.
         */
        private String play_ratio;
        private String zhibo_status;
        /**
         * Score and count are both text, so sorting or averaging them needs numeric parsing first,
         * because plain string order puts "10" before "9".
         */
        private String comment_score;
        private String comment_count;
        /**
         * The second int field; like switch_flag, it reads 0 both when absent and when sent as 0.
         */
        private int current_id;
        private String notice_red_dot;
        /**
         * A single String despite the plural name; any splitting into separate ids happens outside
         * this class.
         */
        private String red_dot_file_ids;
        private String paper_id;
        /**
         * last_time and last_position_time are separate strings and neither is derived from the
         * other here, so updating one leaves the other unchanged.
         */
        private String last_time;
        private String last_position_time;
        private String is_last_play;
        private String subject_seg_name;
        private String stage_seg_name;
        private String trial_study;
        private String card_tag;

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

        public String getParent_course_name() {
            return parent_course_name;
        }

        public void setParent_course_name(String parent_course_name) {
            this.parent_course_name = parent_course_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getIs_dianbo() {
            return is_dianbo;
        }

        public void setIs_dianbo(String is_dianbo) {
            this.is_dianbo = is_dianbo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public String getIs_allow_hands_up() {
            return is_allow_hands_up;
        }

        public void setIs_allow_hands_up(String is_allow_hands_up) {
            this.is_allow_hands_up = is_allow_hands_up;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getSwitch_flag() {
            return switch_flag;
        }

        /**
         * Setters store values as given with no range check, so any int, including a negative one,
         * is accepted.
         */
        public void setSwitch_flag(int switch_flag) {
            this.switch_flag = switch_flag;
        }

        public String getFile_json() {
            return file_json;
        }

        public void setFile_json(String file_json) {
            this.file_json = file_json;
        }

        public String getIs_col_course() {
            return is_col_course;
        }

        public void setIs_col_course(String is_col_course) {
            this.is_col_course = is_col_course;
        }

        public String getCol_second_title() {
            return col_second_title;
        }

        public void setCol_second_title(String col_second_title) {
            this.col_second_title = col_second_title;
        }

        public String getIs_share_video() {
            return is_share_video;
        }

        public void setIs_share_video(String is_share_video) {
            this.is_share_video = is_share_video;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public String getFav_id() {
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public String getTeachers_intro() {
            return teachers_intro;
        }

        public void setTeachers_intro(String teachers_intro) {
            this.teachers_intro = teachers_intro;
        }

        public String getTime_tips() {
            return time_tips;
        }

        public void setTime_tips(String time_tips) {
            this.time_tips = time_tips;
        }

        public String getPlay_ratio() {
            return play_ratio;
        }

        public void setPlay_ratio(String play_ratio) {
            this.play_ratio = play_ratio;
        }

        public String getZhibo_status() {
            return zhibo_status;
        }

        public void setZhibo_status(String zhibo_status) {
            this.zhibo_status = zhibo_status;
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

        public int getCurrent_id() {
            return current_id;
        }

        public void setCurrent_id(int current_id) {
            this.current_id = current_id;
        }

        public String getNotice_red_dot() {
            return notice_red_dot;
        }

        public void setNotice_red_dot(String notice_red_dot) {
            this.notice_red_dot = notice_red_dot;
        }

        public String getRed_dot_file_ids() {
            return red_dot_file_ids;
        }

        public void setRed_dot_file_ids(String red_dot_file_ids) {
            this.red_dot_file_ids = red_dot_file_ids;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getLast_position_time() {
            return last_position_time;
        }

        public void setLast_position_time(String last_position_time) {
            this.last_position_time = last_position_time;
        }

        public String getIs_last_play() {
            return is_last_play;
        }

        public void setIs_last_play(String is_last_play) {
            this.is_last_play = is_last_play;
        }

        public String getSubject_seg_name() {
            return subject_seg_name;
        }

        public void setSubject_seg_name(String subject_seg_name) {
            this.subject_seg_name = subject_seg_name;
        }

        public String getStage_seg_name() {
            return stage_seg_name;
        }

        public void setStage_seg_name(String stage_seg_name) {
            this.stage_seg_name = stage_seg_name;
        }

        public String getTrial_study() {
            return trial_study;
        }

        public void setTrial_study(String trial_study) {
            this.trial_study = trial_study;
        }

        public String getCard_tag() {
            return card_tag;
        }

        public void setCard_tag(String card_tag) {
            this.card_tag = card_tag;
        }
    }
}
