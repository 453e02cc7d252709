/*
 * Models a response made of an int status, a message and a data object, where data wraps a
 * sub_modules list of SubModulesBean records. The nested types only nest: the outer bean holds one
 * DataBean, which holds the list, which holds the records. Every accessor stores or returns its
 * field unchanged, with no validation, conversion or defaulting. Every SubModulesBean field is a
 * String, so numbers, flags, timestamps and embedded JSON all arrive as text, and callers must
 * parse them. No state is shared between instances, and a getter called before its setter returns
 * null, or 0 for status.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/**
 * Top-level holder: a caller checks status and message first, then reads data to reach the course
 * records.
 */
public class OpenMemberLiveBeans {

    /**
     * An int, so a missing value reads as 0 and looks the same as a real 0; only a set value tells
     * them apart.
     */
    private int status;
    private String message;
    /**
     * Stays null until set, so getData().getSub_modules() throws a NullPointerException on a bean
     * whose data was never filled.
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

    /**
     * Returns the stored DataBean itself rather than a copy, so setters called on the result
     * change this bean's content.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps just the list; an absent list reads as null rather than empty, so callers need a null
     * check before iterating.
     */
    public static class DataBean {

        private List<SubModulesBean> sub_modules;

        /**
         * Returns the same List reference that was set, so adding or removing elements through it
         * changes what later callers see.
         */
        public List<SubModulesBean> getSub_modules() {
            return sub_modules;
        }

        public void setSub_modules(List<SubModulesBean> sub_modules) {
            this.sub_modules = sub_modules;
        }

        /**
         * One course record from sub_modules. Field names match the keys in the sample below
         * letter for letter, underscores included, so renaming a field breaks the match with that
         * key.
         */
        public static class SubModulesBean {
            /**
             * id : string
             * pid : 276:116
             * item_id : 3376
             * paper_id : 753
             * file_json : [{"file_name":"大纲.pdf","url_list":{"720":"http//files.example","1080":"http//files.example"}},{"file_name":"附录.docx","url_list":{"720":"http//files.example","1080":"http//files.example"}}]
             * group_buy_mode : 0
             * price : 790.0
             * price_disc : 0.0
             * appoint_percent : 0.0
             * appoint_discount : 0.0
             * create_time : 2017-01-19 11:36:54
             * begin_date : 2017-02-19
             * begin_time : 00:00:00
             * end_time : 00:00:00
             * on_sale_time : 2017-01-20 00:00:00
             * off_sale_time : 2017-04-26 00:00:00
             * course_status : 1
             * course_classify : 1
             * course_type : 1
             * sort_order : 6
             * web_order : 80
             * total_count : 1500
             * sales_count : 1107
             * delivery_type : 1
             * is_allow_hands_up : 1
             * is_offline : 1
             * is_open_kf : 1
             * web_url : https://od.example
             * province_id : int
             * exam_type : int
             * exam_level : int
             * first_subject : int
             * subject : 100,200
             * update_time : 2017-01-19 11:36:54
             * static_time : 2017-01-19 11:36:54
             * dis_price : 90
             * is_root_course : 0
             */

            private String id;
            /**
             * The sample value contains a colon, which shows this holds a compound text value, not
             * a single number; keep it as a String and split it where the parts are needed.
             */
            private String pid;
            private String item_id;
            private String paper_id;
            /**
             * Holds a JSON array as raw text. The sample array has objects with file_name and a
             * nested url_list, and the bean does not decode it, so a caller must parse this string
             * to get the file entries.
             */
            private String file_json;
            private String group_buy_mode;
            /**
             * Price as text. Compare these numerically only after Double.parseDouble: as Strings,
             * "90".compareTo("790.0") is positive because '9' sorts after '7', but numerically 90
             * is less than 790.0.
             */
            private String price;
            /**
             * Sample value "0.0" is text like price; an empty or null value makes
             * Double.parseDouble throw, so guard before parsing.
             */
            private String price_disc;
            private String appoint_percent;
            private String appoint_discount;
            /**
             * Full timestamps in the sample follow the yyyy-MM-dd HH:mm:ss pattern; a formatter
             * must use that exact pattern or parsing fails.
             */
            private String create_time;
            /**
             * Only the date part, yyyy-MM-dd, while begin_time and end_time below carry only
             * HH:mm:ss, so a full start moment has to be built by joining the two strings.
             */
            private String begin_date;
            private String begin_time;
            private String end_time;
            /**
             * Same yyyy-MM-dd HH:mm:ss pattern as create_time; ordering by these strings works as
             * text only while every value keeps that fixed-width pattern.
             */
            private String on_sale_time;
            private String off_sale_time;
            /**
             * A code kept as text, for example "1" in the sample; compare with
             * "1".equals(getCourse_status()) so a null value gives false instead of throwing.
             */
            private String course_status;
            private String course_classify;
            private String course_type;
            private String sort_order;
            private String web_order;
            /**
             * Count as text, sample "1500". Integer.parseInt("1500") gives 1500, but
             * Integer.parseInt(null) throws NumberFormatException, so a missing value must be
             * checked first.
             */
            private String total_count;
            /**
             * Sample "1107"; like total_count, it needs parsing before any arithmetic, and "1107"
             * sorts before "990" as text even though it is larger.
             */
            private String sales_count;
            private String delivery_type;
            /**
             * Flag held as a string such as "1" or "0"; it is not a boolean, so a check must
             * compare strings, and any value other than the one compared to counts as false.
             */
            private String is_allow_hands_up;
            private String is_offline;
            private String is_open_kf;
            /**
             * Link text passed through untouched; the bean neither checks nor normalises it.
             */
            private String web_url;
            private String province_id;
            private String exam_type;
            private String exam_level;
            private String first_subject;
            /**
             * Sample "100,200" packs several values into one string; getSubject().split(",")
             * yields ["100", "200"], and a null value makes split throw.
             */
            private String subject;
            private String update_time;
            private String static_time;
            /**
             * Sample 90 appears unquoted in the sample comment, yet the field is a String, so it
             * must arrive as text or be converted before storage.
             */
            private String dis_price;
            private String is_root_course;
            /**
             * From system_id down, fields have no sample in the comment above, so their formats
             * are not shown here.
             */
            private String system_id;
            private String pic_url;
            private String tips;
            private String vip_price;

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

