/*
 * Holds a status, a message and a DataBean of four string lists. The list getters never return
 * null: a missing list comes back as a fresh empty one.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.ArrayList;
import java.util.List;

public class CheckBeans {

    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * All four lists start null until their setters are called.
         */
        private List<String> attr1;
        private List<String> attr2;
        private List<String> attr3;
        private List<String> attr4;

        /**
         * A null list returns a new empty ArrayList that is not stored, so items added to it are
         * lost. Only a list passed to setAttr1 is shared with callers. Setting null brings back
         * the empty-list behaviour.
         */
        public List<String> getAttr1() {
            if (attr1 == null) {
                return new ArrayList<>();
            }
            return attr1;
        }

        public void setAttr1(List<String> attr1) {
            this.attr1 = attr1;
        }

        /**
         * Same null handling as getAttr1; the empty list is not kept.
         */
        public List<String> getAttr2() {
            if (attr2 == null) {
                return new ArrayList<>();
            }
            return attr2;
        }

        public void setAttr2(List<String> attr2) {
            this.attr2 = attr2;
        }

        /**
         * Same null handling as getAttr1.
         */
        public List<String> getAttr3() {
            if (attr3 == null) {
                return new ArrayList<>();
            }
            return attr3;
        }

        public void setAttr3(List<String> attr3) {
            this.attr3 = attr3;
        }

        /**
         * Same null handling as getAttr1.
         */
        public List<String> getAttr4() {
            if (attr4 == null) {
                return new ArrayList<>();
            }
            return attr4;
        }

        public void setAttr4(List<String> attr4) {
            this.attr4 = attr4;
        }
    }
}
