/*
 * Holds one recipient's name, phone number, four-part postal address and an address id as strings,
 * each with a getter and setter. Setters store whatever they get, null included, and nothing is
 * checked.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/**
 * 类描述：　收件人的信息
 */
public class AddressMess {
    private String contact_name;//收件人姓名
    private String contact_number;//收件人手机号
    //"postprovince": "省份",  "postcity": "市区",  "postdist": "区县",  "postaddress": "地址",
    private String postprovince;//获取省份
    private String postcity;//获取市区
    private String postdist;//获取具体区县地址
    private String postaddress;//获取详细地址
    private String addressId;//地址id

    /**
     * Like every getter here except getAddressId, this returns null when the field was never set.
     */
    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getPostprovince() {
        return postprovince;
    }

    public void setPostprovince(String postprovince) {
        this.postprovince = postprovince;
    }

    public String getPostcity() {
        return postcity;
    }

    public void setPostcity(String postcity) {
        this.postcity = postcity;
    }

    public String getPostdist() {
        return postdist;
    }

    public void setPostdist(String postdist) {
        this.postdist = postdist;
    }

    public String getPostaddress() {
        return postaddress;
    }

    public void setPostaddress(String postaddress) {
        this.postaddress = postaddress;
    }

    /**
     * Never returns null: an unset or null id comes back as "", so callers can compare or
     * concatenate it without a null check. The cost is that a missing id and an empty id look the
     * same.
     */
    public String getAddressId() {
        if (addressId == null){
            return "";
        }
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
