/*
 * Shows another user's profile. The name and avatar come from a brief-info request for the user_id
 * extra, and a two-page pager holds CurrentlyFragment and LearFragment, each given that user_id
 * through its own Bundle. The request is started before the pager is built. Its callback only
 * touches the header views, so the two steps do not depend on each other's timing.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.mine.fragment.CurrentlyFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.LearFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout other_back;
    private TextView other_info_name;
    private ImageView other_info_img;
    private ViewPager other_info_viewpager;
    private XTabLayout other_info_Tablayout;
    private String TAG="OtherInfoActivity";
    /**
     * Taken from the launching intent; it is used for the request and passed to both pages.
     */
    private String user_id;
    private CurrentlyFragment currentlyFragment;
    private LearFragment learFragment;
    private List<Fragment> mFragmentTab;
    private LiveFragmentPagerAdapter adapter;
    private List<String>titlelist;

    @Override
    public void initView() {
        other_back= (RelativeLayout) findViewById(R.id.other_info_back);
        other_info_name= (TextView) findViewById(R.id.other_info_name);
        other_info_img= (ImageView) findViewById(R.id.other_info_img);
        other_info_viewpager= (ViewPager) findViewById(R.id.other_info_viewpager);
        other_info_Tablayout= (XTabLayout) findViewById(R.id.other_info_Tablayout);
    }

    @Override
    public void initData() {
        user_id=getIntent().getStringExtra("user_id");
        // The header is filled later, in the success callback, while the pager setup below
        // continues.
        getUserInfoBrief();
        currentlyFragment=new CurrentlyFragment();
        learFragment=new LearFragment();
        // Fragments and titles are added in the same order, so page 0 is titled 正在学习 and page 1 is
        // titled 学习数据.
        mFragmentTab= new ArrayList<>();
        mFragmentTab.add(currentlyFragment);
        Bundle bundle = new Bundle();
        bundle.putString("user_id",user_id);
        // Each fragment gets its own Bundle carrying user_id through setParams.
        currentlyFragment.setParams(bundle);
        mFragmentTab.add(learFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putString("user_id",user_id);
        learFragment.setParams(bundle2);
        titlelist = new ArrayList<>();
        titlelist.add("正在学习");
        titlelist.add("学习数据");
        // The adapter pairs mFragmentTab and titlelist by index.
        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), mFragmentTab,titlelist);
        other_info_viewpager.setAdapter(adapter);
        // This is called after setAdapter, so the tab layout has an adapter to build its tabs
        // from.
        other_info_Tablayout.setupWithViewPager(other_info_viewpager);
        other_info_Tablayout.setTabMode(1);
        other_info_Tablayout.setTabGravity(1);
    }

    private void getUserInfoBrief() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", user_id);
        // The sign covers only user_id, the one parameter sent.
        String sign = PhoneInfo.getSign(new String[]{"user_id"}, treeMap);
        Obtain.getUserInfoBrief(user_id, sign,  new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG,"-----"+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // Only status 0 updates the header; other statuses and JSON errors leave it
                    // unchanged.
                    if(status.equals("0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String headimgurl = object.getString("headimgurl");
                        String nickname = object.getString("nickname");
                        other_info_name.setText(nickname);
                        // Loads headimgurl into the avatar view, passing the head2 image resource
                        // as the last argument.
                        GlideLoadUtils.getInstance().glideLoad(OtherInfoActivity.this,headimgurl,other_info_img,R.mipmap.head2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        other_back.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_other_info;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.other_info_back:
                finish();
                break;
        }
    }
}
