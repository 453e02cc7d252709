/*
 * Holds one response-shaped record as plain Java data: an int status, a String message and a
 * nested DataBean describing a single course. DataBean in turn nests a BoughtInfoBean with order
 * and purchase state. The types carry no logic beyond getters and setters: nothing here validates,
 * parses or links fields, so whatever fills these objects decides their contents. All three
 * classes implement java.io.Serializable, so a whole CourseBeans graph can go through Java
 * serialization in one piece. Many DataBean getters turn a null field into an empty string on
 * read, while the rest, and every setter, pass values through unchanged.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.io.Serializable;

/**
 * Default Java serialization writes status, message and the data reference. Because data is
 * written too, DataBean, and through it BoughtInfoBean, must also be Serializable or writing
 * throws NotSerializableException; each nested class implements the interface, keeping that chain
 * intact. No serialVersionUID is declared, so the runtime computes one from the class shape.
 * Adding, removing or retyping a field changes it, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class CourseBeans implements Serializable{

    /**
     * Primitive int, so an instance whose status was never set reads 0 rather than null; this
     * field alone cannot tell a missing status from an explicit 0.
     */
    private int status;
    /**
     * Returned as stored, with none of the null-to-empty guarding many DataBean getters use, so a
     * never-set message comes back null.
     */
    private String message;
    /**
     * The only link to the course record; it starts null and stays null until setData is called,
     * so a chain like getData().getPrice() needs a null check on the first step.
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
     * Static nested class, so it can be constructed on its own without an enclosing CourseBeans
     * instance, and it is serialized as part of CourseBeans.data. Nearly every field is a String,
     * including ones whose names read as counts, prices and times, so no number or date format is
     * enforced here and callers convert on use.
     */
    public static class DataBean implements Serializable{

        private String pid;
        /**
         * id, pid and course_id are three independent Strings; this class does not keep them equal
         * or related, and comparing two records by them needs equals rather than ==.
         */
        private String id;
        private String list_pic;
        private String pic_url;
        private String tips;
        private String course_name;
        /**
         * course_count and course_hour are text; turning them into numbers is left to the caller,
         * and Integer.parseInt on a null or empty value throws NumberFormatException, so guard
         * before parsing.
         */
        private String course_count;
        private String course_hour;
        private String teachers_intro;
        private String group_status;
        private String web_url;
        private String h5_url;
        /**
         * Prices are kept as Strings, so no rounding or arithmetic happens here; a caller working
         * with price "199.00" and price_disc must parse both first, and a null or "" in either
         * breaks that parse.
         */
        private String price;
        private String price_disc;
        private String appoint_percent;
        private String appoint_discount;
        private String give_id;
        /**
         * The create, begin, end and sale-window times are unparsed Strings; this class does not
         * check that a begin time precedes an end time or that any of them is well formed.
         */
        private String create_time;
        private String begin_date;
        private String begin_time;
        private String end_time;
        private String on_sale_time;
        private String off_sale_time;
        private String course_status;
        private String course_type;
        private String sort_order;
        private String web_order;
        /**
         * total_count and sales_count are text as well; comparing them as Strings orders them
         * lexically, so "9" sorts after "10" unless both are parsed first.
         */
        private String total_count;
        private String sales_count;
        private String delivery_type;
        private String province_id;
        private String exam_type;
        private String exam_level;
        private String first_subject;
        private String subject;
        private String update_time;
        private String static_time;
        private String item_id;
        /**
         * file_json is stored as raw text; any structure inside it is not parsed or checked by
         * this class, and its getter can return null.
         */
        private String paper_id;
        private String file_json;
        private String group_buy_mode;
        private String dis_price;
        private String course_id;
        /**
         * These three url fields are independent Strings; nothing here picks one over another or
         * checks that any of them is well formed.
         */
        private String mob_zhibo_url;
        private String zhibo_url;
        private String lubo_url;
        private String start_time_disc;
        private String course_period_disc;
        private String suitable_people;
        private String content;
        private String delivery_time;
        private String appbanner;
        private String place_id;
        private String address;
        private String qq_group;
        private String qq_group_key_ios;
        private String detail;
        private String problem;
        private String qq_group_key_android;
        /**
         * The only object-typed field in DataBean that is not a String; it stays null until set,
         * so getBought_info().isIs_bought() throws NullPointerException when no purchase info was
         * supplied.
         */
        private BoughtInfoBean bought_info;
        private String is_protocol;
        private String ex_json;
        private String protocol_content;
        private String is_col_course;
        private String wx_img;
        private String student_group_type;
        private String valid_off_time;
        private String fav_price_before;
        private String fav_price_end_time;
        private String fav_price_tag;
        private String is_open_kf;
        /**
         * share_conf_json, like course_video_json, ex_json and the other text values in this
         * block, is kept unparsed, but unlike file_json its getter never returns null.
         */
        private String share_conf_json;
        private String bargain_mode;
        private String app_attr_confs;
        private String attr_form_id;
        private String open_invite_code;
        private String vip_price_info;
        private String show_huabei;
        private String cost_type;
        private String show_protocol_status;
        private String course_video_json;
        /**
         * switch_flag and forbid_user_send_message are the only int fields in DataBean; both
         * default to 0 when never set, and their getters cannot report absence.
         */
        private int switch_flag;
        private String sales_count_desc;
        private int forbid_user_send_message;
        private String user_deposit_info;
        /**
         * deposit_money is a String like the prices above; its getter returns "" rather than null,
         * so converting an unset value still fails, now with NumberFormatException on the empty
         * string.
         */
        private String deposit_money;
        /**
         * pay_deposit_end_time and pay_balance_start_time are the two deposit fields whose getters
         * have no empty-string fallback, so they can come back null while the neighbouring deposit
         * getters cannot.
         */
        private String pay_deposit_end_time;
        private String pay_balance_start_time;
        private String deposit_mode;
        private String is_allow_full_payment;
        private String protocol_dict;
        private String protocol_conf;

        /**
         * Null-safe read: if the field was never set or was set to null, "" is returned, so a
         * caller can call equals or isEmpty on the result directly. The field itself still holds
         * null, and serialization writes null, not "".
         */
        public String getIs_allow_full_payment() {
            return is_allow_full_payment==null?"":is_allow_full_payment;
        }

        public void setIs_allow_full_payment(String is_allow_full_payment) {
            this.is_allow_full_payment = is_allow_full_payment;
        }

        /**
         * Same guard as above: setDeposit_mode(null) followed by getDeposit_mode() yields "", so a
         * caller cannot tell an explicit empty value from a missing one.
         */
        public String getDeposit_mode() {
            return deposit_mode==null?"":deposit_mode;
        }

        public void setDeposit_mode(String deposit_mode) {
            this.deposit_mode = deposit_mode;
        }

        /**
         * No null guard here, unlike most getters in this block; a never-set value returns null,
         * so a caller treating this like getDeposit_mode must check for null first.
         */
        public String getPay_balance_start_time() {
            return pay_balance_start_time;
        }

        public void setPay_balance_start_time(String pay_balance_start_time) {
            this.pay_balance_start_time = pay_balance_start_time;
        }

        /**
         * Also unguarded; returns whatever setPay_deposit_end_time last stored, null included.
         */
        public String getPay_deposit_end_time() {
            return pay_deposit_end_time;
        }

        public void setPay_deposit_end_time(String pay_deposit_end_time) {
            this.pay_deposit_end_time = pay_deposit_end_time;
        }

        /**
         * Guarded: an unset amount reads as "", which Double.parseDouble rejects with
         * NumberFormatException, so check isEmpty before converting.
         */
        public String getDeposit_money() {
            return deposit_money==null?"":deposit_money;
        }

        public void setDeposit_money(String deposit_money) {
            this.deposit_money = deposit_money;
        }

        /**
         * Returns "" for null; the text is handed back whole, with no parsing of any structure it
         * may hold.
         */
        public String getUser_deposit_info() {
            return user_deposit_info==null?"":user_deposit_info;
        }

        public void setUser_deposit_info(String user_deposit_info) {
            this.user_deposit_info = user_deposit_info;
        }

        /**
         * Primitive return, so no fallback applies; a record that never received this value
         * reports 0.
         */
        public int getForbid_user_send_message() {
            return forbid_user_send_message;
        }

        public void setForbid_user_send_message(int forbid_user_send_message) {
            this.forbid_user_send_message = forbid_user_send_message;
        }

        /**
         * A missing value yields "", so the result can be shown or compared without a null check.
         */
        public String getSales_count_desc() {
            return sales_count_desc==null?"":sales_count_desc;
        }

        public void setSales_count_desc(String sales_count_desc) {
            this.sales_count_desc = sales_count_desc;
        }

        /**
         * Returns 0 when never set, the int default.
         */
        public int getSwitch_flag() {
            return switch_flag;
        }

        public void setSwitch_flag(int switch_flag) {
            this.switch_flag = switch_flag;
        }

        /**
         * Raw text returned with a "" fallback; parsing it is the caller's job, and an empty
         * result means nothing was stored.
         */
        public String getCourse_video_json() {
            return course_video_json==null?"":course_video_json;
        }

        public void setCourse_video_json(String course_video_json) {
            this.course_video_json = course_video_json;
        }

        /**
         * Unguarded in the middle of a run of guarded getters: a null show_protocol_status is
         * returned as null, while neighbours such as getCost_type never return null.
         */
        public String getShow_protocol_status() {
            return show_protocol_status;
        }

        public void setShow_protocol_status(String show_protocol_status) {
            this.show_protocol_status = show_protocol_status;
        }

        /**
         * From here through getIs_protocol every getter applies the same null-to-"" rule; changing
         * one to return the raw field would let null reach any caller that calls methods on its
         * result.
         */
        public String getCost_type() {
            return cost_type==null?"":cost_type;
        }

        public void setCost_type(String cost_type) {
            this.cost_type = cost_type;
        }

        public String getShow_huabei() {
            return show_huabei==null?"":show_huabei;
        }

        public void setShow_huabei(String show_huabei) {
            this.show_huabei = show_huabei;
        }

        public String getVip_price_info() {
            return vip_price_info==null?"":vip_price_info;
        }

        public void setVip_price_info(String vip_price_info) {
            this.vip_price_info = vip_price_info;
        }

        public String getOpen_invite_code() {
            return open_invite_code==null?"":open_invite_code;
        }

        public void setOpen_invite_code(String open_invite_code) {
            this.open_invite_code = open_invite_code;
        }

        public String getAttr_form_id() {
            return attr_form_id==null?"":attr_form_id;
        }

        public void setAttr_form_id(String attr_form_id) {
            this.attr_form_id = attr_form_id;
        }

        public String getApp_attr_confs() {
            return app_attr_confs==null?"":app_attr_confs;
        }

        public void setApp_attr_confs(String app_attr_confs) {
            this.app_attr_confs = app_attr_confs;
        }

        public String getBargain_mode() {
            return bargain_mode==null?"":bargain_mode;
        }

        public void setBargain_mode(String bargain_mode) {
            this.bargain_mode = bargain_mode;
        }

        /**
         * A time kept as text; the "" fallback means an absent value reads as empty, so any date
         * parsing a caller does must handle "" as well as malformed text.
         */
        public String getFav_price_end_time() {
            return fav_price_end_time==null?"":fav_price_end_time;
        }

        public void setFav_price_end_time(String fav_price_end_time) {
            this.fav_price_end_time = fav_price_end_time;
        }

        public String getFav_price_tag() {
            return fav_price_tag==null?"":fav_price_tag;
        }

        public void setFav_price_tag(String fav_price_tag) {
            this.fav_price_tag = fav_price_tag;
        }

        public String getIs_open_kf() {
            return is_open_kf==null?"":is_open_kf;
        }

        public void setIs_open_kf(String is_open_kf) {
            this.is_open_kf = is_open_kf;
        }

        public String getShare_conf_json() {
            return share_conf_json==null?"":share_conf_json;
        }

        public void setShare_conf_json(String share_conf_json) {
            this.share_conf_json = share_conf_json;
        }

        public String getIs_col_course() {
            return is_col_course==null?"":is_col_course;
        }

        public void setIs_col_course(String is_col_course) {
            this.is_col_course = is_col_course;
        }

        public String getWx_img() {
            return wx_img==null?"":wx_img;
        }

        public void setWx_img(String wx_img) {
            this.wx_img = wx_img;
        }

        public String getStudent_group_type() {
            return student_group_type==null?"":student_group_type;
        }

        public void setStudent_group_type(String student_group_type) {
            this.student_group_type = student_group_type;
        }

        public String getValid_off_time() {
            return valid_off_time==null?"":valid_off_time;
        }

        public void setValid_off_time(String valid_off_time) {
            this.valid_off_time = valid_off_time;
        }

        public String getFav_price_before() {
            return fav_price_before==null?"":fav_price_before;
        }

        public void setFav_price_before(String fav_price_before) {
            this.fav_price_before = fav_price_before;
        }

        /**
         * protocol_dict and protocol_conf are separate text values; nothing here relates them to
         * protocol_content or is_protocol, and each getter falls back to "" on its own.
         */
        public String getProtocol_dict() {
            return protocol_dict==null?"":protocol_dict;
        }

        public void setProtocol_dict(String protocol_dict) {
            this.protocol_dict = protocol_dict;
        }

        public String getProtocol_conf() {
            return protocol_conf==null?"":protocol_conf;
        }

        public void setProtocol_conf(String protocol_conf) {
            this.protocol_conf = protocol_conf;
        }

        public String getEx_json() {
            return ex_json==null?"":ex_json;
        }

        public void setEx_json(String ex_json) {
            this.ex_json = ex_json;
        }

        public String getProtocol_content() {
            return protocol_content==null?"":protocol_content;
        }

        public void setProtocol_content(String protocol_content) {
            this.protocol_content = protocol_content;
        }

        public String getIs_protocol() {
            return is_protocol==null?"":is_protocol;
        }

        public void setIs_protocol(String is_protocol) {
            this.is_protocol = is_protocol;
        }

        /**
         * From here to the end of DataBean no getter guards against null: each returns its field
         * exactly as set, so any of them may return null.
         */
        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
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

        /**
         * Returned unguarded, so price may be null; unlike getDeposit_money, this can hand a
         * caller null instead of "".
         */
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

        public String getGive_id() {
            return give_id;
        }

        public void setGive_id(String give_id) {
            this.give_id = give_id;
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
         * Raw text; a caller subtracting sales_count "12" from total_count "50" must parse both to
         * get 38, and a null from either getter has to be handled before that parse.
         */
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
         * May return null; the text is not parsed here.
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

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getMob_zhibo_url() {
            return mob_zhibo_url;
        }

        public void setMob_zhibo_url(String mob_zhibo_url) {
            this.mob_zhibo_url = mob_zhibo_url;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public String getLubo_url() {
            return lubo_url;
        }

        public void setLubo_url(String lubo_url) {
            this.lubo_url = lubo_url;
        }

        public String getStart_time_disc() {
            return start_time_disc;
        }

        public void setStart_time_disc(String start_time_disc) {
            this.start_time_disc = start_time_disc;
        }

        public String getCourse_period_disc() {
            return course_period_disc;
        }

        public void setCourse_period_disc(String course_period_disc) {
            this.course_period_disc = course_period_disc;
        }

        public String getSuitable_people() {
            return suitable_people;
        }

        public void setSuitable_people(String suitable_people) {
            this.suitable_people = suitable_people;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getAppbanner() {
            return appbanner;
        }

        public void setAppbanner(String appbanner) {
            this.appbanner = appbanner;
        }

        public String getPlace_id() {
            return place_id;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
        }

        public String getQq_group_key_ios() {
            return qq_group_key_ios;
        }

        public void setQq_group_key_ios(String qq_group_key_ios) {
            this.qq_group_key_ios = qq_group_key_ios;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getQq_group_key_android() {
            return qq_group_key_android;
        }

        public void setQq_group_key_android(String qq_group_key_android) {
            this.qq_group_key_android = qq_group_key_android;
        }

        /**
         * Returns the nested object itself, not a copy, so changes made through it are visible in
         * this DataBean and in anything serialized from it afterwards.
         */
        public BoughtInfoBean getBought_info() {
            return bought_info;
        }

        /**
         * Stores the given reference as is; passing null clears the purchase info, and later
         * getBought_info calls return null.
         */
        public void setBought_info(BoughtInfoBean bought_info) {
            this.bought_info = bought_info;
        }

        /**
         * Static nested Serializable holder for an order id, a status text and a boolean flag. It
         * is serialized as part of DataBean.bought_info and declares no serialVersionUID, so its
         * computed one shifts if its fields change.
         */
        public static class BoughtInfoBean implements Serializable{

            /**
             * order_id and status are unguarded Strings and read back null until set.
             */
            private String order_id;
            private String status;
            /**
             * Primitive boolean, so an unset flag reads false, the same as an explicit false.
             */
            private boolean is_bought;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * The getter name applies the boolean is-prefix to a field already named is_bought, so
             * JavaBeans-style introspection reports the property as is_bought; renaming the method
             * changes that derived property name.
             */
            public boolean isIs_bought() {
                return is_bought;
            }

            public void setIs_bought(boolean is_bought) {
                this.is_bought = is_bought;
            }
        }
    }
}
