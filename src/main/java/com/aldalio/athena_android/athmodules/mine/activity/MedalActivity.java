/*
 * Shows the user's medals in a three-column grid and opens a detail dialog when one is tapped.
 * initData sets up the RecyclerView over the shared listBeen and calls getUserMedal, whose signed
 * request appends the medals from the response. initListener needs the adapter created in
 * initData: it inflates the dialog once and reuses its views for every tap. On each tap it fills
 * the image, name and intro from the tapped medal. The back layout finishes the activity.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.MedalRecyclerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MedalBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//勋章列表

public class MedalActivity extends BaseActivity {
    private String TAG = "MedalActivity";
    /**
     * Built once in initListener and shown again on each tap; its views are refilled before every
     * show.
     */
    private Dialog alertDialog;
    private RecyclerView medal_recycler;
    private MedalRecyclerAdapter recyclerAdapter;
    private RelativeLayout feed_back;
    /**
     * Backing list shared with MedalRecyclerAdapter; click positions index into it.
     */
    private List<MedalBeans.DataBean.MedalListBean> listBeen;

    private SPUtils spUtils;

    @Override
    public void initView() {
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        medal_recycler = (RecyclerView) findViewById(R.id.medal_recycler);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        listBeen = new ArrayList<>();
        recyclerAdapter = new MedalRecyclerAdapter(this,listBeen);
        // Three medals per row.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        medal_recycler.setLayoutManager(manager);
        medal_recycler.setAdapter(recyclerAdapter);
        getUserMedal();
        // Nested scrolling is disabled, so the grid does not dispatch nested-scroll events to an
        // enclosing scrolling parent.
        medal_recycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        // Inflated with a null parent because the view is handed to the dialog builder, not added
        // to a view group.
        View dialog = LayoutInflater.from(this).inflate(R.layout.medal_dialig_item,null);
        ImageView medal_dialog_item_img = (ImageView) dialog.findViewById(R.id.medal_dialog_item_img);
        TextView medal_dialog_item_title = (TextView) dialog.findViewById(R.id.medal_dialog_item_title);
        TextView medal_dialog_item_content = (TextView) dialog.findViewById(R.id.medal_dialog_item_content);
        RelativeLayout medal_dialog_item_back = (RelativeLayout) dialog.findViewById(R.id.medal_dialog_item_back);
        alertDialog = new AlertDialog.Builder(this).setView(dialog).create();
        // An empty BitmapDrawable replaces the dialog window's default background, so only the
        // inflated layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alertDialog.setCanceledOnTouchOutside(true);//外部半透明部分可取消
        // Needs recyclerAdapter from initData; if this ran first, the call would be made on a null
        // reference.
        recyclerAdapter.setItemClickListener(new MedalRecyclerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Prefers the detail image. When its URL is null or empty, the grid image URL is
                // loaded instead, with yuan_12 as the placeholder while loading.
                if (TextUtils.isEmpty(listBeen.get(position).getDetail_img_url())){
                    Glide.with(MedalActivity.this).load(listBeen.get(position).getImg_url())
                            .placeholder(R.mipmap.yuan_12).into(medal_dialog_item_img);
                }else {
                    Glide.with(MedalActivity.this).load(listBeen.get(position).getDetail_img_url())
                            .placeholder(R.mipmap.yuan_12).into(medal_dialog_item_img);
                }
                medal_dialog_item_title.setText(listBeen.get(position).getMedal_name());
                medal_dialog_item_content.setText(listBeen.get(position).getMedal_intro());
                alertDialog.show();
            }
        });
        // The close layout inside the dialog only dismisses it, so the same dialog can be shown
        // again on the next tap.
        medal_dialog_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //获取用户勋章
    public void getUserMedal(){
        // Signs user_id and token, held sorted by the TreeMap, then passes the same values and the
        // sign to Obtain.getUserMedal.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token",spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token"}, params);
        Obtain.getUserMedal(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG,"--"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        String data = object.getString("data");
                        // Parsing is skipped when the data text has four characters or fewer; for
                        // example, "{}" or "[]" has two characters and leaves the grid empty.
                        if (data.length()>4){
                            MedalBeans beans = JSON.parseObject(json, MedalBeans.class);
                            // medal_list is nested under data. Rows are appended rather than
                            // replaced, then the adapter is told to redraw.
                            listBeen.addAll(beans.getData().getMedal_list());
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // Any non-zero status, with no separate case for "29" here, toasts the
                        // server's message field.
                        String message = object.getString("message");
                        Toast.makeText(MedalActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_medal;
    }

    @Override
    public void loadData() {

    }
}
