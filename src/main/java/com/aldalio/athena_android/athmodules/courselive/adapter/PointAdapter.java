/*
 * Shows one point_item row per knowledge point in a ListView, with the point's title and a marker
 * image. The marker is shown when the point's id appears in the static CourseGroupAdapter.idList,
 * or in CourseOutlineAdapter.idList when the group list is empty. Both lists are read on every
 * getView call.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    private String TAG = "PointAdapter";
    private List<VideoKpionBeans.DataBean.KpointListBean> list;
    private Context context;

    public PointAdapter(Context context, List<VideoKpionBeans.DataBean.KpointListBean> list) {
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
        // A new row inflates the layout once and keeps its children in a PointHolder set as the
        // tag; a recycled row gets the holder back from the tag.
        if (convertView == null) {
            ph = new PointHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.point_item, null);
            ph.point_item_title = (TextView) convertView.findViewById(R.id.point_item_title);
            ph.point_item_img = (ImageView) convertView.findViewById(R.id.point_item_img);
            convertView.setTag(ph);
        } else {
            ph = (PointHolder) convertView.getTag();
        }
        ph.point_item_title.setText(list.get(position).getTitle());
        // The marker is only updated when there is more than one point; with a single point the
        // image keeps whatever visibility it was inflated or recycled with.
        if (list.size() > 1) {
            boolean isReference = false;
            // For example, if CourseGroupAdapter.idList holds "7" and this point's id is "7", the
            // image is shown. CourseOutlineAdapter.idList is consulted only when the group list is
            // empty, and the scan runs to the end even after a match.
            if (CourseGroupAdapter.idList.size() > 0) {
                for (int i = 0; i < CourseGroupAdapter.idList.size(); i++) {
                    if (list.get(position).getId().equals(CourseGroupAdapter.idList.get(i))) {
                        isReference = true;
                    }
                }
            } else {
                for (int i = 0; i < CourseOutlineAdapter.idList.size(); i++) {
                    if (list.get(position).getId().equals(CourseOutlineAdapter.idList.get(i))) {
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
