/*
 * Nests a status, a DataBean and an InfoBean, which holds the bundle's texts, the main course id
 * and a list of CourseListBean entries. CourseListBean gets every field of
 * DaGouCourseBeans.DataBean.ListBean by inheritance, so code written for add-on entries can also
 * handle a bundle course. That parent also makes it Serializable. Any change to the parent's
 * fields changes this class too.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCourseLianbaoInfo: the bundle ("联报") of a course and its courses. */
public class LianBaoBean {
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
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Null if the key is absent; the getter returns the same list the setter stored.
             */
            private List<CourseListBean> course_list;
            private String seg_title;
            private String buy_note;
            private String lianbao_tips;
            /**
             * Held as text, so matching it against a CourseListBean id is a string comparison.
             */
            private String main_course_id;

            public List<CourseListBean> getCourse_list() {
                return course_list;
            }

            public void setCourse_list(List<CourseListBean> course_list) {
                this.course_list = course_list;
            }

            public String getSeg_title() {
                return seg_title;
            }

            public void setSeg_title(String seg_title) {
                this.seg_title = seg_title;
            }

            public String getBuy_note() {
                return buy_note;
            }

            public void setBuy_note(String buy_note) {
                this.buy_note = buy_note;
            }

            public String getLianbao_tips() {
                return lianbao_tips;
            }

            public void setLianbao_tips(String lianbao_tips) {
                this.lianbao_tips = lianbao_tips;
            }

            public String getMain_course_id() {
                return main_course_id;
            }

            public void setMain_course_id(String main_course_id) {
                this.main_course_id = main_course_id;
            }

            /** A course of the bundle: an add-on course's fields (DaGouCourseBeans), with its own id and select state. */
            public static class CourseListBean extends DaGouCourseBeans.DataBean.ListBean {
                private String id;
                /**
                 * A String that lives alongside the inherited boolean select. Setting one never
                 * changes the other, so code must read the same one it set.
                 */
                private String selectStatus;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSelectStatus() {
                    return selectStatus;
                }

                public void setSelectStatus(String selectStatus) {
                    this.selectStatus = selectStatus;
                }
            }
        }
    }
}
