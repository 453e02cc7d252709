/*
 * Models a reply whose data holds one ol_type for the whole list and a list of entries, each with
 * an id, a sid, a name and two counts. Every entry field is a String, and none of the classes is
 * Serializable.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

/** Chapters under one outline node (getSubOutline). */
public class SubOutLineBeans {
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
        /**
         * One value for the whole ol_list, not one per entry.
         */
        private String ol_type;
        private List<OlListBean> ol_list;

        public String getOl_type() {
            return ol_type;
        }

        public void setOl_type(String ol_type) {
            this.ol_type = ol_type;
        }

        public List<OlListBean> getOl_list() {
            return ol_list;
        }

        public void setOl_list(List<OlListBean> ol_list) {
            this.ol_list = ol_list;
        }

        public static class OlListBean {
            private String id;
            /**
             * A String kept apart from id; nothing here ties the two together.
             */
            private String sid;
            private String name;
            /**
             * count and user_count are text, so numeric use needs parsing, and Integer.parseInt
             * throws NumberFormatException on null or non-numeric text; compared as strings, "5"
             * sorts after "12".
             */
            private String count;
            private String user_count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }
        }
    }
}
