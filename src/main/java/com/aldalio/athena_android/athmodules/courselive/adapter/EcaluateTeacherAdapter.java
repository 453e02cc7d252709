/*
 * Creates one item_teacher_evaluate row per element of a raw ArrayList and writes no data into
 * those rows. Each row therefore looks exactly as inflated, and only the list's size matters.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;

import java.util.ArrayList;

public class EcaluateTeacherAdapter extends RecyclerView.Adapter <EcaluateTeacherAdapter.MyHolder> {
    private final Context context;
    /**
     * Raw type, so element types are not checked; only size() is ever read.
     */
    private final ArrayList teacherList;

    public EcaluateTeacherAdapter(Context context, ArrayList teacherList) {
        this.context = context;
        this.teacherList = teacherList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_evaluate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        return teacherList.size();
    }

    /**
     * Writes nothing, so a recycled row is shown exactly as it was.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {



    }

    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View view) {
            super(view);

        }
    }
}
