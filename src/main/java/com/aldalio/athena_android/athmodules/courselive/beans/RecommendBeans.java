/*
 * Holds a response with an int status, a message and a list of DataBean records, each a flat set
 * of course fields. Everything is plain get/set storage: setters store what they are given and
 * getters hand it back unchanged, so unset strings come back null and unset ints come back 0. Only
 * total_count, sales_count and fav_price_before are ints; every other field, including prices,
 * times and flags, is a String that callers must parse or compare themselves. No method validates
 * or converts a value.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

public class RecommendBeans {

    /**
     * Primitive int, so it reads 0 until set; nothing here checks it before data is used.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called; an empty list and a missing list are different states, and
     * callers iterating it must check for null first.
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
     * Returns the same list object that was stored, not a copy, so changes made through it show up
     * in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is; later additions or removals by the caller are
     * visible through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Flat record of one course; all fields are independent and nothing keeps them consistent with
     * each other.
     */
    public static class DataBean {

        /**
         * id and course_id are separate strings; nothing in this class ties one to the other.
         */
        private String id;
        private String course_id;
        /**
         * create_time, update_time and static_time are strings whose format is not fixed here, so
         * comparing them needs parsing by the caller.
         */
        private String create_time;
        /**
         * begin_date is stored apart from begin_time and end_time; nothing here checks that
         * end_time comes after begin_time.
         */
        private String begin_date;
        private String begin_time;
        private String end_time;
        /**
         * on_sale_time and off_sale_time are plain strings with no ordering check between them.
         */
        private String on_sale_time;
        private String off_sale_time;
        /**
         * course_status and course_type are strings, so checks on them are string comparisons.
         */
        private String course_status;
        private String course_type;
        /**
         * sort_order and web_order are strings; sorting on them as text puts "10" before "9", so
         * callers must parse them to get numeric order.
         */
        private String sort_order;
        private String web_order;
        /**
         * total_count and sales_count are ints and default to 0; nothing here keeps sales_count at
         * or below total_count.
         */
        private int total_count;
        private int sales_count;
        private String delivery_type;
        /**
         * province_id and province_id_str are kept as two separate strings with no link enforced
         * between them.
         */
        private String province_id;
        private String exam_type;
        private String exam_level;
        private String subject;
        private String update_time;
        private String static_time;
        /**
         * is_open_kf and the other is_ fields below are strings, so any check on them is a string
         * comparison rather than a boolean test.
         */
        private String is_open_kf;
        private String list_pic;
        private String course_name;
        private String course_count;
        private String course_hour;
        private String tips;
        /**
         * price and the related money fields are strings; a value such as "99.00" must be parsed
         * before any arithmetic, and a malformed value fails only at that point.
         */
        private String price;
        private String is_protocol;
        /**
         * discount_money, commission, dis_price and price_disc are each stored separately; no
         * field here is derived from price.
         */
        private String discount_money;
        private String commission;
        private String settlement_seconds;
        private String pid;
        private String pic_url;
        private String teachers_intro;
        private String group_status;
        /**
         * web_url and h5_url are two independent link strings; neither is checked for format.
         */
        private String web_url;
        private String h5_url;
        private String price_disc;
        private String appoint_percent;
        private String appoint_discount;
        private String system_id;
        private String first_subject;
        private String item_id;
        private String paper_id;
        /**
         * file_json, ex_json, protocol_conf and fav_price_conf hold text that this class stores
         * without parsing.
         */
        private String file_json;
        private String group_buy_mode;
        private String dis_price;
        private String is_root_course;
        private String card_tag;
        private String trial_study;
        private String is_dianbo;
        private String ex_json;
        private String protocol_conf;
        /**
         * The only int among the pricing fields, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int fav_price_before;
        private String is_share_video;
        private String valid_off_time;
        private String province_id_str;
        private String play_length;
        private String pay_mode;
        private String col_second_title;
        private String is_col_course;
        private String is_allow_hands_up;
        private String is_offline;
        private String fav_price_conf;
        private String course_classify;
        private String ali_kf_conf_id;
        private String ios_pay_type;
        private String cost_type;
        private String template_type;
        private String fav_price_tag;
        /**
         * Stored as text like the other time fields; no check against the other times is made.
         */
        private String fav_price_end_time;

        /**
         * Returns null when never set; unlike the InfoBean getters in OpenClassItem, no getter in
         * this bean substitutes an empty string.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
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

        public String getOn_sale_time() {
            return on_sale_time;
        }

        public void setOn_sale_time(String on_sale_time) {
            this.on_sale_time = on_sale_time;
        }

        public String getOff_sale_time() {
            return off_sale_time;
        }

        public void setOff_sale_time(String off_sale_time) {
            this.off_sale_time = off_sale_time;
        }

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        /**
         * Returns the raw string; numeric ordering needs Integer.parseInt or similar, which throws
         * NumberFormatException on null or non-numeric text.
         */
        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getWeb_order() {
            return web_order;
        }

        public void setWeb_order(String web_order) {
            this.web_order = web_order;
        }

        /**
         * Returns 0 when never set, the same as a real count of 0.
         */
        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Returns 0 when never set; no relation to total_count is enforced.
         */
        public int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getExam_level() {
            return exam_level;
        }

        public void setExam_level(String exam_level) {
            this.exam_level = exam_level;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getStatic_time() {
            return static_time;
        }

        public void setStatic_time(String static_time) {
            this.static_time = static_time;
        }

        public String getIs_open_kf() {
            return is_open_kf;
        }

        public void setIs_open_kf(String is_open_kf) {
            this.is_open_kf = is_open_kf;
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

        public String getCourse_count() {
            return course_count;
        }

        public void setCourse_count(String course_count) {
            this.course_count = course_count;
        }

        public String getCourse_hour() {
            return course_hour;
        }

        public void setCourse_hour(String course_hour) {
            this.course_hour = course_hour;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Returns the price text unchanged, null when unset, so callers parsing it must handle
         * both null and malformed values.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_protocol() {
            return is_protocol;
        }

        public void setIs_protocol(String is_protocol) {
            this.is_protocol = is_protocol;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(String discount_money) {
            this.discount_money = discount_money;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getSettlement_seconds() {
            return settlement_seconds;
        }

        public void setSettlement_seconds(String settlement_seconds) {
            this.settlement_seconds = settlement_seconds;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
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

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getPrice_disc() {
            return price_disc;
        }

        public void setPrice_disc(String price_disc) {
            this.price_disc = price_disc;
        }

        public String getAppoint_percent() {
            return appoint_percent;
        }

        public void setAppoint_percent(String appoint_percent) {
            this.appoint_percent = appoint_percent;
        }

        public String getAppoint_discount() {
            return appoint_discount;
        }

        public void setAppoint_discount(String appoint_discount) {
            this.appoint_discount = appoint_discount;
        }

        public String getSystem_id() {
            return system_id;
        }

        public void setSystem_id(String system_id) {
            this.system_id = system_id;
        }

        public String getFirst_subject() {
            return first_subject;
        }

        public void setFirst_subject(String first_subject) {
            this.first_subject = first_subject;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        /**
         * Returns the stored text; whatever structure it has is left to the caller to parse.
         */
        public String getFile_json() {
            return file_json;
        }

        public void setFile_json(String file_json) {
            this.file_json = file_json;
        }

        public String getGroup_buy_mode() {
            return group_buy_mode;
        }

        public void setGroup_buy_mode(String group_buy_mode) {
            this.group_buy_mode = group_buy_mode;
        }

        public String getDis_price() {
            return dis_price;
        }

        public void setDis_price(String dis_price) {
            this.dis_price = dis_price;
        }

        public String getIs_root_course() {
            return is_root_course;
        }

        public void setIs_root_course(String is_root_course) {
            this.is_root_course = is_root_course;
        }

        public String getCard_tag() {
            return card_tag;
        }

        public void setCard_tag(String card_tag) {
            this.card_tag = card_tag;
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

        public String getProtocol_conf() {
            return protocol_conf;
        }

        public void setProtocol_conf(String protocol_conf) {
            this.protocol_conf = protocol_conf;
        }

        /**
         * Returns 0 when never set.
         */
        public int getFav_price_before() {
            return fav_price_before;
        }

        public void setFav_price_before(int fav_price_before) {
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

        /**
         * Returns null when unset, unlike OpenClassItem's living_course and lately_course getters,
         * which return an empty string.
         */
        public String getProvince_id_str() {
            return province_id_str;
        }

        public void setProvince_id_str(String province_id_str) {
            this.province_id_str = province_id_str;
        }

        public String getPlay_length() {
            return play_length;
        }

        public void setPlay_length(String play_length) {
            this.play_length = play_length;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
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

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getFav_price_conf() {
            return fav_price_conf;
        }

        public void setFav_price_conf(String fav_price_conf) {
            this.fav_price_conf = fav_price_conf;
        }

        public String getCourse_classify() {
            return course_classify;
        }

        public void setCourse_classify(String course_classify) {
            this.course_classify = course_classify;
        }

        public String getAli_kf_conf_id() {
            return ali_kf_conf_id;
        }

        public void setAli_kf_conf_id(String ali_kf_conf_id) {
            this.ali_kf_conf_id = ali_kf_conf_id;
        }

        public String getIos_pay_type() {
            return ios_pay_type;
        }

        public void setIos_pay_type(String ios_pay_type) {
            this.ios_pay_type = ios_pay_type;
        }

        public String getCost_type() {
            return cost_type;
        }

        public void setCost_type(String cost_type) {
            this.cost_type = cost_type;
        }

        public String getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }

        public String getFav_price_tag() {
            return fav_price_tag;
        }

        public void setFav_price_tag(String fav_price_tag) {
            this.fav_price_tag = fav_price_tag;
        }

        /**
         * Returns the raw end-time text, null when unset, with no parsing or comparison to other
         * times.
         */
        public String getFav_price_end_time() {
            return fav_price_end_time;
        }

        /**
         * Stores the value as given, null included.
         */
        public void setFav_price_end_time(String fav_price_end_time) {
            this.fav_price_end_time = fav_price_end_time;
        }
    }
}
