/*
 * Lets a user write a text entry for a task, attach photos, videos and voice recordings, and
 * submit it as a new record or as an update to an existing one. initData reads task_id and an
 * optional existing record from the intent, asks the server for OSS credentials, and refills the
 * lists when a record is being edited. Photos go through beginupload to an OSS bucket, and
 * begindownload turns each object key into a URL stored on a bean. Videos and recordings go
 * through getUploadAuth, which gets an upload auth and video id from the server and hands the file
 * to a VOD upload client in uploadVideo. punchMedio feeds the grid, audioBeanList feeds the
 * recording list, and the static uploadEnd flag blocks submitTask while an upload is running.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.vod.log.util.Base64Coder;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchMediaAduioAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchMedieAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MyTaskBeans;
import com.aldalio.athena_android.athmodules.mine.view.GlideLoader;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SDCardUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;
import com.aldalio.athena_android.view.UploadProgress;
import com.ibbhub.mp3recorderlib.IAudioRecorder;
import com.ibbhub.mp3recorderlib.Mp3Recorder;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the base screen hooks getViewId, initView, initData, initListener and loadData, and
 * handles taps on its own buttons in onClick, which also builds the photo and recording popups.
 */
public class RecordPunchActivity extends BaseActivity implements View.OnClickListener {
    private DialogUtils dialogUtils;
    private String TAG = "RecordPunchActivity";
    private TextView punch_in_title;
    private RelativeLayout punch_in_photo;
    private RelativeLayout punch_in_record;
    private RelativeLayout punch_in_video;
    private RecyclerView punch_in_recycler;
    private PunchMedieAdapter photoAdapter;
    private RecyclerView punch_in_recy_audio;
    private PunchMediaAduioAdapter punchAudioAdapter;
    private EditText punch_content;
    /**
     * Backs the grid adapter, which was built with this same list, so additions show only after
     * notifyDataSetChanged. Photo beans carry file_url, and video beans carry video_id and
     * trans_file_url.
     */
    public ArrayList<UploadPunchBean> punchMedio = new ArrayList<>();
    /**
     * Backs punchAudioAdapter. Entries come from setTaskData or are added by getUploadAuth once a
     * recording has an id.
     */
    private List<UploadPunchBean> audioBeanList = new ArrayList<>();

    private TextView punch_in_num;
    private TextView punch_in_submit;
    private CheckBox punch_in_show_status;
    /**
     * Recording popup, and just below it the album/camera chooser. onClick creates a new instance
     * each time its button is tapped.
     */
    private PopupWindow popup;
    private PopupWindow popupWindow;
    /**
     * Request code for the compression screen, used when a picked video is larger than 200 MB. Its
     * result returns a smaller file path to upload.
     */
    private static final int COMPRESSOREND = 100;
    /**
     * Local file for the current recording. A new time-based name is assigned each time the
     * recording popup opens, and the file is deleted after a submit.
     */
    private String audioPath;
    private ArrayList<String> videoArrayListExtra;
    private ArrayList<String> photoArrayListExtra;
    /**
     * Output target passed to the camera as EXTRA_OUTPUT: a file Uri below API 24, a FileProvider
     * Uri from API 24 on.
     */
    private Uri imageUri ;
    private UploadProgress uploadProgress;
    private RelativeLayout progress_rl;
    private DialogUtils PhotoDialog;
    /**
     * Local file that beginupload sends. It is set from the last picked album item, or by
     * openCamera before the camera starts.
     */
    private String uploadFilePath;
    private static SeekBar progress;
    private static boolean uploadEnd = true;

    private  SPUtils spUtils;

    private RelativeLayout punch_in_back;
    private List<String> photoList;

    /**
     * Filled by submitTask with one JSON object string per item and sent through List.toString.
     * For example, two ids give [{"video_id":"a"}, {"video_id":"b"}], because toString joins the
     * items with ", ".
     */
    private List<String> img_json, audio_json;
    public List<String> video_json;

    /**
     * Record being edited, or null for a new one. It decides between updateTaskRecord and
     * addTaskRecord, and supplies record_id for the update.
     */
    private MyTaskBeans.DataBean.RecordListBean my_punch_content;
    private String task_id;

    /*获取图片路径 用于拍摄的照片*/
    File PHOTO_DIR = null;
    /**
     * Replaced by openCamera with the current time in milliseconds plus ".jpg" for every shot.
     */
    String mFileName = "temp_cropped.jpg";
    /**
     * SD card root, set in initData. openCamera builds uploadFilePath by plain concatenation but
     * creates the File with the two-argument constructor, so both point to the same file only when
     * this path ends with a separator.
     */
    String photoPath = "";
    /**
     * Request codes for the image picker (album and video) and the camera, matched in
     * onActivityResult.
     */
    public static final int PHOTO_ALBUM = 16;
    public static final int PHOTO_CAMERA = 17;
    public static final int PHOTO_VIDEO = 48;


