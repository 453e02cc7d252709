package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of download tasks (the downloading and the downloaded lessons); in edit mode each row has
 * a check box for deletion.
 */
public abstract class TaskListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface DeleteCountListener {
        void deleteCount(Map<Integer, Boolean> checkedState);
    }

    boolean editing;
    /** Check state by list position. */
    private final Map<Integer, Boolean> choseMap = new HashMap<>();
    /** Chosen tasks by list position (filled by the screen before deleting). */
    private final Map<Integer, TaskBean> videoMap = new HashMap<>();
    private DeleteCountListener deleteCountListener;

    /** The tasks shown. */
    abstract List<TaskBean> list();

    /** Shows the row's check box in edit mode, with its state, and reports each change. */
    void bindCheck(CheckBox check, final int position) {
        check.setOnCheckedChangeListener(null);
        check.setVisibility(editing ? View.VISIBLE : View.GONE);
        check.setChecked(Boolean.TRUE.equals(choseMap.get(position)));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                choseMap.put(position, isChecked);
                if (deleteCountListener != null) {
                    deleteCountListener.deleteCount(choseMap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list().size();
    }

    public void editItems() {
        editing = true;
        choseMap.clear();
        for (int i = 0; i < getItemCount(); i++) {
            choseMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void editDone() {
        editing = false;
        choseMap.clear();
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getchoseMap() {
        return choseMap;
    }

    public Map<Integer, TaskBean> getVideoMap() {
        return videoMap;
    }

    public TaskBean getPostionInfo(int position) {
        return list().get(position);
    }

    public void setDeleteCountListener(DeleteCountListener listener) {
        deleteCountListener = listener;
    }
}
