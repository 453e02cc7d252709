/*
 * Holds a single list of id/name pairs under the key nationality and has no status field; the list
 * is null if the key is missing, and the getter returns the same object the setter took.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** The nationality list of the registration form. */
public class EthnicBeans {
    private List<NationalityBean> nationality;

    public List<NationalityBean> getNationality() {
        return nationality;
    }

    public void setNationality(List<NationalityBean> nationality) {
        this.nationality = nationality;
    }

    public static class NationalityBean {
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
