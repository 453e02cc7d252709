/*
 * Parses a JSON reply into plain fastjson beans. The top level holds status, message and a data
 * object. That data object carries three keyed tables and one list of strings. Each table is a
 * nested class whose fields are bound to numeric JSON keys through @JSONField, so reading the
 * entry for a key is a call to one getter. No method does more than store or return a field.
 * Nothing is checked or filled with defaults, so a key the reply lacks leaves its field null, or 0
 * in the case of status.
 */
package com.aldalio.athena_android.other.login.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Root bean, filled through the implicit no-argument constructor and the setters below. The
 * getters and setters only pass the stored fields in and out, so every value is exactly what the
 * parser placed there.
 */
public class ExamBeans {

    /**
     * Null when the reply has no data key or sends it as JSON null, so callers must check it
     * before reaching any of the nested tables.
     */
    private DataBean data;
    /**
     * Kept as sent; no code here reads it or derives anything from it, so an absent message simply
     * stays null.
     */
    private String message;
    /**
     * A primitive int, so a missing status key reads as 0 rather than null, and code cannot tell
     * an absent status from a literal 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so fastjson can create it without an enclosing ExamBeans instance. Its
     * property names come from the accessor names; for example setExam_type gives exam_type, so
     * the snake_case keys match without any annotation.
     */
    public static class DataBean {

        /**
         * Bound to the exam_type object; the keys inside that object are resolved by ExamTypeBean,
         * and any key it does not declare has nowhere to go.
         */
        private ExamTypeBean exam_type;
        private ProvinceBean province;
        private SubjectBean subject;
        /**
         * A plain JSON array of strings rather than a keyed table. Its order follows the array as
         * sent, and repeated entries are kept as separate elements.
         */
        private List<String> exam_level;

        public ExamTypeBean getExam_type() {
            return exam_type;
        }

