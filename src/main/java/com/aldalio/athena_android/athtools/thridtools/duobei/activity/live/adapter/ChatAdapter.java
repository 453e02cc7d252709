/*
 * Feeds chat messages into a list view from one of two lists passed to the constructor. The flag
 * set through setShowAll picks which list the count, items and rows come from, and changing it
 * redraws the view. Each row is inflated once, and its child views are cached in a holder stored
 * as the view's tag so that reused rows skip the lookups. Each row shows the sender's name and
 * message as HTML-colored text, with a background image chosen by the message's role value and by
 * whether it is the user's own.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<ChatBean> list;
    private List<ChatBean> teacherList;
    /**
     * Starts as true, so the adapter first shows the full list.
     */
    private boolean isShowAll = true;

    public ChatAdapter(Context context, List<ChatBean> list, List<ChatBean> teacherList) {

        this.context = context;
        this.list = list;
        this.teacherList = teacherList;
    }

    public void setShowAll(boolean isShowAll) {

        this.isShowAll = isShowAll;
        // Makes the list view call getCount and getView again against the newly chosen list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        if (isShowAll) {
            // A null full list counts as zero rows.
            return list == null ? 0 : list.size();
        }
        else {
            return teacherList.size();
        }
    }

    @Override
    public Object getItem(int position) {

        if (!isShowAll) {
            return teacherList.get(position);
        }
        else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // convertView is null only when there is no row to reuse, so the layout and holder are
        // built here once per new row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_item, null);
            holder = new ViewHolder();
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.info = (TextView) convertView.findViewById(R.id.info);

            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.userImage = (ImageView) convertView.findViewById(R.id.chat_user_image);
            holder.chat_item_ceshi = (TextView) convertView.findViewById(R.id.chat_item_ceshi);
            holder.chat_item_linear = convertView.findViewById(R.id.chat_item_linear);
            convertView.setTag(holder);
        }
        else {
            // A reused row already carries its holder as its tag.
            holder = (ViewHolder) convertView.getTag();
        }

        if (!isShowAll) {
            ChatBean bean = teacherList.get(position);
            // In the teacher-only view, only roles 1 and 4 are rendered, and rows with any other
            // role leave the holder's views unchanged.
            if (bean.getRole() == 1 || bean.getRole() == 4) {
                // Html.fromHtml turns this into the name in one color, then the message in black
                // after the second font tag.
                String content = "<font color=\"#F95735\">" + bean.getUsername() + "：" + "<font color=\"#000000\">"
                        + bean.getMessage();
                holder.username.setText(Html.fromHtml(content));
                holder.userImage.setBackgroundResource(R.drawable.chat_teacher);
            }

        }
        else {
            if (list != null && list.size() > 0) {
                ChatBean b = list.get(position);
                if (b != null) {
                    // Roles 1 and 4 get the same orange text, but only role 4 also sets a
                    // background image.
                    if (b.getRole() == 1) {
                        String content = "<font color=\"#FF8200\">" + b.getUsername() + "：" + "<font color=\"#FF8200\">"
                                + b.getMessage();
                        holder.username.setText(Html.fromHtml(content));
                    }
                    else if (b.getRole() == 4) {
                        String content = "<font color=\"#FF8200\">" + b.getUsername() + "：" + "<font color=\"#FF8200\">"
                                + b.getMessage();
                        holder.username.setText(Html.fromHtml(content));
                        holder.userImage.setBackgroundResource(R.drawable.chat_assteacher);
                    }
                    else {
                        // For any other role, the name is grey and the message dark, and isMyself
                        // picks between the two student images.
                        String content = "<font color=\"#999999\">" + b.getUsername() + "："
                                + "</font><font color=\"#333333\">" + list.get(position).getMessage() + "</font>";
                        holder.username.setText(Html.fromHtml(content));
                        if (b.isMyself()) {
                            holder.userImage.setBackgroundResource(R.drawable.chat_student);
                        }
                        else {
                            holder.userImage.setBackgroundResource(R.drawable.chat_other_student);
                        }
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {

        TextView username;
        TextView time;
        TextView info;
        TextView chat_item_ceshi;
        ImageView userImage;
        LinearLayout chat_item_linear;
    }
}
