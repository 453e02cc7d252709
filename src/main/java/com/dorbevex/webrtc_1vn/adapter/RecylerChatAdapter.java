/*
 * Shows a room's chat in a RecyclerView. setData copies the messages into the adapter's own list,
 * each message picks the send or receive layout by whether it is the user's own, and fillView
 * writes the name, text and colours into the row. A long press on a name passes that sender's
 * username to the Callback. showBadge, badgeMaps and roomConfigure are public fields read at bind
 * time, so changes to them show on the next bind.
 */
package com.dorbevex.webrtc_1vn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.lanberio.bean.ChatBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat of the room: others' messages on the left (uncuschat_item_receive), the user's own on
 * the right (uncuschat_item_send), each with the sender's name and, when badges are on, the role
 * (teacher, assistant). A long press on a name asks to @ that user.
 */
public class RecylerChatAdapter extends RecyclerView.Adapter<RecylerChatAdapter.ChatViewHolder> {

    /**
     * getItemViewType returns a value's ordinal as the view type, and values()[viewType] in
     * onCreateViewHolder maps it back.
     */
    public enum ItemViewType {
        TYPE_RECEIVE, TYPE_SEND
    }

    public interface Callback {
        void onLongClick(String nickName);
    }

    /**
     * While this is null, long presses are still consumed but go nowhere.
     */
    public Callback callback;
    /** Show role badges before names. */
    public boolean showBadge = true;
    /** Badge text by role ("1" teacher, "4" assistant). */
    public Map<String, String> badgeMaps = new HashMap<>();
    /** The room's configuration (badge colours ...), when loaded. */
    public JSONObject roomConfigure;
    private final Context context;
    private final List<ChatBean> list = new ArrayList<>();
    private boolean portrait = true;

    public RecylerChatAdapter(Context context) {
        this.context = context;
        badgeMaps.put("1", "老师");
        badgeMaps.put("4", "助教");
    }

    public void setData(List<ChatBean> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setData runs again; null leaves the chat empty.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setPortrait(boolean portrait) {
        // Orientation changes only the text colours, yet every row is bound again.
        this.portrait = portrait;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isMyself() ? ItemViewType.TYPE_SEND.ordinal() : ItemViewType.TYPE_RECEIVE.ordinal();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewType type = ItemViewType.values()[viewType];
        int layout = type == ItemViewType.TYPE_SEND ? R.layout.uncuschat_item_send : R.layout.uncuschat_item_receive;
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), type);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        final ChatBean bean = list.get(position);
        fillView(holder, showBadge, bean.getRole(), badgeMaps, context, roomConfigure, bean, bean.getUsername(),
                bean.getMessage(), portrait);
        // A new listener on each bind replaces the one left from the row's previous message, so
        // the callback always gets the current sender.
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onLongClick(bean.getUsername());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Shows one message in a row: name (with the role badge), text, colours for the orientation. */
    public static void fillView(ChatViewHolder holder, boolean showBadge, int role, Map<String, String> badgeMaps,
                                Context context, JSONObject roomConfigure, ChatBean bean, String username, String msg,
                                boolean portrait) {
        // The role is looked up by its string form: role 1 gives the teacher badge. A role without
        // an entry, or badges turned off, gives the bare name.
        String badge = showBadge && badgeMaps != null ? badgeMaps.get(String.valueOf(role)) : null;
        holder.name.setText(badge != null ? "[" + badge + "]" + username : username);
        holder.msg.setText(msg);
        // Dark grey text in portrait, white in landscape.
        int color = portrait ? Color.parseColor("#333333") : Color.WHITE;
        // Roles 1 and 4 get an orange name whether or not badges are shown; context, roomConfigure
        // and bean are not read here.
        holder.name.setTextColor(role == 1 || role == 4 ? Color.parseColor("#FF8200") : color);
        holder.msg.setTextColor(color);
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public ItemViewType viewType;
        public final TextView name;
        public final TextView msg;

        public ChatViewHolder(View itemView, ItemViewType viewType) {
            super(itemView);
            this.viewType = viewType;
            // Both layouts must hold tv_chat_name and tv_chat_msg, since every row looks up the
            // same ids.
            name = itemView.findViewById(R.id.tv_chat_name);
            msg = itemView.findViewById(R.id.tv_chat_msg);
        }
    }
}
