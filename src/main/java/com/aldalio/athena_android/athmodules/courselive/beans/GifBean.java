/*
 * Carries a status, then a DataBean with two independent lists: ListBean gift entries and plain
 * tag strings. Each ListBean names its own tag through tag_name, and nothing here ties that text
 * to tag_list, so any grouping by tag is done by whoever reads both lists. All fields are plain
 * get/set pairs; absent keys stay null, and status stays 0.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCoursePromotionalItems: the gifts of a course and their tags. */
public class GifBean {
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
        /**
         * Strings only, kept in the order received; duplicates are not removed here.
         */
        private List<String> tag_list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;
        }

        public static class ListBean {
            /**
             * Both prices are held as text, as in DaGouCourseBeans.ListBean, so they need parsing
             * before any arithmetic.
             */
            private String price;
            private String dagou_price;
            /**
             * module_type and module_id stay raw strings; how a type value is acted on is left to
             * the code that reads the bean.
             */
            private String module_type;
            private String tag_name;
            private String module_name;
            private String module_id;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDagou_price() {
                return dagou_price;
            }

            public void setDagou_price(String dagou_price) {
                this.dagou_price = dagou_price;
            }

            public String getModule_type() {
                return module_type;
            }

            public void setModule_type(String module_type) {
                this.module_type = module_type;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }

            public String getModule_id() {
                return module_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }
        }
    }
}
