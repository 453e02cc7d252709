/*
 * Feeds a grid of emoticon cells from a list of EmoticonBean. Each bound cell shows either the
 * delete icon or the bean's drawable resource, and a tap hands that bean to the callback set
 * through setClickEmoticonCallback. The list is held by reference, so the item count and clicks
 * reflect whatever the caller's list holds at that moment.
 */
package com.dorbevex.webrtc_1vn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.bean.EmoticonBean;

import java.util.List;

public class EmoticonRecyleViewAdapter extends RecyclerView.Adapter<EmoticonRecyleViewAdapter.EmoticonRecyleViewAdapterHolder> {
    private Context mContext;
    private List<EmoticonBean> mEmoticonBeans;
    /**
     * May stay null, in which case taps are ignored.
     */
    private onClickEmoticonCallback clickEmoticonCallback;

    public void setClickEmoticonCallback(onClickEmoticonCallback clickEmoticonCallback) {
        this.clickEmoticonCallback = clickEmoticonCallback;
    }
    public EmoticonRecyleViewAdapter(Context context, List<EmoticonBean> mEmoticonBeans) {
        mContext = context;
        this.mEmoticonBeans = mEmoticonBeans;
    }

    @Override
    public EmoticonRecyleViewAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.emoticn_recylleview_item, null);
        EmoticonRecyleViewAdapterHolder emoticonRecyleViewAdapterHolder = new EmoticonRecyleViewAdapterHolder(view);
        return emoticonRecyleViewAdapterHolder;
    }

    @Override
    public void onBindViewHolder(EmoticonRecyleViewAdapterHolder holder, final int position) {

        EmoticonBean emoticonBean = mEmoticonBeans.get(position);
        if (emoticonBean.isDel) {
            holder.emoji.setImageResource(R.drawable.icon_del);
        } else{
            // Only resource-backed beans get an image here; a bean with a non-empty image path has
            // no image set by this method.
            if(TextUtils.isEmpty(emoticonBean.emoticonImgPath)) {
                holder.emoji.setImageResource(emoticonBean.emoticonImgId);
            }           
        }
        holder.emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the list size and the callback at tap time, because position was
                // captured when the cell was bound.
                if (mEmoticonBeans != null && mEmoticonBeans.size() > position && clickEmoticonCallback != null) {
                    clickEmoticonCallback.onClickEmoticon(mEmoticonBeans.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEmoticonBeans.size();
    }

    public interface onClickEmoticonCallback {
        void onClickEmoticon(EmoticonBean emoticonBean);
    }

    static class EmoticonRecyleViewAdapterHolder extends RecyclerView.ViewHolder {
        ImageView emoji;

        public EmoticonRecyleViewAdapterHolder(View itemView) {
            super(itemView);
            emoji = (ImageView) itemView.findViewById(R.id.iv_emoji);
        }
    }
}
