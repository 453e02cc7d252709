/*
 * Models a response whose data is a list of DataBean course entries, each holding course text,
 * prices and counts. Accessors store and return fields unchanged, and getData returns the stored
 * list itself. Most fields are Strings, but total_count, sales_count and fav_price_before are ints
 * here, while OpenMemberLiveBeans holds its fields of the same names as Strings, so values copied
 * between the two beans need conversion. Unset Strings and the list read null, and unset ints read
 * 0.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

public class VipCourseListBeans {

    private int status;
    private String message;
    /**
     * A list of entries, unlike OpenMemberLiveBeans, where data is one object wrapping a list; a
     * null here means no list was set, not an empty one.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course entry; its field names match response keys exactly, so renaming a field breaks
     * that match.
     */
    public static class DataBean {

        private String begin_time;
        private String course_type;
        private String group_status;
        private String off_sale_time;
        private String template_type;
        /**
         * An int, so getTotal_count() can be used in arithmetic directly; an unset value reads 0.
         */
        private int total_count;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getOff_sale_time() {
            return off_sale_time;
        }

        public void setOff_sale_time(String off_sale_time) {
            this.off_sale_time = off_sale_time;
        }

        public String getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }

        /**
         * Fields declared after some accessors; Java allows this and the order has no effect.
         */
        private String id;
        private String pid;
        private String course_name;
        private String teachers_intro;
        private String list_pic;
        private String course_hour;
        /**
         * Price stays text here even though sales_count is an int; parse before numeric
         * comparison, since "90" sorts after "790.0" as strings.
         */
        private String price;
        private String price_disc;
        private String on_sale_time;
        /**
         * An int, while OpenMemberLiveBeans keeps sales_count as a String; copying needs
         * Integer.parseInt one way and String.valueOf the other.
         */
        private int sales_count;
        private String card_tag;
        private String fav_price_conf;
        private String trial_study;
        private String is_dianbo;
        private String ex_json;
        private String cost_type;
        private String ios_pay_type;
        private String course_classify;
        private String end_time;
        /**
         * An int here but a String in OpenMemberLiveBeans; an unset value reads 0, which looks the
         * same as a real 0.
         */
        private int fav_price_before;
        private String group_buy_mode;
        private String is_root_course;
        private String system_id;

        /**
         * Paired with fav_price_end_time below; both are plain Strings with no check that they
         * agree with fav_price_conf.
         */
        private String fav_price_tag;
        private String fav_price_end_time;

        public String getValid_off_time() {
            return valid_off_time;
        }

        public void setValid_off_time(String valid_off_time) {
            this.valid_off_time = valid_off_time;
        }

        /**
         * Declared after its own getter and setter, which is valid Java; the field is a String
         * that stays null until set.
         */
        private String valid_off_time;

        public String getFav_price_tag() {
            return fav_price_tag;
        }

        public void setFav_price_tag(String fav_price_tag) {
            this.fav_price_tag = fav_price_tag;
        }

        public String getFav_price_end_time() {
            return fav_price_end_time;
        }

        public void setFav_price_end_time(String fav_price_end_time) {
            this.fav_price_end_time = fav_price_end_time;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_disc() {
            return price_disc;
        }

        public void setPrice_disc(String price_disc) {
            this.price_disc = price_disc;
        }

        public String getOn_sale_time() {
            return on_sale_time;
        }

        public void setOn_sale_time(String on_sale_time) {
            this.on_sale_time = on_sale_time;
        }

        public String getCard_tag() {
            return card_tag;
        }

        public void setCard_tag(String card_tag) {
            this.card_tag = card_tag;
        }

        public String getFav_price_conf() {
            return fav_price_conf;
        }

        public void setFav_price_conf(String fav_price_conf) {
            this.fav_price_conf = fav_price_conf;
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

        public String getEx_json() {
            return ex_json;
        }

        public void setEx_json(String ex_json) {
            this.ex_json = ex_json;
        }

        public String getCost_type() {
            return cost_type;
        }

        public void setCost_type(String cost_type) {
            this.cost_type = cost_type;
        }

        public String getIos_pay_type() {
            return ios_pay_type;
        }

        public void setIos_pay_type(String ios_pay_type) {
            this.ios_pay_type = ios_pay_type;
        }

        public String getCourse_classify() {
            return course_classify;
        }

        public void setCourse_classify(String course_classify) {
            this.course_classify = course_classify;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getFav_price_before() {
            return fav_price_before;
        }

        public void setFav_price_before(int fav_price_before) {
            this.fav_price_before = fav_price_before;
        }

        public String getGroup_buy_mode() {
            return group_buy_mode;
        }

        public void setGroup_buy_mode(String group_buy_mode) {
            this.group_buy_mode = group_buy_mode;
        }

        public String getIs_root_course() {
            return is_root_course;
        }

        public void setIs_root_course(String is_root_course) {
            this.is_root_course = is_root_course;
        }

        public String getSystem_id() {
            return system_id;
        }

        public void setSystem_id(String system_id) {
            this.system_id = system_id;
        }
    }
}
