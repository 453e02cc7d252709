/*
 * Lets one flat list carry both headings and provinces: isletter marks a row as a heading, and
 * select holds whether the row is chosen; both flags start false.
 */
package com.aldalio.athena_android.athmodules.home.beans;

/** A province row (or a letter heading) of the province list. */
public class ProvinceSortBeans {
    private String id;
    private String name;
    private boolean isletter;
    private boolean select;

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

    /**
     * Named isIsletter because the boolean field is isletter and the getter adds the usual is
     * prefix.
     */
    public boolean isIsletter() {
        return isletter;
    }

    public void setIsletter(boolean isletter) {
        this.isletter = isletter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
