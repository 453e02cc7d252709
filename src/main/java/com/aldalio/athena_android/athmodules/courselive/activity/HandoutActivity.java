/*
 * Shows a course's handout files in a list and opens or deletes the local copies kept under
 * bDownloader on external storage. initData fills the shared list through addDate in one of two
 * ways. If the JSON array extra is non-empty, it is parsed and each item's id is reported as read
 * through notice; if it is empty, the serializable list extra is used. A tap builds the expected
 * local file name from the item's name, id and path extension, and opens that file only if it
 * already exists. A long press confirms, then deletes the same file and reruns addDate; because
 * addDate attaches the adapter, initView must run before initData.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.HandoutAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.HandoutBeans;
import com.aldalio.athena_android.athmodules.mycourse.bean.CourseService;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that also acts as the click listener for its own back button.
 */
public class HandoutActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout handout_back;
    private ListView listView;
    private String TAG = "HandoutActivity";
    /**
     * Backing data for the adapter; click positions index straight into it, and addDate clears and
     * refills it in place so the adapter keeps the same reference.
     */
    private List<HandoutBeans> list;
    private HandoutAdapter adapter;
    /**
     * Request code sent by requestPermission and matched in onRequestPermissionsResult.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    private List<String> array = new ArrayList<String>();
    /**
     * Last file resolved by a tap; being a field, it keeps its value from one tap to the next.
     */
    private File file;

    /**
     * Shadowed by the local of the same name in the tap handler, which builds paths under
     * bDownloader instead.
     */
    private String path = "http://www.handout-host.example/static/apk/test.pdf";
    private Dialog dialog;
    private TextView hanout_tv;
    /**
     * Holds the most recently parsed bean from the JSON branch of addDate.
     */
    HandoutBeans handoutBeans;
    /**
     * JSON array of handout objects from the intent; when non-empty it takes priority over the
     * serializable list.
     */
    String file_json;

    @Override
    public int getViewId() {
        return R.layout.activity_handout;
    }


    @Override
    public void initView() {
        handout_back = (RelativeLayout) findViewById(R.id.handout_back);
        listView = (ListView) findViewById(R.id.hand_listview);
        hanout_tv = (TextView) findViewById(R.id.hanout_tv);
    }

    @Override
    public void loadData() {
    }

    private List<CourseService.DataBean.ListBean.FileListBean> fileListBean;
    /**
     * Static, so the value from the last initData outlives this activity and each new launch
     * overwrites it.
     */
    public static String red_dot_file_ids;

    @Override
    public void initData() {
        Intent intent = getIntent();
        file_json = intent.getStringExtra("file_json");
        red_dot_file_ids = intent.getStringExtra("red_dot_file_ids");

        // Unchecked cast of the "handot" extra; when it is absent this stays null, and addDate
        // then shows an empty list.
        fileListBean = (List<CourseService.DataBean.ListBean.FileListBean>) intent.getSerializableExtra("handot");
        list = new ArrayList<>();
        // The adapter is bound to list once here; later rebuilds change list rather than replacing
        // it.
        adapter = new HandoutAdapter(list, HandoutActivity.this, "");
        addDate();

    }

    /**
     * Rebuilds list from scratch, so calling it again after a delete shows the current data, and
     * clearing first prevents duplicate rows. In the JSON branch every rebuild sends the read
     * notice again for each item.
     */
    private void addDate() {
        list.clear();
        if (TextUtils.isEmpty(file_json)) {
            // Items from this source get only a name and a path, no id.
            if (fileListBean != null) {
                for (int i = 0; i < fileListBean.size(); i++) {
                    HandoutBeans beans = new HandoutBeans();
                    beans.setName(fileListBean.get(i).getName());
                    beans.setPath(fileListBean.get(i).getPath());
                    list.add(beans);
                }
            }
            // Attaching the adapter here needs listView from initView.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            try {
                JSONArray jsonArray = new JSONArray(file_json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.e(TAG, jsonObject.toString());
                    // fastjson maps the object's fields onto HandoutBeans; the org.json pass only
                    // splits the array into objects.
                    handoutBeans = JSON.parseObject(jsonObject.toString(), HandoutBeans.class);
                    //消息提醒
                    notice(HandoutActivity.this, handoutBeans.getId());
                    list.add(handoutBeans);
                }
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开word文档
     */
    public static Intent getWordFileIntent(String path) {
        // Wraps the path in a file Uri typed as a Word document so a viewer app can handle it;
        // NEW_TASK lets the intent start from a non-activity context.
        File file = new File(path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }

    /**
     * Download directory used by the delete handler, built once when the activity object is
     * created.
     */
    final String pdfname = Environment.getExternalStorageDirectory() + "/bDownloader";

    @Override
    public void initListener() {
        handout_back.setOnClickListener(this);
        // Requested each time the listeners are set up, before any file is opened or deleted.
        PermissionUtils.getInstance().requestPermissions(HandoutActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "下载讲义需要获取读写SD卡的权限");

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The extension is the lower-cased text after the last dot of the remote path,
                // e.g. "files/Unit1.PDF" gives "pdf". A path with no dot yields the whole path
                // lowercased, which matches none of the handled types.
                final String end = list.get(position).getPath().substring(list.get(position).getPath()
                        .lastIndexOf(".") + 1, list.get(position).getPath().length()).toLowerCase();

                dialog = new AlertDialog.Builder(HandoutActivity.this)
                        .setMessage("是否确认删除")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Every recognised type deletes the local "<name><id>.<ext>" file,
                                // named the same way as in the click handler. Other extensions delete
                                // nothing, but the list is still rebuilt.
                                String name = (list.get(position).getName() + list.get(position).getId()).replace("/", "-");
                                if (end.equals("doc")) {
                                    PhoneInfo.deleteFile(pdfname, name + ".doc");
                                } else if (end.equals("docx")) {
                                    PhoneInfo.deleteFile(pdfname, name + ".docx");
                                } else if (end.equals("pdf")) {
                                    PhoneInfo.deleteFile(pdfname, name + ".pdf");
                                } else if (end.equals("xlsx")) {
                                    PhoneInfo.deleteFile(pdfname, name + ".xlsx");
                                }
                                addDate();
                            }

                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses through the outer field, which holds this same dialog.
                        HandoutActivity.this.dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String path = Environment.getExternalStorageDirectory() + "/bDownloader";
                // The local file name is the name followed by the id, with slashes turned into
                // dashes because a slash would be read as a directory separator. For example, name
                // "Ch1/2" and id "7" give "Ch1-27".
                String name = list.get(i).getName() + list.get(i).getId();

                if (name.contains("/")) {
                    name = name.replace("/", "-");
                }

                String end;
                end = list.get(i).getPath().substring(list.get(i).getPath()
                        .lastIndexOf(".") + 1, list.get(i).getPath().length()).toLowerCase();
                Log.e(TAG, name + "----点击讲义---" + end);
                // For any other extension, file is not reassigned and keeps the value from an
                // earlier tap; the name comparisons below then normally keep it from being opened.
                if (end.equals("doc")) {
                    file = new File(path, name + ".doc");
                } else if (end.equals("docx")) {
                    file = new File(path, name + ".docx");
                } else if (end.equals("pdf")) {
                    file = new File(path, name + ".pdf");
                } else if (end.equals("xlsx")) {
                    file = new File(path, name + ".xlsx");
                }

//下载完成
                if (file != null && file.exists()) {
                    String endnames = "";
                    // endnames is the pdf file name without its extension; when it equals name,
                    // the pdf branch reopens that exact file.
                    if (file.getName().endsWith("pdf")) {
                        endnames = file.getName().substring(0, file.getName().lastIndexOf(".pdf"));
                    }
                    if (file.getName().contains("pdf") && endnames.equals(name)) {
                        file = new File(path, name + ".pdf");
                        if (file.exists()) {
                            FileUtils.openFile(HandoutActivity.this, file, list.get(i).getPath());
                        }
                    } else {
                        // Each branch strips one extension and compares the rest with name. For
                        // example, with "Ch1-27.docx", replacing ".doc" leaves "Ch1-27x", which
                        // fails, so the docx branch below handles it.
                        if (file.getName().replace(".xlsx", "").equals(name)) {
                            file = new File(path, name + ".xlsx");
                            if (file.exists()) {
                                FileUtils.openFile(HandoutActivity.this, file, list.get(i).getPath());
                            }
                        } else if (file.getName().replace(".doc", "").equals(name)) {
                            file = new File(path, name + ".doc");
                            if (file.exists()) {
                                FileUtils.openFile(HandoutActivity.this, file, list.get(i).getPath());
                            }

                        } else if (file.getName().replace(".docx", "").equals(name)) {
                            file = new File(path, name + ".docx");
                            if (file.exists()) {
                                FileUtils.openFile(HandoutActivity.this, file, list.get(i).getPath());
                            }
                        }
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.handout_back:
                finish();
                break;
        }
    }


    /**
     * Asks only when write access has not yet been granted.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    EXTERNAL_STORAGE_REQ_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant result is not acted on for this request code, and other codes are ignored as
        // well.
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                break;
            }
        }
    }

    /**
     * Reports the given module id as read for the current user. The TreeMap keeps the parameters
     * sorted by key, and the same three keys are passed to getSign to produce the signature sent
     * with them. The "4" argument is passed through to the request unchanged.
     */
    private void notice(Context context, String id) {
        SPUtils spUtils = new SPUtils(context);
        //消息提醒
        TreeMap<String, String> noticeMap = new TreeMap<String, String>();
        noticeMap.put("user_id", spUtils.getUserID());
        noticeMap.put("token", spUtils.getUserToken());
        noticeMap.put("module_id", id);
        String stringSign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_id"}, noticeMap);
        // Success is only logged and errors are dropped, so a failed report has no effect on the
        // list.
        Obtain.setModuleNoticeRead(spUtils.getUserID(), spUtils.getUserToken(), id, stringSign, "4", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("notice", "--消息——" + result);

            }

            @Override
            public void error(int errorCode, String errorMsg) {

            }
        });
    }
}
