/*
 * Shows question posts in rows of xyquestion_adapter_item. Each row has an expandable post body,
 * the asker's nickname, the zone name, a formatted add time, and a status view that appears only
 * for status "2". Tapping the nickname opens the asker's detail through UserDetatilUtils; tapping
 * anywhere else on the row reports the position to an optional listener. The adapter extends the
 * untyped RecyclerView.Adapter, so onBindViewHolder casts each holder back to XyQuestionHolder.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.AskQuestionBean;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class XyQuestionAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on every create and every bind, so it refers only to the row handled last and is
     * not a per-row reference.
     */
    private XyQuestionHolder questionHolder;
    private final Context context;
    private List<AskQuestionBean.DataBean.PostListBean> list;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public XyQuestionAdapter(Context activity,ArrayList<AskQuestionBean.DataBean.PostListBean> list) {
        this.context = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root are not applied
        // and RecyclerView assigns default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.xyquestion_adapter_item,null);
        questionHolder = new XyQuestionHolder(view);
        return questionHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder builds only XyQuestionHolder instances,
        // whatever the view type.
        questionHolder = (XyQuestionHolder) holder;
        questionHolder.question.setContent(list.get(position).getPost_content());
        questionHolder.teachername.setText(list.get(position).getAsk_user_nickname());


        questionHolder.teachername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The asker id is looked up at tap time, using the position captured when the row
                // was bound.
                UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getAsk_user_id());
            }
        });


            questionHolder.xyquestion_item_name.setText(list.get(position).getZone_name());
            questionHolder.xyquestion_item_time.setText(TimerUtils.getTime(list.get(position).getAdd_time()));
            // The constant comes first in the comparison, so a null status just hides the view.
            // Both branches set visibility, so a recycled row never keeps the previous row's
            // status view.
            if ("2".equals(list.get(position).getStatus())){
                questionHolder.xyquestion_item_status.setVisibility(View.VISIBLE);
            }else {
                questionHolder.xyquestion_item_status.setVisibility(View.GONE);
            }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener has been set, row taps are ignored.
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class XyQuestionHolder extends RecyclerView.ViewHolder{
        private final ExpandableTextView question;
        private final TextView teachername;
        private final TextView xyquestion_item_name;
        private final TextView xyquestion_item_time;
        private final TextView xyquestion_item_status;

        public XyQuestionHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            xyquestion_item_time = itemView.findViewById(R.id.xyquestion_item_time);
            xyquestion_item_name = itemView.findViewById(R.id.xyquestion_item_name);
            xyquestion_item_status = itemView.findViewById(R.id.xyquestion_item_status);
            teachername = itemView.findViewById(R.id.teachername);



        }
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
