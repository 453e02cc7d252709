/*
 * Models a course-detail reply as an envelope of an int status, a message and one nested DataBean
 * that carries the course record. DataBean holds every course attribute as a String, so ids,
 * counts, prices, times and flags all arrive as text and must be parsed or compared as text by
 * whoever reads them. Each getter hands back the stored value as is and each setter overwrites it.
 * Nothing is validated, defaulted or checked against another field, so an unset String reads back
 * as null.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class CourseDetailBeans {

    /**
     * The one non-String value in this file; unset it reads as 0, so a 0 cannot be told apart from
     * a status that was never assigned.
     */
    private int status;
    /**
     * Null until setMessage is called; nothing here substitutes an empty string.
     */
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getCourse_name() throws
     * NullPointerException unless data was set first.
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
     * Flat course record with no nested objects; accessor names copy the field names with the
     * first letter raised and snake case kept, as in getCourse_name for course_name.
     */
    public static class DataBean {
        /**
         * give_id :
         * create_time :
         * begin_date :
         * begin_time :
         * end_time :
         * on_sale_time :
         * off_sale_time :
         * course_status :
         * course_type :
         * sort_order :
         * id :
         * web_order :
         * total_count :
         * sales_count :
         * delivery_type :
         * province_id :
         * exam_type :
         * exam_level :
         * first_subject :
         * subject :
         * update_time :
         * static_time :
         * course_id :
         * pid :
         * course_name :
         * course_count :
         * tips :
         * course_hour :
         * teachers_intro :
         * mob_zhibo_url : 移动直播地址
         * zhibo_url : pc直播地址
         * lubo_url : 课程回放地址
         * web_url :
         * qq_group :
         * price :
         * price_disc :
         * appoint_percent :
         * appoint_discount :
         * pic_url : 列表图地址__课程详情页banner图地址
         * list_url : 课程列表图裁剪参数
         * start_time_disc : 直播课开课时间描述
         * course_period_disc : 课程周期名称
         * suitable_people : 适合人群
         * notice : 通知信息
         * delivery_time : 交付时间，APP取这个值
         * appbanner : app课程banner图地址
         * h5_url : h5课程地址
         * place_id : 上课地点id
         * address : 上课具体地址
         * group_status : 使用拼团购：1表示使用0表示不使用
         * file_url :
         * qq_group_key_ios : ios群key
         * qq_group_key_android : android群key
         * content : 课程详情内容html
         */

        private String give_id;
        /**
         * The date and time fields from here to static_time are free text with no format enforced;
         * comparing two as Strings matches time order only when both use one fixed-width form,
         * since "9:30".compareTo("10:00") is positive.
         */
        private String create_time;
        private String begin_date;
        private String begin_time;
        private String end_time;
        private String on_sale_time;
        private String off_sale_time;
        /**
         * Status and type codes are text, so test them with String equals, for example
         * "1".equals(getCourse_status()), which returns false rather than throwing when the field
         * is null; comparing against an Integer 1 never matches.
         */
        private String course_status;
        private String course_type;
        private String sort_order;
        /**
         * Stored apart from course_id and pid; the class neither links nor checks these three
         * identifiers against each other.
         */
        private String id;
        private String web_order;
        /**
         * Both counts are text; working out a difference, such as 50 minus 12 giving 38, needs
         * Integer.parseInt on each, and parseInt throws NumberFormatException on null or
         * non-numeric text.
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
        private String course_id;
        private String pid;
        /**
         * course_name, tips and teachers_intro are stored exactly as given, with no trimming or
         * length limit.
         */
        private String course_name;
        private String course_count;
        private String tips;
        private String course_hour;
        private String teachers_intro;
        /**
         * The link fields are plain Strings; no URL syntax is checked, and an empty string and
         * null stay distinct values.
         */
        private String mob_zhibo_url;
        private String zhibo_url;
        private String lubo_url;
        private String web_url;
        private String qq_group;
        /**
         * Prices are text; new BigDecimal("99.90") keeps the exact two decimals that a double may
         * round, and both BigDecimal and Double.parseDouble throw on null or non-numeric input.
         */
        private String price;
        private String price_disc;
        /**
         * Like the prices, these two arrive as text, so a value such as "20" must be parsed before
         * any arithmetic, and nothing here ties either one to price.
         */
        private String appoint_percent;
        private String appoint_discount;
        private String pic_url;
        private String list_url;
        /**
         * start_time_disc and course_period_disc are kept verbatim; the class does not derive them
         * from begin_date, begin_time or end_time.
         */
        private String start_time_disc;
        private String course_period_disc;
        private String suitable_people;
        private String notice;
        /**
         * Held as text like the other times; no link to delivery_type, begin_date or end_time is
         * kept.
         */
        private String delivery_time;
        private String appbanner;
        private String h5_url;
        private String place_id;
        private String address;
        /**
         * The flag is text, so compare it as "1".equals(group_status); an unset field is null,
         * which that form handles without a NullPointerException.
         */
        private String group_status;
        private String file_url;
        /**
         * The two group keys are separate fields, one per platform, and neither is derived from
         * qq_group.
         */
        private String qq_group_key_ios;
        private String qq_group_key_android;
        /**
         * The whole HTML body sits in one String with no escaping or size limit applied here.
         */
        private String content;

        /**
         * Accessors are declared in a different order from the fields, so find a pair by name
         * rather than by position.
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

        public String getList_url() {
            return list_url;
        }

        public void setList_url(String list_url) {
            this.list_url = list_url;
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
         * Returns the raw price text, null if unset; no formatting or currency handling happens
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

        /**
         * Sale window bounds come back as text; checking whether a moment lies between
         * on_sale_time and off_sale_time needs both parsed into times first.
         */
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

        /**
         * Returns the count text untouched; a null here would make Integer.parseInt throw, so
         * check before parsing.
         */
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

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        /**
         * Each link getter returns its own field unchanged, with no fallback from mob_zhibo_url to
         * zhibo_url or lubo_url when one is null.
         */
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

        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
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

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        /**
         * Returns delivery_time as stored; no value is computed from delivery_type or the date
         * fields.
         */
        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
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
         * Returns the iOS key only; it does not fall back to the Android key when null.
         */
        public String getQq_group_key_ios() {
            return qq_group_key_ios;
        }

        public void setQq_group_key_ios(String qq_group_key_ios) {
            this.qq_group_key_ios = qq_group_key_ios;
        }

        public String getQq_group_key_android() {
            return qq_group_key_android;
        }

        public void setQq_group_key_android(String qq_group_key_android) {
            this.qq_group_key_android = qq_group_key_android;
        }

        /**
         * Returns the stored HTML unchanged, null if never set.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
