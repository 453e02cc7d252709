/*
 * Shows one user's result for a mock paper. initData reads paper ids, type, avatar URL, display
 * name and user id from the launching Intent, draws the avatar as a circle with Glide, then calls
 * getMyMockData. That method chooses paper_id when type is "1" and paper_ids otherwise, signs
 * user_id, token and the chosen paper id, and requests the data. On status "0" the score and name
 * are filled in, and the previous and current class rank with totals are filled in only when
 * class_data is a JSON object. The back layout closes the screen.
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

//我的模考细
public class ClassRankActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ClassRankActivity";
    /**
     * paper_id and paper_ids are alternative paper identifiers; type decides which one is used for
     * both signing and the request.
     */
    private String paper_id;
    private String paper_ids;
    private String type;
    private String imgUrl;
    private String name;
    private ImageView per_rank_info_avatar;
    private RelativeLayout feed_back;
    /**
     * The user id comes from the Intent rather than from SPUtils, so the screen can show the user
     * passed in by the caller.
     */
    private String user_id;
    private TextView per_rank_info_score;
    private TextView per_rank_info_last;
    private TextView per_rank_info_last_total;
    private TextView per_rank_info_this;
    private TextView per_rank_info_this_total;
    private TextView per_rank_info_name;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_class_rank;
    }


    @Override
    public void initView() {
        per_rank_info_avatar = findViewById(R.id.per_rank_info_avatar);
        feed_back = findViewById(R.id.feed_back);
        per_rank_info_score = findViewById(R.id.per_rank_info_score);
        per_rank_info_last = findViewById(R.id.per_rank_info_last);
        per_rank_info_last_total = findViewById(R.id.per_rank_info_last_total);
        per_rank_info_this = findViewById(R.id.per_rank_info_this);
        per_rank_info_this_total = findViewById(R.id.per_rank_info_this_total);
        per_rank_info_name = findViewById(R.id.per_rank_info_name);

    }

    @Override
    public void initData() {
        // spUtils must be created before getMyMockData, which reads the token from it.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        paper_id = intent.getStringExtra("paper_id");
        paper_ids = intent.getStringExtra("paper_ids");
        type = intent.getStringExtra("type");
        imgUrl = intent.getStringExtra("imgUrl");
        name = intent.getStringExtra("name");
        user_id = intent.getStringExtra("user_id");


        // The avatar is loaded into a view found in initView, so initView must have run before
        // initData.
        Glide.with(this)
                .load(imgUrl)
                .transform(new GlideCircleTransform(this))
                .into(per_rank_info_avatar);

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
        }
    }

    public void getMyMockData() {
        TreeMap<String, String> treeMock = new TreeMap<>();
        treeMock.put("user_id", user_id);
        treeMock.put("token", spUtils.getUserToken());
        // type must be non-null. "1" selects paper_id, and any other value selects paper_ids.
        if (type.equals("1")) {
            treeMock.put("paper_id", paper_id);
        } else {
            treeMock.put("paper_id", paper_ids);
        }

        // The key array names the same three entries put into treeMock, so the signature covers
        // exactly what is sent.
        String signMock = PhoneInfo.getSign(
                new String[]{"user_id", "token", "paper_id"}, treeMock);

        if (type.equals("1")) {
            // This branch and the one below differ only in which paper id is passed.
            Obtain.getMyMockData(user_id, spUtils.getUserToken(), paper_id, signMock, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "------" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        // Any status other than "0" leaves every view as laid out. JSON parse
                        // errors are printed and otherwise ignored.
                        if (status.equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PerRankInfoBeans perRankInfo = JSON.parseObject(t, PerRankInfoBeans.class);
                            // When class_data is missing or is anything other than a JSON object,
                            // the four rank views keep their layout text, while the score and name
                            // are still set.
                            if (data.get("class_data") instanceof JSONObject) {
                                // The "" + turns the rank into a String, so setText does not treat
                                // it as a resource id. The totals are shown with a leading slash,
                                // for example "/45".
                                per_rank_info_last.setText("" + perRankInfo.getData().getClass_data().getPrev_class_rank());
                                per_rank_info_last_total.setText("/" + perRankInfo.getData().getClass_data().getPrev_total_people());
                                per_rank_info_this.setText("" + perRankInfo.getData().getClass_data().getCur_class_rank());
                                per_rank_info_this_total.setText("/" + perRankInfo.getData().getClass_data().getCur_total_people());
                            }
                            // user_score arrives as a string and is parsed to int before
                            // formatting. A non-numeric value throws NumberFormatException, which
                            // the JSONException catch does not handle.
                            per_rank_info_score.setText(PhoneInfo.getScore(Integer.parseInt(perRankInfo.getData().getGlobal_data().getUser_score())));
                            per_rank_info_name.setText(name);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String s) {

                }
            });
        } else {
            // Same handling as the branch above, but with paper_ids.
            Obtain.getMyMockData(user_id, spUtils.getUserToken(), paper_ids, signMock, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "------" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PerRankInfoBeans perRankInfo = JSON.parseObject(t, PerRankInfoBeans.class);
                            if (data.get("class_data") instanceof JSONObject) {
                                per_rank_info_last.setText("" + perRankInfo.getData().getClass_data().getPrev_class_rank());
                                per_rank_info_last_total.setText("/" + perRankInfo.getData().getClass_data().getPrev_total_people());
                                per_rank_info_this.setText("" + perRankInfo.getData().getClass_data().getCur_class_rank());
                                per_rank_info_this_total.setText("/" + perRankInfo.getData().getClass_data().getCur_total_people());
                            }
                            // Same score handling as in the first branch: a non-numeric user_score
                            // escapes the catch.
                            per_rank_info_score.setText(PhoneInfo.getScore(Integer.parseInt(perRankInfo.getData().getGlobal_data().getUser_score())));
                            per_rank_info_name.setText(name);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String s) {

                }
            });
        }
    }
}
