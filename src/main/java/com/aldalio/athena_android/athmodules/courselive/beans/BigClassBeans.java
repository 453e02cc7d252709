/*
 * Holds a status code, a message and one DataBean record of course properties, each reached
 * through a plain getter and setter pair. Nothing is computed or checked: setters store the
 * argument as given and getters return it unchanged. A String field may therefore hold null, empty
 * or any text. Most properties are Strings, so callers must parse them for any numeric or time
 * handling and cope with null. DataBean also nests a BoughtInfoBean with one boolean and two
 * strings.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class BigClassBeans {
    /**
     * status is a primitive int, so it reads 0 until set. message and data stay null until set.
     */
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int; no range is checked.
     */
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
     * May return null, so callers must check it before reading the record.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a BigClassBeans instance.
     */
    public static class DataBean {
        /**
         * Every String field here starts null, and no getter in this class substitutes a default,
         * unlike the list getters in CheckBeans.DataBean.
         */
        private String pid;
        /**
         * id, pid, course_id and item_id are separate fields; nothing in this class keeps them
         * consistent with one another.
         */
        private String id;
        private String list_pic;
        private String pic_url;
        private String tips;
        private String course_name;
        private String course_count;
        private String course_hour;
        private String teachers_intro;
        private String web_url;
        private String h5_url;
        /**
         * price, price_disc, dis_price and fav_price_before are Strings. This class does no
         * arithmetic on them, so callers must parse them and handle null or non-numeric text.
         */
        private String price;
        private String price_disc;
        private String appoint_percent;
        private String appoint_discount;
        private String system_id;
        /**
         * create_time, begin_date, begin_time, end_time, on_sale_time, off_sale_time and the other
         * time fields are plain Strings with no enforced format. Callers that parse them must
         * handle null and unexpected text.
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
         * total_count, sales_count and group_buy_mode are the only int fields in DataBean. They
         * read 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int total_count;
        private int sales_count;
        private String delivery_type;
        private String province_id;
        private String exam_type;
        private String exam_level;
        private String first_subject;
        private String subject;
        private String update_time;
        private String static_time;
        private String item_id;
        private String paper_id;
        /**
         * file_json and ex_json are plain Strings; this class never parses them, so callers decode
         * any content themselves.
         */
        private String file_json;
        private int group_buy_mode;
        private String dis_price;
        /**
         * is_root_course, is_protocol, is_dianbo and is_share_video are Strings rather than
         * booleans. A caller must compare the text itself, and null matches no expected value.
         */
        private String is_root_course;
        private String card_tag;
        private String trial_study;
        private String is_protocol;
        private String is_dianbo;
        private String ex_json;
        private String group_status;
        private String protocol_conf;
        private String fav_price_before;
        private String is_share_video;
        private String valid_off_time;
        private String course_id;
        private String mob_zhibo_url;
        private String zhibo_url;
        private String lubo_url;
        private String start_time_disc;
        private String course_period_disc;
        private String suitable_people;
        private String content;
        private String protocol_content;
        private String notice;
        private String delivery_time;
        private String appbanner;
        private String place_id;
        private String address;
        private String qq_group;
        private String qq_group_key_ios;
        private String detail;
        private String problem;
        private String seo_keywords;
        private String seo_description;
        private String qq_group_key_android;
        /**
         * These five Object fields accept any value. Callers must check the runtime type before
         * casting what their getters return.
         */
        private Object appoint_price;
        private Object group_type;
        private Object group_config_id;
        private Object group_on_time;
        private Object group_off_time;
        /**
         * Stays null until set, so the record must be null-checked before isIs_bought is called on
         * it.
         */
        private BoughtInfoBean bought_info;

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
         * Returns the stored text unchanged, possibly null; no formatting or rounding happens
         * here.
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

        /**
         * Returns 0 when never set.
         */
        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Returns 0 when never set.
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

        /**
         * Returns 0 when never set.
         */
        public int getGroup_buy_mode() {
            return group_buy_mode;
        }

        public void setGroup_buy_mode(int group_buy_mode) {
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

        /**
         * qq_group and its two key fields are returned exactly as stored, with no check on their
         * content.
         */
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

        public String getQq_group_key_android() {
            return qq_group_key_android;
        }

        public void setQq_group_key_android(String qq_group_key_android) {
            this.qq_group_key_android = qq_group_key_android;
        }

        /**
         * Returns whatever was stored, possibly null; the caller decides what type to expect.
         */
        public Object getAppoint_price() {
            return appoint_price;
        }

        public void setAppoint_price(Object appoint_price) {
            this.appoint_price = appoint_price;
        }

        /**
         * Untyped like appoint_price; the runtime type must be checked before casting.
         */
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

        /**
         * Returns the nested record or null; no empty BoughtInfoBean is created on demand.
         */
        public BoughtInfoBean getBought_info() {
            return bought_info;
        }

        public void setBought_info(BoughtInfoBean bought_info) {
            this.bought_info = bought_info;
        }

        /**
         * Static nested, so instances can exist without a DataBean.
         */
        public static class BoughtInfoBean {
            /**
             * A primitive boolean, so it reads false until set. The accessor isIs_bought keeps the
             * field name as written.
             */
            private boolean is_bought;
            /**
             * order_id and status stay null until set.
             */
            private String order_id;
            private String status;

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

            public boolean isIs_bought() {
                return is_bought;
            }

            public void setIs_bought(boolean is_bought) {
                this.is_bought = is_bought;
            }
        }
    }
}
