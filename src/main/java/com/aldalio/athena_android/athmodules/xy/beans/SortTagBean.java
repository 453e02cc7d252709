/*
 * Pairs a tag id with its weight, both kept as Strings; nothing here parses, validates or compares
 * them.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * desc:排序需要的标签和权重类
 */

public class SortTagBean {
    private String tag_id; //标签id
    private String weight; //标签权重

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
