/*
 * Holds a response with an int status, a message and a data object that wraps one info record. The
 * info record keeps a main course id, four course id slots and a discount amount, all as strings
 * read through plain getters. A nested type uses Gson's SerializedName so that JSON keys which are
 * not legal Java identifiers land in named int fields.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import com.google.gson.annotations.SerializedName;

public class LianbaoMoney {

    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int status;
    private String message;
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

    public static class DataBean {
        /**
         * Null unless set, so getData().getInfo() needs a null check at both levels.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String id;
            private String main_course_id;
            private String form_id;
            /**
             * Four fixed slots rather than a list; slots that were never set stay null, and
             * nothing here keeps them ordered or free of duplicates.
             */
            private String course_id1;
            private String course_id2;
            private String course_id3;
            private String course_id4;
            /**
             * Kept as text, so a caller that needs the amount as a number must parse it and handle
             * null.
             */
            private String discount_money;
            private String course_ids_key;
            private String lianbao_course_discount_money_list;
            private String discount_pid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMain_course_id() {
                return main_course_id;
            }

            public void setMain_course_id(String main_course_id) {
                this.main_course_id = main_course_id;
            }

            public String getForm_id() {
                return form_id;
            }

            public void setForm_id(String form_id) {
                this.form_id = form_id;
            }

            public String getCourse_id1() {
                return course_id1;
            }

            public void setCourse_id1(String course_id1) {
                this.course_id1 = course_id1;
            }

            public String getCourse_id2() {
                return course_id2;
            }

            public void setCourse_id2(String course_id2) {
                this.course_id2 = course_id2;
            }

            public String getCourse_id3() {
                return course_id3;
            }

            public void setCourse_id3(String course_id3) {
                this.course_id3 = course_id3;
            }

            public String getCourse_id4() {
                return course_id4;
            }

            public void setCourse_id4(String course_id4) {
                this.course_id4 = course_id4;
            }

            public String getDiscount_money() {
                return discount_money;
            }

            public void setDiscount_money(String discount_money) {
                this.discount_money = discount_money;
            }

            public String getCourse_ids_key() {
                return course_ids_key;
            }

            public void setCourse_ids_key(String course_ids_key) {
                this.course_ids_key = course_ids_key;
            }

            public String getDiscount_pid() {
                return discount_pid;
            }

            public void setDiscount_pid(String discount_pid) {
                this.discount_pid = discount_pid;
            }

            /**
             * Static nested type with two int fields; because it is static, it can be created
             * without an InfoBean instance.
             */
            public static class LianbaoCourseDiscountMoneyListBean {

                /**
                 * Gson reads the JSON key named in the annotation into this field, because a key
                 * starting with a minus sign cannot be a Java identifier; if the key is absent,
                 * the int stays 0.
                 */
                @SerializedName("-602")
                private int _$602;
                /**
                 * Uses the same mapping for the second key; the annotation, not the field name,
                 * decides which key fills it, so renaming the field is harmless but editing the
                 * string is not.
                 */
                @SerializedName("-600")
                private int _$600;

                public int get_$602() {
                    return _$602;
                }

                public void set_$602(int _$602) {
                    this._$602 = _$602;
                }

                public int get_$600() {
                    return _$600;
                }

                public void set_$600(int _$600) {
                    this._$600 = _$600;
                }
            }
        }
    }
}
