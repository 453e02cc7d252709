package com.aldalio.athena_android.athmodules.mine.beans;

/** The delivery address of a shipment (its address JSON). */
public class LogisAddressBeans {
    private String address_id;
    private String area_id;
    private String contact_name;
    private String contact_number;
    private String postprovince;
    private String postcity;
    private String postdist;
    private String postaddress;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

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
}
