/*
 * Base list adapter whose subclasses report which positions are section rows.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.widget.BaseAdapter;

public abstract class SectionPinAdapter extends BaseAdapter {
    public abstract boolean isSection(int position);
}