    /**
     * 阿里云配置参数
     */
    private static final String bucketName = "atpub";
    /**
     * Null until the credentials request in alioss succeeds. beginupload checks it and shows a
     * network toast instead of uploading.
     */
    private OSS oss;
    private String endpoint = "https://oss.upload.example"; //外网访问
    /**
     * Key prefix for photos, set once in initData from getPhotoFileName, for example "u/daka/<md5
     * of user id>/".
     */
    private String uploadObject; //OSS 上存储的目录
    /**
     * The recording popup's check listener moves this from 1 to 2 on the first check, then 2 to 3
     * on pause and 3 to 2 on resume. The submit button sets it to 4, and opening the popup resets
     * it to 1.
     */
    private String audioAtatus = "1";                //录音的状态 1：没有录音  2：正在录音  3：暂停录音   4：停止录音
    private IAudioRecorder mRecorder;               //全局录制器
    /**
     * True from the first mRecorder.start until the popup submit stops the recorder. It keeps a
     * second start from happening while status is 1.
     */
    private boolean recording = false;
    private VODUploadClient uploader;               //阿里云上传工具类
    /**
     * Maps a local video path to the video id the server returned. playId and recordId, below it
     * for recordings, are both filled in getUploadAuth.
     */
    public TreeMap<String, String> playId;
    public Map<String,String> recordId;

    /**
     * Written on the worker thread in begindownload. Each photo also keeps its own copy in its
     * bean.
     */
    private String fileUrl;
    private String show_status = "0";               //展示状态 1：勾选  0：未勾选
    @Override
    public int getViewId() {
        return R.layout.activity_punch_in;
    }

