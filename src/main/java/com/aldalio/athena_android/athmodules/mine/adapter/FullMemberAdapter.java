/*
 * Fills a ListView with a member ranking. Each row shows the rank, a circular avatar, the
 * nickname, a formatted score and how far the rank moved. getView reuses rows through the
 * view-holder pattern: it stores a FullMemberHolder in the row's tag on first inflation and reads
 * it back for recycled rows. The text and arrow icon for the rank change are chosen from the sign
 * of delta_rank.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.beans.FullMemberBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class FullMemberAdapter extends BaseAdapter {
    private List<FullMemberBeans.DataBean.RankListBean>listBeen;
    private Context context;

    public FullMemberAdapter(Context context, List<FullMemberBeans.DataBean.RankListBean> listBeen) {
        this.context=context;
        this.listBeen = listBeen;
    }

    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return listBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids follow list order rather than the member.
        return i;
    }

    @Override
    public View getView(final int pos, View contentView, ViewGroup viewGroup) {
        FullMemberHolder fullMemberHolder=null;
        // A null contentView means there is no row to recycle, so one is inflated and its child
        // views are looked up once; a recycled row brings its holder back through getTag.
        if (contentView==null){
            fullMemberHolder=new FullMemberHolder();
            contentView=LayoutInflater.from(context).inflate(R.layout.full_member_item,null);
            fullMemberHolder.full_member_item_rank=contentView.findViewById(R.id.full_member_item_rank);
            fullMemberHolder.full_member_item_img=contentView.findViewById(R.id.full_member_item_img);
            fullMemberHolder.full_member_item_name=contentView.findViewById(R.id.full_member_item_name);
            fullMemberHolder.full_member_item_score=contentView.findViewById(R.id.full_member_item_score);
            fullMemberHolder.full_member_item_nuon=contentView.findViewById(R.id.full_member_item_nuon);
            fullMemberHolder.full_member_item_change=contentView.findViewById(R.id.full_member_item_change);
            contentView.setTag(fullMemberHolder);
        }else {
            fullMemberHolder= (FullMemberHolder) contentView.getTag();
        }

        fullMemberHolder.full_member_item_rank.setText(""+listBeen.get(pos).getUser_rank());
        Glide.with(context).load(listBeen.get(pos).getHeadimgurl()).transform(new GlideCircleTransform(context)).into(fullMemberHolder.full_member_item_img);
        fullMemberHolder.full_member_item_name.setText(listBeen.get(pos).getNickname());
        // user_score is parsed to int before PhoneInfo.getScore formats it. A non-numeric score
        // throws NumberFormatException out of getView, and so does a non-numeric delta_rank below.
        fullMemberHolder.full_member_item_score.setText(PhoneInfo.getScore(Integer.parseInt(listBeen.get(pos).getUser_score())));
        int delta_rank = Integer.parseInt(listBeen.get(pos).getDelta_rank());
        // Zero hides the count and shows the balance icon. A positive value shows the count with
        // the up icon, and a negative value shows its absolute value with the down icon, so -3
        // displays as "3名". Each branch sets visibility explicitly because a recycled row may
        // still carry the state of a previous item.
        if(delta_rank==0){
            fullMemberHolder.full_member_item_nuon.setVisibility(View.GONE);
            fullMemberHolder.full_member_item_change.setBackground(context.getResources().getDrawable(R.mipmap.icon_data_balance));
        }else if(delta_rank>0){
            fullMemberHolder.full_member_item_nuon.setVisibility(View.VISIBLE);
            fullMemberHolder.full_member_item_nuon.setText(delta_rank+"名");
            fullMemberHolder.full_member_item_change.setBackground(context.getResources().getDrawable(R.mipmap.icon_data_up));
        }else {
            fullMemberHolder.full_member_item_nuon.setVisibility(View.VISIBLE);
            fullMemberHolder.full_member_item_nuon.setText(delta_rank*(-1)+"名");
            fullMemberHolder.full_member_item_change.setBackground(context.getResources().getDrawable(R.mipmap.icon_data_down));
        }
        return contentView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class FullMemberHolder{
        private TextView full_member_item_rank;
        private ImageView full_member_item_img;
        private TextView full_member_item_name;
        private TextView full_member_item_score;
        private TextView full_member_item_nuon;
        private ImageView full_member_item_change;
    }
}
