/*
 * Holds a parsed course-list response as three nested plain objects: UpperBeans carries a numeric
 * status, a message and one DataBean. DataBean carries a list of ParentCourseListBean entries, and
 * each entry holds one course's descriptive fields. Every class is a mutable holder with a getter
 * and setter per field and no logic, so nothing is validated or derived here. Callers reach a
 * course through getData() and then getParent_course_list(), and must check each step for null
 * because no field is initialised.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.beans;

import java.util.List;

public class UpperBeans {
    /**
     * Defaults to 0 when never set. The class gives no meaning to particular values, so callers
     * decide which status counts as success.
     */
    private int status;
    private String message;
    /**
     * Stays null until setData is called, so getData() returns null for a response that lacked it.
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
     * Wraps only the course list, which places the list one level below the top object.
     */
    public static class DataBean {
        /**
         * Null, not an empty list, until set. The setter stores the given reference as is, so
         * later changes to that list show through the getter.
         */
        private List<ParentCourseListBean> parent_course_list;

        public List<ParentCourseListBean> getParent_course_list() {
            return parent_course_list;
        }

        public void setParent_course_list(List<ParentCourseListBean> parent_course_list) {
            this.parent_course_list = parent_course_list;
        }

        /**
         * Every field is a String, including counts, prices, times and flags. Callers must parse
         * them and handle null or non-numeric text, because this type does no conversion.
         */
        public static class ParentCourseListBean {
            private String id;
            /**
             * Nothing here enforces any link between pid and id.
             */
            private String pid;
            private String course_name;
            private String course_hour;
            private String course_type;
            private String group_status;
            /**
             * Both counts are text, so comparing them as Strings orders them character by
             * character: "9" sorts after "10" unless they are parsed to numbers first.
             */
            private String sales_count;
            private String total_count;
            /**
             * Times are kept as raw text in whatever format was supplied, and nothing here checks
             * that begin_time precedes end_time.
             */
            private String begin_time;
            private String end_time;
            private String teachers_intro;
            private String list_pic;
            /**
             * Any arithmetic on price, price_disc or fav_price_before first needs parsing, for
             * example turning "19.90" into a decimal.
             */
            private String price;
            private String price_disc;
            private String group_buy_mode;
            private String is_root_course;
            private String on_sale_time;
            private String off_sale_time;
            private String system_id;
            private String card_tag;
            /**
             * Held as an unparsed string, so any structure inside it is read by the caller and not
             * by this type.
             */
            private String ex_json;
            private String fav_price_before;
            private String valid_off_time;
            private String trial_study;
            private String fav_price_conf;
            /**
             * A single String rather than a list, so splitting it into separate ids is left to the
             * caller.
             */
            private String sub_course_ids;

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

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getFav_price_before() {
                return fav_price_before;
            }

            public void setFav_price_before(String fav_price_before) {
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

            public String getSub_course_ids() {
                return sub_course_ids;
            }

            /**
             * Like every setter here, it overwrites without checks, so passing null clears the
             * value.
             */
            public void setSub_course_ids(String sub_course_ids) {
                this.sub_course_ids = sub_course_ids;
            }
        }
    }
}
