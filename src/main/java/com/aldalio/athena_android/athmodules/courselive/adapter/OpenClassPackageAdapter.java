/*
 * Shows one item_course_package row for each element of the given list in a RecyclerView. Nothing
 * is bound to the rows, so each appears exactly as inflated and only the list's size matters.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CoursePackageActivity;

import java.util.ArrayList;

public class OpenClassPackageAdapter extends RecyclerView.Adapter<OpenClassPackageAdapter.MyHolder> {
    private final CoursePackageActivity context;
    /**
     * Raw list with no element type; only size() is called on it.
     */
    private final ArrayList list;

    public OpenClassPackageAdapter(CoursePackageActivity context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_course_package, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds nothing, so recycled rows keep the inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);

        }
    }
}
