package com.aldalio.athena_android.athmodules.test;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A parent row (level 0) of the test screen's two-level list; its children are items. */
public class ItemParent extends AbstractExpandableItem<item> implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