    /**
     * Created on the thread that builds the activity, so messages are handled there. A message
     * with what 0 refreshes both lists, and onUploadProgress sends a plain new Message whose what
     * defaults to 0, so every progress step triggers this refresh.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 ) {
                photoAdapter.notifyDataSetChanged();
                punchAudioAdapter.notifyDataSetChanged();
            }
        }


    };


    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // Looks up the views. The progress panel starts hidden, and the upload failure callback
        // hides it again.
        progress = (SeekBar) findViewById(R.id.progress);
        progress_rl = (RelativeLayout) findViewById(R.id.progress_rl);
        progress_rl.setVisibility(View.GONE);

        punch_in_photo = (RelativeLayout) findViewById(R.id.punch_in_photo);
        punch_in_record = (RelativeLayout) findViewById(R.id.punch_in_record);
        punch_in_video = (RelativeLayout) findViewById(R.id.punch_in_video);
        punch_in_title = (TextView) findViewById(R.id.punch_in_title);
        punch_in_recycler = (RecyclerView) findViewById(R.id.punch_in_recycler);

        punch_content = (EditText) findViewById(R.id.punch_content);
        punch_in_num = (TextView) findViewById(R.id.punch_in_num);

        punch_in_recy_audio = (RecyclerView) findViewById(R.id.punch_in_recy_audio);
        punch_in_submit = (TextView) findViewById(R.id.punch_in_submit);

        punch_in_show_status = (CheckBox) findViewById(R.id.punch_in_show_status);
        punch_in_back = (RelativeLayout) findViewById(R.id.punch_in_back);

    }

    @Override
    public void initData() {
        // Must exist before alioss and getPhotoFileName run, because both read the user id and
        // token from it.
        spUtils = new SPUtils(this);

        progress.setMax(100);

        Intent intent = getIntent();
        // task_id goes into both the add and the update request. The punch_content extra is
        // present only when an existing record is being edited.
        task_id = intent.getStringExtra("task_id");
        my_punch_content = (MyTaskBeans.DataBean.RecordListBean) intent
                .getSerializableExtra("punch_content");
        // Created here once. submitTask clears and refills them on each submit.
        img_json = new ArrayList<>();
        audio_json = new ArrayList<>();
        video_json = new ArrayList<>();
        playId = new TreeMap<>();
        recordId = new TreeMap<>();

        photoPath = SDCardUtils.getSDCardPath();
        PHOTO_DIR = new File(photoPath);

        // Needs spUtils for the user id, and must be set before the first beginupload builds an
        // object key.
        uploadObject = getPhotoFileName();      //存储在阿里云的文件夹名字
        // Asynchronous. Until its callback builds the OSS client, photo uploads only show the
        // network toast.
        alioss();

        // One recorder serves every recording made on this screen. It is started, paused, resumed
        // and stopped from the popup listeners in onClick.
        mRecorder = new Mp3Recorder();

        photoList = new ArrayList<>();
        // The grid adapter is built before setTaskData runs, because setTaskData calls
        // notifyDataSetChanged on it.
        photoAdapter = new PunchMedieAdapter(this, punchMedio);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        punch_in_recycler.setLayoutManager(gridLayoutManager);
        punch_in_recycler.setAdapter(photoAdapter);

        //编辑已有的打卡记录时回填数据
        if (my_punch_content != null) {
            // Also fills audioBeanList, which the audio adapter built a few lines below is handed
            // already filled.
            setTaskData(my_punch_content);
        }

        punchAudioAdapter = new PunchMediaAduioAdapter(this, audioBeanList);
        // Clears the adapter's barMap and removes all pending callbacks and messages from its
        // seekbar handler before the list is attached.
        punchAudioAdapter.barMap.clear();
        punchAudioAdapter.seekbarhandler.removeCallbacksAndMessages(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        punch_in_recy_audio.setLayoutManager(layoutManager);
        punch_in_recy_audio.setAdapter(punchAudioAdapter);

        // 请求权限
        PermissionUtils.getInstance().requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, "打卡需要开启\n录音权限\n相机权限,否则不能正常使用");
    }

    /*回填已有打卡记录的内容*/
    private void setTaskData(MyTaskBeans.DataBean.RecordListBean bean) {

        // Both lists are cleared first, so filling them again from the record cannot duplicate
        // entries.
        punchMedio.clear();
        audioBeanList.clear();
        punch_content.setText(bean.getContent());
        show_status = bean.getShow_status();

        // Only the string "1" checks the box. Any other value, null included, leaves it unchecked.
        if ("1".equals(show_status)) {
            punch_in_show_status.setChecked(true);
        } else {
            punch_in_show_status.setChecked(false);
        }

        // Images, then videos, then recordings are parsed in that order. A missing key makes
        // getString throw, which ends the whole fill in the catch. Entries added before that point
        // stay, and the grid refresh at the end of the block is skipped.
        try {
            //设置图片
            JSONArray jsonArray = new JSONArray(bean.getImg_json());
            for (int i = 0; i < jsonArray.length(); i++) {
                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Each image object must have file_url. This is what makes an entry a photo in the
                // grid and in submitTask.
                String file_url = jsonObject1.getString("file_url");        //图片
                uploadPunchBean.setFile_url(file_url);

                punchMedio.add(uploadPunchBean);
            }

            JSONArray jsonArray1 = new JSONArray(bean.getVideo_json());  //视频
            for (int i = 0; i <jsonArray1.length(); i++) {
                UploadPunchBean  uploadPunchBean = new UploadPunchBean();
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                // Video objects must have all four keys: trans_file_url, ori_file_url, video_id
                // and cover_url.
                String trans_file_url =  jsonObject1.getString("trans_file_url");
                String ori_file_url =  jsonObject1.getString("ori_file_url");
                String video_id =  jsonObject1.getString("video_id");
                String cover_url =  jsonObject1.getString("cover_url");              //封面

                uploadPunchBean.setVideo_id(video_id);
                uploadPunchBean.setCover_url(cover_url);
                uploadPunchBean.setTrans_file_url(trans_file_url);
                uploadPunchBean.setOri_file_url(ori_file_url);

                punchMedio.add(uploadPunchBean);
            }

            JSONArray jsonArray2 = new JSONArray(bean.getAudio_json());        //音频
            for (int i = 0; i < jsonArray2.length(); i++) {
                UploadPunchBean  uploadPunchBean = new UploadPunchBean();
                JSONObject jsonObject1 = jsonArray2.getJSONObject(i);

                // Recording objects have the same keys as videos, minus cover_url, and go to the
                // recording list instead of the grid.
                String trans_file_url =  jsonObject1.getString("trans_file_url");
                String ori_file_url =  jsonObject1.getString("ori_file_url");
                String video_id =  jsonObject1.getString("video_id");

                uploadPunchBean.setTrans_file_url(trans_file_url);
                uploadPunchBean.setOri_file_url(ori_file_url);
                uploadPunchBean.setVideo_id(video_id);

                audioBeanList.add(uploadPunchBean);
            }

            // Only the grid is refreshed here. The recording adapter is created after this method
            // returns.
            photoAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * oss 上传的初始配置
     */
    private void alioss() {

        // Request signing pattern used across this class: the parameters go into a TreeMap, their
        // names into an array, and PhoneInfo.getSign computes the sign. The same values are then
        // passed to the Obtain call.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] params = {"user_id", "token"};
        String sign = PhoneInfo.getSign(params, treeMap);

        // Requests temporary credentials for OSS. The empty error callback means a failed request
        // changes nothing.
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // oss is assigned only when the response status is "0". Until then it stays
                    // null, and beginupload refuses uploads. Errors are ignored, so a failed token
                    // request leaves oss unset.
                    if (object.getString("status").equals("0")) {
                        // The reply is parsed a second time into AliBeans with fastjson. The
                        // integer status there must also be 0 before the client is built.
                        AliBeans aliBeans = JSON.parseObject(s, AliBeans.class);
                        if (aliBeans.getStatus() == 0) {
                            final String AccessKeyId = aliBeans.getData().getAccessKeyId();
                            final String AccessKeySecret = aliBeans.getData().getAccessKeySecret();
                            final String SecurityToken = aliBeans.getData().getSecurityToken();
                            // Builds a provider from the access key id, secret and security token
                            // in the reply. The OSS client signs its requests with these.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId,AccessKeySecret,
                                    SecurityToken);
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                            // Turns on the OSS SDK's own logging.
                            OSSLog.enableLog();

                            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    /*
    获取视频、音频上传凭证
     */
    private void getUploadAuth(String path, String shiptpe) {        //shiptpe: 1 视频  2 音频
        FileUtils.getFileName(path);

        // Signed parameters for the upload auth. file_name carries the full local path, title and
        // module are fixed, and type is "1" for video or "2" for a recording.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("file_name", path);
        treeMap.put("title", "测试视频");
        treeMap.put("module", "1");
        treeMap.put("type", shiptpe);

        String[] params = {"user_id", "token", "file_name", "title", "module", "type"};
        String sign = PhoneInfo.getSign(params, treeMap);

        Obtain.getUploadAuth(spUtils.getUserID(),
                spUtils.getUserToken(), path, "测试视频", "1", shiptpe, sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only status "0" is handled. Its data supplies uploadAddress,
                            // uploadAuth and videoId, and any other status leaves no bean and
                            // starts no upload.
                            if (object.getString("status").equals("0")) {
                                JSONObject data = object.getJSONObject("data");
                                String uploadAddress = data.getString("uploadAddress");
                                String uploadAuth = data.getString("uploadAuth");
                                String videoId = data.getString("videoId");
                                // uploadAuth 和 uploadAddress 做 base64 编码
                                String encodedUploadAuth = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), 0);
                                String encodedUploadAddress = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), 0);

                                String decodedUploadAddress = new String(Base64.decode(encodedUploadAddress.getBytes(), 0));

                                //添加到集合
                                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                                if (shiptpe.equals("1")) {      //视频
                                    uploadPunchBean.setTrans_file_url(path);
                                    uploadPunchBean.setVideo_id(videoId);
                                    playId.put(path, videoId);
                                    punchMedio.add(uploadPunchBean);
                                    uploadVideo(uploadPunchBean, videoId,
                                            encodedUploadAuth.trim().replace("\n", ""),
                                            encodedUploadAddress.trim().replace("\n", ""), path);       //将特殊符号 回车去掉
                                } else {                        //音频
                                    recordId.put(path, videoId);
                                    uploadPunchBean.setOri_file_url(path);
                                    uploadPunchBean.setVideo_id(videoId);
                                    audioBeanList.add(uploadPunchBean);     //加入到音频集合

                                    uploadVideo(uploadPunchBean, videoId, encodedUploadAuth.trim().replace("\n", ""),
                                            encodedUploadAddress.trim().replace("\n", ""), path);
                                }
                                // Both lists are refreshed, because the new bean may be in either
                                // one.
                                punchAudioAdapter.notifyDataSetChanged();
                                photoAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "------" + e.toString());
                        }
                    }

