/*
 * Holds the parsed form of a JSON response made of a status code, a message and one data object,
 * for Gson to fill by reflection. Gson matches each JSON key to the field of the same name, so the
 * field names are the wire format and renaming any of them changes what gets read. Only the
 * attribute dictionary uses @SerializedName, because its keys are digits. The nested classes
 * mirror nested JSON objects: data, and inside it the attribute dictionary with its two id/name
 * entries and the bought-info flag. Nothing here computes or validates; the only logic is four
 * getters that turn a null String into an empty one.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope keeps status and message beside data, so a caller should look at status before
 * using data. When the data key is missing or null, getData() returns null, and a chained call
 * such as getData().getPrice() then throws NullPointerException.
 */
public class CourseAttrPayBeans {

    /**
     * Primitive int, so a response without a status key leaves it at the Java default 0. Once
     * parsed, a missing status cannot be told apart from an explicit 0.
     */
    private int status;
    /**
     * Null when the key is absent; unlike a few DataBean getters, getMessage() puts no default in
     * its place.
     */
    private String message;
    /**
     * Filled from the JSON object under the data key through the DataBean field mapping.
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

    /**
     * Accepts null, after which getData() returns null exactly as when the key was absent from the
     * response.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private String ali_kf_conf_id;
        private String app_attr_confs;
        private String appbanner;
        private String appoint_discount;
        private String appoint_percent;
        /**
         * Declared as Object rather than String. For such a field Gson yields a Double for a JSON
         * number, a String for a JSON string, a Map for an object, a List for an array and null
         * for null. Callers must therefore check the runtime type before casting.
         */
        private Object appoint_price;
        private String attr_confs;
        private String attr_form_id;
        /**
         * Null when the key is absent; otherwise parsed by AttrsDictBean, which reads only the
         * keys 1 and 2.
         */
        private AttrsDictBean attrs_dict;
        /**
         * The Object-typed bargain and group fields follow the same typing as appoint_price. A
         * numeric value sent as the JSON number 12 surfaces as the Double 12.0, so String.valueOf
         * on it gives "12.0", not "12". The same value sent as a JSON string stays "12".
         */
        private Object bargain_config_id;
        private Object bargain_count;
        private Object bargain_effect_seconds;
        private String bargain_mode;
        private Object bargain_off_time;
        private Object bargain_on_time;
        private Object bargain_status;
        private Object bargain_type;
        /**
         * Dates and times are kept as raw text. This class neither parses nor checks their format,
         * so whatever form the JSON uses reaches callers unchanged.
         */
        private String begin_date;
        private String begin_time;
        /**
         * Null when the response has no bought_info object, so getBought_info().isIs_bought()
         * needs a null guard first.
         */
        private BoughtInfoBean bought_info;
        private String card_tag;
        private String col_second_title;
        private String content;
        private String course_classify;
        /**
         * Counts, hours, prices and ids in this class are Strings. Gson also fills a String field
         * from a JSON number, turning 3 into "3". Arithmetic needs an explicit parse such as
         * Integer.parseInt(getCourse_count()), which throws NumberFormatException on null or "".
         */
        private String course_count;
        private String course_hour;
        private String course_id;
        private String course_name;
        private String course_period_disc;
        private String course_status;
        private String course_type;
        private String course_video_json;
        private String create_time;
        private String delivery_time;
        private String delivery_type;
        private String detail;
        private String dis_price;
        private String end_time;
        private String ex_json;
        private String exam_level;
        private String exam_type;
        private String fav_price_before;
        private String fav_price_conf;
        private String fav_price_end_time;
        private String fav_price_tag;
        private String file_json;
        private String first_subject;
        private Object follower_price;
        private String group_buy_mode;
        private Object group_config_id;
        private Object group_off_time;
        private Object group_on_time;
        private String group_status;
        private Object group_type;
        private String h5_url;
        private String id;
        private String ios_pay_type;
        private String is_allow_hands_up;
        /**
         * One of the three int fields in DataBean; an absent key leaves 0. A fractional JSON value
         * such as 1.5 cannot be read as an int, and Gson then fails the whole parse with a
         * JsonSyntaxException.
         */
        private int is_col_course;
        private String is_dianbo;
        private String is_offline;
        private String is_open_kf;
        private String is_protocol;
        private String is_root_course;
        private String is_share_video;
        private String item_id;
        private String list_pic;
        private String lubo_url;
        private String mob_zhibo_url;
        private String notice;
        private String off_sale_time;
        private String on_sale_time;
        private String paper_id;
        private String pay_mode;
        private String pic_url;
        private String pid;
        private String place_id;
        private String play_length;
        private String price;
        private String price_disc;
        private String problem;
        private String protocol_conf;
        private String protocol_content;
        private String protocol_dict;
        private String province_id;
        private String province_id_str;
        private String qq_group;
        private String qq_group_key_android;
        private String qq_group_key_ios;
        /**
         * Only the description form has a null-safe getter. getSales_count() can still return null
         * while getSales_count_desc() returns "".
         */
        private String sales_count;
        private String sales_count_desc;
        private String seo_description;
        private String seo_keywords;
        private String share_conf_json;
        private String show_huabei;
        private String show_protocol_status;
        private String sort_order;
        private String start_time_disc;
        private String static_time;
        private int student_group_type;
        private String subject;
        private String suitable_people;
        private int switch_flag;
        private String system_id;
        private String teachers_intro;
        private String tips;
        private String total_count;
        private String trial_study;
        private String update_time;
        private String valid_off_time;
        private String web_order;
        private String web_url;
        private String wx_img;
        private String zhibo_url;

