/*
 * Fills a RecyclerView with course comments: each row shows the author, the text, a relative
 * update time, the creation hour, an avatar and a five-icon rating, and it hosts its own nested
 * list of sub-comments through an OtherCommentAdapter. Binding reads every field from the record
 * at the bound position. It wires clicks so that the avatar or name opens OtherInfoActivity with
 * the author's user_id, and the "more" view opens CourseComDetailsActivity carrying the comment's
 * fields. Whole-row taps go through an optional MyItemClickListener that each holder captures when
 * it is created.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.CommentBeans;
import com.aldalio.athena_android.athmodules.mine.activity.CourseComDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentRecyAdapter extends RecyclerView.Adapter {
    private List<CommentBeans.DataBean> list;
    private Context context;
    /**
     * Reassigned on every create and bind, so after a layout pass it refers to the last holder
     * touched, not to any particular row.
     */
    private CommentHolder commentHolder;
    /**
     * Static, so every instance of this adapter shares them, and each bind replaces them: outside
     * code reading them sees the nested adapter and sub-comments of the most recently bound row.
     */
    public static OtherCommentAdapter otherCommentAdapter;
    public static List<CommentBeans.DataBean.SubCommentListBean> otherList;


    /**
     * The caller's list is kept by reference, so later edits to it show up once the RecyclerView
     * is notified; construction also resets the shared static otherList to an empty list.
     */
    public CommentRecyAdapter(List<CommentBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        otherList = new ArrayList<>();
        spUtils = new SPUtils(context);
    }

    private SPUtils spUtils;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_width and layout_height of comment_item are not
        // applied, so the row uses the LayoutManager's default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
        commentHolder = new CommentHolder(view, mItemClickListener);
        return commentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        commentHolder = (CommentHolder) holder;
        commentHolder.comment_item_content.setText(list.get(i).getContent());
        commentHolder.comment_item_name.setText(list.get(i).getUser_nickname());
        // update_time must match this pattern exactly; otherwise parse throws ParseException, the
        // catch only logs it, and comment_item_days keeps whatever text the recycled holder showed
        // before.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String s1 = TimerUtils.getTimeFormatText(format.parse(list.get(i).getUpdate_time()));
            Log.e("TimerUtils","------" + s1);
            commentHolder.comment_item_days.setText(s1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // create_time goes to getHour as the raw string, unlike update_time, which is parsed
        // above.
        commentHolder.comment_item_time.setText(TimerUtils.getHour(list.get(i).getCreate_time()));
        GlideLoadUtils.getInstance().glideLoad(context, list.get(i).getHeadimgurl(), commentHolder.comment_item_avatar, R.mipmap.pc_comment_picture);
        // Scores are compared as strings, and each pair of values sets how many leading views get
        // h_icon_star_2: for example "7" matches the fourth branch, so the first four get
        // h_icon_star_2 and the fifth h_icon_star_1. A value matching no branch leaves the
        // previous record's icons in place, and a null score throws NullPointerException at the
        // first equals.
        if (list.get(i).getComment_score().equals("2") || list.get(i).getComment_score().equals("1")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        } else if (list.get(i).getComment_score().equals("4") || list.get(i).getComment_score().equals("3")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        } else if (list.get(i).getComment_score().equals("6") || list.get(i).getComment_score().equals("5")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        } else if (list.get(i).getComment_score().equals("8") || list.get(i).getComment_score().equals("7")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        } else if (list.get(i).getComment_score().equals("10") || list.get(i).getComment_score().equals("9")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_2);
        } else if (list.get(i).getComment_score().equals("0")) {
            commentHolder.one_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
        }
        // Every bind gives otherList a new list of this row's own sub-comments, so each row's
        // nested adapter keeps its own. A null sub_comment_list makes the copy throw.
        List<CommentBeans.DataBean.SubCommentListBean> sub_comment_list = list.get(i).getSub_comment_list();
        otherList = new ArrayList<>(sub_comment_list);
        // Each bind builds a new nested adapter and LinearLayoutManager for the row's inner
        // RecyclerView, replacing those set when the holder last showed a record.
        otherCommentAdapter = new OtherCommentAdapter(otherList, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentHolder.comment_item_recy.setLayoutManager(linearLayoutManager);
        commentHolder.comment_item_recy.setAdapter(otherCommentAdapter);
        // The "more" view appears only when getSub_comment_left_count() exceeds 2, so a count of
        // exactly 2 hides it.
        if (list.get(i).getSub_comment_left_count() > 2) {
            commentHolder.other_item_more.setVisibility(View.VISIBLE);
        } else commentHolder.other_item_more.setVisibility(View.GONE);
        // Listeners are replaced on every bind and read list at the captured index i when tapped,
        // so they use whatever record sits at that index at click time, not a copy taken during
        // binding.
        commentHolder.other_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the comment's fields as extras under these keys; the
                // score and both times are passed as the record's raw strings.
                Intent intent = new Intent(context, CourseComDetailsActivity.class);
                intent.putExtra("teacher_comment_id", list.get(i).getId());
                intent.putExtra("content",list.get(i).getContent());
                intent.putExtra("name",list.get(i).getUser_nickname());
                intent.putExtra("update_time", list.get(i).getUpdate_time());
                intent.putExtra("score",list.get(i).getComment_score());
                intent.putExtra("img", list.get(i).getHeadimgurl());
                intent.putExtra("create_time", list.get(i).getCreate_time());
                context.startActivity(intent);
            }
        });
        // Avatar and name both open the same profile screen with the author's user_id.
        commentHolder.comment_item_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherInfoActivity.class);
                intent.putExtra("user_id", list.get(i).getUser_id());
                context.startActivity(intent);
            }
        });
        commentHolder.comment_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherInfoActivity.class);
                intent.putExtra("user_id", list.get(i).getUser_id());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is read from the caller's list on each call, so that list must be non-null
        // before the adapter is attached.
        return list.size();
    }

    /**
     * Holders capture the listener at creation, so a listener set here reaches only holders
     * created afterwards; set it before the adapter is attached for every row to get it.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private MyItemClickListener mItemClickListener;

    /**
     * Receives the tapped row view and the holder's position as reported at tap time.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Holds the views of one comment_item row, looked up once at construction so that binding does
     * not repeat findViewById; the row view uses the holder itself as its click listener.
     */
    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView comment_item_content;
        private TextView comment_item_name;
        private TextView comment_item_days;
        private TextView comment_item_time;
        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;
        private ImageView comment_item_avatar;
        private RecyclerView comment_item_recy;
        private MyItemClickListener mListener;
        private TextView other_item_more;


        public CommentHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            other_item_more = itemView.findViewById(R.id.other_item_more);
            comment_item_content = itemView.findViewById(R.id.comment_item_content);
            comment_item_name = itemView.findViewById(R.id.comment_item_name);
            comment_item_days = itemView.findViewById(R.id.comment_item_days);
            comment_item_time = itemView.findViewById(R.id.comment_item_time);
            one_stars = itemView.findViewById(R.id.one_stars);
            two_stars = itemView.findViewById(R.id.two_stars);
            three_stars = itemView.findViewById(R.id.three_stars);
            four_stars = itemView.findViewById(R.id.four_stars);
            five_stars = itemView.findViewById(R.id.five_stars);
            comment_item_avatar = itemView.findViewById(R.id.comment_item_avatar);
            comment_item_recy = itemView.findViewById(R.id.comment_item_recy);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * With no listener captured, whole-row taps do nothing; child views with their own
         * listeners (avatar, name, more) consume their taps, which do not reach here.
         */
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }

}
