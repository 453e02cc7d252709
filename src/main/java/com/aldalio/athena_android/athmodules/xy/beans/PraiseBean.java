/*
 * Wraps one DataBean whose praise_list uses the same PraiseBeans type as PostBean's praise_list,
 * so entries from either list can be handled by the same code. The list may be null when the key
 * is absent.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getPostPraiseList: everyone who praised one post.
 */
public class PraiseBean extends XyResultBean {
    private DataBean data;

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
