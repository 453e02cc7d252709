/*
 * Binds a list of bargain participants to RecyclerView rows, each showing avatar, nickname, time
 * and bargained amount. onCreateViewHolder inflates a row and caches its four views in a
 * BargainHolder, and onBindViewHolder fills them from the list entry at the given position.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class BargainAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BargainBeans.DataBean.BargainBean.PeoplesBean> list;
    /**
     * Only remembers the holder last created or bound; each bind casts the holder it is given, so
     * no row depends on this field's earlier value.
     */
    private BargainHolder bargainHolder;

    public BargainAdapter(Context context, List<BargainBeans.DataBean.BargainBean.PeoplesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from the item XML are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.bargain_adapter_item, null);
        bargainHolder = new BargainHolder(view);
        return bargainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bargainHolder = (BargainHolder) holder;
        // The avatar is loaded from the entry's head image URL, with a default picture resource
        // passed along.
        GlideLoadUtils.getInstance().glideLoad(context, list.get(position).getHeadimgurl(), bargainHolder.adapter_item_avatar, R.mipmap.mg_mine_picture);
        bargainHolder.adapter_item_name.setText(list.get(position).getNickname());
        bargainHolder.adapter_item_time.setText(list.get(position).getCreate_time());
        // The raw bargain price is formatted by PhoneInfo.getMoney and shown after a currency
        // sign.
        String money = PhoneInfo.getMoney(list.get(position).getBargain_price());
        bargainHolder.adapter_item_price.setText("￥"+money);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor; the list is kept by reference, so
        // changes to it show once the adapter is notified.
        return list.size();
    }

    class BargainHolder extends RecyclerView.ViewHolder {

        private ImageView adapter_item_avatar;
        private TextView adapter_item_name;
        private TextView adapter_item_time;
        private TextView adapter_item_price;

        public BargainHolder(View itemView) {
            super(itemView);
            adapter_item_avatar = (ImageView) itemView.findViewById(R.id.adapter_item_avatar);
            adapter_item_name = (TextView) itemView.findViewById(R.id.adapter_item_name);
            adapter_item_time = (TextView) itemView.findViewById(R.id.adapter_item_time);
            adapter_item_price = (TextView) itemView.findViewById(R.id.adapter_item_price);
        }
    }
}
