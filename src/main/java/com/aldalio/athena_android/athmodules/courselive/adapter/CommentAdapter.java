/*
 * Lists course comments. Each row shows the content, the nickname, a relative time from
 * update_time, an hour string from create_time, an avatar loaded through GlideLoadUtils, five star
 * icons driven by the comment score, and a nested RecyclerView of replies. getView recycles views
 * through the CommentHolder stored as the view tag and rebuilds the nested reply adapter on every
 * bind. The holder field, otherList and the static otherCommentAdapter are all overwritten on each
 * call, so after any bind they describe the most recently bound row.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.CommentBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.OtherCommentAdapter;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private String TAG = "CommentAdapter";
    private List<CommentBeans.DataBean> list;
    private Context context;
    private SPUtils spUtils;
    /**
     * Set once the first row of this adapter instance has been bound.
     */
    boolean isfirst = false;
    /**
     * Replaced on each bind with a copy of the bound row's sub comment list, so between binds it
     * holds the last bound row's replies.
     */
    private List<CommentBeans.DataBean.SubCommentListBean> otherList;
    /**
     * Static, so every CommentAdapter shares it. Each bind replaces it.
     */
    public static OtherCommentAdapter otherCommentAdapter;
    /**
     * Kept as a field instead of a local, so after getView returns it points at the holder of the
     * last row bound.
     */
    CommentHolder holder;

    public CommentAdapter(List<CommentBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils=new SPUtils(context);
        otherList = new ArrayList<>();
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
     * Binds text, avatar and stars for one comment, and attaches that comment's nested reply list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view caches its child views in a CommentHolder stored as the tag, and reused views
        // take that holder back.
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder.comment_item_content = (TextView) convertView.findViewById(R.id.comment_item_content);
            holder.comment_item_name = (TextView) convertView.findViewById(R.id.comment_item_name);
            holder.comment_item_days = (TextView) convertView.findViewById(R.id.comment_item_days);
            holder.comment_item_time = (TextView) convertView.findViewById(R.id.comment_item_time);
            holder.one_stars = (ImageView) convertView.findViewById(R.id.one_stars);
            holder.two_stars = (ImageView) convertView.findViewById(R.id.two_stars);
            holder.three_stars = (ImageView) convertView.findViewById(R.id.three_stars);
            holder.four_stars = (ImageView) convertView.findViewById(R.id.four_stars);
            holder.five_stars = (ImageView) convertView.findViewById(R.id.five_stars);
            holder.comment_item_avatar = (ImageView) convertView.findViewById(R.id.comment_item_avatar);
            holder.comment_item_recy = (RecyclerView) convertView.findViewById(R.id.comment_item_recy);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        holder.comment_item_content.setText(list.get(position).getContent());
        holder.comment_item_name.setText(list.get(position).getUser_nickname());
        // update_time must match this pattern. On a ParseException the days text is not set, so a
        // recycled view keeps the text from its previous row.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The parsed Date is turned into display text by TimerUtils.getTimeFormatText; the
            // Log.e line only prints the result.
            String timedata=TimerUtils.getTimeFormatText(dateFormat.parse(list.get(position).getUpdate_time()));
            Log.e("TimerUtils","------"+timedata);
            holder.comment_item_days.setText(timedata);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // create_time is passed to TimerUtils.getHour as the raw string, unlike update_time, which
        // is parsed first.
        holder.comment_item_time.setText(TimerUtils.getHour(list.get(position).getCreate_time()));

        // The pc_comment_picture mipmap is passed to the loader along with the avatar URL.
        GlideLoadUtils.getInstance().glideLoad(context, list.get(position).getHeadimgurl(), holder.comment_item_avatar, R.mipmap.pc_comment_picture);

        // Scores come in pairs, each pair adding one h_icon_star_2 from the left: "1"/"2" give
        // one, "3"/"4" two, up to "9"/"10" five. For example, "7" gives four h_icon_star_2 and one
        // h_icon_star_1. A score outside "0" to "10" matches no branch and keeps the star images a
        // recycled view already had.
        if (list.get(position).getComment_score().equals("2")||list.get(position).getComment_score().equals("1")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("4")||list.get(position).getComment_score().equals("3")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("6")||list.get(position).getComment_score().equals("5")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("8")||list.get(position).getComment_score().equals("7")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("10")||list.get(position).getComment_score().equals("9")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_2);
        }else if (list.get(position).getComment_score().equals("0")){
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }
        // Every bound row gets an adapter on its RecyclerView holding that row's own sub comments.
        {
            // The ArrayList copy holds the same reply elements in a separate list, so the nested
            // adapter works on its own list rather than the bean's.
            List<CommentBeans.DataBean.SubCommentListBean> sub_comment_list = list.get(position).getSub_comment_list();
            otherList = new ArrayList<>(sub_comment_list);
            // Any code reading CommentAdapter.otherCommentAdapter gets the nested adapter of
            // whichever row was bound last, across all instances, not that of a particular row.
            otherCommentAdapter = new OtherCommentAdapter(otherList, context);
            // A recycled RecyclerView gets a new vertical layout manager and adapter on every
            // bind; setLayoutManager replaces the one it had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.comment_item_recy.setLayoutManager(layoutManager);
            holder.comment_item_recy.setAdapter(otherCommentAdapter);
            isfirst=true;
        }
        return convertView;
    }

    /**
     * Holds one comment row's cached views; the five star views are set per bind from the score.
     */
    class CommentHolder {
        private TextView comment_item_name;
        private TextView comment_item_content;
        private TextView comment_item_days;
        private TextView comment_item_time;
        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;
        private ImageView comment_item_avatar;
        private RecyclerView comment_item_recy;
    }
}
