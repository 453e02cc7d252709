/*
 * Holds a nested, mutable tree of data with no logic of its own. A root carries an int status, a
 * message and one DataBean. That DataBean carries a list of ListBean groups, each with an int
 * module_type and a list of ItemsBean entries, and each entry points at one ModuleInfoBean. Every
 * class in the tree implements Serializable and every nested class is static, so the whole graph
 * can go through standard Java serialization and each level can be built without an outer
 * instance. Values move only through getters and setters that read or store a field directly, so
 * whatever a caller stores, including null, is exactly what the next caller reads back. Apart from
 * the two int fields, every leaf value is a String, so any numeric, time or flag meaning has to be
 * parsed by the code that reads it.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the root's fields is initialized, so a fresh instance reports status 0, a null message
 * and null data until the setters run. No serialVersionUID is declared here or in any nested
 * class, so the JVM derives one from each class's shape. Adding, removing or retyping a field
 * therefore makes earlier serialized copies fail to load with InvalidClassException.
 */
public class CoursePromoteBeans implements Serializable {

    /**
     * Plain int, so an absent value and an explicit 0 look the same through getStatus; nothing in
     * this class decides which numbers mean what.
     */
    private int status;
    /**
     * Free text with no checks; it may be null when never set.
     */
    private String message;
    /**
     * The single child holding the group list; it stays null unless setData is called, so a reader
     * needs a null check before chaining getData().getList().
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
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by every holder of this root.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without checks; passing null clears the data again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, it can be created as new CoursePromoteBeans.DataBean() with no root instance.
     * It implements Serializable itself, which the root needs because data is a non-transient
     * field of this type.
     */
    public static class DataBean implements Serializable {

        /**
         * Declared as the List interface, so the concrete list type, and whether it can be
         * modified, depends on what setList received. A null list makes list.size() throw
         * NullPointerException, while an empty one returns 0.
         */
        private List<ListBean> list;

        /**
         * Hands out the live list, so adding or removing elements through it changes this bean.
         * For serialization to succeed, the stored List implementation must itself be
         * serializable, or writeObject throws NotSerializableException.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One group: an int module_type paired with the ItemsBean entries stored under it; nothing
         * here checks that those items share the group's type.
         */
        public static class ListBean implements Serializable {

            /**
             * This is an int here but a String in ItemsBean, so matching a group against its items
             * needs a conversion. Integer.parseInt("3") == 3 is true, whereas parseInt on a null
             * item value throws NumberFormatException. An unset group value reads as 0.
             */
            private int module_type;
            /**
             * Kept in whatever order setItems received; nothing here sorts the entries by weight
             * or any other field.
             */
            private List<ItemsBean> items;

            public int getModule_type() {
                return module_type;
            }

            public void setModule_type(int module_type) {
                this.module_type = module_type;
            }

            /**
             * Returns the live list, so edits through it change this group directly.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One entry in a group. Its own fields are identifiers and labels, all Strings, and
             * module_info points at a separate ModuleInfoBean holding the detailed record.
             */
            public static class ItemsBean implements Serializable {

                /**
                 * This id and the id inside module_info are separate fields, and nothing here
                 * keeps them equal or related.
                 */
                private String id;
                /**
                 * course_id and course_pid are independent Strings; neither is derived from the
                 * other.
                 */
                private String course_id;
                private String course_pid;
                private String module_title;
                /**
                 * Same name as the int in ListBean but a String; this code never synchronizes the
                 * two.
                 */
                private String module_type;
                private String module_id;
                /**
                 * Kept as text, so ordering items with String.compareTo puts "10" before "9";
                 * parse each value to a number first when numeric order is needed.
                 */
                private String weight;
                /**
                 * Null until setModule_info runs, so code reading
                 * item.getModule_info().getCourse_name() needs to guard against it.
                 */
                private ModuleInfoBean module_info;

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

                public String getCourse_pid() {
                    return course_pid;
                }

                public void setCourse_pid(String course_pid) {
                    this.course_pid = course_pid;
                }

                public String getModule_title() {
                    return module_title;
                }

                public void setModule_title(String module_title) {
                    this.module_title = module_title;
                }

                public String getModule_type() {
                    return module_type;
                }

                public void setModule_type(String module_type) {
                    this.module_type = module_type;
                }

