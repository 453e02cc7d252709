/*
 * Offline cache screen: it fills its list adapter with four placeholder rows, stores the "zhiboid"
 * and "zhiboname" string lists from the launching intent, and routes its two buttons, back to
 * finish and downloading to DownLoadingActivity with type "1".
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.OfflineCacheAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;

import java.util.ArrayList;
import java.util.List;

public class OfflineCacheActivity extends BaseActivity implements View.OnClickListener {

    private OfflineCacheAdapter adapter;
    private ListView offline_cache_listview;
    private List<String> list;
    private RelativeLayout offline_cache_back;
    private TextView offline_cache_downloading;
    /**
     * These hold the lists passed by the launching intent, and each is null when that extra was
     * not supplied.
     */
    private ArrayList<String> zhiboid;
    private ArrayList<String> zhiboname;
    private String TAG = "OfflineCacheActivity";

    @Override
    public int getViewId() {
        return R.layout.activity_offline_cache;
    }

    @Override
    public void initView() {
        offline_cache_listview = findViewById(R.id.offline_cache_listview);
        offline_cache_back = findViewById(R.id.offline_cache_back);
        offline_cache_downloading = findViewById(R.id.offline_cache_downloading);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Adds four empty strings, so the adapter has exactly four rows; what each row shows is
        // decided inside OfflineCacheAdapter.
        for (int i=0;i<4;i++){
            list.add("");
        }
        adapter = new OfflineCacheAdapter(list,OfflineCacheActivity.this);

        offline_cache_listview.setAdapter(adapter);
        Intent intent = getIntent();
        // These values are only stored in fields; nothing else in this class reads them.
        zhiboid = intent.getStringArrayListExtra("zhiboid");
        zhiboname = intent.getStringArrayListExtra("zhiboname");

    }

    @Override
    public void initListener() {
        offline_cache_back.setOnClickListener(this);
        offline_cache_downloading.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.offline_cache_back:
                finish();
                break;
            case R.id.offline_cache_downloading:
                Intent intent = new Intent(OfflineCacheActivity.this, DownLoadingActivity.class);
                // The type extra is passed as the string "1", not as an int.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
