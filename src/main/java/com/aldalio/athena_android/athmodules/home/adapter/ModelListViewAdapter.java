/*
 * Binds a list of timed items to ListView rows, each showing a title, a start-to-end time range, a
 * sign-up count and one of two action states chosen by is_appoint. Binding also records the row's
 * id and title in the static map and fires a notice-count request for that row. The request's
 * asynchronous reply decides whether the row's notice icon is shown. viewMap and each icon's tag
 * link a reply back to the view that still shows its position, and stringList is a scratch buffer
 * that all replies share.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticePareBeans;
import com.aldalio.athena_android.athmodules.home.beans.ModelTestBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelListViewAdapter extends BaseAdapter {
	private List<ModelTestBeans.DataBean> list;
	private Context context;
	/**
	 * Shared across all instances and replaced by a fresh empty map in every constructor, so it
	 * holds id-to-title pairs only from the newest adapter, and only for rows it has actually
	 * bound.
	 */
	public static Map<String,String> map;

	/**
	 * Position to the notice icon last bound there; recycling means one ImageView can sit under
	 * several positions, and its tag tells which one it currently shows.
	 */
	private Map<Integer,View> viewMap=new HashMap<>();
	/**
	 * Paper ids from the latest notice reply; cleared at the start of every success callback, so
	 * replies for different rows reuse the same buffer.
	 */
	private List<String> stringList=new ArrayList<>();
	private SPUtils spUtils;

	public ModelListViewAdapter(List<ModelTestBeans.DataBean> list, Context context) {
		this.list = list;
		this.context = context;
		map=new HashMap<>();

		spUtils=new SPUtils(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ModelHolder holder = null;
		if (convertView == null) {
			holder = new ModelHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.model_listview_item, null);
			holder.model_item_title= (TextView) convertView.findViewById(R.id.model_item_title);
			holder.model_item_startime= (TextView) convertView.findViewById(R.id.model_item_startime);
			holder.model_item_endtime= (TextView) convertView.findViewById(R.id.model_item_endtime);
			holder.model_item_notice= (ImageView) convertView.findViewById(R.id.model_item_notice);
			holder.model_listview_status= (TextView) convertView.findViewById(R.id.model_listview_status);
			holder.model_listview_num= (TextView) convertView.findViewById(R.id.model_listview_num);
			holder.model_item_sign= (TextView) convertView.findViewById(R.id.model_item_sign);
			holder.model_item_now= (TextView) convertView.findViewById(R.id.model_item_now);
			holder.clock_parent= (RelativeLayout) convertView.findViewById(R.id.clock_parent);
			convertView.setTag(holder);
		} else {
			holder = (ModelHolder) convertView.getTag();
		}
		viewMap.put(position,holder.model_item_notice);
		// The tag is the autoboxed position, and the reply compares it with Integer.equals, so
		// only the value matters.
		holder.model_item_notice.setTag(position);
		map.put(list.get(position).getId(),list.get(position).getTitle());

		holder.model_item_title.setText(list.get(position).getTitle());
		holder.model_item_startime.setText(TimerUtils.getStrTime2(list.get(position).getStart_time())+"-");
		holder.model_item_endtime.setText(TimerUtils.getStrhour(list.get(position).getEnd_time()));
		// Long.parseLong throws NumberFormatException if appoint_total is null or not numeric.
		// Example: total "12" with is_appoint "0" shows the count text with 12; the same total
		// with is_appoint "1", or a total of "0", hides it.
		if(Long.parseLong(list.get(position).getAppoint_total())!=0){
			if(!"1".equals(list.get(position).getIs_appoint())){
				holder.model_listview_num.setVisibility(View.VISIBLE);
				holder.model_listview_num.setText("已有"+list.get(position).getAppoint_total()+"人报名");
			}else{
				holder.model_listview_num.setVisibility(View.GONE);
			}
		}else{
			holder.model_listview_num.setVisibility(View.GONE);
		}

		// Both branches set all three views, so a recycled row never keeps the previous row's
		// state: "1" shows the sign view and clock, and any other value, null included, shows
		// model_item_now instead.
		if("1".equals(list.get(position).getIs_appoint())){
			holder.model_item_sign.setVisibility(View.VISIBLE);
			holder.model_item_now.setVisibility(View.GONE);
			holder.clock_parent.setVisibility(View.VISIBLE);
		}else{
			holder.model_item_sign.setVisibility(View.GONE);
			holder.model_item_now.setVisibility(View.VISIBLE);
			holder.clock_parent.setVisibility(View.GONE);
		}

		// Runs on every bind, so scrolling a row back into view sends another request.
		noticeCount(position);

		return convertView;
	}

	/**
	 * 查看通知消息总数
	 * */
	private void noticeCount(int position) {

		TreeMap<String, String> treeMap = new TreeMap<>();
		treeMap.put("user_id", spUtils.getUserID());
		treeMap.put("token", spUtils.getUserToken());
		treeMap.put("app_module", "1");

		// The three key names are passed in the same order as the values in treeMap; exam type,
		// level and province go with the request but are not part of the signed set.
		String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, treeMap);

		Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(),
				"1", sign, spUtils.getExamType(), spUtils.getExamLevel(),
				spUtils.getProvince(), new NewUrlCallback() {
					@Override
					public void success(String url) {
						stringList.clear();
						try {
							JSONObject jsonObject = new JSONObject(url);
							// Any status other than "0" leaves the icon untouched; a missing field
							// throws JSONException, which is caught below.
							if (jsonObject.getString("status").equals("0")) {

								JSONObject data = jsonObject.getJSONObject("data");
								String msg_count = data.getString("msg_count");

								// By the time the reply arrives, this icon may belong to a view
								// rebound to another row, or a refresh may have emptied the list.
								ImageView imageView= (ImageView) viewMap.get(position);
								if(position>=list.size()||!Integer.valueOf(position).equals(imageView.getTag())){
									return;
								}

								// msg_count is compared as text: "0" hides the icon, and anything
								// else triggers a second, fastjson parse of the whole reply to
								// read the paper ids.
								if(!msg_count.equals("0")){
									Log.e("ModelListViewAdapter",viewMap.size()+"");

									NoticePareBeans noticePareBeans = JSON.parseObject(url, NoticePareBeans.class);
									List<NoticePareBeans.DataBean.SubBean.PaperBean> paper = noticePareBeans.getData().getSub().getPaper();
									for(int i=0;i<paper.size();i++){
										stringList.add(paper.get(i).getPaper_id());
									}
									// Counts how often this row's id occurs in the list
									// PhoneInfo.removeDuplicate returns; the icon is shown only
									// for a count of exactly 1 and hidden otherwise.
									int count=Collections.frequency(PhoneInfo.removeDuplicate(stringList),list.get(position).getId());

									if(count==1){
										imageView.setVisibility(View.VISIBLE);
									}else{
										imageView.setVisibility(View.GONE);
									}

								}else {
									imageView.setVisibility(View.GONE);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Errors are ignored, so the icon keeps whatever visibility it had.
					@Override
					public void error(int error, String errorMsg) {

					}
				});
	}

	class ModelHolder{
		private TextView model_item_title;//标题
		private TextView model_item_startime;//开始时间
		private TextView model_item_endtime;//结束时间
		private ImageView model_item_notice;//动态提醒
		private TextView model_listview_status;//状态
		private TextView model_listview_num;//人数统计
		private TextView model_item_sign;//立即报名
		private TextView model_item_now;//立即听课
		private RelativeLayout clock_parent;
	}
}
