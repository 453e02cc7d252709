/*
 * Binds a list of AttrBeans rows to member_attr_item views, each showing the attribute title plus
 * a section label taken from selection state the caller pushes in. That state is set from outside,
 * either as a list of names through setPosition or as a row index and text through setThisPosition
 * and setTitle. onBindViewHolder reads it on every bind, so callers change it and then refresh the
 * adapter. Taps go through MemberAttrHolder to the MyItemClickListener captured when each holder
 * was created.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;

import java.util.List;

public class MemberAttrAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; holders made
     * earlier keep the listener they got, possibly null.
     */
    private MyItemClickListener mItemClickListener;
    private List<AttrBeans> list;
    private MemberAttrHolder attrHolder;
    public List<String> thisPositions;
    private String title;
    /**
     * Index of the row that shows title when no name list is set; an int field starts at 0, so row
     * 0 gets title until setThisPosition is called.
     */
    private int thisPosition;


    public MemberAttrAdapter(Context context, List<AttrBeans> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_attr_item, null);
        attrHolder = new MemberAttrHolder(view, mItemClickListener);
        return attrHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        attrHolder = (MemberAttrHolder) holder;
        attrHolder.member_attr_item_title.setText(list.get(position).getAttr().getTitle());

        // A non-empty name list takes priority over the thisPosition/title pair. Each choice name
        // is compared with every entry, and the label is cleared first and then overwritten on
        // each match, so the last match in choice order wins: choices [A, B] with entries [B, A]
        // show B.
        List<String> position1 = getPosition();
        if(position1!=null&&position1.size()>0){
            attrHolder.member_attr_item_section.setText("");
            List<AttrBeans.ChiocesBean> chioces = list.get(position).getChioces();
            for (int i = 0; i < chioces.size(); i++) {
                for(int j=0;j<position1.size();j++){
                    Log.e("设置文字", "选中的id"+position1.get(j) );
                    Log.e("设置文字", "自带的id"+chioces.get(i).getId() );
                    if(chioces.get(i).getName().equals(position1.get(j))){

                        Log.e("设置文字", "chioces.get(i).getName()"+chioces.get(i).getName() );
                        attrHolder.member_attr_item_section.setText(chioces.get(i).getName());
                    }
                }
            }
        }else {
            // In this mode only the row at thisPosition has its section text written; other rows'
            // section text is not touched here.
            int getthisPosition = getthisPosition();
            String title = getTitle();
            if(position==getthisPosition){
                attrHolder.member_attr_item_section.setText(title);
            }
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    private String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public  interface MyItemClickListener {
        public void onItemClick(View v, int position);
    }

    class MemberAttrHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView member_attr_item_title;
        private RelativeLayout member_atrr_item_rela;
        private TextView member_attr_item_section;
        private MyItemClickListener mListener;

        public MemberAttrHolder(View view, MyItemClickListener listener) {
            super(view);
            member_attr_item_title = view.findViewById(R.id.member_attr_item_title);
            member_atrr_item_rela = view.findViewById(R.id.member_atrr_item_rela);
            member_attr_item_section = view.findViewById(R.id.member_attr_item_section);
            this.mListener = listener;
            view.setOnClickListener( this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition here resolves to the inherited RecyclerView.ViewHolder method, not
                // the adapter's getPosition that returns the name list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public List<String> getPosition() {
        return thisPositions;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list take effect on the next
     * bind without calling this again.
     */
    public void setPosition(List<String> position) {
        this.thisPositions = position;
    }

}
