/*
 * Models a response envelope with an int status, a message and a DataBean, whose InfoBean carries
 * one column's settings as strings plus an int. Callers reach the data level by level: getData,
 * then getInfo, then the InfoBean getters, and any level is null if it was never set. Only
 * getLiving_course and getLately_course turn null into an empty string; every other getter returns
 * the field as stored. A further nested type, LatelyCourseBean, declares one course's fields, two
 * of them ints and the rest strings.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/**
 * 功能: 公开课item
 */
public class OpenClassItem {

    /**
     * Stays 0 when never set, since it is a primitive int; nothing in this class checks it against
     * message or data.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so getData().getInfo() throws a NullPointerException on an
     * empty envelope.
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
     * Single wrapper level whose only content is the InfoBean; it adds no logic of its own.
     */
    public static class DataBean {

        private InfoBean info;

        /**
         * Returns null when no InfoBean was set, so callers must check before reading its fields.
         */
        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Flat record of strings plus one int; its getters differ only in how they treat null.
         */
        public static class InfoBean {
            private String id;
            private String column_name;
            private String show_status;
            private String exam_type;
            /**
             * Stored as one string; any splitting into separate ids is left to callers.
             */
            private String province_id_str;
            private String living_course;
            private String lately_course;
            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int has_course_time_axis;

            /**
             * Maps null to an empty string, so callers can call isEmpty() without a null check; a
             * stored empty string also comes back empty, so the two cases look the same.
             */
            public String getLiving_course() {
                return living_course==null?"":living_course;
            }

            /**
             * Stores null unchanged; the substitution only happens on read.
             */
            public void setLiving_course(String living_course) {
                this.living_course = living_course;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getColumn_name() {
                return column_name;
            }

            public void setColumn_name(String column_name) {
                this.column_name = column_name;
            }

            public String getShow_status() {
                return show_status;
            }

            public void setShow_status(String show_status) {
                this.show_status = show_status;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getProvince_id_str() {
                return province_id_str;
            }

            public void setProvince_id_str(String province_id_str) {
                this.province_id_str = province_id_str;
            }

            /**
             * Returns the raw int, 0 by default.
             */
            public int getHas_course_time_axis() {
                return has_course_time_axis;
            }

            public void setHas_course_time_axis(int has_course_time_axis) {
                this.has_course_time_axis = has_course_time_axis;
            }

            /**
             * Same null-to-empty rule as getLiving_course: with lately_course unset, the result is
             * "" rather than null.
             */
            public String getLately_course() {
                return lately_course==null?"":lately_course;
            }

            public void setLately_course(String lately_course) {
                this.lately_course = lately_course;
            }

            /**
             * Holds one course's fields; as a static nested type it can be created without an
             * InfoBean instance.
             */
            public static class LatelyCourseBean {
                private String id;
                private String pid;
                private String course_name;
                /**
                 * begin_date, begin_time and end_time are kept as separate strings; nothing here
                 * combines them or checks their order.
                 */
                private String begin_time;
                private String end_time;

                /**
                 * file_json and ex_json hold text that this class does not parse.
                 */
                private String file_json;
                private String begin_date;
                private String teachers_intro;
                private String is_dianbo;
                private String ex_json;
                private String is_share_video;
                private String play_length;
                private String col_second_title;
                private String is_col_course;
                private String is_allow_hands_up;
                private String room_type;
                private String zhibo_url;
                /**
                 * zhibo_status and is_set_play_remind are ints and default to 0, while the other
                 * flag-like fields such as is_dianbo are strings.
                 */
                private int zhibo_status;
                private int is_set_play_remind;

                /**
                 * Unlike the InfoBean getters for living_course and lately_course, this and every
                 * other getter here returns null when unset.
                 */
                public String getBegin_date() {
                    return begin_date;
                }

                public void setBegin_date(String begin_date) {
                    this.begin_date = begin_date;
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

                public String getTeachers_intro() {
                    return teachers_intro;
                }

                public void setTeachers_intro(String teachers_intro) {
                    this.teachers_intro = teachers_intro;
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

                /**
                 * Returns the stored string without checking that it is a well-formed URL.
                 */
                public String getZhibo_url() {
                    return zhibo_url;
                }

                public void setZhibo_url(String zhibo_url) {
                    this.zhibo_url = zhibo_url;
                }

                public int getZhibo_status() {
                    return zhibo_status;
                }

                public void setZhibo_status(int zhibo_status) {
                    this.zhibo_status = zhibo_status;
                }

                /**
                 * Returns 0 when never set.
                 */
                public int getIs_set_play_remind() {
                    return is_set_play_remind;
                }

                /**
                 * Stores any int; no range is enforced.
                 */
                public void setIs_set_play_remind(int is_set_play_remind) {
                    this.is_set_play_remind = is_set_play_remind;
                }
            }
        }
    }
}
