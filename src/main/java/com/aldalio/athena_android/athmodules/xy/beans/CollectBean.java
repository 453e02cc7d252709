package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getFavPostList: the favourite posts in one folder; source_data is the post as JSON
 * text (XyItem).
 */
public class CollectBean implements Serializable {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String source_data;

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
