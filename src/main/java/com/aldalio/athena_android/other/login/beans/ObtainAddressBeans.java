/*
 * Maps the user's address list: an int status for the whole answer and a list of DataBean
 * addresses. Each address has an id, an area id, a contact name and number, the province, city,
 * district and street parts, and its own status.
 */
package com.aldalio.athena_android.other.login.beans;

import java.util.List;

/**
 * Answer of getUserAddresses: the user's shipping addresses (status "2" marks the default one).
 */
public class ObtainAddressBeans {
    private int status;
    /**
     * Null if the answer has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String area_id;
        private String contact_name;
        private String contact_number;
        /**
         * The address is kept in four separate parts, so a display line has to join province,
         * city, district and street in that order.
         */
        private String postprovince;
        private String postcity;
        private String postdist;
        private String postaddress;
        /**
         * This is a String, unlike the outer int status, so test for the default marker with
         * "2".equals(status).
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
