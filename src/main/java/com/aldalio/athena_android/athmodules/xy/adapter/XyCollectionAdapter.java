/*
 * Lists favourite entries by title, reading each title from a JSON string stored on the entry. Row
 * taps are reported to an optional listener as the row position. Rows use the mywrong_sub layout,
 * which holds a single title view.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeFavBeans;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XyCollectionAdapter extends RecyclerView.Adapter<XyCollectionAdapter.XyColectionHolder> {
    private final Context context;
    private List<CollegeFavBeans.DataBean> list;
    class XyColectionHolder extends RecyclerView.ViewHolder{
          public TextView title;
        public XyColectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.my_wrong_sub_title);
        }
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public XyCollectionAdapter(Context activity, List<CollegeFavBeans.DataBean> list) {
        this.context = activity;
        this.list = list;
    }

    /**
     * Only the most recently created holder is kept here; binding works on the holder that
     * RecyclerView passes in.
     */
    private XyColectionHolder colectionHolder;
    @Override
    public XyColectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.mywrong_sub,parent,false);
        colectionHolder = new XyColectionHolder(view);
        return colectionHolder;
    }

    @Override
    public void onBindViewHolder(final XyColectionHolder holder, final int position) {
          // source_data has to be JSON object text. A missing "title" key or malformed text throws
          // JSONException, which is caught and printed, and the title view is then left unchanged
          // for this bind.
          String source_data = list.get(position).getSource_data();
        try {
            JSONObject jsonObject = new JSONObject(source_data);

            String title = jsonObject.getString("title");
            // An empty title and the literal text "null", which is what a JSON null reads back as
            // through getString, both show an empty title.
            if(!TextUtils.isEmpty(title)&& !"null".equals(title)){
                holder.title.setText(""+title);
            }else {
                holder.title.setText("");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // When no listener has been set, taps are ignored.
                  if (listener!=null){
                      listener.onClick(position);
                  }
              }
          });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnItemClickListener{
       void onClick(int position);
    }
}
