/*
 * Shows one user's score and ranking for a mock paper. initData reads the paper, user and display
 * details from the launching Intent, draws the avatar as a circle with Glide, then calls
 * getMyMockData. getMyMockData signs the request and hands a callback to Obtain.getMyMockData,
 * which parses the reply with both org.json and fastjson and writes the text views. The type extra
 * decides which paper id is sent: paper_id when it is "1", paper_ids for any other value. The back
 * row only finishes the screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.beans.PerRankInfoBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PerRankInfoActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "PerRankInfoActivity";
    private ImageView per_rank_info_avatar;
    private RelativeLayout feed_back;
    /**
     * The rank views are filled only when the reply's class_data is a JSON object, while score and
     * name are filled for any reply with status "0".
     */
    private TextView per_rank_info_score, per_rank_info_last, per_rank_info_last_total, per_rank_info_this, per_rank_info_this_total, per_rank_info_name;
    private SPUtils spUtils;
    /**
     * All six come from Intent extras in initData; type must be present, because getMyMockData
     * calls equals on it, and imgUrl and name are used as given for the avatar and the name line.
     */
    private String paper_id, paper_ids, type, imgUrl, name, user_id;

    @Override
    public int getViewId() {
        return R.layout.activity_per_rank_info;
    }

    @Override
    public void initView() {
        per_rank_info_avatar = (ImageView) findViewById(R.id.per_rank_info_avatar);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        per_rank_info_score = (TextView) findViewById(R.id.per_rank_info_score);
        per_rank_info_last = (TextView) findViewById(R.id.per_rank_info_last);
        per_rank_info_last_total = (TextView) findViewById(R.id.per_rank_info_last_total);
        per_rank_info_this = (TextView) findViewById(R.id.per_rank_info_this);
        per_rank_info_this_total = (TextView) findViewById(R.id.per_rank_info_this_total);
        per_rank_info_name = (TextView) findViewById(R.id.per_rank_info_name);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        paper_id = intent.getStringExtra("paper_id");
        paper_ids = intent.getStringExtra("paper_ids");
        type = intent.getStringExtra("type");
        imgUrl = intent.getStringExtra("imgUrl");
        name = intent.getStringExtra("name");
        user_id = intent.getStringExtra("user_id");
        // GlideCircleTransform crops the loaded image to a circle before it reaches the avatar
        // view.
        Glide.with(this).load(imgUrl).transform(new GlideCircleTransform(this)).into(per_rank_info_avatar);
        // Called last so that user_id, type and both paper ids are already read when the request
        // is built.
        getMyMockData();
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onClick(View v) {
        // Only the back row is registered in initListener, so every other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a signed request for the rank data and fills the views from the reply; the error
     * callbacks are empty, so on failure the views keep their layout defaults.
     */
    public void getMyMockData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", user_id);
        map.put("token", spUtils.getUserToken());
        // With type "1" the single paper_id goes into the map, and any other value uses paper_ids;
        // the same choice is repeated below, so the sign and the request carry the same paper
        // value.
        if (type.equals("1")) {
            map.put("paper_id", paper_id);
        } else {
            map.put("paper_id", paper_ids);
        }
        // The keys array names the three map entries that PhoneInfo.getSign uses to compute the
        // sign.
        String keys[] = new String[]{"user_id", "token", "paper_id"};
        String sign = PhoneInfo.getSign(keys, map);
        if (type.equals("1")) {
            Obtain.getMyMockData(user_id, spUtils.getUserToken(), paper_id, sign, new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, "------" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Any status other than "0" leaves the screen unchanged; a missing status
                        // or data key throws JSONException, which is only printed.
                        if (status.equals("0")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // fastjson parses the same raw response a second time into
                            // PerRankInfoBeans, and the setters below read from that bean; the
                            // org.json copy is used only to test the type of class_data.
                            PerRankInfoBeans beans = JSON.parseObject(response, PerRankInfoBeans.class);
                            Object class_data = dataObject.get("class_data");
                            // A class_data value that is an array, a string or null fails this
                            // check, so the previous and current ranks stay blank. Appending ""
                            // turns each rank into text, so setText shows it instead of treating a
                            // number as a resource id. A previous rank of 12 out of 300 shows as
                            // "12" and "/300".
                            if (class_data instanceof JSONObject) {
                                //上次排行
                                per_rank_info_last.setText(beans.getData().getGlobal_data().getPrev_user_rank() + "");
                                per_rank_info_last_total.setText("/" + beans.getData().getGlobal_data().getPrev_total_people());
                                //这次排行
                                per_rank_info_this.setText(beans.getData().getGlobal_data().getUser_rank() + "");
                                per_rank_info_this_total.setText("/" + beans.getData().getGlobal_data().getCur_total_people());
                            }
                            //分数
                            per_rank_info_score.setText(PhoneInfo.getScore(Integer.parseInt(beans.getData().getGlobal_data().getUser_score())));

                            // The score line above runs outside the class_data check.
                            // Integer.parseInt needs user_score to be a whole-number string such
                            // as "85"; a value like "85.5" throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            per_rank_info_name.setText(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int errorCode, String msg) {

                }
            });
        } else {
            // Same handling as the branch above, but the request carries paper_ids, so any change
            // to the reply parsing has to be made in both callbacks.
            Obtain.getMyMockData(user_id, spUtils.getUserToken(), paper_ids, sign, new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, "------" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            PerRankInfoBeans beans = JSON.parseObject(response, PerRankInfoBeans.class);
                            Object class_data = dataObject.get("class_data");
                            if (class_data instanceof JSONObject) {
                                //上次排行
                                per_rank_info_last.setText(beans.getData().getGlobal_data().getPrev_user_rank() + "");
                                per_rank_info_last_total.setText("/" + beans.getData().getGlobal_data().getPrev_total_people());
                                //这次排行
                                per_rank_info_this.setText(beans.getData().getGlobal_data().getUser_rank() + "");
                                per_rank_info_this_total.setText("/" + beans.getData().getGlobal_data().getCur_total_people());
                            }
                            //分数
                            per_rank_info_score.setText(PhoneInfo.getScore(Integer.parseInt(beans.getData().getGlobal_data().getUser_score())));

                            per_rank_info_name.setText(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int errorCode, String msg) {

                }
            });
        }
    }
}
