/*
 * Fills a ListView with VideoListBean entries, one row each, showing the course name and an icon.
 * The icon's visibility follows a play flag read from the static videoMap of either
 * CourseGroupAdapter or CourseOutlineAdapter. getView reuses rows through a PointHolder stored as
 * the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoKpionBeans.DataBean.VideoListBean> list;

    public VideoAdapter(Context context, List<VideoKpionBeans.DataBean.VideoListBean> list) {
        super();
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
        // Item ids are list positions, so an entry's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointHolder holder = null;
        if (convertView == null) {
            holder = new PointHolder();
            // Inflated without a parent, so the row does not take layout parameters from the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.point_item, null);
            holder.point_item_title = convertView.findViewById(R.id.point_item_title);
            holder.point_item_img = convertView.findViewById(R.id.point_item_img);
            convertView.setTag(holder);
        } else {
            holder = (PointHolder) convertView.getTag();
        }

        holder.point_item_title.setText(list.get(position).getCourse_name());
        // The icon is updated only when the list has two or more entries. With one entry, its
        // visibility stays as inflated or as last set on a reused row.
        if (list.size() > 1) {
            boolean isPlay = false;
            // CourseGroupAdapter's map is used whenever it has any entry, even one lacking this
            // id. Only an empty group map falls back to CourseOutlineAdapter's map. isPlay is true
            // only for the exact value "1"; a null or empty value leaves it false.
            if (CourseGroupAdapter.videoMap.size() > 0) {
                if (!TextUtils.isEmpty(CourseGroupAdapter.videoMap.get(list.get(position).getId()))) {
                    isPlay = CourseGroupAdapter.videoMap.get(list.get(position).getId()).equals("1");
                }
            } else {
                if (!TextUtils.isEmpty(CourseOutlineAdapter.videoMap.get(list.get(position).getId()))) {
                    isPlay = CourseOutlineAdapter.videoMap.get(list.get(position).getId()).equals("1");
                }
            }

            if (isPlay) {
                holder.point_item_img.setVisibility(View.VISIBLE);
            } else {
                holder.point_item_img.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's two views; it is attached with setTag when a row is inflated and read back
     * with getTag when a row is reused.
     */
    class PointHolder {
        private TextView point_item_title;
        private ImageView point_item_img;
    }
}
