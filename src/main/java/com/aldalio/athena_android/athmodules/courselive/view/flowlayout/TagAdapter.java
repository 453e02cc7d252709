/*
 * Holds the data list and a set of pre-selected positions. The TagFlowLayout that registered
 * itself as listener reads that set through getPreCheckedList while it rebuilds the views.
 * setSelectedList replaces the whole selection and then triggers the rebuild.
 */
package com.aldalio.athena_android.athmodules.courselive.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes the views of a TagFlowLayout from a list of data; notifyDataChanged() rebuilds them. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener listener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /** Marks the tags at these positions as selected. */
    public void setSelectedList(int... positions) {
        // Clearing first makes the call replace the selection rather than add to it; with no
        // arguments it clears the selection, and duplicate positions collapse in the set.
        checkedPositions.clear();
        for (int p : positions) {
            checkedPositions.add(p);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        // Until a layout registers itself as listener through setAdapter, this does nothing.
        if (listener != null) listener.onChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
