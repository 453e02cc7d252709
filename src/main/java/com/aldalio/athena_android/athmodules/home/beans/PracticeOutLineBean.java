/*
 * Models a reply as three nested levels: a status, then a data object whose outline list holds
 * named outlines, each with its own list of drills. Getters return the stored lists themselves,
 * not copies, so changes made through them change the bean. Only the drill level is Serializable;
 * the outline, data and reply classes are not, so a single drill can be serialized on its own but
 * an outline or a whole reply cannot.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;
import java.io.Serializable;

/** Daily practice outlines (drill getOutlineList) with their drills. */
public class PracticeOutLineBean {
    /**
     * An int that reads 0 until set, so a bean built without it reports status 0.
     */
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
         * Null until set; callers that iterate it must check first.
         */
        private List<OutlineListBean> outline_list;

        public List<OutlineListBean> getOutline_list() {
            return outline_list;
        }

        public void setOutline_list(List<OutlineListBean> outline_list) {
            this.outline_list = outline_list;
        }

        public static class OutlineListBean {
            private String name;
            private List<DrillListBean> drill_list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DrillListBean> getDrill_list() {
                return drill_list;
            }

            public void setDrill_list(List<DrillListBean> drill_list) {
                this.drill_list = drill_list;
            }

            /**
             * Declares no serialVersionUID, so the runtime derives one from the class shape;
             * adding, removing or retyping a field changes it, and drills serialized earlier no
             * longer read back.
             */
            public static class DrillListBean implements Serializable {
                private String id;
                /**
                 * Every id here is a String, so matching it against a numeric id needs a
                 * conversion: "7" equals 7 only after Integer.parseInt.
                 */
                private String outline_id;
                private String title;
                private String sub_title;
                /**
                 * Free text rather than an enum; which values occur is decided by the code that
                 * reads it.
                 */
                private String type;
                private String json_file_url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOutline_id() {
                    return outline_id;
                }

                public void setOutline_id(String outline_id) {
                    this.outline_id = outline_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getJson_file_url() {
                    return json_file_url;
                }

                public void setJson_file_url(String json_file_url) {
                    this.json_file_url = json_file_url;
                }
            }
        }
    }
}