        /**
         * Returns 0 when the key was absent, the same value as an explicit 0 in the JSON.
         */
        public int getSwitch_flag() {
            return switch_flag;
        }

        public void setSwitch_flag(int switch_flag) {
            this.switch_flag = switch_flag;
        }

        /**
         * Turns a null field into "", so callers can call isEmpty() or length() without a null
         * check. An absent key and an explicit empty string look the same from here. The setter
         * stores null unchanged, and this getter covers it again on the next read.
         */
        public String getCourse_video_json() {
            return course_video_json ==null? "":course_video_json;
        }

        public void setCourse_video_json(String course_video_json) {
            this.course_video_json = course_video_json;
        }

        /**
         * Same null-to-empty rule as getCourse_video_json. The class has no setter for this field,
         * so its value comes only from Gson writing the field directly.
         */
        public String getSales_count_desc() {
            return sales_count_desc==null?"":sales_count_desc;
        }

        /**
         * Null becomes "", so a comparison such as "x".equals(getShow_huabei()) is false both for
         * an absent key and for an empty value, and never throws.
         */
        public String getShow_huabei() {
            return show_huabei==null?"":show_huabei;
        }

        public void setShow_huabei(String show_huabei) {
            this.show_huabei = show_huabei;
        }

        /**
         * Unlike getProtocol_dict just below, this getter makes no null substitution, so a missing
         * key returns null. Calling equals on the result directly would throw, while
         * constant.equals(result) would not.
         */
        public String getShow_protocol_status() {
            return show_protocol_status;
        }

        public void setShow_protocol_status(String show_protocol_status) {
            this.show_protocol_status = show_protocol_status;
        }

        /**
         * Null becomes "", so callers can test isEmpty() to cover both a missing and an empty
         * value.
         */
        public String getProtocol_dict() {
            return protocol_dict==null?"":protocol_dict;
        }

        public void setProtocol_dict(String protocol_dict) {
            this.protocol_dict = protocol_dict;
        }

