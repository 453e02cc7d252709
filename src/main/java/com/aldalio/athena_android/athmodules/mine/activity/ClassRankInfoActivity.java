/*
 * Shows class-level statistics for one mock paper. initData reads type, both paper ids, class id
 * and class name from the Intent, then starts two requests. getClassMockData signs paper_id and
 * class_id, and on status "0" fills the highest, mean and lowest class scores. getMyClassRank
 * signs the stored user id, token and paper id, and fills the class name plus the previous and
 * current rank with class sizes. Each callback writes only to its own views, so neither depends on
 * the other having finished. In both methods, type "1" selects paper_id and any other value
 * selects paper_ids.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.ClassMockBeans;
import com.aldalio.athena_android.athmodules.mine.beans.MyClassRankBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//班级排名详细
public class ClassRankInfoActivity extends BaseActivity {
    private String TAG = "ClassRankInfoActivity";
    private TextView class_rank_info_class;
    /**
     * Shows the class's maximum score.
     */
    private TextView class_rank_info_height;
    /**
     * Shows the class's mean score, despite the name.
     */
    private TextView class_rank_info_mine;
    /**
     * Shows the class's minimum score.
     */
    private TextView class_rank_info_lowest;
    /**
     * These four views hold the previous and current rank and the class sizes from getMyClassRank.
     */
    private TextView class_rank_info_last;
    private TextView class_rank_info_last_total;
    private TextView class_rank_info_this;
    private TextView class_rank_info_this_total;
    private RelativeLayout feed_back;
    /**
     * type picks which of paper_id and paper_ids is sent, and must be non-null since both request
     * methods call equals on it.
     */
    private String type;
    private String paper_id;
    private String paper_ids;
    private String class_id;
    private String class_name;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_class_rank_info;
    }


    @Override
    public void initView() {

        class_rank_info_class = findViewById(R.id.class_rank_info_class);
        class_rank_info_height = findViewById(R.id.class_rank_info_height);
        class_rank_info_mine = findViewById(R.id.class_rank_info_mine);
        class_rank_info_lowest = findViewById(R.id.class_rank_info_lowest);
        class_rank_info_last = findViewById(R.id.class_rank_info_last);
        class_rank_info_last_total = findViewById(R.id.class_rank_info_last_total);
        class_rank_info_this = findViewById(R.id.class_rank_info_this);
        class_rank_info_this_total = findViewById(R.id.class_rank_info_this_total);

        feed_back = findViewById(R.id.feed_back);

    }

    @Override
    public void initData() {
        // spUtils must exist before getMyClassRank reads the user id and token from it.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        paper_id = intent.getStringExtra("paper_id");
        paper_ids = intent.getStringExtra("paper_ids");
        type = intent.getStringExtra("type");
        class_id = intent.getStringExtra("class_id");
        class_name = intent.getStringExtra("class_name");

        // The two requests are independent, so their order here does not affect what either one
        // displays.
        getClassMockData();

        getMyClassRank();
    }

    @Override
    public void initListener() {
        // The back layout simply closes the screen; there is no other click handling.
        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    public void getClassMockData() {
        TreeMap<String, String> tree = new TreeMap<>();
        // "1" selects paper_id, and any other value selects paper_ids. The same rule applies to
        // the request below, so the signed value and the sent value match.
        if (type.equals("1")) {
            tree.put("paper_id", paper_id);
        } else {
            tree.put("paper_id", paper_ids);
        }
        // The key array passed to getSign must list exactly the keys put into the map: paper_id
        // and class_id.
        tree.put("class_id", class_id);
        String sign = PhoneInfo.getSign(
                new String[]{"paper_id", "class_id"}, tree);

        if (type.equals("1")) {
            // This branch and the one below differ only in the paper id passed.
            Obtain.getClassMockData(paper_id, class_id, sign, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "----" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        // Any other status leaves the score views as laid out, and parse errors
                        // are printed only.
                        if (status.equals("0")) {
                            ClassMockBeans classMockBeans = JSON.parseObject(t, ClassMockBeans.class);
                            // Each score string is parsed to int before PhoneInfo.getScore formats
                            // it. A non-numeric value throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            class_rank_info_height.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMax_score())));
                            class_rank_info_mine.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMean_score())));
                            class_rank_info_lowest.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMin_score())));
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
            // Same handling as above, but with paper_ids.
            Obtain.getClassMockData(paper_ids, class_id, sign, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "----" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ClassMockBeans classMockBeans = JSON.parseObject(t, ClassMockBeans.class);
                            class_rank_info_height.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMax_score())));
                            class_rank_info_mine.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMean_score())));
                            class_rank_info_lowest.setText(PhoneInfo.getScore(Integer.parseInt(classMockBeans.getData().getClass_data().getMin_score())));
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

    public void getMyClassRank() {
        TreeMap<String, String> treebanji = new TreeMap<>();
        // The user id comes from SPUtils rather than from the Intent, so this always ranks the
        // signed-in user.
        treebanji.put("user_id", spUtils.getUserID());
        treebanji.put("token", spUtils.getUserToken());
        if (type.equals("1")) {
            treebanji.put("paper_id", paper_id);
        } else {
            treebanji.put("paper_id", paper_ids);
        }

        // The signature covers user_id, token and the chosen paper id, the same three values
        // passed to getMyClassRank.
        String banji = PhoneInfo.getSign(
                new String[]{"user_id", "token", "paper_id"}, treebanji);
        if (type.equals("1")) {
            Obtain.getMyClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, banji, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "--班级--" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        // On any other status the class name is not set either, since it is
                        // written only inside this block.
                        if (status.equals("0")) {
                            MyClassRankBeans myClassRank = JSON.parseObject(t, MyClassRankBeans.class);
                            // The class name comes from the Intent, not from the reply, and is
                            // shown only after a successful rank reply.
                            class_rank_info_class.setText(class_name);
                            // The "" + turns the int rank into a String, so setText does not treat
                            // it as a resource id. Class sizes get a leading slash, for example
                            // "/38".
                            class_rank_info_last.setText("" + myClassRank.getData().getUser_class_rank().getPrev_class_rank());
                            class_rank_info_last_total.setText("/" + myClassRank.getData().getUser_class_rank().getPrev_class_count());
                            class_rank_info_this.setText("" + myClassRank.getData().getUser_class_rank().getClass_rank());
                            class_rank_info_this_total.setText("/" + myClassRank.getData().getUser_class_rank().getClass_count());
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
            Obtain.getMyClassRank(spUtils.getUserID(), spUtils.getUserToken(), paper_ids, banji, new NewUrlCallback() {
                @Override
                public void success(String t) {
                    Log.e(TAG, "--班级--" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            MyClassRankBeans myClassRank = JSON.parseObject(t, MyClassRankBeans.class);
                            // The class name and all four rank values are written only after a
                            // status "0" reply.
                            class_rank_info_class.setText(class_name);
                            class_rank_info_last.setText("" + myClassRank.getData().getUser_class_rank().getPrev_class_rank());
                            class_rank_info_last_total.setText("/" + myClassRank.getData().getUser_class_rank().getPrev_class_count());
                            class_rank_info_this.setText("" + myClassRank.getData().getUser_class_rank().getClass_rank());
                            class_rank_info_this_total.setText("/" + myClassRank.getData().getUser_class_rank().getClass_count());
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
