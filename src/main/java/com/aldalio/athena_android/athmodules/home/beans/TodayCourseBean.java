/*
 * Holds a course listing reply as plain mutable objects: a status code and message at the top, and
 * a DataBean carrying two lists, one of today's courses and one of live courses. The two entry
 * classes share the same schedule, media and flag fields, all stored as strings except
 * zhibo_status. Live entries add teachers_intro and type zhibo_url as a String whose getter never
 * returns null, while today's entries keep zhibo_url as an untyped Object. Nothing is validated or
 * copied: each getter hands back the stored reference, and unset fields stay null or 0.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/**
 * Top-level reply; its three fields are independent, and none has to be set before another.
 */
public class TodayCourseBean {

    /**
     * Stays 0 until setStatus is called, so a reply whose status is 0 cannot be told apart from
     * one where it was never set.
     */
    private int status;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reaching either course list.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either list may be null if never set, and an empty list is kept as is. The setters store the
     * given list itself, so later changes to that list show through the getters.
     */
    public static class DataBean {
        /**
         * Today's entries. Their type differs from the live entries only in lacking teachers_intro
         * and in how zhibo_url is typed.
         */
        private List<TodayCourseListBean> today_course_list;
        private List<LivingCourseListBean> living_course_list;

        public List<TodayCourseListBean> getToday_course_list() {
            return today_course_list;
        }

        public void setToday_course_list(List<TodayCourseListBean> today_course_list) {
            this.today_course_list = today_course_list;
        }

        public List<LivingCourseListBean> getLiving_course_list() {
            return living_course_list;
        }

        public void setLiving_course_list(List<LivingCourseListBean> living_course_list) {
            this.living_course_list = living_course_list;
        }

        /**
         * Entry in the today list. Every field except zhibo_status is a reference and starts null.
         */
        public static class TodayCourseListBean {

            /**
             * The identifier is a string, so comparisons need equals rather than ==.
             */
            private String id;
            private String pid;
            private String course_name;
            /**
             * Begin and end times are kept as raw text with no parsing here, so ordering or
             * comparing them is left to callers and depends on the text format.
             */
            private String begin_time;
            private String end_time;
            private String file_json;
            /**
             * This and the other is_ fields hold yes/no style values as strings, so callers
             * compare text rather than test a boolean.
             */
            private String is_dianbo;
            private String ex_json;
            private String is_share_video;
            /**
             * Length is stored as text and must be converted before any arithmetic.
             */
            private String play_length;
            private String col_second_title;
            private String is_col_course;
            private String is_allow_hands_up;
            private String room_type;
            private String switch_flag;
            /**
             * Typed as Object, so a value of any type can be stored here. Readers must check its
             * runtime type before use, unlike the String field in LivingCourseListBean.
             */
            private Object zhibo_url;
            private String group_status;
            /**
             * A primitive int, so an unset value reads as 0 rather than null.
             */
            private int zhibo_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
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

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getIs_dianbo() {
                return is_dianbo;
            }

            public void setIs_dianbo(String is_dianbo) {
                this.is_dianbo = is_dianbo;
            }

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getIs_share_video() {
                return is_share_video;
            }

            public void setIs_share_video(String is_share_video) {
                this.is_share_video = is_share_video;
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

            public String getIs_col_course() {
                return is_col_course;
            }

            public void setIs_col_course(String is_col_course) {
                this.is_col_course = is_col_course;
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

            public String getSwitch_flag() {
                return switch_flag;
            }

            public void setSwitch_flag(String switch_flag) {
                this.switch_flag = switch_flag;
            }

            /**
             * Returns the stored value unchanged, which may be null.
             */
            public Object getZhibo_url() {
                return zhibo_url;
            }

            public void setZhibo_url(Object zhibo_url) {
                this.zhibo_url = zhibo_url;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public int getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(int zhibo_status) {
                this.zhibo_status = zhibo_status;
            }
        }

        /**
         * Entry in the live list. It mirrors TodayCourseListBean field for field, adds
         * teachers_intro, and holds zhibo_url as a String.
         */
        public static class LivingCourseListBean {

            private String id;
            private String pid;
            private String course_name;
            private String begin_time;
            private String end_time;
            private String file_json;
            private String is_dianbo;
            private String ex_json;
            private String is_share_video;
            private String play_length;
            private String col_second_title;
            private String is_col_course;
            private String is_allow_hands_up;
            private String room_type;
            private String switch_flag;
            /**
             * Present only in live entries.
             */
            private String teachers_intro;
            /**
             * The field itself can hold null; only the getter hides that.
             */
            private String zhibo_url;
            private String group_status;
            /**
             * Defaults to 0 here too, as in TodayCourseListBean.
             */
            private int zhibo_status;

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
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

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getIs_dianbo() {
                return is_dianbo;
            }

            public void setIs_dianbo(String is_dianbo) {
                this.is_dianbo = is_dianbo;
            }

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getIs_share_video() {
                return is_share_video;
            }

            public void setIs_share_video(String is_share_video) {
                this.is_share_video = is_share_video;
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

            public String getIs_col_course() {
                return is_col_course;
            }

            public void setIs_col_course(String is_col_course) {
                this.is_col_course = is_col_course;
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

            public String getSwitch_flag() {
                return switch_flag;
            }

            public void setSwitch_flag(String switch_flag) {
                this.switch_flag = switch_flag;
            }

            /**
             * Maps null to the empty string, so callers can use isEmpty or length without a null
             * check. After setZhibo_url(null) this returns "", and after setZhibo_url("x") it
             * returns "x". The setter does not normalise its input, so the stored field can still
             * be null.
             */
            public String getZhibo_url() {
                return zhibo_url==null?"":zhibo_url;
            }

            public void setZhibo_url(String zhibo_url) {
                this.zhibo_url = zhibo_url;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public int getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(int zhibo_status) {
                this.zhibo_status = zhibo_status;
            }
        }
    }
}