        /**
         * From here on the getters and setters are plain field accessors. Null goes in and out
         * unchanged, and a value set by hand replaces the parsed one for later reads of this
         * instance.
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
         * Kept as the text received; a JSON number 99.5 arrives as "99.5" through Gson's string
         * conversion. new BigDecimal(getPrice()) keeps such a value exact, where
         * Double.parseDouble would round values like "0.1" to the nearest binary fraction.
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

        public String getSystem_id() {
            return system_id;
        }

        public void setSystem_id(String system_id) {
            this.system_id = system_id;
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

        public String getIs_protocol() {
            return is_protocol;
        }

        public void setIs_protocol(String is_protocol) {
            this.is_protocol = is_protocol;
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

        public String getFav_price_before() {
            return fav_price_before;
        }

        public void setFav_price_before(String fav_price_before) {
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

        /**
         * Primitive int, unlike the String is_ flags around it, so it never returns null. A
         * missing key reads as 0.
         */
        public int getIs_col_course() {
            return is_col_course;
        }

        public void setIs_col_course(int is_col_course) {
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

        public String getIs_open_kf() {
            return is_open_kf;
        }

        public void setIs_open_kf(String is_open_kf) {
            this.is_open_kf = is_open_kf;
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

        public String getProtocol_content() {
            return protocol_content;
        }

        public void setProtocol_content(String protocol_content) {
            this.protocol_content = protocol_content;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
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

        public String getSeo_keywords() {
            return seo_keywords;
        }

        public void setSeo_keywords(String seo_keywords) {
            this.seo_keywords = seo_keywords;
        }

        public String getSeo_description() {
            return seo_description;
        }

        public void setSeo_description(String seo_description) {
            this.seo_description = seo_description;
        }

        public String getShare_conf_json() {
            return share_conf_json;
        }

        public void setShare_conf_json(String share_conf_json) {
            this.share_conf_json = share_conf_json;
        }

        public String getAttr_confs() {
            return attr_confs;
        }

        public void setAttr_confs(String attr_confs) {
            this.attr_confs = attr_confs;
        }

        public String getAttr_form_id() {
            return attr_form_id;
        }

        public void setAttr_form_id(String attr_form_id) {
            this.attr_form_id = attr_form_id;
        }

        public String getQq_group_key_android() {
            return qq_group_key_android;
        }

        public void setQq_group_key_android(String qq_group_key_android) {
            this.qq_group_key_android = qq_group_key_android;
        }

        /**
         * Returns the raw Gson value, so a caller may receive a Double, String, Map, List or null
         * depending on the JSON, and must cast accordingly.
         */
        public Object getAppoint_price() {
            return appoint_price;
        }

        public void setAppoint_price(Object appoint_price) {
            this.appoint_price = appoint_price;
        }

        public Object getGroup_type() {
            return group_type;
        }

        public void setGroup_type(Object group_type) {
            this.group_type = group_type;
        }

        public Object getGroup_config_id() {
            return group_config_id;
        }

        public void setGroup_config_id(Object group_config_id) {
            this.group_config_id = group_config_id;
        }

        public Object getGroup_on_time() {
            return group_on_time;
        }

        public void setGroup_on_time(Object group_on_time) {
            this.group_on_time = group_on_time;
        }

        public Object getGroup_off_time() {
            return group_off_time;
        }

        public void setGroup_off_time(Object group_off_time) {
            this.group_off_time = group_off_time;
        }

        public Object getFollower_price() {
            return follower_price;
        }

        public void setFollower_price(Object follower_price) {
            this.follower_price = follower_price;
        }

        public Object getBargain_config_id() {
            return bargain_config_id;
        }

        public void setBargain_config_id(Object bargain_config_id) {
            this.bargain_config_id = bargain_config_id;
        }

        public Object getBargain_type() {
            return bargain_type;
        }

        public void setBargain_type(Object bargain_type) {
            this.bargain_type = bargain_type;
        }

        public Object getBargain_count() {
            return bargain_count;
        }

        public void setBargain_count(Object bargain_count) {
            this.bargain_count = bargain_count;
        }

        public Object getBargain_on_time() {
            return bargain_on_time;
        }

        public void setBargain_on_time(Object bargain_on_time) {
            this.bargain_on_time = bargain_on_time;
        }

        public Object getBargain_off_time() {
            return bargain_off_time;
        }

        public void setBargain_off_time(Object bargain_off_time) {
            this.bargain_off_time = bargain_off_time;
        }

        public Object getBargain_effect_seconds() {
            return bargain_effect_seconds;
        }

        public void setBargain_effect_seconds(Object bargain_effect_seconds) {
            this.bargain_effect_seconds = bargain_effect_seconds;
        }

        public Object getBargain_status() {
            return bargain_status;
        }

        public void setBargain_status(Object bargain_status) {
            this.bargain_status = bargain_status;
        }

        /**
         * Unlike the other bargain fields, this one is a String, so a JSON number here arrives as
         * its text rather than as a Double.
         */
        public String getBargain_mode() {
            return bargain_mode;
        }

        public void setBargain_mode(String bargain_mode) {
            this.bargain_mode = bargain_mode;
        }

        public String getApp_attr_confs() {
            return app_attr_confs;
        }

        public void setApp_attr_confs(String app_attr_confs) {
            this.app_attr_confs = app_attr_confs;
        }

        /**
         * May return null; see bought_info for the guard this needs before reading the flag.
         */
        public BoughtInfoBean getBought_info() {
            return bought_info;
        }

        public void setBought_info(BoughtInfoBean bought_info) {
            this.bought_info = bought_info;
        }

        /**
         * Primitive int, so an absent key reads as 0, and an explicit JSON null also leaves 0,
         * because Gson skips assigning null to a primitive field.
         */
        public int getStudent_group_type() {
            return student_group_type;
        }

        public void setStudent_group_type(int student_group_type) {
            this.student_group_type = student_group_type;
        }

        public String getWx_img() {
            return wx_img;
        }

        public void setWx_img(String wx_img) {
            this.wx_img = wx_img;
        }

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

        /**
         * Returns null when the response has no attrs_dict object. Check for null before calling
         * get_$1() or get_$2().
         */
        public AttrsDictBean getAttrs_dict() {
            return attrs_dict;
        }

        public void setAttrs_dict(AttrsDictBean attrs_dict) {
            this.attrs_dict = attrs_dict;
        }

        public static class AttrsDictBean {

            /**
             * Without this annotation Gson would look for a JSON key spelled like the field name
             * and leave the field null.
             */
            @SerializedName("1")
            private _$1Bean _$1;
            /**
             * Binds the JSON key 2, the same way the key 1 is bound above.
             */
            @SerializedName("2")
            private _$2Bean _$2;

            /**
             * Null when the key 1 was absent from attrs_dict, so callers must check before calling
             * getId() or getName().
             */
            public _$1Bean get_$1() {
                return _$1;
            }

            public void set_$1(_$1Bean _$1) {
                this._$1 = _$1;
            }

            public _$2Bean get_$2() {
                return _$2;
            }

            public void set_$2(_$2Bean _$2) {
                this._$2 = _$2;
            }

            /**
             * Same id/name shape as _$1Bean, but the two are separate types. A value of one cannot
             * be assigned to the other's field, and code that handles both entries must read each
             * getter separately.
             */
            public static class _$2Bean {

                private String id;
                private String name;

                /**
                 * A String even when the JSON sends a number: Gson turns 5 into "5".
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Holds the entry under the key 1, with the same two String fields as _$2Bean.
             */
            public static class _$1Bean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Wraps a single flag in its own object, matching a nested JSON object rather than a plain
         * boolean at the data level.
         */
        public static class BoughtInfoBean {

            /**
             * Primitive boolean, so an absent key leaves false and a partial bought_info reads as
             * not bought. A JSON string goes through Boolean.parseBoolean, so "true" reads as true
             * and "1" as false, while a bare JSON number makes parsing fail.
             */
            private boolean is_bought;

            /**
             * The getter's name plays no part in parsing, because Gson reads and writes the field
             * directly; renaming the field, however, changes the JSON key it expects.
             */
            public boolean isIs_bought() {
                return is_bought;
            }

            /**
             * Changes only this in-memory copy; nothing in this class sends the value anywhere.
             */
            public void setIs_bought(boolean is_bought) {
                this.is_bought = is_bought;
            }
        }
    }
}
