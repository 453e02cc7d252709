/*
 * Shows instalment plans in a RecyclerView. Each row gives the principal-and-fee amount times the
 * instalment count, plus the fee per instalment. The row at thisPosition gets the selected
 * background and every other row gets the gray one. Clicks pass from each holder to a
 * MyItemClickListener, which the adapter hands to holders when it creates them.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.CalyxBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;

public class CalyAdapter extends RecyclerView.Adapter{

    /**
     * Static, so the value is shared by every CalyAdapter instance and outlives any one of them;
     * setFirst writes it.
     */
    public static boolean isFirst = true;
    /**
     * Index of the highlighted row. It is 0 by default, so the first plan starts out selected.
     */
    private int thisPosition = 0 ;
    private List<CalyxBeans.DataBean> list;
    private Context context ;
    public CalyAdapter(Context context, List<CalyxBeans.DataBean> list) {
        this.context = context ;
        this.list = list ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from(context).inflate(R.layout.caly_adapter_item, null);
        // The listener is read here, when the holder is created, so holders built before
        // setItemClickListener keep null and ignore clicks. Set the listener before the list is
        // laid out.
        CalyHolder calyHolder = new CalyHolder( view,mItemClickListener );
        return calyHolder;
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i ) {
        CalyHolder calyHolder = (CalyHolder) holder;
        // Example: a plan with 12 instalments shows "￥" followed by the getMoney result and then
        // "*12期".
        calyHolder.clay_item_count.setText( "￥"+ PhoneInfo.getMoney( list.get( i ).getPrin_and_fee() )+"*"+list.get( i ).getCount()+"期");

        calyHolder.clay_item_each.setText( "含手续费￥"+ PhoneInfo.getMoney(list.get(i).getEach_fee())+"/期" );

        // A background is set in both branches, so a recycled holder never keeps a stale
        // highlight.
        if (i == thisPosition){
            calyHolder.clay_item_rela.setBackground( context.getResources().getDrawable( R.drawable.member_teach_select ) );
        }else {
            calyHolder.clay_item_rela.setBackground( context.getResources().getDrawable( R.drawable.member_teach_select_gray ) );

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class CalyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView clay_item_count;
        private TextView clay_item_each;
        private RelativeLayout clay_item_rela;

        //声明接口回调对象
        private MyItemClickListener mListener;

        public CalyHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            clay_item_count =  itemView.findViewById( R.id.clay_item_count );
            clay_item_each =  itemView.findViewById( R.id.clay_item_each ) ;
            clay_item_rela =  itemView.findViewById( R.id.clay_item_rela ) ;

            this.mListener = listener;
            itemView.setOnClickListener(this);

        }

        //具体哪一个item被点击了
        @Override
        public void onClick( View v) {
            // With no listener set, the click does nothing.
            if(mListener != null){
                mListener.onItemClick( v,getPosition());
            }

        }
    }

    public interface MyItemClickListener{
        public void onItemClick( View v , int position);
    }
    private MyItemClickListener mItemClickListener;

    public void setItemClickListener( MyItemClickListener myItemClickListener )
    {
        this.mItemClickListener = myItemClickListener;
    }

    public int getthisPosition(){
        return thisPosition;
    }

    /**
     * Only stores the index. The caller must notify the adapter before the highlight moves on
     * screen.
     */
    public void setThisPosition ( int thisPosition ) {
        this.thisPosition = thisPosition ;
    }

    private boolean isIsFirst( ) {

        return isFirst ;
    }

    public void setFirst( boolean first ) {
        isFirst = first ;
    }
}
