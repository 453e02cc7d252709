/*
 * Displays the replies under one comment and lets the user like or unlike each reply. Rows are
 * inflated from one of two layouts chosen by the type string, then bound from the reply list. Each
 * reply's like icon is coloured by whether its id is in comment_parise, a list of liked ids held
 * by reference from the caller. Tapping the icon sends a signed add or remove request through
 * Obtain, and only a successful reply changes that id list and rebinds the row. Taps on the row go
 * to the listener, and taps on either nickname open that user's detail page.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommentSubAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> list;
    private CommentInfoAdapter.OnItemClickListener listener;
    /**
     * Reassigned on every create and bind, so it only ever points at the holder most recently
     * handled.
     */
    private CollegeCommentHolder commentHolder;
    private final SPUtils spUtils;
    /**
     * Ids of replies the current user has liked. The list is stored by reference, so additions and
     * removals made here are visible to whoever passed it in.
     */
    private final ArrayList<String> comment_parise;
    private final String post_id;
    private final String type;

    //背景接口回调
    public void setOnItemClickListener(CommentInfoAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list references as given. The owner must call the notify methods after changing
     * the reply list.
     */
    public CommentSubAdapter(Context context, List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> list, ArrayList<String> comment_parise, String post_id,String type) {
        spUtils = new SPUtils(context);
        this.context = context;
        this.list = list;
        this.comment_parise=comment_parise;
        this.post_id=post_id;
        this.type=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = null;
        // A type of "2" selects college_comment_item2. Any other value, including null, selects
        // college_comment_item, and the constant-first equals keeps a null type from throwing.
        if("2".equals(type)){
            viewHolder = LayoutInflater.from(context).inflate(R.layout.college_comment_item2, null);
        }else{
            viewHolder = LayoutInflater.from(context).inflate(R.layout.college_comment_item, null);
        }
        commentHolder = new CollegeCommentHolder(viewHolder);
        return commentHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        commentHolder = (CollegeCommentHolder) holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Orange icon when this reply's id is already in the liked list, gray otherwise. Both
        // branches set it because holders are recycled between rows.
        if(comment_parise.contains(list.get(position).getId())){
            commentHolder.praise_tips.setBackground(context.getResources().getDrawable(R.mipmap.ic_comment_number_orange));
        }else{
            commentHolder.praise_tips.setBackground(context.getResources().getDrawable(R.mipmap.ic_comment_number_gray));
        }
        // A pid of "0" shows only the author and the text. Any other pid also shows the tips label
        // and the parent author in user2, laid out as "user1 tips user2：content".
        if (list.get(position).getPid().equals("0")) {
            commentHolder.user1.setText(list.get(position).getNickname());
            String content = "：" + list.get(position).getContent();
            commentHolder.college_item_comment.setText(content);
            commentHolder.tips.setVisibility(View.GONE);
            commentHolder.user2.setVisibility(View.GONE);
        } else {
            commentHolder.user1.setText(list.get(position).getNickname());
            commentHolder.tips.setVisibility(View.VISIBLE);
            commentHolder.user2.setVisibility(View.VISIBLE);
            commentHolder.user2.setText(list.get(position).getPnickname());
            String content = "<font color=\"#5A80C0\">" + list.get(position).getNickname() + "</font>" +
                    "<font color=\"#666666\">  " + "回复" + "  </font>" +
                    "<font color=\"#5A80C0\">" + list.get(position).getPnickname() + "</font>" + "：" + list.get(position).getContent();
            // Only the reply text with its leading full-width colon goes into the comment view.
            // The names are shown by user1 and user2.
            commentHolder.college_item_comment.setText("：" + list.get(position).getContent());
        }
        commentHolder.user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user1 is the reply's author and opens that author's detail page.
                UserDetatilUtils.getInstance().jumpDetatil(context, list.get(position).getUser_id());
            }
        });
         commentHolder.user2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // user2 is the parent reply's author and is looked up through getPuser_id.
                 UserDetatilUtils.getInstance().jumpDetatil(context, list.get(position).getPuser_id());
             }
         });
         commentHolder.praise_tips.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Membership in the liked list at tap time decides the request, so repeated taps
                 // alternate between unlike and like once each call succeeds.
                 if(comment_parise.contains(list.get(position).getId())){
                     removeCommentPraise(position);
                 }else{
                     addCommentPraise(position);
                 }
             }
         });

    }
    //点赞
    private void addCommentPraise(final int position) {
        // The TreeMap keeps the keys sorted. PhoneInfo.getSign signs only user_id, token, post_id
        // and comment_id; the nickname and avatar are sent to Obtain without being part of the
        // sign.
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("post_id", post_id);
        map.put("comment_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "post_id", "comment_id"}, map);
        Obtain.addCommentPraise(spUtils.getUserID(),spUtils.getUserToken(),post_id ,list.get(position).getId(),sign,spUtils.getNickName(),spUtils.getUserAvatar(),new NewUrlCallback() {
            @Override
            public void success(String result) {
                GlobalTools.checkResult(result);
                // The id is inserted at the front, and notifyItemChanged then rebinds the row so
                // the icon turns orange. On error nothing changes and the icon keeps its previous
                // colour.
                comment_parise.add(0,list.get(position).getId());
                notifyItemChanged(position);

            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    //取消点赞
    private void removeCommentPraise(final int position) {
        // Builds the same four-field signature as addCommentPraise.
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("post_id", post_id);
        map.put("comment_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "post_id", "comment_id"}, map);
        Obtain.removeCommentPraise(spUtils.getUserID(),spUtils.getUserToken(),post_id,list.get(position).getId(),sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                GlobalTools.checkResult(result);
                // remove(Object) drops the first matching id. Rebinding the row then turns the
                // icon gray.
                comment_parise.remove(list.get(position).getId());
                notifyItemChanged(position);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CollegeCommentHolder extends RecyclerView.ViewHolder {
        private TextView college_item_comment,tips;
        private TextView user1,user2;
        private ImageView praise_tips;

        public CollegeCommentHolder(View itemView) {
            super(itemView);
            college_item_comment = itemView.findViewById(R.id.college_item_comment);
            praise_tips=itemView.findViewById(R.id.praise_tips);
            user1=itemView.findViewById(R.id.user1);
            tips=itemView.findViewById(R.id.tips);
            user2=itemView.findViewById(R.id.user2);
        }
    }

    //回调接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
