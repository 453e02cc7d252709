/*
 * Shows a drill's knowledge points split into a not-mastered page and a mastered page, with counts
 * in the two tab labels and a toggle for showing answers. initData reads the drill bean from the
 * intent and creates NotMasterFragment and MasterFragment with the drill's url, id and outline_id.
 * It then calls backNum, which asks the server for the ids the user has done and stores their
 * count in length, and only then does point download the drill's JSON file to get total. Many
 * fields are static, so id, url, the counts and the two label TextViews are shared across
 * instances, and onDestroy resets isFirst. Ads come through setAdInfo, which shows only
 * pop-position ads.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewpager;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.PracticeOutLineBean;
import com.aldalio.athena_android.athmodules.home.fragment.MasterFragment;
import com.aldalio.athena_android.athmodules.home.fragment.NotMasterFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.ReciteFragmentAdapter;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReciteActivity extends BaseActivity implements View.OnClickListener {

    private DialogUtils dialogUtils;

    /**
     * Static, so code outside this instance can read the current drill id; initData sets it from
     * the drill bean.
     */
    public static String id;

    public static SPUtils spUtils;
    public static String TAG = "PointActivity";
    public static String url;
    private PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean drillListBean;

    public static TextView point_not_back;


    public static TextView point_backed;

    /**
     * Count of knowledge-point ids the user has done, set only when backNum's response has status
     * "0"; otherwise, being static, it keeps the value from any earlier instance.
     */
    public static int length;

    /**
     * Number of entries in the drill's JSON file, set by point().
     */
    public static int total;

    /**
     * Cleared after the first count update and set back to true in onDestroy, so each screen's
     * first update can be told apart.
     */
    public static boolean isFirst = true;

    private RelativeLayout batch_down_back;

    private List<Fragment> list;
    private ReciteFragmentAdapter optionAdapter;

    private ImageView icon1;
    private ImageView icon2;

    /**
     * Whether answers are shown; it is loaded from SPUtils in initData and written back on every
     * toggle.
     */
    private boolean answer;
    private TextView answer_set;

    private NotMasterFragment notbackFragment;

    /**
     * Lets other code reach the not-mastered fragment; it is only set after setAdapter has run.
     */
    public NotMasterFragment getNotMaster() {
        return notbackFragment;
    }

    private MasterFragment backedFragment;

    public MasterFragment getMaster() {
        return backedFragment;
    }

    private MyViewpager point_viewpager;
    public static String kpoint_count;

    @Override
    public void initView() {

        point_viewpager = (MyViewpager) findViewById(R.id.point_viewpager);

        point_not_back = (TextView) findViewById(R.id.point_not_back);

        point_backed = (TextView) findViewById(R.id.point_backed);

        answer_set = (TextView) findViewById(R.id.answer_set);
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);

        batch_down_back = (RelativeLayout) findViewById(R.id.batch_down_back);

    }

    @Override
    public void initData() {

        spUtils = new SPUtils(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        drillListBean = (PracticeOutLineBean.DataBean.OutlineListBean.DrillListBean) intent.getSerializableExtra("drillListBean");
        // The url used from here on is the drill bean's JSON file URL, and a missing drillListBean
        // extra would throw on this line.
        url = drillListBean.getJson_file_url();
        id = drillListBean.getId();
        point_viewpager.setCurrentItem(0);
        setAdapter();

        // Starts the chained requests: backNum fills length and only then calls point, so total
        // and the labels are set after both responses arrive.
        backNum();


        // When answers are shown the button offers to hide them ("隐藏答案"); otherwise it offers to
        // show them ("展示答案").
        answer = spUtils.getAnswer();
        if (answer) {
            answer_set.setText("隐藏答案");
        } else {
            answer_set.setText("展示答案");
        }
    }

    /**
     * Both fragments get bundles with the same three values, so both pages work on the same drill.
     */
    private void setAdapter() {

            notbackFragment = new NotMasterFragment();
            Bundle bundleNot = new Bundle();
            bundleNot.putString("url", url);
            bundleNot.putString("id", id);
            bundleNot.putString("outline_id", drillListBean.getOutline_id());
            notbackFragment.setParams(bundleNot);
            backedFragment = new MasterFragment();
            Bundle bundleBack = new Bundle();
            bundleBack.putString("url", url);
            bundleBack.putString("id", id);
            bundleBack.putString("outline_id", drillListBean.getOutline_id());
            backedFragment.setParams(bundleBack);
        //创建Fragment的集合
        list = new ArrayList<>();
        list.add(notbackFragment);
        list.add(backedFragment);
        //创建适配器
        optionAdapter = new ReciteFragmentAdapter(getSupportFragmentManager(), list);
        // A limit of 2 with only two pages keeps both fragments alive when switching, so the
        // not-mastered fragment used by setAnswer stays attached.
        point_viewpager.setOffscreenPageLimit(2);
        point_viewpager.setAdapter(optionAdapter);
    }

    public void point() {

        TreeMap<String, String> map = new TreeMap<>();

        // No parameters are sent; url is the drill file URL, and the response body must be a JSON
        // array whose length becomes total.
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void success(String s) {

                try {
                    JSONArray jsonArray = new JSONArray(s);

                    total = jsonArray.length();
                    // Both branches show not-mastered as total minus length, which is total itself
                    // when length is 0. Example: total 20 and length 5 give 未掌握(15) and 已掌握(5).
                    if (length == 0) {
                        point_not_back.setText("未掌握" + "(" + total + ")");
                        point_backed.setText("已掌握" + "(" + length + ")");

                        if (isFirst) {

                            isFirst = false;
                        }
                    } else {
                        int a = total - length;
                        point_not_back.setText("未掌握" + "(" + a + ")");
                        point_backed.setText("已掌握" + "(" + length + ")");

                        if (isFirst) {
                            Log.e(TAG, "---和--" + a);
                            isFirst = false;
                        }
                    }
                    optionAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A response that is not a JSON array leaves total and the labels unchanged.
                    Log.e(TAG, "-----" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String e) {

            }
        });

    }

    /**
     * Signs user_id, token and drill_id, and asks for the knowledge-point ids this user has done
     * in the drill.
     */
    public void backNum() {
        TreeMap map = new TreeMap<String, String>();

        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("drill_id", id);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "drill_id"}, map);

        Obtain.getKpointIdsUserdid(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status "0" updates length and goes on to point(); any other status or a
                    // request error leaves the labels as laid out.
                    if (jsonObject.getString("status").equals("0")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        length = data.length();
                        point();
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "------" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    @Override
    public void initListener() {

        point_not_back.setOnClickListener(this);
        point_backed.setOnClickListener(this);
        batch_down_back.setOnClickListener(this);

        // Colors the not-mastered tab as active at start, matching page 0 selected in initData.
        point_not_back.setTextColor(getResources().getColor(R.color.app_theme));

        answer_set.setOnClickListener(this);


    }

    @Override
    public int getViewId() {
        return R.layout.activity_recite;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {



            case R.id.point_not_back:
                // The answer toggle is visible only on the not-mastered page; the mastered branch
                // hides it with GONE.
                answer_set.setVisibility(View.VISIBLE);
                // Passing false switches pages without the scroll animation.
                point_viewpager.setCurrentItem(0, false);
                point_not_back.setTextColor(getResources().getColor(R.color.app_theme));
                point_backed.setTextColor(getResources().getColor(R.color.point_back));
                // a is used only by the log line below.
                int a = total - length;
                Log.e(TAG, a + "----222---");

                break;
            case R.id.point_backed:
                answer_set.setVisibility(View.GONE);
                point_viewpager.setCurrentItem(1, false);
                point_backed.setTextColor(getResources().getColor(R.color.app_theme));
                point_not_back.setTextColor(getResources().getColor(R.color.point_back));
                break;
            case R.id.answer_set:
                setAnswer();
                break;
            case R.id.batch_down_back:
                finish();
                break;
        }
    }

    /**
     * Flips answer, updates the button text and saves the setting, then refreshes the pager. It
     * also asks the not-mastered fragment to redraw the item at its current position, so the
     * change shows at once.
     */
    private void setAnswer() {
        if (answer) {
            answer = false;
            answer_set.setText("展示答案");
        } else {
            answer = true;
            answer_set.setText("隐藏答案");
        }
        spUtils.setAnswer(answer);
        optionAdapter.notifyDataSetChanged();

        int position = notbackFragment.getPosition();
        notbackFragment.changeData(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because isFirst is static, resetting it here lets the next ReciteActivity treat its
        // first count update as the first again.
        isFirst = true;

    }

    @Override
    protected void setAdInfo() {
        // The ad page id is looked up by this class's simple name; a page without an entry shows
        // no ads.
        String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap map = new TreeMap<String, String>();
        // The only ad parameter is the current drill id, sent as a JSON object string.
        map.put("ad_para_kpoint_drill_id", id);
        String s = JSON.toJSONString(map);
        Log.e("省份shi", "=" + s);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, s, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                //data.ad_list.值得个数根据实际情况也可能为0
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    //设置广告的展示周期
                    TreeMap<String, AdShowCycleBean> adDayCycle = AdUtils.getAdDayCycle(ReciteActivity.this, adDetatilsBeans, i, page_id);
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        //获取广告周期数据,并显示广告
                        AdUtils.showAdDayCycle(ReciteActivity.this, adDayCycle, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }
}
