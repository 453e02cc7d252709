/*
 * Lists the user's tags for a zone in CollegeTagManagerActivity, then either returns a tapped tag
 * to the caller or deletes one on the server. A tap on the tag name sets the bean as the
 * activity's result and finishes the activity. A tap on the delete icon, shown only in edit mode,
 * sends a signed request through Obtain.delIndexTag and removes the row once the response status
 * is "0". The list belongs to the caller and is shared by reference, so a deletion changes it
 * there too.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeTagManagerActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTagBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 类名：智能标签管理
 */
public class TagManagerAdapter extends RecyclerView.Adapter<TagManagerAdapter.MyHolder> {
    /**
     * Typed as the activity rather than a Context because a tag tap calls setResult and finish on
     * it.
     */
    private final CollegeTagManagerActivity context;

    private final List<CollegeTagBeans.DataBean> xy_tag_list;

    /**
     * Read only in onBindViewHolder, and setEdit does not refresh, so the caller must request a
     * rebind for visible rows to show or hide the icons.
     */
    private boolean isEdit;
    private final SPUtils spUtils;
    private final String zone_id;

    public TagManagerAdapter(List<CollegeTagBeans.DataBean> xy_tag_list, CollegeTagManagerActivity context,String zone_id, SPUtils spUtils) {
        this.xy_tag_list=xy_tag_list;
        this.context=context;
        this.zone_id=zone_id;
        this.spUtils=spUtils;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.item_tag_manager,null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tag_tv.setText(xy_tag_list.get(position).getTag_name());
        if (isEdit){
            holder.delete_tag.setVisibility(View.VISIBLE);
            holder.order_tag.setVisibility(View.VISIBLE);
        }else {
            holder.delete_tag.setVisibility(View.GONE);
            holder.order_tag.setVisibility(View.GONE);
        }
        holder.tag_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1, with the bean under the "tag" extra; the bean is cast to
                // Serializable so it can travel in the Intent.
                Intent intent=new Intent();
                intent.putExtra("tag",(Serializable) xy_tag_list.get(position));
                context.setResult(1,intent);
                context.finish();
            }
        });
        holder.delete_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTag(xy_tag_list.get(position).getId(),position);
            }
        });
    }

    private void deleteTag(String id, final int position) {
        // The TreeMap keeps the parameters sorted by key. The same four names are listed in
        // params, and both go to PhoneInfo.getSign, whose result is sent as the sign with the
        // request.
        TreeMap<String,String>map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("tag_id",id);
        map.put("zone_id",zone_id);
        String[]params=new String[]{"user_id","token","tag_id","zone_id",};
        String sign = PhoneInfo.getSign(params, map);
        Obtain.delIndexTag(spUtils.getUserID(), spUtils.getUserToken(), id, zone_id,sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json=new JSONObject(response);
                    String status = json.getString("status");
                    // Only status "0" removes the row; any other status, a response that fails to
                    // parse, or a call to error leaves the list and the display unchanged.
                    if ("0".equals(status)){
                        // The removal is announced at the old position, then the entry is taken
                        // out of the list and all rows are rebound, so each row's captured
                        // position matches the shortened list.
                        notifyItemRemoved(position);
                        xy_tag_list.remove(position);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return xy_tag_list.size();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Caches one row's tag text and its delete and reorder icons, whose visibility follows isEdit.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        ImageView delete_tag;
        ImageView order_tag;
        TextView tag_tv;

        public MyHolder(View view) {
            super(view);
            delete_tag = (ImageView) view.findViewById(R.id.delete_tag);
            order_tag = (ImageView) view.findViewById(R.id.order_tag);
            tag_tv = (TextView) view.findViewById(R.id.tag_tv);
        }
    }
}
