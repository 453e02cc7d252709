/*
 * Lists earlier downloaded PDF records, kept as a JSON array string that spUtils.getWrongPdf
 * returns, with the newest entry first. data() fills two parallel lists: stringList keeps each raw
 * JSON object in stored order so it can be written back, while list holds the parsed beans in
 * reversed display order for RecordAdapter. A tap opens the matching file from the bDownloader
 * folder on external storage if that file exists. A confirmed long press deletes the file, the row
 * and the stored entry through addDate.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.RecordAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.RecordBeans;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "RecordActivity";
    private RelativeLayout record_back;
    private RecyclerView record_recycler;
    private RecordAdapter adapter;
    private List<RecordBeans.DataBean> list;
    /**
     * Raw JSON text of every stored record, kept in stored order, which is the reverse of the
     * display order in list.
     */
    private List<String> stringList = new ArrayList<>();//删除使用的
    private String pdfname;
    private File file;
    private SPUtils spUtils;
    private Dialog dialog;

    @Override
    public int getViewId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        record_back = (RelativeLayout) findViewById(R.id.record_back);
        record_recycler = (RecyclerView) findViewById(R.id.record_recycler);
    }

    @Override
    public void initData() {
        // Folder where downloaded PDFs are looked up and deleted; each file name is the last path
        // segment of the record's pdf_url.
        pdfname = Environment.getExternalStorageDirectory() + "/bDownloader";
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        // The adapter receives the list before data() fills it, so data() calls
        // notifyDataSetChanged after adding the beans.
        adapter = new RecordAdapter(this, list);
        data();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recycler.setLayoutManager(layoutManager);
        record_recycler.setAdapter(adapter);
    }


    private void data() {
        String wrongPdf = spUtils.getWrongPdf();
        // A missing or empty string means there are no records and the list stays empty. A
        // malformed entry throws JSONException partway through, which keeps the entries parsed so
        // far, unreversed.
        if (!TextUtils.isEmpty(wrongPdf)) {
            Log.e(TAG, "-------" + wrongPdf);
            try {
                JSONArray jsonArray = new JSONArray(wrongPdf);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String objects = String.valueOf(object);
                    stringList.add(objects);
                    RecordBeans recordBeans = JSON.parseObject(objects, RecordBeans.class);
                    list.add(recordBeans.getData());
                }
                Collections.reverse(list);//让另一个最新的时间在最上面
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initListener() {
        // The adapter used below is created in initData, so this has to run after initData.
        record_back.setOnClickListener(this);
        //下载的
        adapter.setItemClickListener(new RecordAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String pdf_url = list.get(position).getPdf_url();
                // A pdf_url ending in "files/report.pdf" gives "report.pdf"; a URL with no slash
                // keeps the whole string, because lastIndexOf returns -1 and the substring starts
                // at 0.
                String FileName = pdf_url.substring(pdf_url.lastIndexOf("/") + 1, pdf_url.length());
                file = new File(pdfname, FileName);
                // If the file is not in the folder, the tap does nothing.
                if (file.exists()) {
                    FileUtils.openFile( RecordActivity.this,file, pdf_url);
                }
            }
        });
        adapter.addItemLongClickListener(new RecordAdapter.OnItemLongCilckListener() {
            @Override
            public void onLongClick(int position) {
                dialog = new AlertDialog.Builder(RecordActivity.this).setMessage("是否确认删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addDate(position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The parameter named dialog hides the field, so the qualified field
                        // reference is used to dismiss the dialog stored when it was built.
                        RecordActivity.this.dialog.dismiss();
                    }
                }).create();
                dialog.show();
            }
        });

    }

    /**
     * position indexes the displayed, newest-first order, while stringList is in stored order, so
     * stringList is reversed, trimmed and reversed back. With stored records A, B, C shown as C,
     * B, A, deleting position 0 turns stringList into C, B, A, removes C and restores A, B.
     */
    private void addDate(int position) {
        Log.e(TAG, "------" + position);
        Collections.reverse(stringList);
        //删除文件夹的对应文件
        String pdf_url = list.get(position).getPdf_url();
        PhoneInfo.deleteFile(pdfname, pdf_url);
        //删除对应的sp数据
        stringList.remove(position);
        //恢复保存时的顺序
        Collections.reverse(stringList);
        // Setting the adapter on the RecyclerView again rebinds every row after the deletion.
        adapter.deletData(position);
        record_recycler.setAdapter(adapter);
        // Each entry is already JSON object text, so stringList.toString() gives a bracketed,
        // comma-separated JSON array that data() can parse on the next start; an empty list stores
        // "" so that data() skips parsing.
        if (stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                spUtils.setWrongPdf(stringList.toString());
            }
        } else {
            spUtils.setWrongPdf("");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so every other id falls to default.
        switch (v.getId()) {
            case R.id.record_back:
                finish();
                break;
            default:
                break;
        }
    }
}
