package com.aldalio.athena_android.other.modeltest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Question page: loads question data from the server, keeps the collection state
 * and builds the answer pages.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These are static, so their contents are shared by every instance and outlive the activity.
	 * shuju only appends to them.
	 */
	public static ArrayList<String> keylist=new ArrayList<String>();
	public static ArrayList<String> unlist=new ArrayList<String>();
	public static Map<String, String> idMap=new HashMap<>();

	public static ArrayList<String> xlist=new ArrayList<String>();
	public static ArrayList<String> orlist=new ArrayList<String>();

	public static Map<String, String> nolist=new HashMap<String, String>();
	public static ArrayList<String> answerList =new ArrayList<String>();
	public static Map<String, String> answerMap =new HashMap<>();

	public static ArrayList<String> idList =new ArrayList<String>();
	private List<Fragment> list;
	private SPUtils spUtils;
	private OptionAdapter adapter;
	private String bukao;

	int a;

	private String source;
	private DialogUtils dialogUtils;

	public static Map<String, List<String>> uncerMap =new TreeMap<String, List<String>>();
	public static List<String> uncerList=new ArrayList<String>();
	public static Map<String, String> uncersMap =new TreeMap<String, String>();

	private String courseId;
	private String practice_id;
	private String redo;
	private String report;
	private String col_id;
	private String cols_id;
	private String module_id;
	private String drill_id;
	private String drill_outline_id;

	//收藏
	private CheckBox question_collection;
	private String question_id;
	private TextView question_overall;
	private TextView question_title;
	private ViewPager viewPager;
	private String url;
	private String type;

	String position;
	private String fav_type;
	private String right_del;
	private String question;
	private String subtitle;
	private String TAG="QuestionActivity";
	private String outline_id;
	private String outline_type;
	private String pid;
	private String sid;
	private String olsid;
	private String ol_type;
	/**
	 * Filled by shuju and never cleared there, so a second call appends to the entries already
	 * present.
	 */
	final ArrayList<String> values=new ArrayList<String>();
	private Map<String, String> map=new TreeMap<String, String>();

	private void pdCollection() {
		String qid="";
		try {
			// If joining fails, qid stays empty and the request is still sent.
			qid=listToString(idList,',');

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Practice sessions look favorites up by source ids under the fixed practice type, not by
		// question ids under fav_type.
		if ("practice".equals(source)){//练习使用source_id、fav_type获取记录
			getFavidsBySourceids(qid);
			return;
		}

		final TreeMap<String, String> map = new TreeMap<>();
		map.put("user_id",spUtils.getUserID());
		map.put("token",spUtils.getUserToken());
		map.put("fav_type",fav_type);
		map.put("question_ids",qid);
		final String[] strings = {"user_id", "token", "fav_type", "question_ids"};
		// The sign covers exactly these four parameters. The call below must send the same values
		// that were put in the map.
		final String sign =  PhoneInfo.getSign(strings, map);

		String qidf=qid;
		Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), fav_type, qidf,sign,new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e("suoyouid---",s);
				ArrayList<String> list=new ArrayList<String>();
				try {
					JSONObject jsonObject1=new JSONObject(s);

					// get throws when "data" is absent, which the catch handles. A non-object
					// value means no favorites, so the checkbox is cleared.
					if(jsonObject1.get("data") instanceof JSONObject){
						Log.e(TAG,"错误----不为空---");
						String adv_id = null;
						JSONObject jsonObject=jsonObject1.getJSONObject("data");

						for(Iterator<String> keys2 = jsonObject.keys(); keys2.hasNext(); ) {
							String key=keys2.next();
							list.add(key);
							// JSON keys are unique, so frequency is 1 from the moment question_id
							// has been seen and stays 1. The checkbox ends checked exactly when
							// question_id is among the keys, and adv_id then holds its favorite
							// id.
							int frequency=Collections.frequency(list, question_id);
							if (list.size()!=0) {
								if (frequency==1) {
									question_collection.setChecked(true);
									adv_id=jsonObject.getString(question_id);
								}else{
									question_collection.setChecked(false);
								}
							}
						}
						Log.e(TAG,"删除收藏的id-------"+adv_id);
						final String finalAdv_id = adv_id;
						// The listener is replaced on every response and uses the fav id captured
						// from that response.
						question_collection.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// CheckBox flips its state before calling the click listener, so
								// "checked" here means the user has just added the favorite and
								// "unchecked" means they removed it.
								if (question_collection.isChecked()) {
									collection(question_id);
								}else{
									TreeMap<String, String> treeMap = new TreeMap<>();
									treeMap.put("user_id",spUtils.getUserID());
									treeMap.put("token",spUtils.getUserToken());
									treeMap.put("fav_id", finalAdv_id);
									String[] strings = {"user_id", "token","fav_id"};
									final String sign =  PhoneInfo.getSign(strings, treeMap);

									Obtain.removeFavQuestion(spUtils.getUserID(),spUtils.getUserToken(), finalAdv_id,sign,new NewUrlCallback() {
										@Override
										public void success(String s) {
											Log.e(TAG,s);
											ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
										}

										@Override
										public void error(int i, String s) {

										}
									});
								}
							}
						});
					}else{
						Log.e(TAG, "错误----为空---");
						question_collection.setChecked(false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "错误-------"+e.toString());
				}
			}
			@Override
			public void error(int i, String s) {

			}
		});
	}

	private void getFavidsBySourceids(String qid) {
		final TreeMap<String, String> map = new TreeMap<>();
		map.put("user_id",spUtils.getUserID());
		map.put("token",spUtils.getUserToken());
		map.put("fav_type", Constants.PRACTICETYPE);
		map.put("source_ids",qid);
		final String[] strings = {"user_id", "token", "fav_type","source_ids"};
		final String sign =  PhoneInfo.getSign(strings, map);

		Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.PRACTICETYPE , qid,sign,String.valueOf(0),new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e("suoyouid---",s);
				ArrayList<String> list=new ArrayList<String>();
				try {
					JSONObject jsonObject1=new JSONObject(s);

					if(jsonObject1.get("data") instanceof JSONObject){
						Log.e(TAG,"错误----不为空---");
						String adv_id = null;
						JSONObject jsonObject=jsonObject1.getJSONObject("data");

						for(Iterator<String> keys2 = jsonObject.keys(); keys2.hasNext(); ) {
							String key=keys2.next();
							list.add(key);
							int frequency=Collections.frequency(list, question_id);
							if (list.size()!=0) {
								if (frequency==1) {
									question_collection.setChecked(true);
									adv_id=jsonObject.getString(question_id);
								}else{
									question_collection.setChecked(false);
								}
							}
						}
						Log.e(TAG,"删除收藏的id-------"+adv_id);
						final String finalAdv_id = adv_id;
						question_collection.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (question_collection.isChecked()) {
									collection(question_id);
								}else{
									TreeMap<String, String> treeMap = new TreeMap<>();
									treeMap.put("user_id",spUtils.getUserID());
									treeMap.put("token",spUtils.getUserToken());
									treeMap.put("fav_id", finalAdv_id);
									String[] strings = {"user_id", "token","fav_id"};
									final String sign =  PhoneInfo.getSign(strings, treeMap);

									Obtain.removeFavQuestion(spUtils.getUserID(),spUtils.getUserToken(), finalAdv_id,sign,new NewUrlCallback() {
										@Override
										public void success(String s) {
											Log.e(TAG,s);
											ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
										}

										@Override
										public void error(int i, String s) {

										}
									});
								}
							}
						});
					}else{
						Log.e(TAG, "错误----为空---");
						question_collection.setChecked(false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "错误-------"+e.toString());
				}
			}
			@Override
			public void error(int i, String s) {

			}
		});
	}

	private void exercise() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "练习-"+s);
				// Practice sessions do not call pdCollection here.
				shuju(s);
				exercis();
			}
			@Override
			public void error(int i, String s) {
			}
		});
	}

	private void model() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "模考-"+s);
				try {
					JSONObject object=new JSONObject(s);

					// Pages are built only when question_list is an object. Otherwise the dialog
					// closes and nothing is shown.
					if(object.get("question_list") instanceof JSONObject){
						shuju(s);
						pdCollection();
						recording();
					}else{
						dialogUtils.dismiss();
						Log.e(TAG, "空");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void error(int i, String s) {
			}

		});
	}

	private void exams() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "真题--"+s);
				shuju(s);
				// Progress is recorded only on a first attempt, when no redo value was passed in.
				if (redo==null) {
					recording();
				}
				pdCollection();
			}
			@Override
			public void error(int i, String s) {

			}
		});
	}

	private void wrong() {
		TreeMap<String, String> map=new TreeMap<>();
		HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
			@Override
			public void success(String s) {
				Log.e(TAG, "错题--"+s);
				// Wrong-question sessions build pages and check favorites but do not call
				// recording().
				shuju(s);
				exercis();
				pdCollection();
			}

			@Override
			public void error(int i, String s) {

			}
		});
	}
	private String begin_time;

	private void shuju(String s) {
		// The counter starts before parsing, so it runs even if parsing fails.
		startCounter();
		AnswerFragment answerFragment=new AnswerFragment();
		Bundle bundle=new Bundle();
		bundle.putString("url",url);
		bundle.putString("question", question);
		bundle.putString("fav_type",fav_type);
		bundle.putString("right_del",right_del);
		bundle.putString("report",report);

		bundle.putString("col_id", col_id);//模拟卷
		bundle.putString("cols_id",cols_id);
		bundle.putString("courseId",courseId);
		bundle.putString("module_id", module_id);
		bundle.putString("drill_id", drill_id);
		bundle.putString("bukao", bukao);

		List<String> titleList =new ArrayList<String>();
		List<String> lkey=new ArrayList<String>();
		List<String> itemKeys=new ArrayList<String>();
		List<String> orderslist=new ArrayList<String>();

		try {
			JSONObject object=new JSONObject(s);
			String count=object.getString("question_count");
			String question_overall=object.getString("total_count");
			// finish() does not leave this method. Parsing continues, and the activity closes
			// afterwards.
			if (count.equals("0")) {
				ToastUtils.showfToast(QuestionActivity.this, "题库暂无题");
				finish();
			}
			String start_time=object.getString("start_time");
			JSONObject datas=object.getJSONObject("question_list");//json
			begin_time=start_time;

			a=Integer.parseInt(count);
			this.question_overall.setText(question_overall);
			practice_id=object.getString("id");
			bundle.putString("id", practice_id);
			//记录title，练习-科目显示
			if (question.equals("1")) {
				String outline_id=object.getString("outline_id");
				String outline_type=object.getString("outline_type");
				String outline_title=object.getString("outline_title");
				question_title.setText(subtitle);//小节

				this.outline_type=outline_type;
				this.outline_id=outline_id;

				bundle.putString("outline_title", outline_title);//大纲
				bundle.putString("pid", pid);//模块
				bundle.putString("sid", sid);//科目
				bundle.putString("ol_type", ol_type);
				bundle.putString("outline_id", outline_id);//大纲id
			} else if(question.equals("3")||question.equals("4")||question.equals("2")||"8".equals(question)||
					"9".equals(question)){
				String title=object.getString("title");
				question_title.setText(title);
				bundle.putString("title", title);

				// Only type 9 passes a separate outline id, taken from drill_outline_id.
				if("9".equals(question)){//预测题测的大纲id
					bundle.putString("outline_id", drill_outline_id);
				}

			}else if(question.equals("5")){
				question_title.setText(subtitle);
			}

			for(Iterator<String> keys = datas.keys(); keys.hasNext(); ) {
				String key=keys.next();
				if (!TextUtils.isEmpty(key)){
					lkey.add(key);
				}
			}

			// lkey drops empty keys but values keeps every entry, so the two lists line up only
			// when no key is empty.
			for (int i = 0; i < lkey.size(); i++) {
				Log.e("AAA数组", lkey.get(i));
			}

			for(Iterator<String> keys = datas.keys(); keys.hasNext(); ) {
				String key=keys.next();
				values.add(datas.getString(key));

			}
			for (int i = 0; i < values.size(); i++) {
				JSONObject json=new JSONObject(values.get(i));
				Object objectj;
				// Only an object-valued item_list takes the first branch. Any other value,
				// including an array, is replaced with 0 so the instanceof check fails. A missing
				// item_list throws and ends the parse.
				if(json.get("item_list") instanceof JSONObject){
					objectj = json.get("item_list");
				}else{
					objectj = 0;
				}
				if (objectj instanceof JSONObject) {

					JSONObject jsonObject= (JSONObject) objectj;

					QuestionListItemBeans questionListItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
					orderslist.add(String.valueOf(questionListItemBeans.getOrders()));

					this.uncertaintytest(questionListItemBeans,values);

					position=questionListItemBeans.getType();
					// These bundle keys are overwritten on each pass, so the fragment receives the
					// type and orders of the last question only.
					bundle.putStringArrayList("orderlist",(ArrayList<String>) orderslist);
					bundle.putString("type", questionListItemBeans.getType());
					bundle.putInt("orders", questionListItemBeans.getOrders());

					unlist.add(String.valueOf(questionListItemBeans.getOrders()));
					idList.add(questionListItemBeans.getId());


					JSONObject jsonObject2=json.getJSONObject("item_list");
					uncerList.clear();
					for(Iterator<String> keysa = jsonObject2.keys(); keysa.hasNext(); ) {
						String keya=keysa.next();
						ItemListBeans bean=JSON.parseObject(jsonObject2.getString(keya), ItemListBeans.class);
						answerList.add(bean.getAnswer());
						// Keyed by sub-item orders, so a repeated orders value replaces the
						// earlier answer and pid.
						answerMap.put(String.valueOf(bean.getOrders()),bean.getAnswer());

						idMap.put(String.valueOf(bean.getOrders()),bean.getPid());

						Log.e("视频1111", questionListItemBeans.getOrders()+"------"+keya);
						uncerList.add(keya);
						uncerMap.put(String.valueOf(questionListItemBeans.getOrders()), uncerList);
						// Keeps one item key per question order; the last key iterated wins.
						uncersMap.put(String.valueOf(questionListItemBeans.getOrders()), keya);
					}
					Log.e("视频-----",uncersMap.toString());
					if (json.has("olsid")) {
						olsid=json.getString("olsid");

					}
				}else{
					QuestionListBeans questionListBeans = JSON.parseObject(values.get(i), QuestionListBeans.class);
					QuestionImgBeans questionImgBeans = JSON.parseObject(values.get(i), QuestionImgBeans.class);

					QuestionListItemBeans questionListItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
					orderslist.add(String.valueOf(questionListItemBeans.getOrders()));

					// throws when "title" is not an array
					JSONObject jsono=new JSONObject(values.get(i));
					jsono.getJSONArray("title");

					//id
					if (json.has("olsid")) {
						olsid=json.getString("olsid");

					}

					idList.add(questionListBeans.getId());
					nolist.put(questionListBeans.getOrders(), questionListBeans.getType());
					orlist.add(questionListBeans.getOrders());
					String questionType=questionListBeans.getType();

					position=questionType;
					titleList.add(String.valueOf(questionListBeans.getOrders()));
					answerList.add(questionListBeans.getAnswer());

					answerMap.put(String.valueOf(questionListBeans.getOrders()),questionListBeans.getAnswer());

					// Type 13 is handled the same way as type 2, type 8 goes to uncertaintytest,
					// and every other unlisted type goes to nosuport.
					if (questionType.equals("1")) {
						option(questionListBeans, questionImgBeans);
					}else if(questionType.equals("2")){
						multiple(questionListBeans, questionImgBeans);
					}else if(questionType.equals("3")){
						measure(questionListBeans, questionImgBeans);
					}else if(questionType.equals("13")){
						multiple(questionListBeans, questionImgBeans);
					}else if(questionType.equals("8")){
						uncertaintytest(questionListItemBeans,values);
					}else{
						nosuport(questionListBeans,questionImgBeans);
					}
					xlist.add(String.valueOf(questionListBeans.getOrders()));
				}

				if (question.equals("2")||question.equals("3")||"8".equals(question)
						||"9".equals(question)) {
					String type1=object.getString("type");
					bundle.putString("paper_type", type1);
				}
				bundle.putString("result", s);
				bundle.putStringArrayList("values",values);
				bundle.putStringArrayList("orderslist",(ArrayList<String>) titleList);
			}
			// Reached only when the whole first pass parsed without error.
			getQuestionId(0);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "---练习错误---" + e.toString());
		}


		List<String> lists=new ArrayList<String>();
		for (int i = 0; i < values.size(); i++) {
			try {
				// For questions without an object item_list, getJSONObject throws. The catch
				// inside the loop skips that question and moves on to the next.
				JSONObject json=new JSONObject(values.get(i));
				JSONObject jsonObject= json.getJSONObject("item_list");
				for(Iterator<String> keys1 = jsonObject.keys(); keys1.hasNext(); ) {
					String key1=keys1.next();
					if (!TextUtils.isEmpty(key1)){
						// itemKeys is not cleared between questions, so it collects the keys of
						// every question seen so far.
						itemKeys.add(key1);
					}
				}
				for (int c = 0; c < itemKeys.size(); c++) {
					String questionId=itemKeys.get(c);
				}
				for(Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
					String key=keys.next();
					lists.add(jsonObject.getString(key));
					keylist.add(key);

					ItemListBeans itemListBeans=JSON.parseObject(jsonObject.getString(key), ItemListBeans.class);
					Log.e(TAG, itemListBeans.getOrders()+"----"+itemListBeans.getType());
					nolist.put(String.valueOf(itemListBeans.getOrders()), itemListBeans.getType());
					orlist.add(String.valueOf(itemListBeans.getOrders()));
				}

				for (int r = 0; r < lists.size(); r++) {
					ItemListBeans beans = JSON.parseObject(lists.get(r), ItemListBeans.class);
					int oid=beans.getOrders();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// orlist holds the plain-question orders from the first pass, followed by the sub-item
		// orders added in the second pass.
		bundle.putStringArrayList("orlist", (ArrayList<String>) orlist);

		answerFragment.setParams(bundle);
		// Each call adds exactly one AnswerFragment, which holds all questions, and builds a new
		// adapter over the whole list.
		list.add(answerFragment);

		adapter =new OptionAdapter(getSupportFragmentManager(), list);
		// ViewPager raises any limit below 1 to 1, so one page on each side is still kept alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Reached whether or not the parse above succeeded, so the loading dialog always closes.
		dialogUtils.dismiss();

	}

}
