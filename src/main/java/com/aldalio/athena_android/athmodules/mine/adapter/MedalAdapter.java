/*
 * Shows medals as medal_item images. A medal whose is_get is non-zero has its img_url loaded by
 * Glide, with yuan_12 as the placeholder. Other medals show the drawable the layout itself set on
 * the ImageView, which is saved in the holder when the row is inflated.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.MedalBeans;

import java.util.List;

public class MedalAdapter extends BaseAdapter {
    private Context context;
    private List<MedalBeans.DataBean.MedalListBean> listBeen;

    public MedalAdapter(Context context, List<MedalBeans.DataBean.MedalListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedalAdapter.MedalHolder holder = null;
        // With no view to recycle, a row is inflated and a holder with its ImageView and original
        // drawable is set as its tag.
        if (convertView == null) {
            holder = new MedalAdapter.MedalHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.medal_item, null);
            holder.medal_item_img = (ImageView) convertView.findViewById(R.id.medal_item_img);
            // This is read right after inflation, before any Glide load, so it is the layout's own
            // image; recycled rows use this saved copy to restore it.
            holder.default_img = holder.medal_item_img.getDrawable();
            convertView.setTag(holder);
        } else {
            holder = (MedalAdapter.MedalHolder) convertView.getTag();
        }
        // When is_get is 0 nothing is loaded; any pending load is cancelled and the ImageView
        // gets back the image the layout gave it.
        if (listBeen.get(position).getIs_get() != 0) {

            // Glide ties the request to the ImageView, so this load replaces any earlier load on a
            // recycled row.
            Glide.with(context).load(listBeen.get(position).getImg_url())
                    .placeholder(R.mipmap.yuan_12).into(holder.medal_item_img);
        } else {
            Glide.with(context).load((String) null).into(holder.medal_item_img);
            holder.medal_item_img.setImageDrawable(holder.default_img);
        }
        return convertView;
    }


    /**
     * One holder exists for each inflated row, kept in its tag, pairing the ImageView with its
     * original drawable.
     */
    class MedalHolder {
        private ImageView medal_item_img;
        private android.graphics.drawable.Drawable default_img;
    }
}
