/*
 * Holds a three-level answer: a status code, a DataBean wrapper and its list of ListBean entries.
 * Each entry is one course with its prices, names, teacher text and hours. Every member is a plain
 * get/set pair with no checks, so a missing key leaves its field at the Java default: null for
 * objects and strings, 0 for status, false for select. Only ListBean is Serializable, so single
 * entries can go through Java serialization while the wrappers cannot. LianBaoBean's
 * CourseListBean extends ListBean and inherits that.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;
import java.util.List;

/** Answer of getDagouCourseList: the add-on ("搭购") courses of a course. */
public class DaGouCourseBeans {
    /**
     * Stays 0 when the answer carries no status; what each value means is decided by the callers.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no list; the getter hands back the same list object the setter
         * stored, so changes made through either show up in both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String delivery_type;
            /**
             * Both prices are kept as text, so any comparison or sum needs parsing first, and
             * null, empty or non-numeric strings must be handled at that point.
             */
            private String price;
            private String dagou_price;
            private String dagou_course_id;
            /**
             * The only non-String field of an entry: it is false on every new object and changes
             * only through setSelect, so it can carry a selection made after parsing.
             */
            private boolean select;
            private String seg_name;
            private String course_name;
            private String teachers_intro;
            private String course_hour;

            public String getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(String delivery_type) {
                this.delivery_type = delivery_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDagou_price() {
                return dagou_price;
            }

            public void setDagou_price(String dagou_price) {
                this.dagou_price = dagou_price;
            }

            public String getDagou_course_id() {
                return dagou_course_id;
            }

            public void setDagou_course_id(String dagou_course_id) {
                this.dagou_course_id = dagou_course_id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getSeg_name() {
                return seg_name;
            }

            public void setSeg_name(String seg_name) {
                this.seg_name = seg_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public String getCourse_hour() {
                return course_hour;
            }

            public void setCourse_hour(String course_hour) {
                this.course_hour = course_hour;
            }
        }
    }
}
