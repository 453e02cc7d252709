/*
 * Shows zones, one row each with a name, a picture and a notice badge for zones with pending
 * updates. A tap on a row calls the MyItemClickListener given through setItemClickListener with
 * the row's position, so that listener must be set before rows are tapped.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.RoundedImageView;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeBeans;

import java.util.List;

public class CollegeAdapter extends RecyclerView.Adapter {
	private Context context;
	private MyItemClickListener mItemClickListener;
	private List<CollegeBeans.DataBean.ZoneListBean> list;
	/**
	 * Refers to the holder most recently created or bound; onBindViewHolder points it at the
	 * holder being bound before filling that holder.
	 */
	private CollegeHolder collegeHolder;

	public CollegeAdapter(Context context, List<CollegeBeans.DataBean.ZoneListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.college_item, null);
		// The listener is handed to the holder as it stands when the holder is created.
		collegeHolder = new CollegeHolder(view,mItemClickListener);
		return collegeHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row tap requires a listener set through setItemClickListener.
				mItemClickListener.onItemClick(position);
			}
		});
		collegeHolder = (CollegeHolder) holder;
		collegeHolder.college_item_name.setText(list.get(position).getZone_name());

		//有新的提问需要回答
		if("1".equals(list.get(position).getHas_updateing_post())){
			collegeHolder.zone_notice.setVisibility(View.VISIBLE);

		}else{
			collegeHolder.zone_notice.setVisibility(View.GONE);
		}
		// The mipmap picture shows while the image loads and if the load fails.
		Glide.with(context).load(list.get(position).getPic_url()).placeholder(R.mipmap.tupian3).error(R.mipmap.tupian3).into(collegeHolder.college_item_img);

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setItemClickListener(MyItemClickListener mItemClickListener){
		this.mItemClickListener = mItemClickListener;
	}

	//声明自定义的监听接口
	public interface MyItemClickListener{
		void onItemClick(int position);
	}

	class CollegeHolder extends RecyclerView.ViewHolder {

		private MyItemClickListener mListener;
		private RoundedImageView college_item_img;
		private TextView college_item_name;
		private TextView zone_notice;

		public CollegeHolder(View itemView,MyItemClickListener mItemClickListener) {
			super(itemView);
			college_item_img = (RoundedImageView) itemView.findViewById(R.id.college_item_img);
			college_item_name = (TextView) itemView.findViewById(R.id.college_item_name);
			zone_notice = (TextView) itemView.findViewById(R.id.zone_notice);

			this.mListener = mItemClickListener;
		}
	}
}