            public String getCourse_classify() {
                return course_classify;
            }

            public void setCourse_classify(String course_classify) {
                this.course_classify = course_classify;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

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

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public String getSales_count() {
                return sales_count;
            }

            public void setSales_count(String sales_count) {
                this.sales_count = sales_count;
            }

            public String getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(String delivery_type) {
                this.delivery_type = delivery_type;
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

            public String getIs_open_kf() {
                return is_open_kf;
            }

            public void setIs_open_kf(String is_open_kf) {
                this.is_open_kf = is_open_kf;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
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

            public String getFirst_subject() {
                return first_subject;
            }

            public void setFirst_subject(String first_subject) {
                this.first_subject = first_subject;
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

            public String getSystem_id() {
                return system_id;
            }

            public void setSystem_id(String system_id) {
                this.system_id = system_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            /**
             * Getters from here use fields declared further down; Java resolves fields regardless
             * of where they are declared, so this order has no effect on behaviour.
             */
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

            public String getCourse_hour() {
                return course_hour;
            }

            public void setCourse_hour(String course_hour) {
                this.course_hour = course_hour;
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

            /**
             * Returns the flag text as stored; null when never set, so test with a constant on the
             * left of equals.
             */
            public String getIs_dianbo() {
                return is_dianbo;
            }

            public void setIs_dianbo(String is_dianbo) {
                this.is_dianbo = is_dianbo;
            }

            /**
             * The name suggests configuration, but the getter returns the raw string; any
             * structure inside must be parsed by the caller.
             */
            public String getFav_price_conf() {
                return fav_price_conf;
            }

            public void setFav_price_conf(String fav_price_conf) {
                this.fav_price_conf = fav_price_conf;
            }

            public String getFav_price_before() {
                return fav_price_before;
            }

            public void setFav_price_before(String fav_price_before) {
                this.fav_price_before = fav_price_before;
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

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public String getIs_protocol() {
                return is_protocol;
            }

            public void setIs_protocol(String is_protocol) {
                this.is_protocol = is_protocol;
            }

            public String getProtocol_conf() {
                return protocol_conf;
            }

            public void setProtocol_conf(String protocol_conf) {
                this.protocol_conf = protocol_conf;
            }

            /**
             * Raw text like file_json; no parsing happens in the bean.
             */
            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getTrial_study() {
                return trial_study;
            }

            public void setTrial_study(String trial_study) {
                this.trial_study = trial_study;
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

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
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

            public String getTemplate_type() {
                return template_type;
            }

            public void setTemplate_type(String template_type) {
                this.template_type = template_type;
            }

            public String getAli_kf_conf_id() {
                return ali_kf_conf_id;
            }

            public void setAli_kf_conf_id(String ali_kf_conf_id) {
                this.ali_kf_conf_id = ali_kf_conf_id;
            }

            /**
             * Second block of field declarations for the accessors above; fields here behave the
             * same as those declared before the methods.
             */
            private String card_tag;
            private String list_pic;
            private String course_hour;
            private String col_second_title;
            private String is_col_course;
            private String is_dianbo;
            private String fav_price_conf;
            private String fav_price_before;
            private String course_name;
            private String course_count;
            private String teachers_intro;
            private String is_protocol;
            private String protocol_conf;
            private String ex_json;
            private String trial_study;
            private String is_share_video;
            private String valid_off_time;
            private String province_id_str;
            private String play_length;
            private String pay_mode;
            private String group_status;
            private String h5_url;
            private String cost_type;
            private String ios_pay_type;
            private String template_type;
            private String ali_kf_conf_id;

            /**
             * Separate from course_count; both are independent Strings with no link kept between
             * them.
             */
            private String sub_course_count;

            public String getSub_course_count() {
                return sub_course_count;
            }

            public void setSub_course_count(String sub_course_count) {
                this.sub_course_count = sub_course_count;
            }
        }
    }
}
