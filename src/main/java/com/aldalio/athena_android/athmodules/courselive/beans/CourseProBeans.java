/*
 * Holds one named entry with a text status and a list of SubBean choices, each an id and a name;
 * the list may be null or empty and keeps the order it was set in.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** One entry of a course's registration form dictionary (protocol_dict): name, required status, choices. */
public class CourseProBeans {
    private String name;
    /**
     * Text, so a caller must compare exact strings rather than treat it as a boolean.
     */
    private String status;
    private List<SubBean> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public static class SubBean {
        /**
         * Nothing prevents two choices sharing an id or a name.
         */
        private String id;
        private String name;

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
    }
}
