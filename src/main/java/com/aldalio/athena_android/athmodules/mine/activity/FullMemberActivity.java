/*
 * Shows a paged ranking list for one paper, with a header row for the signed-in user's own rank,
 * score and rank change. Pull-to-refresh and load-more both go through getMockUserRank, which
 * sends a signed request for the current page. Its success callback appends that page's rows to
 * the list and rewrites the header, and its error callback rolls the page back. Tapping a row or
 * the user's own header opens PerRankInfoActivity with the paper ids and that user's id, image and
 * name. initData needs the views that initView looks up.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.adapter.FullMemberAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.FullMemberBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FullMemberActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View.OnClickListener {
    private String TAG = FullMemberActivity.class.getSimpleName();
    private TextView full_member_score, full_member_rank, full_member_name, full_member_nuon;
    private RelativeLayout feed_back, full_member_rela, full_member_relas;
    private ImageView full_member_img, full_member_change;
    /**
     * Starts at 0 by Java default, so the first request asks for page "0"; load-more raises it
     * before the request and a failed request lowers it again.
     */
    private int page;
    private ListView full_member_listview;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and followed
     * by notifyDataSetChanged; row clicks also read it by position.
     */
    private List<FullMemberBeans.DataBean.RankListBean> listBeen;
    private FullMemberAdapter adapter;
    private SPUtils spUtils;
    /**
     * imgUrl and name are set only by a successful response with a non-empty rank list, so a
     * header tap before that sends null for both extras.
     */
    private String paper_id, type, paper_ids, imgUrl, name;

    @Override
    public int getViewId() {
        return R.layout.activity_full_member;
    }

    @Override
    public void initView() {
        full_member_rank = findViewById(R.id.full_member_rank);
        full_member_img = findViewById(R.id.full_member_img);
        full_member_name = findViewById(R.id.full_member_name);
        full_member_score = findViewById(R.id.full_member_score);
        full_member_listview = findViewById(R.id.full_member_listview);
        full_member_nuon = findViewById(R.id.full_member_nuon);
        full_member_change = findViewById(R.id.full_member_change);
        full_member_rela = findViewById(R.id.full_member_rela);
        full_member_relas = findViewById(R.id.full_member_relas);
        feed_back = findViewById(R.id.feed_back);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Must exist before getMockUserRank runs, because the request reads the user id and token
        // from it.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        paper_id = intent.getStringExtra("paper_id");
        type = intent.getStringExtra("type");
        paper_ids = intent.getStringExtra("paper_ids");
        listBeen = new ArrayList<>();
        adapter = new FullMemberAdapter(this, listBeen);
        full_member_listview.setAdapter(adapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // First load, with page still 0.
        getMockUserRank();
    }

    @Override
    public void initListener() {
        full_member_rela.setOnClickListener(this);
        full_member_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FullMemberActivity.this, PerRankInfoActivity.class);
                intent.putExtra("paper_id", paper_id);
                intent.putExtra("paper_ids", paper_ids);
                intent.putExtra("type", type);
                // The clicked position indexes the shared list, so the row's own user id, avatar
                // and nickname are forwarded.
                intent.putExtra("user_id", listBeen.get(position).getUser_id());
                intent.putExtra("imgUrl", listBeen.get(position).getHeadimgurl());
                intent.putExtra("name", listBeen.get(position).getNickname());
                startActivity(intent);
            }
        });
        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances before the request; if the call fails, error() steps back, so the next
        // load-more asks for the same page again. For example, page 2 becomes 3, and after a
        // failure it returns to 2.
        page++;
        getMockUserRank();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared before page is reset so that the reloaded first page is not appended
        // after the old rows.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        getMockUserRank();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_member_rela:
                Intent intent = new Intent(this, PerRankInfoActivity.class);
                intent.putExtra("paper_id", paper_id);
                intent.putExtra("paper_ids", paper_ids);
                intent.putExtra("type", type);
                // Opens the detail page for the signed-in user, with the avatar and nickname kept
                // from the latest response.
                intent.putExtra("user_id", spUtils.getUserID());
                intent.putExtra("imgUrl", imgUrl);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
        }
    }

    public void getMockUserRank() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("paper_id", paper_id);
        // The signature covers only user_id, token and paper_id; the page number is sent unsigned.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id"}, treeMap);//sign签名
        Obtain.getMockUserRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, sign, page + "", new NewUrlCallback() {
            @Override
            public void success(String result) {
                // The user may have left the ranking before the answer came.
                if (isDestroyed()) {
                    return;
                }
                Log.e(TAG, "--" + result);
                try {
                    JSONObject js = new JSONObject(result);
                    // Only the status string "0" counts as success; any other status takes the
                    // branch that hides full_member_relas.
                    if (js.getString("status").equals("0")) {
                        FullMemberBeans fullMemberBeans = JSON.parseObject(result, FullMemberBeans.class);
                        // An empty rank list is treated as the end of the data: loading stops with
                        // no more data, and the header keeps its earlier values.
                        if (fullMemberBeans.getData().getRank_list().size() > 0) {
                            listBeen.addAll(fullMemberBeans.getData().getRank_list());
                            adapter.notifyDataSetChanged();
                            // The header is rewritten from user_rank on every non-empty page, so
                            // it always shows the latest response.
                            full_member_rank.setText(fullMemberBeans.getData().getUser_rank().getUser_rank());
                            Glide.with(FullMemberActivity.this).load(fullMemberBeans.getData().getUser_rank().getHeadimgurl()).transform(new GlideCircleTransform(FullMemberActivity.this)).into(full_member_img);
                            full_member_name.setText(fullMemberBeans.getData().getUser_rank().getNickname());
                            full_member_score.setText(PhoneInfo.getScore(Integer.parseInt(fullMemberBeans.getData().getUser_rank().getUser_score())));
                            imgUrl = fullMemberBeans.getData().getUser_rank().getHeadimgurl();
                            name = fullMemberBeans.getData().getUser_rank().getNickname();
                            // The sign of delta picks the display. 3 shows "3名" with the up icon,
                            // -2 shows "2名" with the down icon, and 0 hides the text and shows the
                            // level icon.
                            int delta = Integer.parseInt(fullMemberBeans.getData().getUser_rank().getDelta_rank());
                            if (delta == 0) {
                                full_member_nuon.setVisibility(View.GONE);
                                full_member_change.setBackground(getResources().getDrawable(R.mipmap.content_icon_list_level));
                            } else if (delta > 0) {
                                full_member_nuon.setText(delta + "名");
                                full_member_change.setBackground(getResources().getDrawable(R.mipmap.content_icon_list_up));
                            } else {
                                // The value is negated so that the text shows the size of the drop
                                // without a minus sign.
                                full_member_nuon.setText(delta * -1 + "名");
                                full_member_change.setBackground(getResources().getDrawable(R.mipmap.content_icon_list_down));
                            }
                            // Both indicators are finished because this one callback serves
                            // refresh and load-more alike and does not know which one started the
                            // request.
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        // A non-success status hides full_member_relas and stops both indicators
                        // without touching the list.
                        full_member_relas.setVisibility(View.GONE);
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed here.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String result) {
                // The guard keeps page from going below 0; a failed first load or refresh leaves
                // it at 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }
}
