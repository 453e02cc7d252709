/*
 * Shows one point_item row per practice entry in a ListView, with the entry's title and a marker
 * image. The marker is shown when the static CourseGroupAdapter.penMap maps the entry's id to "1".
 * CourseOutlineAdapter.penMap is used instead when the group map is empty. Both maps are read on
 * every getView call.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;

import java.util.List;

public class PracticeAdapter extends BaseAdapter {
    private String TAG = "PracticeAdapter";
    private List<VideoKpionBeans.DataBean.PracticeListBean> list;
    private Context context;

    public PracticeAdapter(Context context, List<VideoKpionBeans.DataBean.PracticeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointHolder ph;
        // A new row inflates the layout and caches its children in a PointHolder set as the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            ph = new PointHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.point_item, null);
            ph.point_item_title = (TextView) convertView.findViewById(R.id.point_item_title);
            ph.point_item_img = (ImageView) convertView.findViewById(R.id.point_item_img);
            convertView.setTag(ph);
        } else {
            ph = (PointHolder) convertView.getTag();
        }
        ph.point_item_title.setText(list.get(position).getTitle());
        // This value is only logged; the marker check below looks the id up again.
        String s = CourseGroupAdapter.penMap.get(list.get(position).getId());

        Log.e(TAG, "-------" + s);


        // With a single entry the marker keeps its inflated or recycled visibility.
        if (list.size() > 1) {
            boolean isReference = false;
            // TextUtils.isEmpty guards against a missing or empty value before equals is called.
            // For example, with penMap holding "12" mapped to "1" and an entry id of "12", the
            // image is shown; a value of "0" or no mapping hides it. The outline map is read only
            // when the group map has no entries.
            if (CourseGroupAdapter.penMap.size() > 0) {
                if (!TextUtils.isEmpty(CourseGroupAdapter.penMap.get(list.get(position).getId()))) {
                    if (CourseGroupAdapter.penMap.get(list.get(position).getId()).equals("1")) {
                        isReference = true;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(CourseOutlineAdapter.penMap.get(list.get(position).getId()))) {
                    if (CourseOutlineAdapter.penMap.get(list.get(position).getId()).equals("1")) {
                        isReference = true;
                    }
                }
            }
            if (isReference == true) {
                ph.point_item_img.setVisibility(View.VISIBLE);
            } else {
                ph.point_item_img.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class PointHolder {
        private TextView point_item_title;
        private ImageView point_item_img;
    }
}