                    @Override
                    public void error(int i, String s) {
                        // A failed auth request shows a toast. No bean is added and no upload
                        // starts.
                        Toast.makeText(RecordPunchActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /*
       上传视频/音频到阿里云 已经获取的上传凭证
     */
    private void uploadVideo(UploadPunchBean uploadPunchBean, String videoId, String encodedUploadAuth, String encodedUploadAddress, String path) {
        // A new client is made on every call, and the uploader field keeps only the latest one.
        // onDestroy therefore stops only the most recent upload.
        uploader = new VODUploadClientImpl(getApplicationContext());
        // The callback ties the upload to one bean and file. Progress writes a percentage into the
        // bean, an expired token fetches a new auth for the same path, and onUploadStarted hands
        // this file's auth and address to the client.
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // dialogUtils is the dialog created in onUploadStarted. Success and failure both
                // dismiss it.
                super.onUploadSucceed(info);
                Log.e(TAG, "--333--");
                dialogUtils.dismiss();

                ThreadUtils.runOnMain(new Runnable() { // 切换到主线程
                    @Override
                    public void run() {
                        // Setting uploadEnd back to true on the main thread lets the submit button
                        // through again.
                        uploadEnd = true;
                        Toast.makeText(RecordPunchActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.e("异常信息", info + "");
                Log.e("异常信息", code + "");
                Log.e("异常信息", message + "");
                dialogUtils.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Hides the progress panel when an upload fails.
                        progress_rl.setVisibility(View.GONE);
                    }
                });

                ThreadUtils.runOnMain(new Runnable() { // 切换到主线程
                    @Override
                    public void run() {
                        uploadEnd = true;
                        Toast.makeText(RecordPunchActivity.this, "上传失败，请删除重新上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, final long uploadSize, final long totalSize) {
                super.onUploadProgress(info, uploadSize, totalSize);
                long currentsize = uploadSize / totalSize;

                // Whole-number percent. For example, 1536 of 4096 bytes is 0.375, which rounds
                // half up to 0.38 and gives 38.
                long percent = getPercent(uploadSize, totalSize);
                Log.e("进度", "=" + percent);
                final int percentInt = new Long(percent).intValue();
                // Stored on the bean the adapter shows. The refresh below makes the new value
                // visible.
                uploadPunchBean.setCurrentsize(percentInt);

                // Sent to handler from a short-lived thread. handler runs on the thread that
                // created the activity, and what defaults to 0, so both lists redraw there.
                new Thread(new Runnable() {
                    public void run() {
                        Message msg = new Message();
                        handler.sendMessage(msg);
                    }
                }).start();
                Log.e(TAG, "" + uploadSize + "-------" + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {       //凭证超时
                // The video id received here becomes video_id in the refresh request. On success
                // the refresh calls uploadVideo again with the same bean and path, and a new
                // client.
                super.onUploadTokenExpired();
                //重新上传
                refreshUploadAuth(uploadPunchBean, videoId, path);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);

                // Dialog shown for the whole upload. Success and failure dismiss it.
                dialogUtils = new DialogUtils(RecordPunchActivity.this, R.style.CustomDialog);
                dialogUtils.show();

                Log.e(TAG, "--111--");
                // Passes the encoded auth and address captured from the caller for this file, at
                // the moment the client reports it has started.
                uploader.setUploadAuthAndAddress(info, encodedUploadAuth, encodedUploadAddress);
            }
        };

        // The callback is registered before the file is added and the upload starts.
        uploader.init(callback);
        VodInfo vodInfo = new VodInfo();
        // The upload title is a fixed label followed by the user id.
        vodInfo.setTitle("视频打卡"+spUtils.getUserID());
        uploader.addFile(path, vodInfo);

// 开始上传。
        uploader.start();
        // uploadEnd is static, so it is shared by every instance of this activity. It goes false
        // once a VOD upload starts and back to true in onUploadSucceed or onUploadFailed, or when a
        // photo's progress reaches its total. The submit button refuses to submit while it is false.
        uploadEnd = false;
    }

    /**
     * Returns a percentage from 0 to 100 when b is at most m. The m == 0 check avoids
     * BigDecimal.divide, which would throw on a zero divisor, and returns 0 instead.
     */
    private long getPercent(long b, long m) {
        if (m == 0)
            return 0;

        BigDecimal b1 = new BigDecimal(b);
        BigDecimal m1 = new BigDecimal(m);
        return b1.divide(m1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).longValue();
    }

    /**
     * 上传凭证过期后刷新凭证并重新上传
     */
    private void refreshUploadAuth(UploadPunchBean uploadPunchBean, String file_name, String file_path) {
        // Only video_id is signed and sent for the refresh. A non-"0" status, a parse error or a
        // request error leaves no new upload started.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("video_id", file_name);
        String[] params = {"video_id"};
        String sign = PhoneInfo.getSign(params, treeMap);
        Obtain.refreshUploadAuth(file_name, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("status").equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        String uploadAddress = data.getString("uploadAddress");
                        String uploadAuth = data.getString("uploadAuth");
                        String videoId = data.getString("videoId");
                        // uploadAuth 和 uploadAddress 做 base64 编码
                        String encodedUploadAddress = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), 0);
                        String encodedUploadAuth = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), 0);

                        //重新上传视频/音频
                        uploadVideo(uploadPunchBean, videoId,
                                encodedUploadAuth.trim().replace("\n", ""),
                                encodedUploadAddress.trim().replace("\n", ""), file_path);       //将特殊符号 回车去掉
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    @Override
    public void initListener() {
        // Every tappable item is sent to onClick. The text watcher and the show-status box get
        // their own listeners below.
        punch_in_photo.setOnClickListener(this);
        punch_in_record.setOnClickListener(this);
        punch_in_video.setOnClickListener(this);
        punch_in_submit.setOnClickListener(this);
        punch_in_back.setOnClickListener(this);

        punch_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e(TAG, before + "------" + punch_content.length());
                // Shows the live count against the limit, for example "25/10000".
                punch_in_num.setText(punch_content.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = punch_content.getSelectionStart();
                editEnd = punch_content.getSelectionEnd();

                // Once the text passes 10000 characters, the characters over the limit just before
                // the cursor are deleted and the cursor is put back. The counter above shows
                // "length/10000".
                if (temp.length() > 10000) {
                    Toast.makeText(RecordPunchActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    // Example: pasting 5 characters at cursor 500 into 9998 characters gives
                    // 10003, so excess is 3. delete(497, 500) removes the last 3 characters before
                    // the cursor, which goes back to 497. setText runs this watcher again, but at
                    // 10000 the check is false, so it stops.
                    int excess = s.length() - 10000;
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    punch_content.setText(s);
                    punch_content.setSelection(tempSelection);
                }
            }
        });

        // The checked state becomes show_status, "1" or "0", which both the add and the update
        // request send and sign.
        punch_in_show_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show_status = "1";
                } else {
                    show_status = "0";
                }
            }
        });

    }

    /**
     * Milliseconds recorded before the current pause. The chronometer adds it back on resume. It
     * is reset when the popup opens and when a recording is submitted.
     */
    long recordingTime = 0;

    /**
     * Both popup layouts are inflated on every tap, whatever was tapped. The listeners attached
     * after the switch bind to these new views, and only the popup that is shown uses its own.
     */
    @Override
    public void onClick(View v) {
        //相册、拍照
        View view = LayoutInflater.from(this).inflate(R.layout.punch_popuwindow, null);
        TextView album = (TextView) view.findViewById(R.id.punch_popu_album);
        TextView cancel = (TextView) view.findViewById(R.id.punch_popu_cancel);
        TextView camera = (TextView) view.findViewById(R.id.punch_popu_camera);

        //录音
        View recordVidew = LayoutInflater.from(this).inflate(R.layout.punch_popu_record, null);
        Chronometer punch_popu_meter = (Chronometer) recordVidew.findViewById(R.id.punch_popu_meter);
        CheckBox punch_popu_check = (CheckBox) recordVidew.findViewById(R.id.punch_popu_check);
        TextView punch_popu_submit = (TextView) recordVidew.findViewById(R.id.punch_popu_submit);

        switch (v.getId()) {
            case R.id.punch_in_back:      //返回按钮
                finish();
                break;
            case R.id.punch_in_photo:
                // Full-screen popup with a background drawable so outside touches and back can
                // close it. Its album, camera and cancel buttons are wired below.
                popupWindow = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.punch_in_record:          //录音
                // Stops any recording playing in the list before a new one is made.
                punchAudioAdapter.stop();
                audioAtatus = "1";
                //录音
                recordingTime = 0;
                popup = new PopupWindow(recordVidew,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setBackgroundDrawable(new ColorDrawable());
                popup.showAtLocation(recordVidew, Gravity.BOTTOM, 0, 0);

                // A new time-based file name per popup, created empty by createFile before the
                // recorder writes to it.
                audioPath = audioName(); //录音缓存地址
                createFile();            //创建录音文件

                break;
            case R.id.punch_in_video:           //视频
                // Video-only picker limited to one item. The result arrives in onActivityResult as
                // PHOTO_VIDEO.
                ImagePicker.getInstance()
                        .setTitle("视频")
                        .showCamera(false)
                        .showImage(false)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, PHOTO_VIDEO);        // PHOTO_VIDEO是int型的常量,请求码
                break;
            case R.id.punch_in_submit:          //提交
                // Submitting is refused while a video or recording upload is running, or a photo
                // upload has not reached its total.
                if (!uploadEnd) {
                    ToastUtils.showToast(this, "上传中 请稍后提交");
                    return;
                }
                // submitTask only sends the request. The latest recording file is deleted right
                // after, before any reply; the server refers to the uploaded copy by its video id.
                submitTask();
                if (!TextUtils.isEmpty(audioPath)) {
                    boolean delete = CommonUtils.delete(audioPath);
                    Log.e(TAG, delete + "------" + audioPath);
                }
                break;
            default:
                break;
        }//录音的操作  停止  暂停 等

        // Checked starts or resumes the timer and unchecked pauses it. Example: after 4 s and a
        // pause, recordingTime is 4000. Resuming sets base to now minus 4000, so the display
        // continues from 00:00:04, with the format adding a leading "00:".
        punch_popu_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {        //开始计时
                    punch_popu_meter.setBase(SystemClock.elapsedRealtime() - recordingTime);
                    punch_popu_meter.setFormat("00:%s");
                    punch_popu_meter.start();
                } else {                //暂停计时
                    punch_popu_meter.stop();
                    recordingTime = SystemClock.elapsedRealtime() - punch_popu_meter.getBase();
                }

                //开始或者结束录音的时候
                if (!recording && audioAtatus.equals("1")) {        //没有录音
                    mRecorder.start(audioPath);
                    audioAtatus = "2";
                    recording = true;
                } else if (audioAtatus.equals("3")) {           //暂停
                    mRecorder.onResume();
                    audioAtatus = "2";
                } else if (audioAtatus.equals("2") && recording) {
                    mRecorder.onPause();
                    audioAtatus = "3";
                }

                Log.e("当前的录音状态", "=" + audioAtatus + "录音的按钮：" + isChecked);
            }
        });

        punch_popu_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Measured from the chronometer base, so time spent paused since the last resume
                // also counts. The value must go over 6000 ms; exactly 6000 is refused.
                long elapsedTime = SystemClock.elapsedRealtime() - punch_popu_meter.getBase();      //得到录音的 时长
                Log.e(TAG, elapsedTime + "----路径----" + audioPath);
                if (elapsedTime > 6 * 1000) {

                    // Resets the timer, stops the recorder and marks status 4. If the box was
                    // checked, setChecked(false) fires the listener. There, status 4 with
                    // recording false matches no recorder branch, and recordingTime comes out near
                    // 0 because the base was just reset.
                    recordingTime = 0;
                    punch_popu_meter.stop();
                    punch_popu_meter.setBase(SystemClock.elapsedRealtime());      //恢复初始界面状态

                    //录音状态停止  录音器停止
                    recording = false;
                    audioAtatus = "4";
                    mRecorder.stop();
                    punch_popu_check.setChecked(false);

                    //停止状态，上传音频至阿里云
                    getUploadAuth(audioPath, "2");

                    // The recording's bean is not in the list yet. getUploadAuth adds it when the
                    // auth reply arrives and refreshes the list again.
                    punchAudioAdapter.notifyDataSetChanged();

                    popup.dismiss();
                } else {

                    Toast.makeText(RecordPunchActivity.this, "最低不能超过6秒", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //选择图片
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission this only asks for it, and the user has to tap again
                // afterwards. With permission it opens a single-image picker whose result arrives
                // as PHOTO_ALBUM.
                popupWindow.dismiss();

                // 请求权限
                if (ContextCompat.checkSelfPermission(RecordPunchActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    PermissionUtils.getInstance().requestPermissions(RecordPunchActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "打卡功能需要获取读写SD卡的权限");
                } else {
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(1)
                            .setSingleType(true)
                            .setImageLoader(new GlideLoader())
                            .start(RecordPunchActivity.this, PHOTO_ALBUM);        // PHOTO_ALBUM是int型的常量,请求码
                }

            }
        });

        //选择拍照
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // Only API 23 and up check the camera permission at runtime. Older versions open
                // the camera directly.
                if (Build.VERSION.SDK_INT > 22) {


                    // 请求权限
                    if (ContextCompat.checkSelfPermission(RecordPunchActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.getInstance().requestPermissions(RecordPunchActivity.this, new String[]{Manifest.permission.CAMERA}, "Lumen需要获取您的相机权限");
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });

        //取消pop window
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * 提交任务
     */
    private void submitTask() {

        // Cleared first, so a submit repeated after a server error message does not stack entries
        // from the last attempt.
        video_json.clear();
        img_json.clear();
        audio_json.clear();
        for (int i = 0; i < punchMedio.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("video_id", punchMedio.get(i).getVideo_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            video_json.add(jsonObject.toString());
        }
        // Only entries with a non-empty file_url, the photos, go into img_json. A photo whose URL
        // is not ready yet is left out.
        for (int i = 0; i < punchMedio.size(); i++) {
            if (!TextUtils.isEmpty(punchMedio.get(i).getFile_url())) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("file_url", punchMedio.get(i).getFile_url());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                img_json.add(jsonObject.toString());
            }
        }
        // Each recording contributes one object holding its video_id.
        for (int i = 0; i < audioBeanList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("video_id", audioBeanList.get(i).getVideo_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            audio_json.add(jsonObject.toString());
        }

        // Editing an existing record calls the update endpoint. Otherwise a new record is added.
        if (my_punch_content != null) {
            updateTaskRecord();
        } else {
            addTaskRecord();
        }

    }

    /**
     * 添加一次打卡记录
     */
    private void addTaskRecord() {
        // Only user_id, token, task_id and show_status are signed. The content text, the three
        // JSON lists, nickname and avatar are sent alongside. Status "0" shows a toast and closes
        // the screen; any other status shows the server's message.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        treeMap.put("show_status", show_status);

        String[] params = {"user_id", "token", "task_id", "show_status"};
        String sign = PhoneInfo.getSign(params, treeMap);

        Obtain.addTaskRecord(spUtils.getUserID(), spUtils.getUserToken(),
                task_id, show_status, sign, punch_content.getText().toString().trim(),
                img_json.toString(), audio_json.toString(), video_json.toString(),spUtils.getNickName(),
                spUtils.getUserAvatar(), new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "----提交---" + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("status").equals("0")) {
                                Toast.makeText(RecordPunchActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {

                                String message = object.getString("message");
                                Toast.makeText(RecordPunchActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });
    }


    /*
    更新打卡记录
     */
    private void updateTaskRecord() {
        // Same as addTaskRecord, plus record_id from the edited record in both the signed set and
        // the request.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        treeMap.put("show_status", show_status);
        treeMap.put("record_id", my_punch_content.getId());

        String[] params = {"user_id", "token", "task_id", "record_id", "show_status"};
        String sign = PhoneInfo.getSign(params, treeMap);

        Obtain.updateTaskRecord(spUtils.getUserID(), spUtils.getUserToken(),
                my_punch_content.getId(), task_id, show_status,
                sign, punch_content.getText().toString().trim(),
                img_json.toString(), audio_json.toString(),
                video_json.toString(),spUtils.getNickName(),
                spUtils.getUserAvatar(), new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "----提交---" + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("status").equals("0")) {

                                Toast.makeText(RecordPunchActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                                finish();
                            } else {
                                String message = object.getString("message");
                                Toast.makeText(RecordPunchActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });

    }


    /**
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        putExtra
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Each picked video within 200 MB is sent to getUploadAuth as type "1". A larger one
            // goes to CompressrendActivity, whose compressed path comes back under COMPRESSOREND.
            // The grid refresh here runs before any bean is added, and getUploadAuth refreshes
            // again later.
            case PHOTO_VIDEO:
                if (data != null) {
                    videoArrayListExtra = data.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < videoArrayListExtra.size(); i++) {

                        long fileSize = new File(videoArrayListExtra.get(0)).length();    //获取视频的大小
                        boolean checkFileSizeIsLimit = FileUtils.checkFileSizeIsLimit(fileSize, 200, "M");//判断视频大小是否在200M以内
                        if (checkFileSizeIsLimit) {
                            getUploadAuth(videoArrayListExtra.get(0), "1");
                        } else {
                            Intent intent1 = new Intent(this, CompressrendActivity.class);
                            intent1.putExtra("path", videoArrayListExtra.get(i));
                            startActivityForResult(intent1, COMPRESSOREND);
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;

            // Keeps the last selected path, the only one since the picker allows one item, and
            // starts a single upload. The photo's bean joins the grid in begindownload.
            case PHOTO_ALBUM:       //选择图片
                if (data != null) {
                    photoArrayListExtra = data.getStringArrayListExtra("selectItems");

                    for (int i = 0; i < photoArrayListExtra.size(); i++) {
                        uploadFilePath = photoArrayListExtra.get(i);
                    }
                    beginupload();

                    //添加到 照片  实体类集合
                    photoAdapter.notifyDataSetChanged();

                    Log.e(TAG, "----图片---" + img_json.toString());
                }


                break;
            // Only a RESULT_OK result is uploaded. beginupload uses the uploadFilePath that
            // openCamera set before launching the camera.
            case PHOTO_CAMERA:
                if (resultCode != RESULT_OK) {
                    break;
                }
                //文件名先定为0的格式
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("file_url", uploadFilePath);     //图片路径的数据
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                beginupload();
                break;
            // The compressed file path arrives in the "comp_path" extra and is uploaded as a
            // video. An empty value or missing data uploads nothing.
            case COMPRESSOREND:        //压缩
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String comp_path = bundle.getString("comp_path");
                    Log.e("进度", "传递过来的进度1" + comp_path);
                    if (!TextUtils.isEmpty(comp_path)) {
                        getUploadAuth(comp_path, "1");
                    }
                } else {
                    Log.e("进度", "传递过来的进度2" + data);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 打开相机进行拍照
     */
    private void openCamera() {
        // A new time-based name per shot. Any existing file is replaced with an empty one for the
        // camera to write into.
        mFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(photoPath, mFileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Android 7.0系统开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(file);
        } else {             //兼容android7.0 使用共享文件的形式
            // The authority is the package name plus ".fileprovider". The manifest must declare a
            // FileProvider with exactly that authority, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(RecordPunchActivity.this,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    file);
        }
        //拍照后图片的本地路径
        uploadFilePath = photoPath + mFileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app use the content Uri it is given from API 24 on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    /**
     * 以用户ID的MD5作为存储目录
     */
    public String getPhotoFileName() {
        // Groups every photo of one user under one prefix. For example, the user id's MD5 gives
        // "u/daka/<md5>/", and beginupload appends a time-based file name.
        String string2MD5 = Md5Utils.string2MD5(spUtils.getUserID());
        return "u/daka/" + string2MD5 + "/";
    }

    /**
     * 上传图片
     */

    public void beginupload() {
        // Without an OSS client nothing is uploaded, and uploadEnd is left as it was.
        if (oss == null) {
            Toast.makeText(RecordPunchActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dialog that begindownload dismisses once the photo's URL is ready.
        PhotoDialog = new DialogUtils(RecordPunchActivity.this, R.style.CustomDialog);


        // Filled and added to the grid by begindownload after the put succeeds.
        final UploadPunchBean uploadPunchBean = new UploadPunchBean();
        // 上传到oss

        Log.e(TAG, "" + uploadObject + "----uploadFilePath-----" + uploadFilePath);
        // Each image is put under its own key, for example "u/daka/<md5 of user id>/<time>.jpg".
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadObject + System.currentTimeMillis() + ".jpg", uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // A photo upload sets uploadEnd back to true once the bytes sent equal the total.
                if (currentSize == totalSize) {
                    uploadEnd = true;
                }

            }

        });
        // Asynchronous put. On success the object key is passed to begindownload to build the
        // photo's URL.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.e(TAG, "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());

                begindownload(uploadPunchBean, request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client-side failures such as no network show a toast on the UI thread. Service
                // errors are only logged.
                if (clientExcepion != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RecordPunchActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }


    private void begindownload(final UploadPunchBean uploadPunchBean, final String objectKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the public URL for the image's key on a worker thread. The list refresh,
                // toast and dialog dismissal then go back to the UI thread.
                fileUrl = oss.presignPublicObjectURL(bucketName, objectKey);


                // A "?v=" query with the current time is appended to the URL. The result is stored
                // on the bean and later sent in img_json.
                fileUrl += "?v=" + TimerUtils.getTime();
                Log.e(TAG, "" + fileUrl);
                JSONObject object = new JSONObject();
                try {
                    object.put("file_url", fileUrl);
                    uploadPunchBean.setFile_url(fileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //回到主线程刷新列表
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoAdapter.notifyDataSetChanged();
                        Toast.makeText(RecordPunchActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        PhotoDialog.dismiss();
                    }
                });
            }
        }).start();

        // Added right after the thread starts, so the entry may be in the grid before its URL is
        // set. submitTask skips it until file_url is filled.
        punchMedio.add(uploadPunchBean);
    }

    private String audioName() {

        // Fixed external-storage folder with a time-based .mp3 name, called once per recording
        // popup.
        return "/sdcard/lumen//download/audio/" + TimerUtils.getTime() + ".mp3";
    }

    /**
     * 音频文件
     */
    private void createFile() {


        // Creates the empty file at audioPath before recording starts.
        FileUtils.createFile(audioPath);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio playback and drops pending list-refresh messages when the screen leaves the
        // foreground. The latest VOD uploader is stopped in onDestroy.
        if (punchAudioAdapter != null) {
            punchAudioAdapter.stop();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the recording adapter and stops the most recent VOD client. uploadEnd is reset
        // because it is static and would otherwise block submitting on the next instance of this
        // screen.
        super.onDestroy();
        if (punchAudioAdapter != null) {
            punchAudioAdapter.ondest();
        }
        if (uploader != null) {
            uploader.stop();
            uploadEnd = true;
        }
    }
}
