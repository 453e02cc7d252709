/*
 * Holds one flat price option as seven string fields with getters and setters, with no nested
 * types and no logic, so unset fields read back as null.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class MemberPriceBeans {

    private String card_tag;
    private String course_id;
    private String id;
    /**
     * Both this price and vip_price are strings. A saving such as "99" minus "79" = 20 needs both
     * parsed first, and BigDecimal avoids the rounding error that double can add to decimal
     * amounts.
     */
    private String ori_vip_price;
    private String vaild_time;
    private String vaild_time_name;
    private String vip_price;

    public String getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(String card_tag) {
        this.card_tag = card_tag;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOri_vip_price() {
        return ori_vip_price;
    }

    public void setOri_vip_price(String ori_vip_price) {
        this.ori_vip_price = ori_vip_price;
    }

    public String getVaild_time() {
        return vaild_time;
    }

    public void setVaild_time(String vaild_time) {
        this.vaild_time = vaild_time;
    }

    public String getVaild_time_name() {
        return vaild_time_name;
    }

    public void setVaild_time_name(String vaild_time_name) {
        this.vaild_time_name = vaild_time_name;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
