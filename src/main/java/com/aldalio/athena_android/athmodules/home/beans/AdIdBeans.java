/*
 * Holds the reply listing the pages that carry ads: an int status, and data wrapping page_list,
 * whose entries each carry one app_page_id string. It has plain getters and setters only, and
 * lists stay null until set.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** The app pages that may carry ads (getHasAdPageList). */
public class AdIdBeans {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PageListBean> page_list;

        public List<PageListBean> getPage_list() {
            return page_list;
        }

        public void setPage_list(List<PageListBean> page_list) {
            this.page_list = page_list;
        }

        /**
         * Each entry holds only the page id, kept as a string, so matching it against other page
         * ids needs equals.
         */
        public static class PageListBean {
            private String app_page_id;

            public String getApp_page_id() {
                return app_page_id;
            }

            public void setApp_page_id(String app_page_id) {
                this.app_page_id = app_page_id;
            }
        }
    }
}
