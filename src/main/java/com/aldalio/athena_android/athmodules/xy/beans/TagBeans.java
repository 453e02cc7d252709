package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;

/**
 * One tag of a post (tag_list of a post): its id and name. Also built locally from a tapped
 * "#name" link and passed to TagListActivity as "tag_bean".
 */
public class TagBeans implements Serializable {
    private String id;
    private String tag_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
