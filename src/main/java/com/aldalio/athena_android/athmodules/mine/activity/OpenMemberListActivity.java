/*
 * Lists the user's VIP courses that have not expired and returns the chosen course_id to the
 * calling screen with result code 600. initData shows the empty-state image and text first, then
 * requests the VIP list with a signature over user_id and token. The callback parses the JSON by
 * hand, keeps only entries whose is_expired is 0, and attaches the adapter only when at least one
 * remains. Swiping from the right edge is enabled.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.OpenMemberListAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OpenVipBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberListActivity extends BaseActivity {

	private ArrayList<OpenVipBean> vipList;
	private ImageView default_member;
	private TextView default_text;
	private RecyclerView open_member_rv;
	private RelativeLayout open_member_back;
	private SwipeBackLayout mSwipeBackLayout;
	private SPUtils spUtils;
	private OpenMemberListAdapter openMemberListAdapter;

	@Override
	public int getViewId() {
		return R.layout.activity_open_member;
	}

	@Override
	public void initView() {
		mSwipeBackLayout = getSwipeBackLayout();
		// Swipe-back is tracked from the right edge only.
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_RIGHT);
		open_member_back = (RelativeLayout) findViewById(R.id.open_member_back);
		open_member_rv = (RecyclerView) findViewById(R.id.open_member_rv);
		default_member = (ImageView) findViewById(R.id.default_member);
		default_text = (TextView) findViewById(R.id.default_text);

		LinearLayoutManager manager = new LinearLayoutManager(OpenMemberListActivity.this);
		open_member_rv.setLayoutManager(manager);
	}

	@Override
	public void loadData() {

	}

	@Override
	public void initData() {
		spUtils = new SPUtils(OpenMemberListActivity.this);
		vipList = new ArrayList<>();
		// The empty state stays visible unless a successful response yields at least one
		// non-expired course, including on error or a non-zero status.
		default_member.setVisibility(View.VISIBLE);
		default_text.setVisibility(View.VISIBLE);
		getMyVipList();
		// The adapter wraps the same vipList that the callback fills, and it is attached to the
		// RecyclerView only in the callback.
		openMemberListAdapter = new OpenMemberListAdapter(OpenMemberListActivity.this, vipList);
	}


	/**
	 * 获取vip的列表
	 */
	private void getMyVipList() {
		TreeMap treeMap = new TreeMap();//参数排序
		treeMap.put("user_id", spUtils.getUserID());
		treeMap.put("token", spUtils.getUserToken());
		//md5中加密的数组
		String[] tags = new String[]{"user_id", "token"};
		String md5 = PhoneInfo.getSign(tags, treeMap);
		// Along with the sign, the request passes a fixed "2" argument.
		Obtain.getMyVipList(spUtils.getUserID(), spUtils.getUserToken(), md5, "2", new NewUrlCallback() {
			@Override
			public void success(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String status = jsonObject.getString("status");
					if (status.equals("0")) {
						String data1 = jsonObject.getString("data");
						// A data string of five characters or fewer skips parsing, leaving the
						// views as initData set them; for example "[]" has length 2.
						if (data1.length() > 5) {
							JSONArray data = jsonObject.getJSONArray("data");
							for (int i = 0; i < data.length(); i++) {
								JSONObject object = data.getJSONObject(i);
								String course_name = object.getString("course_name");
								JSONObject vip_user_info = object.getJSONObject("vip_user_info");
								// is_expired and course_id come from the nested vip_user_info,
								// while course_name comes from the outer entry.
								int is_expired = vip_user_info.getInt("is_expired");
								String course_id = vip_user_info.getString("course_id");
								if (is_expired == 0) {//非过期的vip课程放到展示页
									OpenVipBean answer = new OpenVipBean();
									answer.setCourse_name(course_name);
									answer.setCourse_id(course_id);
									vipList.add(answer);
								}
							}
							if (vipList.size() > 0) {//有vip课程，显示列表
								open_member_rv.setVisibility(View.VISIBLE);
								default_member.setVisibility(View.GONE);
								default_text.setVisibility(View.GONE);
								open_member_rv.setAdapter(openMemberListAdapter);
								openMemberListAdapter.notifyDataSetChanged();
							} else {//没有vip课程，显示默认的页面
								open_member_rv.setVisibility(View.GONE);
								default_member.setVisibility(View.VISIBLE);
								default_text.setVisibility(View.VISIBLE);
							}
						}
					}
				} catch (JSONException e) {
					// A missing key or malformed entry ends the loop early, and any courses added
					// before it stay in vipList without the adapter being attached.
					e.printStackTrace();
				}
			}

			@Override
			public void error(int code, String message) {

			}
		});
	}

	@Override
	public void initListener() {
		open_member_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Intent();
				finish();
			}
		});
		openMemberListAdapter.setItemClickListener(new OpenMemberListAdapter.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent liveIntent = new Intent();
				// position indexes vipList, the same list the adapter displays.
				liveIntent.putExtra("course_id", vipList.get(position).getCourse_id());
				// The caller receives result code 600 with the course_id extra, then this screen
				// closes.
				setResult(600, liveIntent);
				finish();
			}
		});
	}
}
