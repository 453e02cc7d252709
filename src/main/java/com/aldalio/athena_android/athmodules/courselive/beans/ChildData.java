/*
 * Pairs a title with an optional list of ThirdData. The no-argument and title-only constructors
 * leave the list null, and getThirdDataList returns it as is, null included.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

public class ChildData {
    private String title;
    private List<ThirdData> thirdDataList;

    public ChildData() {
    }

    public ChildData(String title) {
        this.title = title;
    }

    public ChildData(String title, List<ThirdData> thirdDataList) {
        this.title = title;
        this.thirdDataList = thirdDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ThirdData> getThirdDataList() {
        return thirdDataList;
    }

    public void setThirdDataList(List<ThirdData> thirdDataList) {
        this.thirdDataList = thirdDataList;
    }
}
