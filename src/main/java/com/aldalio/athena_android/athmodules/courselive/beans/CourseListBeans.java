/*
 * Carries one page of courses: an int status and a list of DataBean rows, each a flat record of
 * text fields for times, prices, deposit and balance amounts, sales counts, group-buy state and
 * display extras. Every price and time is a String, so ordering or arithmetic belongs to the
 * caller after parsing, and a field never set stays null. ex_json and vip_price_info are stored as
 * raw text and not decoded here. No field is derived from another, so price, price_disc and
 * fav_price_before can disagree and this class will not notice.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCourseList: a page of courses with price, sales, teachers and the group/sale state. */
public class CourseListBeans {
    /**
     * An int, so it reads 0 when never set.
     */
    private int status;
    /**
     * One page only; the list is null when never set and is returned by reference.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Times are text in whatever format was set; comparing two of them as strings orders them
         * correctly only when both share one fixed-width format.
         */
        private String end_time;
        private String begin_time;
        private String teachers_intro;
        /**
         * Raw text; whatever structure it holds is left for the caller to parse.
         */
        private String ex_json;
        private String course_name;
        private String price_disc;
        /**
         * Amounts are text; "99.00" and "99" are different strings, so equality must be tested on
         * parsed values.
         */
        private String price;
        /**
         * deposit_money and balance_money are kept apart; this class never adds them or checks
         * them against price.
         */
        private String deposit_money;
        private String balance_money;
        private String id;
        /**
         * Status fields are text codes with no meaning assigned here; compare them as exact text.
         */
        private String deposit_status;
        private String group_status;
        private String trial_study;
        private String template_type;
        private String fav_price_end_time;
        /**
         * Kept as text; any countdown shown from it is computed by the caller, since nothing here
         * ticks or subtracts.
         */
        private String count_down;
        private String group_buy_mode;
        private String fav_price_before;
        /**
         * sales_count, total_count and sales_count_desc are set separately; the desc text is not
         * rebuilt from the two counts, so it can fall out of step with them.
         */
        private String sales_count;
        private String total_count;
        private String on_sale_time;
        private String sales_count_desc;
        /**
         * Raw text, not decoded here.
         */
        private String vip_price_info;
        private String card_tag;
        private String list_pic;
        /**
         * Another time as text, independent of end_time and fav_price_end_time.
         */
        private String group_off_time;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getTeachers_intro() {
            return teachers_intro;
        }

        public void setTeachers_intro(String teachers_intro) {
            this.teachers_intro = teachers_intro;
        }

        public String getEx_json() {
            return ex_json;
        }

        public void setEx_json(String ex_json) {
            this.ex_json = ex_json;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getPrice_disc() {
            return price_disc;
        }

        public void setPrice_disc(String price_disc) {
            this.price_disc = price_disc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(String deposit_money) {
            this.deposit_money = deposit_money;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeposit_status() {
            return deposit_status;
        }

        public void setDeposit_status(String deposit_status) {
            this.deposit_status = deposit_status;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getTrial_study() {
            return trial_study;
        }

        public void setTrial_study(String trial_study) {
            this.trial_study = trial_study;
        }

        public String getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }

        public String getFav_price_end_time() {
            return fav_price_end_time;
        }

        public void setFav_price_end_time(String fav_price_end_time) {
            this.fav_price_end_time = fav_price_end_time;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getGroup_buy_mode() {
            return group_buy_mode;
        }

        public void setGroup_buy_mode(String group_buy_mode) {
            this.group_buy_mode = group_buy_mode;
        }

        public String getFav_price_before() {
            return fav_price_before;
        }

        public void setFav_price_before(String fav_price_before) {
            this.fav_price_before = fav_price_before;
        }

        public String getSales_count() {
            return sales_count;
        }

        public void setSales_count(String sales_count) {
            this.sales_count = sales_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getOn_sale_time() {
            return on_sale_time;
        }

        public void setOn_sale_time(String on_sale_time) {
            this.on_sale_time = on_sale_time;
        }

        public String getSales_count_desc() {
            return sales_count_desc;
        }

        public void setSales_count_desc(String sales_count_desc) {
            this.sales_count_desc = sales_count_desc;
        }

        public String getVip_price_info() {
            return vip_price_info;
        }

        public void setVip_price_info(String vip_price_info) {
            this.vip_price_info = vip_price_info;
        }

        public String getCard_tag() {
            return card_tag;
        }

        public void setCard_tag(String card_tag) {
            this.card_tag = card_tag;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
        }

        public String getGroup_off_time() {
            return group_off_time;
        }

        public void setGroup_off_time(String group_off_time) {
            this.group_off_time = group_off_time;
        }
    }
}
