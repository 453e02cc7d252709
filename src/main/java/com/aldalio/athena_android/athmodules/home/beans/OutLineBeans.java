/*
 * Holds the outline reply: an int status and data with an ol_type string and two separate lists.
 * ol_list holds outline nodes with counts, and outline_list holds named entries with a post count.
 * The two lists are independent fields, and this class neither links them nor fills one from the
 * other, so either may be null while the other is set.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;
import java.io.Serializable;

/** Root outline of the user's exam (getRootOutline), also the college outline list. */
public class OutLineBeans {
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
        private String ol_type;
        /**
         * ol_list and outline_list use different element types, so a reader must pick the list its
         * screen expects.
         */
        private List<OlListBean> ol_list;
        private List<OutlineListBean> outline_list;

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

        public List<OutlineListBean> getOutline_list() {
            return outline_list;
        }

        public void setOutline_list(List<OutlineListBean> outline_list) {
            this.outline_list = outline_list;
        }

        public static class OlListBean {
            private String id;
            private String sid;
            private String name;
            /**
             * count is a string but user_count is an int, so a missing user_count reads as 0 while
             * a missing count reads as null.
             */
            private String count;
            private int user_count;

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

            public int getUser_count() {
                return user_count;
            }

            public void setUser_count(int user_count) {
                this.user_count = user_count;
            }
        }

        /**
         * Only this nested type implements Serializable, so its entries can go into an Intent or
         * Bundle as Serializable while the outer beans and OlListBean cannot. Being a static
         * nested class, it serializes without its enclosing beans.
         */
        public static class OutlineListBean implements Serializable {
            private String id;
            private String name;
            /**
             * post_count is text, not a number.
             */
            private String post_count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPost_count() {
                return post_count;
            }

            public void setPost_count(String post_count) {
                this.post_count = post_count;
            }
        }
    }
}
