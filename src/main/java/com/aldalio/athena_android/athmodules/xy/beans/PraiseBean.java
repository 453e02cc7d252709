package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getPostPraiseList: everyone who praised one post.
 */
public class PraiseBean implements Serializable {
    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<PraiseBeans> praise_list;

        public List<PraiseBeans> getPraise_list() {
            return praise_list;
        }

        public void setPraise_list(List<PraiseBeans> praise_list) {
            this.praise_list = praise_list;
        }
    }
}
