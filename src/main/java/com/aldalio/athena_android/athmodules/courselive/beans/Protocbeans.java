/*
 * Carries one registration record wrapped under a single data object: the outer class only holds
 * the DataBean, and the DataBean holds eleven free-text fields, each with a getter and setter. No
 * field is derived from another and no setter checks its input, so whatever is put in reads back
 * unchanged, and an unset field reads back as null.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** Answer of agreeProtocolV2 / the saved registration form: what the user entered. */
public class Protocbeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every entry is a String, even rank, write_score and the fields ending in _id, so any number
     * comparison or arithmetic needs the caller to parse them first and to handle null or
     * non-numeric text.
     */
    public static class DataBean {
        /**
         * student_name, mobile, id_card and admission_card are held exactly as given; nothing here
         * checks their format or length.
         */
        private String student_name;
        private String mobile;
        private String id_card;
        private String admission_card;
        private String sex;
        private String mianshi_method;
        private String nationality_id;
        private String rank;
        private String write_score;
        private String subject_id;
        private String exam_level;

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getAdmission_card() {
            return admission_card;
        }

        public void setAdmission_card(String admission_card) {
            this.admission_card = admission_card;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMianshi_method() {
            return mianshi_method;
        }

        public void setMianshi_method(String mianshi_method) {
            this.mianshi_method = mianshi_method;
        }

        public String getNationality_id() {
            return nationality_id;
        }

        public void setNationality_id(String nationality_id) {
            this.nationality_id = nationality_id;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getWrite_score() {
            return write_score;
        }

        public void setWrite_score(String write_score) {
            this.write_score = write_score;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getExam_level() {
            return exam_level;
        }

        public void setExam_level(String exam_level) {
            this.exam_level = exam_level;
        }
    }
}
