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
            private List<CourseListBean> course_list;
            private String seg_title;
            private String buy_note;
            private String lianbao_tips;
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

            public static class CourseListBean {
                private String delivery_type;
                private String id;
                private String price;
                private String selectStatus;
                private boolean select;
                private String seg_name;
                private String dagou_price;
                private String course_name;
                private String teachers_intro;
                private String course_hour;

                public String getDelivery_type() {
                    return delivery_type;
                }

                public void setDelivery_type(String delivery_type) {
                    this.delivery_type = delivery_type;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSelectStatus() {
                    return selectStatus;
                }

                public void setSelectStatus(String selectStatus) {
                    this.selectStatus = selectStatus;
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

                public String getDagou_price() {
                    return dagou_price;
                }

                public void setDagou_price(String dagou_price) {
                    this.dagou_price = dagou_price;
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
}
