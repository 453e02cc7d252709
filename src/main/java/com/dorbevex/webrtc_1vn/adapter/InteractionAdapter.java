/*
 * Binds interaction entries into rows, one row per WebrtcInteractionBean.Bean, each showing an
 * avatar, a name, an order number and a state icon and label. The audioInteraciontAdapter flag,
 * fixed at construction, picks between audio wording (on mic) and video wording (on video), and
 * hides the order number in audio mode. The row of a joined user whose id equals uid gets a click
 * that opens the row's UIMicControlBtn. Volume changes from that control reach the ChangeVoice set
 * on the adapter, and tapping view_empty hides the control again.
 */
package com.dorbevex.webrtc_1vn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.ui_component.micon.UIMicControlBtn;
import com.lanberio.bean.WebrtcInteractionBean;

import java.util.ArrayList;

/**
 * 互动列表Adapder
 */

public class InteractionAdapter extends RecyclerView.Adapter<InteractionAdapter.InteractionHolder> {
    private Context context;
    private ArrayList<WebrtcInteractionBean.Bean> datas;
    private boolean audioInteraciontAdapter;
    /**
     * Id of the local user, compared with bean.userId to decide which row may open the volume
     * control.
     */
    private String uid;
    private ChangeVoice changeVoice;

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Swaps the backing list; getItemCount and onBindViewHolder read the field directly, so each
     * of them uses the new list on its next call.
     */
    public void updateDatas(ArrayList<WebrtcInteractionBean.Bean> datas) {
        this.datas = datas;
    }

    public InteractionAdapter(Context context, ArrayList<WebrtcInteractionBean.Bean> datas, boolean audioInteraciontAdapter) {
        this.datas = datas;
        this.context = context;
        this.audioInteraciontAdapter = audioInteraciontAdapter;
    }

    @Override
    public InteractionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interaction_layout, null);
        return new InteractionHolder(view, viewType);
    }

    private String getString(int id) {
        return context.getString(id);
    }


    @Override
    public void onBindViewHolder(final InteractionHolder holder, final int position) {
        WebrtcInteractionBean.Bean bean = datas.get(position);
        // Null entries are skipped without touching the row's views.
        if (bean == null) return;
        holder.iv_avatar.setBackground(context.getDrawable(R.drawable.iv_default_avatar));
        holder.tv_nickname.setText(bean.userName);
        if (audioInteraciontAdapter) {
            holder.order.setVisibility(View.GONE);
        } else {
            holder.order.setVisibility(View.VISIBLE);
            // Shows a 1-based number, so position 0 displays "1".
            holder.order.setText(position + 1 + "");
        }
        // The default is the raise-hand icon; only a joined user switches it, to the mic icon in
        // audio mode or the video icon in video mode.
        int resId = R.drawable.rtc_raise_hand;
        if (audioInteraciontAdapter) {
            if (bean.isJoined) {
                resId = R.drawable.iv_mic_icon;
                holder.tv_state.setText(getString(R.string.interaction_state_onmic));

            } else {
                resId = R.drawable.rtc_raise_hand;
                holder.tv_state.setText(getString(R.string.interaction_state_request));

            }
        } else {
            if (bean.isJoined) {
                resId = R.drawable.icon_video;
                holder.tv_state.setText(getString(R.string.interaction_state_onvideo));
            } else {
                resId = R.drawable.rtc_raise_hand;
                holder.tv_state.setText(getString(R.string.interaction_state_request));
            }
        }
        // A row opens the volume control only when its user has joined and matches the local uid;
        // other rows that have a user id get their listener cleared.
        if (!TextUtils.isEmpty(bean.userId)) {
            setListenter(bean.isJoined && bean.userId.equals(uid), holder);
        }
        holder.icon_audio_or_video.setBackground(context.getDrawable(resId));
    }

    /**
     * Passing null removes any listener a recycled holder kept from the row it showed before.
     */
    private void setListenter(boolean isMic, final InteractionHolder holder) {
        holder.ll_interaction_parent.setOnClickListener(isMic ?   new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ui_mic_volce_control.setVisibility(View.VISIBLE);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class InteractionHolder extends RecyclerView.ViewHolder {
        TextView order;
        ImageView iv_avatar;
        TextView tv_nickname;
        TextView tv_state;
        ImageView icon_audio_or_video;
        UIMicControlBtn ui_mic_volce_control;
        View ll_interaction_parent;
        View view_empty;

        /**
         * Listeners set here are attached once per holder and stay in place across rebinds. The
         * volume callback looks up changeVoice when it fires, so a ChangeVoice set later still
         * receives updates.
         */
        public InteractionHolder(final View view, int viewType) {
            super(view);
            order = view.findViewById(R.id.tv_order);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_state = view.findViewById(R.id.tv_state);
            icon_audio_or_video = view.findViewById(R.id.icon_audio_or_video);
            ll_interaction_parent = view.findViewById(R.id.icon_audio_or_video);
            ui_mic_volce_control = view.findViewById(R.id.ui_mic_volce_control);
            view_empty = view.findViewById(R.id.view_empty);
            view_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ui_mic_volce_control.setVisibility(View.GONE);
                }
            });
            ui_mic_volce_control.setCallback(new UIMicControlBtn.Callback() {
                @Override
                public void updateVolceByProgress(double volce) {
                    if (changeVoice != null) {
                        changeVoice.updateVolceByProgress(volce);
                    }
                }

                @Override
                public void hungoffMic() {
                }
            });
        }
    }

    /**
     * Can be set at any time, because existing holders read this field on each volume change.
     */
    public void setChangeVoice(ChangeVoice changeVoice) {
        this.changeVoice = changeVoice;
    }

    public interface ChangeVoice {
        void updateVolceByProgress(double volce);
    }
}
