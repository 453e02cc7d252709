/*
 * Declares a RecyclerView adapter typed to its own MyHoder holder. As written it reports zero
 * items, so a RecyclerView using it never asks it to create or bind a row, and its constructor
 * arguments are not kept.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.athmodules.xy.activity.CommentDetatilActivity;

import java.util.ArrayList;

public class CommentDetatilAdapter extends RecyclerView.Adapter<CommentDetatilAdapter.MyHoder> {
    public CommentDetatilAdapter(ArrayList<Object> objects, CommentDetatilActivity commentDetatilActivity) {

    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(MyHoder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public MyHoder(View view) {
            super(view);
        }
    }
}