        public void setExam_type(ExamTypeBean exam_type) {
            this.exam_type = exam_type;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public void setProvince(ProvinceBean province) {
            this.province = province;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        /**
         * Returns the stored list itself, not a copy made here, so changes a caller makes to it
         * are visible through this bean as well.
         */
        public List<String> getExam_level() {
            return exam_level;
        }

        public void setExam_level(List<String> exam_level) {
            this.exam_level = exam_level;
        }

        // JSON keys are numeric subject ids
        public static class SubjectBean {

            /**
             * Key "1". The Java field names are only labels, because matching goes by the
             * annotation. For example, a reply with {"2":"x"} lands in shuxue, and getShuxue then
             * returns "x".
             */
            @JSONField(name = "1")
            private String yuwen;
            //社会
            @JSONField(name = "14")
            private String shehui;
            //体育
            @JSONField(name = "10")
            private String tiyu;
            //美术
            @JSONField(name = "11")
            private String meishu;

            /**
             * Fields are declared out of key order (1, 14, 10, 11, 12, 13, 7, and so on). That
             * order has no effect on parsing, since each key is matched by name, not by position.
             */
            @JSONField(name = "12")
            private String xinxi;
            //思想
            @JSONField(name = "13")
            private String sixiang;

            /**
             * Keys 7, 8 and 9 follow, each bound to its own field. No two annotations in this
             * class share a name, so each key fills at most one field.
             */
            @JSONField(name = "7")
            private String lishi;

            @JSONField(name = "8")
            private String dili;

            @JSONField(name = "9")
            private String yinyue;

            @JSONField(name = "15")
            private String kexue;

            @JSONField(name = "16")
            private String tongyong;

            @JSONField(name = "17")
            private String jiaoyu;

            @JSONField(name = "18")
            private String zonghe;

            @JSONField(name = "19")
            private String baojiao;

            /**
             * Keys 2 to 6 close the run, so the 19 fields cover every key from 1 to 19 exactly
             * once. A key such as 20 in the reply has no matching field and is not stored anywhere
             * in this bean.
             */
            @JSONField(name = "2")
            private String shuxue;

            @JSONField(name = "3")
            private String yingyu;

            @JSONField(name = "4")
            private String wuli;

            @JSONField(name = "5")
            private String huaxue;

            @JSONField(name = "6")
            private String shengwu;

            public String getYuwen() {
                return yuwen;
            }

            public void setYuwen(String yuwen) {
                this.yuwen = yuwen;
            }

            public String getShehui() {
                return shehui;
            }

            public void setShehui(String shehui) {
                this.shehui = shehui;
            }

            /**
             * Like every getter in this class, returns null when the matching key was missing; it
             * never substitutes another key's value or an empty string.
             */
            public String getTiyu() {
                return tiyu;
            }

            public void setTiyu(String tiyu) {
                this.tiyu = tiyu;
            }

            public String getMeishu() {
                return meishu;
            }

            public void setMeishu(String meishu) {
                this.meishu = meishu;
            }

            public String getXinxi() {
                return xinxi;
            }

            public void setXinxi(String xinxi) {
                this.xinxi = xinxi;
            }

            public String getSixiang() {
                return sixiang;
            }

            public void setSixiang(String sixiang) {
                this.sixiang = sixiang;
            }

            public String getLishi() {
                return lishi;
            }

            public void setLishi(String lishi) {
                this.lishi = lishi;
            }

            public String getDili() {
                return dili;
            }

            public void setDili(String dili) {
                this.dili = dili;
            }

            public String getYinyue() {
                return yinyue;
            }

            public void setYinyue(String yinyue) {
                this.yinyue = yinyue;
            }

            public String getKexue() {
                return kexue;
            }

            public void setKexue(String kexue) {
                this.kexue = kexue;
            }

            public String getTongyong() {
                return tongyong;
            }

            public void setTongyong(String tongyong) {
                this.tongyong = tongyong;
            }

            public String getJiaoyu() {
                return jiaoyu;
            }

            public void setJiaoyu(String jiaoyu) {
                this.jiaoyu = jiaoyu;
            }

            public String getZonghe() {
                return zonghe;
            }

            public void setZonghe(String zonghe) {
                this.zonghe = zonghe;
            }

            public String getBaojiao() {
                return baojiao;
            }

            public void setBaojiao(String baojiao) {
                this.baojiao = baojiao;
            }

            public String getShuxue() {
                return shuxue;
            }

            public void setShuxue(String shuxue) {
                this.shuxue = shuxue;
            }

            public String getYingyu() {
                return yingyu;
            }

            public void setYingyu(String yingyu) {
                this.yingyu = yingyu;
            }

            public String getWuli() {
                return wuli;
            }

            public void setWuli(String wuli) {
                this.wuli = wuli;
            }

            public String getHuaxue() {
                return huaxue;
            }

            public void setHuaxue(String huaxue) {
                this.huaxue = huaxue;
            }

            public String getShengwu() {
                return shengwu;
            }

            /**
             * Setters only store the value. A bean built by hand through them and serialized with
             * fastjson is written back under the annotation's key, here "6", rather than under the
             * field name.
             */
            public void setShengwu(String shengwu) {
                this.shengwu = shengwu;
            }
        }

        // JSON keys are province division codes
        public static class ProvinceBean {

            /**
             * Six-digit keys, each a multiple of 10000, declared in ascending key order across 34
             * fields. A new key needs its own annotated field here plus a getter and setter pair
             * below. JSON object keys are strings, so "110000" must match exactly; "0110000" would
             * not.
             */
            @JSONField(name = "110000")
            private String beijing;

            @JSONField(name = "120000")
            private String tianjin;

            @JSONField(name = "130000")
            private String hebei;

            /**
             * Bound to 140000. This field is separate from shannxi further down, which binds
             * 610000, so the two getters read different keys.
             */
            @JSONField(name = "140000")
            private String shanxi;

            @JSONField(name = "150000")
            private String neimeng;

            @JSONField(name = "210000")
            private String liaoning;

            @JSONField(name = "220000")
            private String jilin;

            @JSONField(name = "230000")
            private String heilongjiang;

            @JSONField(name = "310000")
            private String shanghai;

            @JSONField(name = "320000")
            private String jingsu;

            @JSONField(name = "330000")
            private String zhejiang;

            @JSONField(name = "340000")
            private String anhui;

            @JSONField(name = "350000")
            private String fujian;

            @JSONField(name = "360000")
            private String jiangxi;

            @JSONField(name = "370000")
            private String shandong;

            /**
             * The 41xxxx to 46xxxx group runs through key 460000. Like the rest, each is a String,
             * so whatever text the reply holds for the key is returned unchanged.
             */
            @JSONField(name = "410000")
            private String henan;

            @JSONField(name = "420000")
            private String hubei;

            @JSONField(name = "430000")
            private String hunan;

            @JSONField(name = "440000")
            private String guangdong;

            @JSONField(name = "450000")
            private String guangxi;

            @JSONField(name = "460000")
            private String hainan;

            @JSONField(name = "500000")
            private String chongqing;

            @JSONField(name = "510000")
            private String sichuan;

            @JSONField(name = "520000")
            private String guizhou;

            @JSONField(name = "530000")
            private String yunnan;

            @JSONField(name = "540000")
            private String xizang;

            /**
             * Bound to 610000 and distinct from shanxi at 140000. Mixing up getShanxi and
             * getShannxi returns the other key's value without any error.
             */
            @JSONField(name = "610000")
            private String shannxi;

            @JSONField(name = "620000")
            private String gansu;

            @JSONField(name = "630000")
            private String qinghai;

            @JSONField(name = "640000")
            private String ningxia;

            @JSONField(name = "650000")
            private String xinjing;

            /**
             * The last three keys, 710000, 810000 and 820000, break the step of 10000 seen in each
             * earlier group. They still match like any other key, purely by their exact text.
             */
            @JSONField(name = "710000")
            private String taiwan;

            @JSONField(name = "810000")
            private String xianggang;

            @JSONField(name = "820000")
            private String aomen;

            /**
             * Returns null when key 110000 was absent from the reply; no getter in this class
             * falls back to a default.
             */
            public String getBeijing() {
                return beijing;
            }

            public void setBeijing(String beijing) {
                this.beijing = beijing;
            }

            public String getTianjin() {
                return tianjin;
            }

            public void setTianjin(String tianjin) {
                this.tianjin = tianjin;
            }

            public String getHebei() {
                return hebei;
            }

            public void setHebei(String hebei) {
                this.hebei = hebei;
            }

            public String getShanxi() {
                return shanxi;
            }

            public void setShanxi(String shanxi) {
                this.shanxi = shanxi;
            }

            public String getNeimeng() {
                return neimeng;
            }

            public void setNeimeng(String neimeng) {
                this.neimeng = neimeng;
            }

            public String getLiaoning() {
                return liaoning;
            }

            public void setLiaoning(String liaoning) {
                this.liaoning = liaoning;
            }

            public String getJilin() {
                return jilin;
            }

            public void setJilin(String jilin) {
                this.jilin = jilin;
            }

            public String getHeilongjiang() {
                return heilongjiang;
            }

            public void setHeilongjiang(String heilongjiang) {
                this.heilongjiang = heilongjiang;
            }

            public String getShanghai() {
                return shanghai;
            }

            public void setShanghai(String shanghai) {
                this.shanghai = shanghai;
            }

            /**
             * Accessors follow the field's spelling as declared, and the key bound to the field is
             * still "320000".
             */
            public String getJingsu() {
                return jingsu;
            }

            public void setJingsu(String jingsu) {
                this.jingsu = jingsu;
            }

            public String getZhejiang() {
                return zhejiang;
            }

            public void setZhejiang(String zhejiang) {
                this.zhejiang = zhejiang;
            }

            public String getAnhui() {
                return anhui;
            }

            public void setAnhui(String anhui) {
                this.anhui = anhui;
            }

            public String getFujian() {
                return fujian;
            }

            public void setFujian(String fujian) {
                this.fujian = fujian;
            }

            public String getJiangxi() {
                return jiangxi;
            }

            public void setJiangxi(String jiangxi) {
                this.jiangxi = jiangxi;
            }

            public String getShandong() {
                return shandong;
            }

            public void setShandong(String shandong) {
                this.shandong = shandong;
            }

            public String getHenan() {
                return henan;
            }

            public void setHenan(String henan) {
                this.henan = henan;
            }

            public String getHubei() {
                return hubei;
            }

            public void setHubei(String hubei) {
                this.hubei = hubei;
            }

            public String getHunan() {
                return hunan;
            }

            public void setHunan(String hunan) {
                this.hunan = hunan;
            }

            public String getGuangdong() {
                return guangdong;
            }

            public void setGuangdong(String guangdong) {
                this.guangdong = guangdong;
            }

            public String getGuangxi() {
                return guangxi;
            }

            public void setGuangxi(String guangxi) {
                this.guangxi = guangxi;
            }

            public String getHainan() {
                return hainan;
            }

            public void setHainan(String hainan) {
                this.hainan = hainan;
            }

            public String getChongqing() {
                return chongqing;
            }

            public void setChongqing(String chongqing) {
                this.chongqing = chongqing;
            }

            public String getSichuan() {
                return sichuan;
            }

            public void setSichuan(String sichuan) {
                this.sichuan = sichuan;
            }

            public String getGuizhou() {
                return guizhou;
            }

            public void setGuizhou(String guizhou) {
                this.guizhou = guizhou;
            }

            public String getYunnan() {
                return yunnan;
            }

            public void setYunnan(String yunnan) {
                this.yunnan = yunnan;
            }

            public String getXizang() {
                return xizang;
            }

            public void setXizang(String xizang) {
                this.xizang = xizang;
            }

            public String getShannxi() {
                return shannxi;
            }

            public void setShannxi(String shannxi) {
                this.shannxi = shannxi;
            }

            public String getGansu() {
                return gansu;
            }

            public void setGansu(String gansu) {
                this.gansu = gansu;
            }

            public String getQinghai() {
                return qinghai;
            }

            public void setQinghai(String qinghai) {
                this.qinghai = qinghai;
            }

            public String getNingxia() {
                return ningxia;
            }

            public void setNingxia(String ningxia) {
                this.ningxia = ningxia;
            }

            public String getXinjing() {
                return xinjing;
            }

            public void setXinjing(String xinjing) {
                this.xinjing = xinjing;
            }

            public String getTaiwan() {
                return taiwan;
            }

            public void setTaiwan(String taiwan) {
                this.taiwan = taiwan;
            }

            public String getXianggang() {
                return xianggang;
            }

            public void setXianggang(String xianggang) {
                this.xianggang = xianggang;
            }

            public String getAomen() {
                return aomen;
            }

            /**
             * Last accessor of the table. Removing any setter here would leave its key with
             * nothing to fill when fastjson parses into this bean.
             */
            public void setAomen(String aomen) {
                this.aomen = aomen;
            }
        }

        // JSON keys are numeric exam type ids
        public static class ExamTypeBean {

            /**
             * first1 to first5 bind keys "1" to "5" in order, so the digit in each name equals its
             * key; for example getFirst3 reads key 3. Any key above 5 in exam_type is left out of
             * this bean.
             */
            @JSONField(name = "1")
            private String first1;
            @JSONField(name = "2")
            private String first2;
            @JSONField(name = "3")
            private String first3;
            @JSONField(name = "4")
            private String first4;
            @JSONField(name = "5")
            private String first5;

            /**
             * Returns null if key "1" was not sent. Like the tables above, this class checks no
             * value and does not relate the fields to one another.
             */
            public String getFirst1() {
                return first1;
            }

            public void setFirst1(String first1) {
                this.first1 = first1;
            }

            public String getFirst2() {
                return first2;
            }

            public void setFirst2(String first2) {
                this.first2 = first2;
            }

            public String getFirst3() {
                return first3;
            }

            public void setFirst3(String first3) {
                this.first3 = first3;
            }

            public String getFirst4() {
                return first4;
            }

            public void setFirst4(String first4) {
                this.first4 = first4;
            }

            public String getFirst5() {
                return first5;
            }

            public void setFirst5(String first5) {
                // Stores the value for key "5". Serializing a bean filled through these setters
                // writes the entries under "1" to "5", not under the field names.
                this.first5 = first5;
            }
        }
    }
}
