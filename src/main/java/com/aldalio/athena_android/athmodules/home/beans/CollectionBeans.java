/*
 * Holds the favourites reply: an int status and a list of entries, each with an id, a source id,
 * source_data and a favourite count, all as strings.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** My favourite question sets / knowledge points (getFavRoot lists). */
public class CollectionBeans {
    private int status;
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
        private String source_id;
        /**
         * source_data is JSON text held in a string; CollectionAdapter parses it with fastjson
         * into CollectionItemBeans to get the title.
         */
        private String source_data;
        /**
         * This count is held as text, and CollectionAdapter passes it straight to setText.
         */
        private String fav_item_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }

        public String getFav_item_count() {
            return fav_item_count;
        }

        public void setFav_item_count(String fav_item_count) {
            this.fav_item_count = fav_item_count;
        }
    }
}
