/*
 * Shows the list of uploaded files passed in as a JSON array string. initData converts the
 * "uploadfile" extra with getData into PaperUrlBean objects and binds them to a vertical
 * RecyclerView through UploadDetatilAdapter. The return control closes the screen.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.UploadDetatilAdapter;
import com.aldalio.athena_android.athmodules.home.beans.PaperUrlBean;
import com.aldalio.athena_android.athtools.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UploadDetatilActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView upload_detatil_rv;
    private RelativeLayout return_my;
    private List<PaperUrlBean> paperUrlBeanList;

    @Override
    public void initView() {
        upload_detatil_rv = (RecyclerView) findViewById(R.id.upload_detatil_rv);
        return_my = (RelativeLayout) findViewById(R.id.return_my);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_upload_detatil;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String uploadfile = intent.getStringExtra("uploadfile");
        // The list is built once here; the adapter receives this same list object.
        paperUrlBeanList = getData(uploadfile);
        upload_detatil_rv.setLayoutManager(new LinearLayoutManager(this));
        UploadDetatilAdapter adapter = new UploadDetatilAdapter(this, paperUrlBeanList);
        upload_detatil_rv.setAdapter(adapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_my:
                UploadDetatilActivity.this.finish();
                break;
        }
    }

    /**
     * Parses each array element with Gson into a PaperUrlBean, so "[{...},{...}]" yields two beans
     * in array order. If a JSONException occurs partway through, beans already parsed are kept and
     * the rest are skipped; a string that is not a JSON array yields an empty list.
     */
    private List<PaperUrlBean> getData(String uploadfile) {
        List<PaperUrlBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(uploadfile);
            for (int i = 0; i < jsonArray.length(); i++) {
                // An object element comes back as a JSONObject, whose toString gives compact JSON
                // text that Gson can read back.
                Object o = jsonArray.get(i);
                PaperUrlBean paperUrlBean = GsonUtils.getInstance().fromJson(o.toString(), PaperUrlBean.class);
                list.add(paperUrlBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
