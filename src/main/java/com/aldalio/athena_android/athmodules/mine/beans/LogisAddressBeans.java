package com.aldalio.athena_android.athmodules.mine.beans;

import com.aldalio.athena_android.other.login.beans.ObtainAddressBeans;

/** The delivery address of a shipment (its address JSON): a shipping address with the id it was chosen by. */
public class LogisAddressBeans extends ObtainAddressBeans.DataBean {
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