                public String getModule_id() {
                    return module_id;
                }

                public void setModule_id(String module_id) {
                    this.module_id = module_id;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public ModuleInfoBean getModule_info() {
                    return module_info;
                }

                /**
                 * Stores the reference as given; the same ModuleInfoBean can end up shared by
                 * several entries if a caller passes it twice.
                 */
                public void setModule_info(ModuleInfoBean module_info) {
                    this.module_info = module_info;
                }

                /**
                 * A flat record of 83 String fields, declared in alphabetical order, while their
                 * accessor pairs follow a different order. Each field has exactly one getter and
                 * one setter, so a new field needs both written by hand. It must stay
                 * Serializable, because an ItemsBean holding one cannot be serialized otherwise.
                 */
                public static class ModuleInfoBean implements Serializable {

                    /**
                     * No field below has a default value, so any value left unset reads back as
                     * null rather than as text.
                     */
                    private String ali_kf_conf_id;
                    /**
                     * appoint_discount and appoint_percent are text. Double.parseDouble("0.8")
                     * gives 0.8, but a null value throws NullPointerException and non-numeric text
                     * throws NumberFormatException.
                     */
                    private String appoint_discount;
                    private String appoint_percent;
                    private String attr_course_pid;
                    private String auto_show_time;
                    /**
                     * Time-related values such as begin_date, begin_time and end_time are raw
                     * Strings with no enforced format. Comparing them as text orders them
                     * correctly only if every value uses the same fixed-width layout.
                     */
                    private String begin_date;
                    private String begin_time;
                    private String card_tag;
                    private String col_second_title;
                    private String cost_type;
                    private String course_classify;
                    private String course_count;
                    private String course_hour;
                    private String course_name;
                    private String course_status;
                    private String course_type;
                    private String create_time;
                    private String delivery_type;
                    private String dis_price;
                    private String end_time;
                    /**
                     * ex_json and file_json are plain text; nothing here parses or validates them,
                     * so a malformed value surfaces only in whatever code reads it.
                     */
                    private String ex_json;
                    private String exam_level;
                    private String exam_type;
                    private String fav_price_before;
                    private String fav_price_conf;
                    private String file_json;
                    private String first_subject;
                    private String group_buy_mode;
                    private String group_name;
                    private String group_num;
                    private String group_status;
                    private String h5_url;
                    private String id;
                    private String ios_pay_type;
                    /**
                     * Fields beginning with is_ are Strings, not booleans. Compare them with the
                     * constant on the left, as CONST.equals(getIs_offline()), which yields false
                     * for null, whereas getIs_offline().equals(CONST) throws NullPointerException.
                     */
                    private String is_allow_hands_up;
                    private String is_col_course;
                    private String is_dianbo;
                    private String is_offline;
                    private String is_open_course;
                    private String is_open_kf;
                    private String is_protocol;
                    private String is_root_course;
                    private String is_share_video;
                    private String item_id;
                    private String key_android;
                    private String key_ios;
                    private String list_pic;
                    private String mobile;
                    private String nickname;
                    private String off_sale_time;
                    private String on_sale_time;
                    private String paper_id;
                    private String pay_mode;
                    private String pic_url;
                    private String pid;
                    private String play_length;
                    /**
                     * price, price_disc, dis_price and fav_price_before are separate Strings with
                     * no relation enforced between them. For arithmetic, new BigDecimal("19.90")
                     * keeps the exact decimal, whereas a double cannot hold 19.90 exactly.
                     */
                    private String price;
                    private String price_disc;
                    private String protocol_conf;
                    private String province_id;
                    private String province_id_str;
                    private String realname;
                    private String room_type;
                    /**
                     * Counts arrive as text. Integer.parseInt("120") gives 120, but a value above
                     * Integer.MAX_VALUE or with a decimal point throws NumberFormatException.
                     */
                    private String sales_count;
                    /**
                     * sort_order and web_order are Strings, so they share the weight field's trap:
                     * text order puts "10" before "9".
                     */
                    private String sort_order;
                    private String static_time;
                    /**
                     * Unrelated to the root's int status; this String sits inside the record and
                     * can disagree with it freely.
                     */
                    private String status;
                    private String subject;
                    private String switch_flag;
                    private String system_id;
                    private String teachers_intro;
                    private String template_type;
                    private String tips;
                    private String total_count;
                    private String trial_study;
                    private String type;
                    private String update_time;
                    private String valid_off_time;
                    private String web_order;
                    private String web_url;
                    private String wx_account;
                    private String wx_img;
                    private String wx_img_update_time;

                    /**
                     * Accessors from here on follow their own order, not the alphabetical field
                     * order above. Each only reads or writes its own field, so a getter returns
                     * null for any value never set.
                     */
                    public String getGroup_name() {
                        return group_name;
                    }

                    public void setGroup_name(String group_name) {
                        this.group_name = group_name;
                    }

                    public String getGroup_num() {
                        return group_num;
                    }

                    public void setGroup_num(String group_num) {
                        this.group_num = group_num;
                    }

                    public String getKey_ios() {
                        return key_ios;
                    }

                    public void setKey_ios(String key_ios) {
                        this.key_ios = key_ios;
                    }

                    public String getKey_android() {
                        return key_android;
                    }

                    public void setKey_android(String key_android) {
                        this.key_android = key_android;
                    }

                    /**
                     * Distinct from module_type in ItemsBean and ListBean and from course_type,
                     * cost_type, room_type and template_type; none of these is derived from
                     * another here.
                     */
                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getWx_img() {
                        return wx_img;
                    }

                    public void setWx_img(String wx_img) {
                        this.wx_img = wx_img;
                    }

                    public String getWx_img_update_time() {
                        return wx_img_update_time;
                    }

                    public void setWx_img_update_time(String wx_img_update_time) {
                        this.wx_img_update_time = wx_img_update_time;
                    }

                    /**
                     * Returns the record's own status text, not the root's int status.
                     */
                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public void setRealname(String realname) {
                        this.realname = realname;
                    }

                    public String getWx_account() {
                        return wx_account;
                    }

                    public void setWx_account(String wx_account) {
                        this.wx_account = wx_account;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public String getPid() {
                        return pid;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
                    }

                    /**
                     * Returns this record's id, which the owning ItemsBean's id does not track.
                     */
                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    /**
                     * list_pic and pic_url are independent; nothing here falls back from one to
                     * the other when one is null.
                     */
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

                    /**
                     * web_url and h5_url are stored separately, and neither getter substitutes the
                     * other when its own value is missing.
                     */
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
                     * Returned exactly as stored, with no formatting, rounding or currency
                     * handling.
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
                     * Like sales_count, this count is text and needs parsing before arithmetic.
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

                    /**
                     * province_id and province_id_str are stored separately and never kept
                     * consistent by this class.
                     */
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
                     * Hands back the unparsed text; callers decode it themselves and must handle
                     * null.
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

                    /**
                     * Returned as stored; this flag-like value is not mapped to a boolean anywhere
                     * in this class.
                     */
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

                    /**
                     * Independent of getProvince_id; changing one setter's value leaves the other
                     * untouched.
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

                    public String getIs_open_kf() {
                        return is_open_kf;
                    }

                    public void setIs_open_kf(String is_open_kf) {
                        this.is_open_kf = is_open_kf;
                    }

                    /**
                     * fav_price_conf and protocol_conf are opaque Strings here; nothing reads
                     * their contents.
                     */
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

                    public String getRoom_type() {
                        return room_type;
                    }

                    public void setRoom_type(String room_type) {
                        this.room_type = room_type;
                    }

                    public String getAttr_course_pid() {
                        return attr_course_pid;
                    }

                    public void setAttr_course_pid(String attr_course_pid) {
                        this.attr_course_pid = attr_course_pid;
                    }

                    public String getAuto_show_time() {
                        return auto_show_time;
                    }

                    public void setAuto_show_time(String auto_show_time) {
                        this.auto_show_time = auto_show_time;
                    }

                    public String getIs_open_course() {
                        return is_open_course;
                    }

                    public void setIs_open_course(String is_open_course) {
                        this.is_open_course = is_open_course;
                    }

                    public String getSwitch_flag() {
                        return switch_flag;
                    }

                    /**
                     * The last accessor pair. Like every setter in this tree, it accepts null or
                     * any text unchecked, so validation has to happen before or after the bean is
                     * filled.
                     */
                    public void setSwitch_flag(String switch_flag) {
                        this.switch_flag = switch_flag;
                    }
                }
            }
        }
    }

}
