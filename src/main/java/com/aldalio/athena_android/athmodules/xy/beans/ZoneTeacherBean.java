/*
 * Holds the parsed teacher list of one zone: status and message come from XyResultBean, data wraps
 * teacher_list, and each TeacherListBean is one teacher row. Every field is a String except the
 * inherited status. The field and accessor names keep the answer's snake_case keys, such as
 * nick_name and answer_post_count.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getZoneTeacherList: the teachers of a zone (optionally of one outline). A teacher is
 * passed to the question editor as "to_teacher".
 */
public class ZoneTeacherBean extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable like TeacherListBean, so a teacher or the whole data can travel in an Intent
     * extra. A field added here that is not Serializable would break that.
     */
    public static class DataBean implements Serializable {
        private List<TeacherListBean> teacher_list;

        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public void setTeacher_list(List<TeacherListBean> teacher_list) {
            this.teacher_list = teacher_list;
        }

        public static class TeacherListBean implements Serializable {
            private String user_id;
            private String zone_id;
            private String nick_name;
            private String user_head;
            private String intro;
            /**
             * The count of answer posts is kept as text, so a caller must parse it before counting
             * or comparing. As Strings, "12" sorts before "9".
             */
            private String answer_post_count;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getZone_id() {
                return zone_id;
            }

            public void setZone_id(String zone_id) {
                this.zone_id = zone_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_head() {
                return user_head;
            }

            public void setUser_head(String user_head) {
                this.user_head = user_head;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getAnswer_post_count() {
                return answer_post_count;
            }

            public void setAnswer_post_count(String answer_post_count) {
                this.answer_post_count = answer_post_count;
            }
        }
    }
}
