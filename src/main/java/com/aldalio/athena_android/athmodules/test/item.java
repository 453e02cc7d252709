package com.aldalio.athena_android.athmodules.test;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A child row (level 1) of the test screen's two-level list. */
public class item implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
