/*
 * Pairs a tabs string with a selected flag. The only constructor requires both, setters change
 * them later, and the class is Serializable, so both fields go into its serialized form.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.io.Serializable;

public class Occupation implements Serializable {
    private String tabs;
    private boolean isSelect;

    public Occupation(String tabs, boolean isSelect) {
        this.tabs = tabs;
        this.isSelect = isSelect;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
