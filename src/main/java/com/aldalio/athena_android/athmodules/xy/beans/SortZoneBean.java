package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * One zone and its sort weight, sent as weight_json by sortUserZone (the first zone gets the
 * highest weight).
 */
public class SortZoneBean {
    private String zone_id;
    private String weight;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
