/*
 * Holds one response: an int status, a message and a data object whose only content is a list of
 * course entries. The types nest in one direction, from the outer bean to DataBean to ListBean, so
 * a caller walks getData(), then getList(), then each entry's getters. Every member is a stored
 * field with a plain getter and setter, and nothing is computed, validated or shared between
 * instances. Reads can return null at every level unless the value was set, with one exception:
 * getVip_price_info turns null into an empty string.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

public class HistoryOpenClassBean {

    /**
     * A primitive int, so an instance whose status was never set reports 0, the same as one set to
     * 0 explicitly.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so getData().getList() needs a null check on getData() first.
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
     * Single-field wrapper around the entry list that adds no logic; an instance with no list set
     * returns null rather than an empty list.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            // Keeps the reference passed in rather than a copy, so later changes to that list show
            // through getList, and null is stored as is.
            this.list = list;
        }

        /**
         * One course entry. Apart from the two int modes, fav_price_before and the seven Object
         * fields, every value is a String, including counts, prices and times. A caller that
         * compares or adds them must parse the text first and cope with null or text that is not a
         * number.
         */
        public static class ListBean {

            private String id;
            private String pid;
            private String course_name;
            private String course_hour;
            private String course_type;
            private String group_status;
            /**
             * sales_count and total_count are text, so values such as "100" and "20" must go
             * through Integer.parseInt before any comparison; comparing the strings puts "100"
             * before "20".
             */
            private String sales_count;
            private String total_count;
            private String begin_time;
            private String end_time;
            private String teachers_intro;
            private String list_pic;
            /**
             * price and price_disc are kept exactly as given; this class does no rounding or
             * parsing, and does not check that one is lower than the other.
             */
            private String price;
            private String price_disc;
            /**
             * Primitive int, so unset means 0 rather than null, unlike the String fields around
             * it.
             */
            private int group_buy_mode;
            private String is_root_course;
            private String on_sale_time;
            private String off_sale_time;
            private String system_id;
            private String card_tag;
            private String is_dianbo;
            private String ex_json;
            private int fav_price_before;
            private String valid_off_time;
            private String trial_study;
            private String fav_price_conf;
            private String course_classify;
            private String ios_pay_type;
            private String template_type;
            /**
             * Typed Object, so any value can be stored here, including null; a reader must check
             * the runtime type with instanceof before casting, or the cast fails with
             * ClassCastException.
             */
            private Object group_config_id;
            private Object group_on_time;
            private Object group_off_time;
            private Object bargain_config_id;
            private Object bargain_on_time;
            private Object bargain_off_time;
            private Object bargain_status;
            /**
             * Primitive int like group_buy_mode, so it reads 0 when never set.
             */
            private int bargain_mode;
            private String fav_price_tag;
            private String fav_price_end_time;
            /**
             * The only field in this entry whose getter replaces null with a default.
             */
            private String vip_price_info;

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

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getCourse_hour() {
                return course_hour;
            }

            public void setCourse_hour(String course_hour) {
                this.course_hour = course_hour;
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

            /**
             * Times are returned as raw text; no format is assumed or checked here, so parsing and
             * time-zone handling are left to the caller.
             */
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

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public String getList_pic() {
                return list_pic;
            }

            public void setList_pic(String list_pic) {
                this.list_pic = list_pic;
            }

            /**
             * Returns the stored text unchanged, possibly null.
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

            public int getGroup_buy_mode() {
                return group_buy_mode;
            }

            public void setGroup_buy_mode(int group_buy_mode) {
                this.group_buy_mode = group_buy_mode;
            }

            public String getIs_root_course() {
                return is_root_course;
            }

            public void setIs_root_course(String is_root_course) {
                this.is_root_course = is_root_course;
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

            public String getSystem_id() {
                return system_id;
            }

            public void setSystem_id(String system_id) {
                this.system_id = system_id;
            }

            public String getCard_tag() {
                return card_tag;
            }

            public void setCard_tag(String card_tag) {
                this.card_tag = card_tag;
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

            /**
             * Returns 0 when the value was never set, because the field is a primitive.
             */
            public int getFav_price_before() {
                return fav_price_before;
            }

            public void setFav_price_before(int fav_price_before) {
                this.fav_price_before = fav_price_before;
            }

            public String getValid_off_time() {
                return valid_off_time;
            }

            public void setValid_off_time(String valid_off_time) {
                this.valid_off_time = valid_off_time;
            }

            public String getTrial_study() {
                return trial_study;
            }

            public void setTrial_study(String trial_study) {
                this.trial_study = trial_study;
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

            /**
             * Returns the stored Object with no conversion; callers cast after checking its type.
             */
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

            public Object getBargain_config_id() {
                return bargain_config_id;
            }

            public void setBargain_config_id(Object bargain_config_id) {
                this.bargain_config_id = bargain_config_id;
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

            /**
             * Follows the same untyped pattern as the other group and bargain getters: whatever
             * was stored comes back, null included.
             */
            public Object getBargain_status() {
                return bargain_status;
            }

            public void setBargain_status(Object bargain_status) {
                this.bargain_status = bargain_status;
            }

            public int getBargain_mode() {
                return bargain_mode;
            }

            public void setBargain_mode(int bargain_mode) {
                this.bargain_mode = bargain_mode;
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

            public String getVip_price_info() {

                // Null becomes an empty string, so callers can call methods such as isEmpty() or
                // equals() on the result without a null check; an unset value and an explicitly
                // stored empty string look the same here.
                return vip_price_info == null? "" : vip_price_info;
            }

            public void setVip_price_info(String vip_price_info) {
                // Stores null as given; the substitution happens only on read, so the field itself
                // can still be null.
                this.vip_price_info = vip_price_info;
            }
        }
    }
}
