/*
 * Mirrors the upload-list reply in three nested levels: the outer bean holds a status code and a
 * DataBean, DataBean holds the list, and each ListBean is one uploaded paper with a title, an add
 * time and a paper_url_json text. Nothing is parsed or checked, and fields stay null, or status 0,
 * until set.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** My uploaded papers (getUserUploadPaperList). */
public class MyUploadBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            /**
             * Kept as a string; no date parsing or formatting happens here.
             */
            private String add_time;
            /**
             * Kept as an undecoded string; this bean does not parse it.
             */
            private String paper_url_json;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getPaper_url_json() {
                return paper_url_json;
            }

            public void setPaper_url_json(String paper_url_json) {
                this.paper_url_json = paper_url_json;
            }
        }
    }
}
