/*
 * Lists the students of a class as a ranking, with each row showing rank, circular avatar,
 * nickname and study time. getView reuses row views through an InsideHolder kept in the view's
 * tag. Glide loads each avatar with a placeholder and GlideCircleTransform, and
 * PhoneInfo.getMinute turns the study seconds into the text shown.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.beans.InsideClassBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

//课堂内适配器
public class InsideClassAdapter extends BaseAdapter {
    private Context context;
    private List<InsideClassBeans.DataBean.UserListBean> list;

    public InsideClassAdapter(Context context, List<InsideClassBeans.DataBean.UserListBean> list) {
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
        return position;
    }

    /**
     * Cached views of one ranking row, stored as the row view's tag.
     */
    class InsideHolder {
        private TextView inside_item_ranking;
        private ImageView inside_item_avatar;
        private TextView inside_item_myname;
        private TextView inside_item_minute;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InsideHolder insideHolder = null;
        // Only a new row is inflated and looked up. A reused row takes its views back from the
        // tag.
        if (convertView == null) {
            insideHolder = new InsideHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.inside_class_item, null);
            insideHolder.inside_item_ranking = convertView.findViewById(R.id.inside_item_ranking);
            insideHolder.inside_item_avatar = convertView.findViewById(R.id.inside_item_avatar);
            insideHolder.inside_item_myname = convertView.findViewById(R.id.inside_item_myname);
            insideHolder.inside_item_minute = convertView.findViewById(R.id.inside_item_minute);
            convertView.setTag(insideHolder);
        } else {
            insideHolder = (InsideHolder) convertView.getTag();
        }
        // Appending "" hands setText a String. setText given a bare int would look it up as a
        // string resource id.
        insideHolder.inside_item_ranking.setText(list.get(position).getRank()+"");
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(list.get(position).getHeadimgurl())
                .placeholder(R.mipmap.head2))
                .transform(new GlideCircleTransform(context))).into(insideHolder.inside_item_avatar);
        insideHolder.inside_item_myname.setText(list.get(position).getNickname());
        // The study seconds are converted by getMinute, and the unit of the result follows that
        // helper.
        String minute = PhoneInfo.getMinute(list.get(position).getStudy_seconds());
        insideHolder.inside_item_minute.setText(minute+"");
        return convertView;
    }
}
