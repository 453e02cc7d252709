package com.aldalio.athena_android.athmodules.xy.beans;

import java.util.List;

/**
 * Answer of getIndexTagList: the index tags of a zone, in their order. A tag is handed back to
 * the editor as "tag".
 */
public class CollegeTagBeans extends XyResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends TagBeans {
    }
}
