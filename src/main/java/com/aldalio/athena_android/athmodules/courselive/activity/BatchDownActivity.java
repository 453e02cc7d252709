/*
 * Lets the user tick recorded sessions of one course and hands the ticked set to
 * DownLoadingActivity for download. initData asks for storage permission on API 23 and above, then
 * sends a signed request for the sessions of the course given by the "pid" and "group" extras. On
 * success it fills the list and installs an item click handler. Each tap toggles the row's
 * checkbox and keeps two lists in step: roomlist of DownloadItem entries with a name and URL, and
 * namelist of labels built as course_name + "." + id + "/" + begin_time. The start button's
 * listener posts a sticky DownBeans event and launches DownLoadingActivity with both lists and
 * type "2": directly on network type 1 or when a stored preference allows it, otherwise after a
 * confirmation dialog.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.BatchDownAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.DownloadItem;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.DownBeans;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.lanberio.util.LanbeRioClient;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener only for the back and in-progress buttons wired in initListener;
 * list taps and the start button use anonymous listeners created inside initData.
 */
public class BatchDownActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout batch_down_back;
    private TextView batch_down_num;
    private TextView batch_down_start;
    private HomeListView batch_down_listview;
    private TextView batch_down_being;
    private RelativeLayout batch_down_beings;
    /**
     * Wraps the same list object that the success callback later fills, so adding to list and
     * notifying the adapter is enough to show the rows.
     */
    private BatchDownAdapter adapter;
    private List<MyCourseSubBeans.DataBean> list;
    private String TAG="BatchDownActivity";
    /**
     * One DownloadItem per ticked row: added when a row is checked, and removed on uncheck by
     * matching its URL against the row's zhibo_url.
     */
    private ArrayList<DownloadItem> roomlist = new ArrayList<>();
    /**
     * Labels in the same order as roomlist; both lists are sent together to DownLoadingActivity.
     */
    private ArrayList<String> namelist =new ArrayList<>();
    private SPUtils spUtils;
    private RelativeLayout my_course_null;
    /**
     * Request code passed to ActivityCompat.requestPermissions in requestPermission.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10 ;
    /**
     * Number of ticked rows shown in batch_down_num. It starts at 0, goes up on each check and
     * down on each uncheck.
     */
    int count;
    private int[] arr = new int[0];

    @Override
    public void initView() {
        // The success callback in initData reads these views, so they must be assigned before that
        // callback runs.
        batch_down_back = (RelativeLayout) findViewById(R.id.batch_down_back);
        batch_down_num = (TextView) findViewById(R.id.batch_down_num);
        batch_down_start = (TextView) findViewById(R.id.batch_down_start);
        batch_down_listview = (HomeListView) findViewById(R.id.batch_down_listview);
        batch_down_being = (TextView) findViewById(R.id.batch_down_being);
        batch_down_beings = (RelativeLayout) findViewById(R.id.batch_down_beings);
        my_course_null = (RelativeLayout)findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        // Supplies the user id, token and exam type for the request, and the mobile-data
        // preference read by the start handler.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // pid is both signed and sent with the request, while group is only sent.
        String pid = intent.getStringExtra("pid");
        String group = intent.getStringExtra("group");
        list = new ArrayList<>();
        adapter = new BatchDownAdapter(list, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, asks for both storage permissions with a message for the user;
            // the course request below is sent without waiting for the answer.
            PermissionUtils.getInstance().requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, "下载文件需要读写SD卡权限，否则不能下载");
        }
        //数据请求
        TreeMap<String, String> map = new TreeMap<>();
        // The map holds only these three entries and is passed to getSign with the same three key
        // names; TreeMap keeps the keys in sorted order.
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("pid", pid);
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, map);
        // The exam type and the two "0" arguments are sent as given, and the reply comes back
        // through NewUrlCallback.
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, signs, group, spUtils.getExamType(), "0", "0",new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "result---" + result);
                // Declared final so the click handler can read it. The handler indexes getData()
                // by list position, which lines up with list because list is filled from this same
                // data in the same order.
                final MyCourseSubBeans myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                // A status of 0 with at least one row hides the empty view and attaches the
                // adapter. Any other result shows the empty view, and the adapter is never set.
                if (myCourseSubBeans.getStatus() == 0 && myCourseSubBeans.getData().size()!=0) {
                    my_course_null.setVisibility(View.GONE);
                    list.addAll(myCourseSubBeans.getData());
                    batch_down_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    my_course_null.setVisibility(View.VISIBLE);
                }
                // Installed in both branches, so it is in place even when the empty view is shown.
                batch_down_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The row's tag is cast to BatchHolder to reach its checkbox; that
                        // checkbox's current state decides whether this tap removes or adds a
                        // selection.
                        final BatchDownAdapter.BatchHolder hv = (BatchDownAdapter.BatchHolder) view.getTag();
                        Log.e(TAG, "position---" + myCourseSubBeans.getData().get(position).getCourse_name());
                        //已选中则取消选中，并从集合中移除
                        if (hv.checkbox_view.isChecked()) {
                            hv.checkbox_view.setChecked(false);
                            count--;
                            batch_down_num.setText("已选择" + count + "个视频");
                            // Removes only the first roomlist entry whose URL contains this row's
                            // zhibo_url. contains is used because each stored URL is built around
                            // zhibo_url; for example, zhibo_url "abc" matches BASE_URL +
                            // "abc_v.zip".
                            for(int i=0;i<roomlist.size();i++){
                                if(roomlist.get(i).getUrl().contains(myCourseSubBeans.getData().get(position).getZhibo_url())){
                                    roomlist.remove(i);
                                    break;
                                }
                            }

                            // Built without begin_time; the comparison below appends "/" +
                            // begin_time, which reproduces the label added on check.
                            String nameUrl=myCourseSubBeans.getData().get(position).getCourse_name()+"."+myCourseSubBeans.getData().get(position).getId();
                            for(int i=0;i<namelist.size();i++){
                                String fromsrt = namelist.get(i);
                                // Labels have the form course_name + "." + id + "/" + begin_time,
                                // so the whole label is compared. The text before the first dot
                                // is only logged; for example, "Intro.7/t" gives "Intro". Every
                                // label added below contains a dot, so indexOf never returns -1 here.
                                String substring2 = fromsrt.substring(0, fromsrt.indexOf("."));
                                Log.e(TAG,myCourseSubBeans.getData().get(position).getCourse_name()+"---减去---"+substring2);
                                if(fromsrt.equals(nameUrl+"/"+myCourseSubBeans.getData().get(position).getBegin_time())){
                                    Log.e(TAG,"---减去1111---"+i);
                                    namelist.remove(i);
                                    break;
                                }
                            }
                        } else {

                            // Check branch: ticks the box, updates the counter, then builds the
                            // DownloadItem for this row.
                            hv.checkbox_view.setChecked(true);
                            count++;
                            batch_down_num.setText("已选择" + count + "个视频");
                            // is_share_video only matters for rooms whose type is not "5".
                            String isVideo = myCourseSubBeans.getData().get(position).getIs_share_video();
                            // Computed for every row but only used in the room type "5" branch.
                            String zhibo = myCourseSubBeans.getData().get(position).getZhibo_url()+"_v";
                            // Room type "5" asks LanbeRioClient for a URL built from zhibo_url +
                            // "_v" with the flag true. Other types pass the bare zhibo_url with
                            // false.
                            if(myCourseSubBeans.getData().get(position).getRoom_type().equals("5")){
                                String downloadUrl = LanbeRioClient.getDownloadUrl(zhibo, true);
                                Log.e(TAG,"----新版---"+downloadUrl);
                                DownloadItem item = new DownloadItem();
                                item.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId()+"/"+myCourseSubBeans.getData().get(position).getBegin_time());
                                item.setUrl(downloadUrl);
                                //把选中的这一项存入到房间集合中
                                roomlist.add(item);
                            }else{
                                String downloadUrl = LanbeRioClient.getDownloadUrl(myCourseSubBeans.getData().get(position).getZhibo_url(), false);
                                Log.e(TAG,"----新版---"+downloadUrl);
                                // An is_share_video of "0" uses the URL from LanbeRioClient. Any
                                // other value builds the URL directly; for example, zhibo_url
                                // "abc" becomes BASE_URL + "abc_v.zip".
                                if (isVideo.equals("0")) {
                                    DownloadItem item = new DownloadItem();
                                    item.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId()+"/"+myCourseSubBeans.getData().get(position).getBegin_time());
                                    item.setUrl(downloadUrl);
                                    //把选中的这一项存入到房间集合中
                                    roomlist.add(item);
                                } else {
                                    DownloadItem item = new DownloadItem();
                                    item.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId()+"/"+myCourseSubBeans.getData().get(position).getBegin_time());
                                    item.setUrl(LanbeRioClient.BASE_URL + myCourseSubBeans.getData().get(position).getZhibo_url() + "_v.zip");
                                    //把选中的这一项存入到房间集合中
                                    roomlist.add(item);
                                }
                            }
                            // Exactly one label is added per check, matching the single
                            // DownloadItem added above, so both lists grow together.
                            namelist.add(myCourseSubBeans.getData().get(position).getCourse_name()+"."+myCourseSubBeans.getData().get(position).getId()+"/"+myCourseSubBeans.getData().get(position).getBegin_time());
                            Log.e(TAG,"------"+namelist.toString());
                            // The start button's listener is set again on each check, so the
                            // newest listener captures the holder hv from this tap.
                            batch_down_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With nothing in roomlist, for example after every tick was
                                    // undone, only a toast is shown and nothing is launched.
                                    if(roomlist.size()==0){
                                       ToastUtils.showToast(BatchDownActivity.this,"请先选择视频");
                                    }else{
                                        // Resets the counter text, then hides and unchecks the
                                        // checkbox of the row captured in hv.
                                        batch_down_num.setText("已选择0个视频");
                                        for(int i=0;i<roomlist.size();i++){
                                            hv.checkbox_view.setVisibility(View.INVISIBLE);
                                            hv.checkbox_view.setChecked(false);
                                        }
                                        Log.e("选中的数量","room="+roomlist.size());
                                        NetworkUtil networkUtil = new NetworkUtil(BatchDownActivity.this);
                                        // Network type 1 launches the download straight away.
                                        // Otherwise spUtils.isInternet decides, and when it
                                        // returns false a dialog asks first.
                                        if (networkUtil.getNetworkType()==1){
                                            // Posted sticky so that a subscriber registering after
                                            // this point still receives the event with its flag
                                            // set to true.
                                            DownBeans beans = new DownBeans();
                                            beans.setTure(true);
                                            EventBus.getDefault().postSticky(beans);
                                            Intent intent = new Intent(BatchDownActivity.this, DownLoadingActivity.class);
                                            // roomlist goes through the Serializable overload of
                                            // putExtra. Type "2" tells DownLoadingActivity this is
                                            // a new batch, unlike the "1" sent from onClick, and
                                            // finish then closes this screen.
                                            intent.putExtra("download",roomlist);
                                            intent.putStringArrayListExtra("zhiboname",namelist);
                                            intent.putExtra("type","2");
                                            startActivity(intent);
                                            finish();
                                        }else{
                                            if (spUtils.isInternet()){
                                                DownBeans beans = new DownBeans();
                                                beans.setTure(true);
                                                EventBus.getDefault().postSticky(beans);
                                                Intent intent = new Intent(BatchDownActivity.this, DownLoadingActivity.class);
                                                intent.putExtra("download",roomlist);
                                                intent.putStringArrayListExtra("zhiboname",namelist);
                                                intent.putExtra("type","2");
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                // The batch_internet layout offers two choices:
                                                // remove only dismisses the dialog, while confirm
                                                // performs the same launch as the other branches and
                                                // dismisses the dialog before finishing.
                                                View inflate = View.inflate(BatchDownActivity.this, R.layout.batch_internet, null);
                                                TextView internet_remove = (TextView) inflate.findViewById(R.id.internet_remove);
                                                TextView internet_confirm = (TextView) inflate.findViewById(R.id.internet_confirm);
                                                CarryOutDialog.onShow(inflate,BatchDownActivity.this);
                                                internet_remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        CarryOutDialog.onDismiss();
                                                    }
                                                });

                                                internet_confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DownBeans beans = new DownBeans();
                                                        beans.setTure(true);
                                                        EventBus.getDefault().postSticky(beans);
                                                        Intent intent = new Intent(BatchDownActivity.this, DownLoadingActivity.class);
                                                        intent.putExtra("download",roomlist);
                                                        intent.putStringArrayListExtra("zhiboname",namelist);
                                                        intent.putExtra("type","2");
                                                        startActivity(intent);
                                                        CarryOutDialog.onDismiss();
                                                        finish();
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            });


                        }
                        //记录选中状态
                        boolean checked = hv.checkbox_view.isChecked();
                        // Stores the row's new checked state in BatchDownAdapter's static
                        // isSelected map under its position, for both check and uncheck.
                        BatchDownAdapter.isSelected.put(position, checked);
                    }
                });
            }

            // Failures are ignored: the list stays empty and the empty view keeps the visibility
            // its layout gives it.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // Only these two buttons are routed to onClick; the start button gets its listener in
        // initData.
        batch_down_back.setOnClickListener(this);
        batch_down_beings.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_batch_down;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. batch_down_beings opens DownLoadingActivity with type "1" and
        // no lists, and this screen stays open.
        switch (v.getId()) {
            case R.id.batch_down_back:
                finish();
                break;

            case R.id.batch_down_beings:
                Intent intent = new Intent(BatchDownActivity.this, DownLoadingActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;

        }
    }

    // 请求SD卡读写申请
    private void requestPermission() {
        // Asks only for write permission, only when it is not yet granted, and uses request code
        // 10.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},EXTERNAL_STORAGE_REQ_CODE);
        }
    }

}
