/*
 * Lists area names and marks one selected area: each row shows an AreaBeans.DataBean's area_name,
 * and the row whose name equals the string given to setStr shows a check image. The mark only
 * moves when rows are drawn again after setStr.
 */
package com.aldalio.athena_android.other.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.other.login.beans.AreaBeans;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private List<AreaBeans.DataBean> list;
	private Context context;
	AddressHelper helper;
	private String selectedName;//已选中的地区名称

	//传递一个集合
	public AddressAdapter(List<AreaBeans.DataBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		// Inflates a new row on every call and ignores convertView, so each row starts from the
		// layout's default image visibility; only the matching row is switched to visible.
		helper = new AddressHelper();
		View view = LayoutInflater.from(context).inflate(R.layout.address_listview_item, null);
		helper.item_content = (TextView) view.findViewById(R.id.address_item_content);
		helper.address_item_img = (ImageView) view.findViewById(R.id.address_item_img);
		String str = getStr();
		if (str != null) {
			if (list.get(position).getArea_name().equals(str)) {
				helper.address_item_img.setVisibility(View.VISIBLE);
			}
		}
		helper.item_content.setText(list.get(position).getArea_name());
		return view;
	}

	/**
	 * Returns "" instead of null when nothing is set, so getView then compares each name against
	 * an empty string.
	 */
	public String getStr() {
		if (selectedName == null) {
			return "";
		} else {
			return selectedName;
		}
	}

	public void setStr(String str) {
		selectedName = str;

	}

	private class AddressHelper {
		private TextView item_content;
		private ImageView address_item_img;
	}
}
