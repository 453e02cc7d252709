/*
 * Holds one course-list reply: an integer status, a text message and a list of DataBean course
 * entries. Each entry stores its course details as raw strings, plus one local boolean selection
 * flag. Getters hand back stored values unchanged, so any field that was never set reads as null.
 * Nothing in the class checks, parses or orders the values. Callers read status and message before
 * walking the list.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import java.util.List;

public class CourseCollectBeans {

    /**
     * Primitive int, so an object that never received a status reads 0 rather than null.
     */
    private int status;
    private String message;
    /**
     * Stays null until setData is called; an empty list and a missing list are different cases for
     * a caller that iterates.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so adding or removing entries through it changes this
     * object's list, and the result is null when nothing was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given; later changes the caller makes to that list show
     * up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String except is_select, and no getter swaps null for a default, so callers
     * must null-check each value they read.
     */
    public static class DataBean {

        private String id;
        private String course_name;
        private String course_hour;
        private String teachers_intro;
        private String group_status;
        /**
         * Begin and end times are kept as text; ordering or comparing them needs the caller to
         * parse both strings first.
         */
        private String begin_time;
        private String end_time;
        private String trial_study;
        /**
         * Prices are text too, so arithmetic needs a parse step, and an absent value gives null
         * rather than zero.
         */
        private String fav_price_before;
        private String is_share_video;
        private String valid_off_time;
        private String play_length;
        private String col_second_title;
        private String is_allow_hands_up;
        private String room_type;
        private String source_module_id;
        private String source_id;
        private String pid;
        private String fav_id;
        //时间提示
        private String time_tips;
        //是否选中
        private boolean is_select;

        private String is_dianbo;
        private String file_json;
        private String zhibo_url;

        private String paper_id;

        public String getTime_tips() {
            return time_tips;
        }

        public void setTime_tips(String time_tips) {
            this.time_tips = time_tips;
        }

        /**
         * The accessor name is the JavaBean "is" prefix joined to the field name is_select, which
         * gives the doubled prefix.
         */
        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        /**
         * Returns pid exactly as stored, with no fallback for null.
         */
        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getId() {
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

        /**
         * Like every DataBean getter, gives null for an entry that never had this field set.
         */
        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getFile_json() {
            return file_json;
        }

        public void setFile_json(String file_json) {
            this.file_json = file_json;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public String getTrial_study() {
            return trial_study;
        }

        public void setTrial_study(String trial_study) {
            this.trial_study = trial_study;
        }

        public String getIs_dianbo() {
            return is_dianbo;
        }

        public void setIs_dianbo(String is_dianbo) {
            this.is_dianbo = is_dianbo;
        }

        public String getFav_price_before() {
            return fav_price_before;
        }

        public void setFav_price_before(String fav_price_before) {
            this.fav_price_before = fav_price_before;
        }

        public String getIs_share_video() {
            return is_share_video;
        }

        public void setIs_share_video(String is_share_video) {
            this.is_share_video = is_share_video;
        }

        public String getValid_off_time() {
            return valid_off_time;
        }

        public void setValid_off_time(String valid_off_time) {
            this.valid_off_time = valid_off_time;
        }

        public String getPlay_length() {
            return play_length;
        }

        public void setPlay_length(String play_length) {
            this.play_length = play_length;
        }

        public String getCol_second_title() {
            return col_second_title;
        }

        public void setCol_second_title(String col_second_title) {
            this.col_second_title = col_second_title;
        }

        public String getIs_allow_hands_up() {
            return is_allow_hands_up;
        }

        public void setIs_allow_hands_up(String is_allow_hands_up) {
            this.is_allow_hands_up = is_allow_hands_up;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        /**
         * fav_id and id are separate fields; setting one leaves the other untouched.
         */
        public String getFav_id() {
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        /**
         * source_module_id and source_id are stored and returned independently, with no check that
         * they belong together.
         */
        public String getSource_module_id() {
            return source_module_id;
        }

        public void setSource_module_id(String source_module_id) {
            this.source_module_id = source_module_id;
        }
    }
}
