/*
 * Shows up to five comments in a RecyclerView, each either a top-level comment or a reply that
 * also names the user it answers. A pid of "0" marks a top-level comment; any other pid is a
 * reply, which shows the second nickname and the tips view. Tapping a nickname opens that user's
 * detail through UserDetatilUtils, and tapping the row passes the bound position to an optional
 * listener. The commentHolder field is overwritten on every create and bind, so inside
 * onBindViewHolder it always refers to the holder being bound.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeCommentBeans;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;

import java.util.List;

public class  CollegeCommentAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<CollegeCommentBeans> list;
    private CollegeCommentHolder commentHolder;

    public CollegeCommentAdapter(Context context, List<CollegeCommentBeans> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.college_comment_item,null);
        commentHolder=new CollegeCommentHolder(view);
        return commentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast is needed because the adapter is declared raw, so holders arrive as the base
        // ViewHolder type.
        commentHolder=(CollegeCommentHolder)holder;
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
        // equals is called on the returned pid, so a null pid throws here.
        if(list.get(position).getPid().equals("0")){
            commentHolder.user1.setText(list.get(position).getNickname());
            String s="："+list.get(position).getContent();
            commentHolder.college_item_comment.setText(s);
            // tips and user2 belong only to replies. Both branches set their visibility because
            // holders are reused.
            commentHolder.tips.setVisibility(View.GONE);
            commentHolder.user2.setVisibility(View.GONE);
        }else{
            // Reply row: user1 is the author, user2 is the user being answered, and tips sits
            // between them.
            commentHolder.user1.setText(list.get(position).getNickname());
            commentHolder.tips.setVisibility(View.VISIBLE);
            commentHolder.user2.setVisibility(View.VISIBLE);
            commentHolder.user2.setText(list.get(position).getPnickname());
            String s="<font color=\"#5A80C0\">"+list.get(position).getNickname()+"</font>"+"<font color=\"#666666\">  回复  </font>"+
             "<font color=\"#5A80C0\">"+list.get(position).getPnickname()+"</font>"+"："+list.get(position).getContent();
            // The comment view shows only a colon followed by the content, because both names
            // already appear in user1 and user2.
            commentHolder.college_item_comment.setText("："+list.get(position).getContent());
        }
        // Listeners are set again on each bind so that a reused holder opens the user of its
        // current row. user1 opens the author by getUser_id.
        commentHolder.user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getUser_id());
            }
        });
        // user2 opens the user being answered, by getPuser_id. On top-level rows user2 is hidden,
        // so only replies can reach this.
        commentHolder.user2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, OtherInfoActivity.class);
                UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getPuser_id());
            }
        });

    }

    @Override
    public int getItemCount() {

        // Caps the count at five. A list of 3 shows 3 rows, and a list of 8 shows only the first
        // 5, so positions 5 and above are never bound.
        if (list.size()<5){
            return list.size();
        }else {
            return 5;
        }
    }
    /**
     * Optional; while null, row taps do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    class CollegeCommentHolder extends RecyclerView.ViewHolder{
        private TextView college_item_comment;
        private TextView user1;
        private TextView tips;
        private TextView user2;

        public CollegeCommentHolder(View itemView) {
            super(itemView);
            college_item_comment=(TextView)itemView.findViewById(R.id.college_item_comment);
            user1=(TextView)itemView.findViewById(R.id.user1);
            tips=(TextView)itemView.findViewById(R.id.tips);
            user2=(TextView)itemView.findViewById(R.id.user2);
        }
    }
}
