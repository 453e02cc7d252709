/*
 * Renders each config entry as a grid cell with a title, an icon, an optional subtitle and a
 * corner badge, and forwards cell taps to a listener set by the hosting screen. The list is held
 * by reference, so the owner changes it and calls notifyDataSetChanged. An icon loads from the
 * network through GlideUsuaUtils when its pic value contains "http"; otherwise a local icon is
 * chosen by exact title. The "new" badge checks SPUtils per title, so a title marked as seen
 * elsewhere loses its badge on the next bind.
 */
package com.aldalio.athena_android.athmodules.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.SuperscriptView;
import com.aldalio.athena_android.athmodules.find.bean.FindBeans;
import com.aldalio.athena_android.athtools.utils.GlideUsuaUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FindBeans.MainConfBean> list;
    /**
     * Reassigned before every use in both create and bind, so it carries no state from one call to
     * the next.
     */
    private FindHolder mholder;
    private SPUtils spUtils;
    /**
     * Each holder captures this at creation, so setItemClickListener has to run before the first
     * holders are made; a holder made earlier keeps null and ignores taps.
     */
    private MyItemClickListener mItemClickListener;

    public FindAdapter(Context context, List<FindBeans.MainConfBean> list) {
        this.context = context;
        this.list = list;
        spUtils = new SPUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.find_item, null);
        mholder = new FindHolder(view, mItemClickListener);
        return mholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mholder = (FindHolder) holder;
        // Visibility is reset first because holders are recycled; without it, a view last bound to
        // a del entry would stay hidden.
        mholder.find_recite_rela.setVisibility(View.VISIBLE);
        mholder.find_recite_title.setText(list.get(position).getTitle());
        // A del entry is still bound but hidden with GONE, so it keeps its position in the list
        // while showing nothing.
        if (list.get(position).getType().equals("del")){
            mholder.find_recite_rela.setVisibility(View.GONE);
        }else {
            mholder.find_recite_rela.setVisibility(View.VISIBLE);
            if (list.get(position).getPic().contains("http")){
                GlideUsuaUtils.getInstance().glideLoad(context,list.get(position).getPic(),mholder.find_recite_img,R.mipmap.head2);
            }else {
                // Titles are matched exactly; a non-URL pic with any other title keeps the image
                // an earlier bind put on this view.
                if (list.get(position).getTitle().equals("超格打卡")){
                    mholder.find_recite_img.setImageResource(R.mipmap.ic_explore_calendar1);
                }else if (list.get(position).getTitle().equals("资格证查成绩")){
                    mholder.find_recite_img.setImageResource(R.mipmap.ic_explore_find1);
                }else if (list.get(position).getTitle().equals("超格背诵")){
                    mholder.find_recite_img.setImageResource(R.mipmap.ic_explore_book1);
                }else if (list.get(position).getTitle().equals("招考公告")){
                    mholder.find_recite_img.setImageResource(R.mipmap.ic_explore_notice1);
                }
            }
            if (!TextUtils.isEmpty(list.get(position).getSubtitle())){
                mholder.find_recite_subtitle.setVisibility(View.VISIBLE);
                mholder.find_recite_subtitle.setText(list.get(position).getSubtitle());
            }else {
                mholder.find_recite_subtitle.setVisibility(View.GONE);
            }
            // The badge steps run in order, and later ones override earlier ones: is_hot=1 with
            // is_new=0 is hidden first and then shown red as "hot"; is_hot=1 with is_new=1 ends as
            // "new" if the title is unseen and hidden if it was seen; both 0 stays hidden.
            if (list.get(position).getIs_hot()==0||list.get(position).getIs_new()==0){
                mholder.find_recite_subscript.setVisibility(View.GONE);
            }
            if (list.get(position).getIs_hot()==1){
                mholder.find_recite_subscript.setVisibility(View.VISIBLE);
                mholder.find_recite_subscript.setText("hot");
                mholder.find_recite_subscript.setBackgroundColor(context.getResources().getColor(R.color.theme_red));
            }
            if (list.get(position).getIs_new()==1){
                // getNew is read per title and is true once the host has stored that title through
                // setIsNew after a tap.
                boolean isnew = spUtils.getNew(list.get(position).getTitle());
                if (isnew){
                    mholder.find_recite_subscript.setVisibility(View.GONE);
                }else {
                    mholder.find_recite_subscript.setVisibility(View.VISIBLE);
                    mholder.find_recite_subscript.setText("new");
                    mholder.find_recite_subscript.setBackgroundColor(context.getResources().getColor(R.color.my_select));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView find_recite_title;
        private RelativeLayout find_recite_rela;
        private ImageView find_recite_img;
        private MyItemClickListener mListener;
        private TextView find_recite_subtitle;
        private SuperscriptView find_recite_subscript;

        public FindHolder(View view, MyItemClickListener listener) {
            super(view);
            find_recite_title = view.findViewById(R.id.find_recite_title);
            find_recite_rela =  view.findViewById(R.id.find_recite_rela);
            find_recite_img =  view.findViewById(R.id.find_recite_img);
            find_recite_subtitle = view.findViewById(R.id.find_recite_subtitle);
            find_recite_subscript = view.findViewById(R.id.find_recite_subscript);
            mListener = listener;
            // The whole item view is the tap target, not just the inner layout.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's position at tap time, which the host uses as an
                // index into its own list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    //条目点击监听接口
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //注册条目点击事件
    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
