/*
 * Fills a ListView with title rows, each paired with a number from a parallel list and shown with
 * the 套 suffix; the row count comes from the title list alone.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

public class ProvincialAdapter extends BaseAdapter {
	private List<String> list;
	/**
	 * Parallel to list, so entry i labels row i. It must be at least as long as list, or getView
	 * throws IndexOutOfBoundsException. Example: list [A] and numlist ["5"] give one row reading A
	 * and 5套.
	 */
	private List<String> numlist;
	private Context context;

	public ProvincialAdapter(List<String> list,List<String> numlist, Context context) {
		this.list = list;
		this.context = context;
		this.numlist = numlist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvincialHolder holder = null;
		// Inflates and looks up views only for a new row; recycled rows reuse the holder kept in
		// the tag.
		if (convertView == null) {
			holder = new ProvincialHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.provincial_item, null);
			holder.provincial_item_title= (TextView) convertView.findViewById(R.id.provincial_item_title);
			holder.provincial_item_num= (TextView) convertView.findViewById(R.id.provincial_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ProvincialHolder) convertView.getTag();
		}
		holder.provincial_item_title.setText(list.get(position));
		holder.provincial_item_num.setText(numlist.get(position)+"套");
		return convertView;
	}

	class ProvincialHolder{
		private TextView provincial_item_title;//标题
		private TextView provincial_item_num;
	}
}
