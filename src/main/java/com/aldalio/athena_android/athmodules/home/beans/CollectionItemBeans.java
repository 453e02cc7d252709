package com.aldalio.athena_android.athmodules.home.beans;

/** The source_data of a favourite: its title. */
public class CollectionItemBeans {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
