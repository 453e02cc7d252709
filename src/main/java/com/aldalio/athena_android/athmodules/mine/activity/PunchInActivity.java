/*
 * Lets the user submit a punch-in (打卡) record for one task, made of text, photos, videos, MP3
 * recordings and a public/hidden flag. On start it does three things: it loads any existing record
 * into the photo and audio lists, requests STS credentials to build the OSS client used for
 * photos, and asks for recording permission. Photos are put to OSS, and a public object URL is
 * then added to photoList. Videos and recordings first get upload auth from the server, which
 * stores the returned video ID in the static playId or recordId map. They are then sent with the
 * VOD upload client. Submit rebuilds the JSON arrays from photoList, playId,
 * MyTaskAdapter.cacheVideoList and recordId and posts them with a signed request.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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
import com.aldalio.athena_android.athmodules.courselive.beans.PunchVideo;
import com.aldalio.athena_android.athmodules.mine.adapter.MyAudioAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MyPhotoAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MyTaskAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MyTaskBeans;
import com.aldalio.athena_android.athmodules.mine.view.GlideLoader;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SDCardUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;
import com.ibbhub.mp3recorderlib.IAudioRecorder;
import com.ibbhub.mp3recorderlib.Mp3Recorder;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//打卡提交页面
public class PunchInActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout punch_in_photo, punch_in_record, punch_in_video, punch_in_back;
    private TextView punch_in_title, punch_in_num, punch_in_submit;
    private RecyclerView punch_in_recycler, punch_in_recy_audio;
    private EditText punch_content;
    private CheckBox punch_in_show_status;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * album, camera and video results apart.
     */
    public static final int PHOTO_ALBUM = 0x10;//相册
    public static final int PHOTO_CAMERA = 0x11;//相机
    public static final int PHOTO_VIDEO = 0x30;//视频
    private String TAG = "PunchInActivity";
    /**
     * photoList feeds the photo grid and mixes photo URLs, local video paths and server video
     * URLs. audioList holds local recording paths or server audio URLs.
     */
    private List<String> photoList, audioList;
    private MyPhotoAdapter photoAdapter;
    private MyAudioAdapter punchAudioAdapter;
    /**
     * popupWindow is the photo source chooser and popup is the recorder panel. Each is replaced by
     * a new instance on every click of its button.
     */
    private PopupWindow popupWindow, popup;
    private SPUtils spUtils;
    private String task_id;
    private Uri imageUri;
    File PHOTO_DIR = null;
    /**
     * Overwritten by openCamera with a millisecond timestamp name before each capture.
     */
    String mFileName = "temp_cropped.jpg";
    String photoPath = "";//内存卡路径
    private DialogUtils dialogUtils, PhotoDialog;
    /**
     * Maps a local file path to the video ID that getUploadAuth returned for it. It is static and
     * re-created in initData, so entries from an earlier visit are dropped. Because it is a
     * TreeMap, the same path uploaded twice keeps only the last ID.
     */
    public static TreeMap<String, String> playId;//存放视频
    public static Map<String, String> recordId;//存放录音
    private IAudioRecorder mRecorder;
    private String audioPath;//录音本地路径
    /**
     * Static, and cleared and rebuilt on every submit, so it only reflects the last submit
     * attempt.
     */
    public static List<String> video_json;
    /**
     * Both lists are cleared at the start of submitTask and refilled there from the current screen
     * state.
     */
    private List<String> img_json, audio_json;
    private OSS oss;//阿里云上传图片
    private String endpoint = "https://oss.upload.example";
    private static final String bucketName = "atpub";
    /**
     * Written on the background thread started in begindownload.
     */
    private String downloadUrl;//打卡图片上传成功的返回地址
    /**
     * uploadObject is the OSS key prefix for this user. uploadFilePath is the local file that the
     * next beginupload call sends; it is set by openCamera or by the album result.
     */
    private String uploadObject, uploadFilePath;//oss图片上传的路径//需要上传的路径
    /**
     * Recorder state codes: "1" means not started, "2" recording, "3" paused and "4" finished. The
     * record button sets it back to "1".
     */
    private String audioAtatus = "1";//录音监听状态
    private ArrayList<String> videoArrayListExtra;
    private ArrayList<String> photoArrayListExtra;
    /**
     * Sent as show_status on submit. It mirrors the checkbox: "1" is public and "0" is hidden.
     */
    private String show_status = "0";//默认隐藏打卡
    /**
     * PunchVideo entries for videos that came from the server record, handed to the photo adapter
     * with photoList.
     */
    ArrayList<PunchVideo> punchList = new ArrayList<>();
    /**
     * Milliseconds recorded so far, kept across pauses so the chronometer can resume from the same
     * point.
     */
    long recordingTime = 0L;//已录音时长


    @Override
    public void initView() {
        // Binds the views that initData and initListener later read. None of them are looked up
        // anywhere else.
        punch_in_photo = findViewById(R.id.punch_in_photo);
        punch_in_record = findViewById(R.id.punch_in_record);
        punch_in_video = findViewById(R.id.punch_in_video);
        punch_in_title = findViewById(R.id.punch_in_title);
        punch_in_recycler = findViewById(R.id.punch_in_recycler);
        punch_content = findViewById(R.id.punch_content);
        punch_in_num = findViewById(R.id.punch_in_num);
        punch_in_recy_audio = findViewById(R.id.punch_in_recy_audio);
        punch_in_submit = findViewById(R.id.punch_in_submit);
        punch_in_show_status = findViewById(R.id.punch_in_show_status);
        punch_in_back = findViewById(R.id.punch_in_back);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_punch_in;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The task this punch belongs to. It is part of the signed parameters of the record query
        // and the submit call.
        task_id = getIntent().getStringExtra("task_id");
        img_json = new ArrayList<>();
        audio_json = new ArrayList<>();
        video_json = new ArrayList<>();
        playId = new TreeMap<>();
        recordId = new TreeMap<>();
        photoPath = SDCardUtils.getSDCardPath();
        PHOTO_DIR = new File(photoPath);
        // This folder is computed once per screen. Each photo upload writes its own key under it.
        uploadObject = getPhotoFileName();
        // The token request is asynchronous. oss stays null until it succeeds, and beginupload
        // refuses uploads until then.
        alioss();
        // One recorder instance serves every recording made on this screen. Each new recording
        // calls start with a fresh path.
        mRecorder = new Mp3Recorder();
        photoList = new ArrayList<>();
        // The adapter gets the lists themselves, so later add calls appear once
        // notifyDataSetChanged runs.
        photoAdapter = new MyPhotoAdapter(PunchInActivity.this, photoList, punchList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PunchInActivity.this, 3);
        punch_in_recycler.setLayoutManager(gridLayoutManager);
        punch_in_recycler.setAdapter(photoAdapter);
        audioList = new ArrayList<>();
        punchAudioAdapter = new MyAudioAdapter(PunchInActivity.this, audioList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PunchInActivity.this);
        punch_in_recy_audio.setLayoutManager(linearLayoutManager);
        punch_in_recy_audio.setAdapter(punchAudioAdapter);
        getUserFinishRecordInfo();//进页面请求是否有打卡记录
        //允许录音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //没允许就申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 0);
        }
    }

    //进页面请求是否有打卡记录
    private void getUserFinishRecordInfo() {
        // The sign is computed over exactly these three keys; the extra "0" argument of the call
        // is not part of it.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "task_id"}, treeMap);
        Obtain.getUserFinishRecordInfo(spUtils.getUserID(), spUtils.getUserToken(), task_id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String status = jsonObject.getString("status");
                    // A status of "0" is treated as success by every request in this class. Any
                    // other value leaves the screen empty.
                    if (status.equals("0")) {
                        MyTaskBeans myTaskBeans = JSON.parseObject(jsonData, MyTaskBeans.class);
                        //文本
                        punch_content.setText(myTaskBeans.getData().getRecord_info().getContent());
                        //是否公开打卡
                        if ("1".equals(myTaskBeans.getData().getRecord_info().getShow_status())) {
                            punch_in_show_status.setChecked(true);
                        } else {
                            punch_in_show_status.setChecked(false);
                        }
                        //图片
                        JSONArray imgJsonArray = new JSONArray(myTaskBeans.getData().getRecord_info().getImg_json());
                        for (int i = 0; i < imgJsonArray.length(); i++) {
                            JSONObject jsonObj = imgJsonArray.getJSONObject(i);
                            String imgPath = jsonObj.getString("file_url");
                            photoList.add(imgPath);
                            photoAdapter.notifyDataSetChanged();
                        }
                        //视频
                        JSONArray videoJsonArray = new JSONArray(myTaskBeans.getData().getRecord_info().getVideo_json());
                        // For each video, trans_file_url is shown when it is non-empty, otherwise
                        // ori_file_url. For example, trans "" and ori "a.mp4" adds "a.mp4". The
                        // matching PunchVideo goes into punchList in the same order.
                        for (int j = 0; j < videoJsonArray.length(); j++) {
                            JSONObject jsonVideo = videoJsonArray.getJSONObject(j);
                            String trans_file_url = jsonVideo.getString("trans_file_url");
                            String ori_file_url = jsonVideo.getString("ori_file_url");
                            String video_id = jsonVideo.getString("video_id");
                            PunchVideo punchVideo = new PunchVideo();
                            punchVideo.setVideo_id(video_id);
                            punchVideo.setTrans_file_url(trans_file_url);
                            punchVideo.setOri_file_url(ori_file_url);
                            if (TextUtils.isEmpty(trans_file_url)){
                                photoList.add(ori_file_url);
                            }else{
                                photoList.add(trans_file_url);
                            }
                            punchList.add(punchVideo);

                            photoAdapter.notifyDataSetChanged();
                        }
                        //录音
                        JSONArray audioJsonArray = new JSONArray(myTaskBeans.getData().getRecord_info().getAudio_json());
                        // Recordings follow the same rule as videos: the transcoded URL is used
                        // when present, otherwise the original one.
                        for (int k = 0; k < audioJsonArray.length(); k++) {
                            JSONObject jsonAudio = audioJsonArray.getJSONObject(k);
                            String trans_file_url = jsonAudio.getString("trans_file_url");
                            String ori_file_url = jsonAudio.getString("ori_file_url");
                            if (TextUtils.isEmpty(trans_file_url)){
                                audioList.add(ori_file_url);
                            }else{
                                audioList.add(trans_file_url);
                            }
                            punchAudioAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "---错误----" + e.toString());
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    //阿里云的服务器
    private void alioss() {
        //得到sts服务临时的密钥
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String JSONData) {
                try {
                    JSONObject jsonObject = new JSONObject(JSONData);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        AliBeans aliBeans = JSON.parseObject(JSONData, AliBeans.class);
                        if (aliBeans.getStatus() == 0) {
                            // The temporary key id, secret and security token from the server
                            // become the credential provider for every later photo upload.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(),
                                    aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15000);
                            conf.setSocketTimeout(15000);
                            conf.setMaxConcurrentRequest(5);
                            conf.setMaxErrorRetry(2);
                            OSSLog.enableLog();
                            // From here on beginupload no longer refuses uploads. A failed or
                            // unsuccessful token response leaves oss null for the whole screen.
                            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                        }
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

    //得到打卡的点播认证
    private void getUploadAuth(String file_name, String type) {
        // type is "1" for a picked video and "2" for a recording. It decides below whether the
        // returned ID goes to playId or recordId.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("file_name", file_name);
        treeMap.put("title", "测试视频");
        treeMap.put("module", "1");
        treeMap.put("type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "file_name", "title", "module","type"}, treeMap);
        Obtain.getUploadAuth(spUtils.getUserID(), spUtils.getUserToken(), file_name, "测试视频", "1", type,sign, new NewUrlCallback() {
            @Override
            public void success(String JSONData) {
                try {
                    JSONObject jsonObject = new JSONObject(JSONData);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        String uploadAddress = jsonobject.getString("uploadAddress");
                        String uploadAuth = jsonobject.getString("uploadAuth");
                        String videoId = jsonobject.getString("videoId");
                        //Base64编码
                        String uploadAddress_base64_encode = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), Base64.DEFAULT);
                        String uploadAuth_base64_encode = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), Base64.DEFAULT);
                        String uploadAddress_base64_decode = new String(Base64.decode(uploadAddress_base64_encode.getBytes(), Base64.DEFAULT));
                        // The key is the local path, the same string later passed to uploadVideo
                        // and shown in the lists.
                        if (type.equals("1")) {
                            playId.put(file_name, videoId);
                        } else {
                            recordId.put(file_name, videoId);
                        }
                        uploadVideo(videoId, uploadAuth_base64_encode.trim().replace("\n", ""), uploadAddress_base64_encode.trim().replace("\n", ""), file_name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "------" + e.toString());
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    //点播得到回调参数的方法
    private void uploadVideo(String videoId, String uploadAuth_base64_encode, String uploadAddress_base64_encode, String filePath) {
        // A new upload client is built for each file, with its own callback. Two uploads running
        // at once therefore share only the dialogUtils field.
        VODUploadClient uploader = new VODUploadClientImpl(this.getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.e(TAG, "--333--");
                // Dismisses the dialog that onUploadStarted created. The toast is posted to the
                // main thread because the callback runs on the SDK's thread.
                dialogUtils.dismiss();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PunchInActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                dialogUtils.dismiss();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PunchInActivity.this, "上传失败，请删除重新上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.e(TAG, uploadedSize + "-------" + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                // Fetches fresh auth for the same video ID. refreshUploadAuth then starts a new
                // upload of the same local file.
                refreshUploadAuth(videoId, filePath);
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
                // The progress dialog is created here, once the SDK reports the start. The success
                // and failure callbacks dismiss this instance.
                dialogUtils = new DialogUtils(PunchInActivity.this, R.style.CustomDialog);
                dialogUtils.show();
                Log.e(TAG, "--111--");
                // The auth and address from the server are attached to the file at start, which is
                // the point where the SDK asks for them.
                uploader.setUploadAuthAndAddress(info, uploadAuth_base64_encode, uploadAddress_base64_encode);
            }
        };
        // The callback must be set with init before the file is added and the upload started.
        uploader.init(callback);
        VodInfo uploadVodInfo = new VodInfo();
        uploadVodInfo.setTitle("视频打卡" + spUtils.getUserID());//标题
        uploader.addFile(filePath, uploadVodInfo);
        uploader.start();
        Log.e(TAG, "--222--");
    }

    //过期重传的方法
    private void refreshUploadAuth(String videoId, String filePath) {
        // Only video_id is signed and sent. The response carries a new address and auth, and may
        // carry a different videoId, which is used for the retry.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("video_id", videoId);
        String sign = PhoneInfo.getSign(new String[]{"video_id"}, treeMap);
        Obtain.refreshUploadAuth(videoId, sign, new NewUrlCallback() {
            @Override
            public void success(String JSONData) {
                try {
                    JSONObject jsonObject = new JSONObject(JSONData);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject jsonobject = jsonObject.getJSONObject("data");
                        String uploadAddress = jsonobject.getString("uploadAddress");
                        String uploadAuth = jsonobject.getString("uploadAuth");
                        String video_Id = jsonobject.getString("videoId");
                        //Base64编码
                        String uploadAddress_base64_encode = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), Base64.DEFAULT);
                        String uploadAuth_base64_encode = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), Base64.DEFAULT);
                        uploadVideo(video_Id, uploadAuth_base64_encode.trim().replace("\n", ""), uploadAddress_base64_encode.trim().replace("\n", ""), filePath);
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
    public void loadData() {
    }

    @Override
    public void initListener() {
        punch_in_photo.setOnClickListener(this);
        punch_in_record.setOnClickListener(this);
        punch_in_video.setOnClickListener(this);
        punch_in_submit.setOnClickListener(this);
        punch_in_back.setOnClickListener(this);

        // Keeps the "n/10000" counter current and enforces the 10000-character limit.
        punch_content.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, before + "------" + punch_content.length());
                punch_in_num.setText(punch_content.length() + "/" + 10000);
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = punch_content.getSelectionStart();
                editEnd = punch_content.getSelectionEnd();
                // When the text exceeds 10000 characters, one character before the cursor is
                // removed and the cursor is restored. For example, with 10001 characters and the
                // cursor at 10001, the range 10000 to 10001 is deleted. setText runs the watcher
                // again, but 10000 is not above the limit, so it stops there.
                if (temp.length() > 10000) {//如果输入的字数大于指定的字数，就删除输入的字符，光标停止在删除字符的地方
                    Toast.makeText(PunchInActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    punch_content.setText(s);
                    punch_content.setSelection(tempSelection);
                }
            }
        });

        punch_in_show_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show_status = "1";//公开
                } else {
                    show_status = "0";//隐藏
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both popup layouts are inflated on every click, including submit and back, because the
        // listeners attached after the switch bind to these fresh views.
        View view = LayoutInflater.from(this).inflate(R.layout.punch_popuwindow, null);
        TextView punch_popu_album = view.findViewById(R.id.punch_popu_album);
        TextView punch_popu_cancel = view.findViewById(R.id.punch_popu_cancel);
        TextView punch_popu_camera = view.findViewById(R.id.punch_popu_camera);

        View view2 = LayoutInflater.from(this).inflate(R.layout.punch_popu_record, null);
        Chronometer punch_popu_meter = view2.findViewById(R.id.punch_popu_meter);
        CheckBox punch_popu_check = view2.findViewById(R.id.punch_popu_check);
        TextView punch_popu_submit = view2.findViewById(R.id.punch_popu_submit);
        switch (v.getId()) {
            case R.id.punch_in_photo://图片

                // Full-screen popup anchored at the bottom. The background drawable is set because
                // PopupWindow on older platform versions needs one for outside touches to dismiss
                // it.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.punch_in_record://录音
                // Resets the state and elapsed time, so each opening of the panel starts a new
                // recording.
                audioAtatus = "1";//开始录音
                recordingTime = 0;//清0
                popup = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setBackgroundDrawable(new ColorDrawable());
                popup.showAtLocation(view2, Gravity.BOTTOM, 0, 0);

                // A new MP3 path is chosen and an empty file created before the recorder writes to
                // it.
                audioPath = audioName();
                createFile();

                break;
            case R.id.punch_in_video://视频
                // The picker allows one video only and returns it under request code PHOTO_VIDEO.
                ImagePicker.getInstance()
                        .setTitle("视频")
                        .showCamera(false)  //显示拍照按钮
                        .showImage(false)//显示图片
                        .showVideo(true)//显示视频
                        .setMaxCount(1)//最大选则个数
                        .setSingleType(true)//单一选则模式
                        .setImageLoader(new GlideLoader())   //设置自定义图片加载器
                        .start(this, PHOTO_VIDEO);
                break;
            case R.id.punch_in_submit://提交打卡的作业
                submitTask();
                break;
            case R.id.punch_in_back://返回
                finish();
                break;
            default:
                break;
        }
        // Bound to the checkbox of the recorder panel inflated in this call, which is only shown
        // after the record button.
        punch_popu_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {//开始录音
                    // Setting the base to now minus recordingTime makes the chronometer continue
                    // from the time already recorded. For example, after a pause at 4000 ms it
                    // shows 00:00:04. The "00:%s" format puts an hours field in front of the
                    // minutes and seconds.
                    punch_popu_meter.setBase(SystemClock.elapsedRealtime() - recordingTime);
                    punch_popu_meter.setFormat("00:%s");
                    punch_popu_meter.start();//启动计时器
                } else {//暂停录音
                    punch_popu_meter.stop();
                    // Stores the total recorded so far, so that the next resume rebases correctly.
                    recordingTime = SystemClock.elapsedRealtime() - punch_popu_meter.getBase();
                }
                // The recorder state moves through "1" (start), then "2" (pause), then "3"
                // (resume), which sets it back to "2". Once the submit button sets it to "4", none
                // of these branches match, so toggling no longer reaches mRecorder.
                if (audioAtatus.equals("1")) {
                    mRecorder.start(audioPath);
                    audioAtatus = "2";
                } else if (audioAtatus.equals("2")) {
                    mRecorder.onPause();
                    audioAtatus = "3";
                } else if (audioAtatus.equals("3")) {
                    mRecorder.onResume();
                    audioAtatus = "2";
                }
            }
        });
        //提交录音
        punch_popu_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, elapsed time is measured from the chronometer base, which is also
                // the value shown on screen. While paused or not yet started, the time recorded so
                // far is used.
                long recordTime = punch_popu_check.isChecked() ? SystemClock.elapsedRealtime() - punch_popu_meter.getBase() : recordingTime;
                Log.e(TAG, recordTime + "----路径----" + audioPath);
                // Only recordings longer than 6000 ms are accepted. For example, 5500 ms shows the
                // toast and keeps the panel open, while 7000 ms finishes and uploads.
                if (recordTime > 6000) {//判断录音时间限制大于6秒
                    recordingTime = 0;
                    punch_popu_meter.stop();
                    punch_popu_meter.setBase(SystemClock.elapsedRealtime());
                    //结束录音
                    audioAtatus = "4";
                    mRecorder.stop();
                    punch_popu_check.setChecked(false);
                    //点播录音文件
                    getUploadAuth(audioPath, "2");

                    // The local path is listed at once, before the VOD upload finishes.
                    audioList.add(audioPath);
                    punchAudioAdapter.notifyDataSetChanged();
                    popup.dismiss();
                } else {
                    Toast.makeText(PunchInActivity.this, "最低不能超过6秒", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //打开Photo的Popuwindow监听
        //相册选择图片
        punch_popu_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // When storage permission is missing it is requested with code 1 and the picker is
                // not opened, so the user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(PunchInActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PunchInActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    // One image at a time, with the picker's own camera entry, returned under
                    // PHOTO_ALBUM.
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)  //显示拍照按钮
                            .showImage(true)//显示图片
                            .showVideo(false)//显示视频
                            .setMaxCount(1)//最大选则个数
                            .setSingleType(true)//单一选则模式
                            .setImageLoader(new GlideLoader())   //设置自定义图片加载器
                            .start(PunchInActivity.this, PHOTO_ALBUM);
                }
            }
        });
        //相机拍照
        punch_popu_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Runtime permissions apply from API 23. Below that the camera opens directly; on
                // API 23 and above a missing grant is requested with code 111 and the camera waits
                // for another tap.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(PunchInActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PunchInActivity.this, new String[]{Manifest.permission.CAMERA}, 111);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        //关闭PopupWindow
        punch_popu_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    //提交用户的打卡作业信息
    private void submitTask() {
        // Clearing first keeps repeated submits from accumulating duplicate entries.
        img_json.clear();
        audio_json.clear();
        video_json.clear();
        //添加图片
        for (int j = 0; j < photoList.size(); j++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!photoList.get(j).contains("mp4")){
                    jsonObject.put("file_url", photoList.get(j));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            img_json.add(jsonObject.toString());
        }

        //添加本地的视频ID
        for (Map.Entry<String, String> entry : playId.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("video_id", entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            video_json.add(jsonObject.toString());
        }
        //添加云端的视频ID
        try{
            Log.e("视频id-1-提交的", "==" + MyTaskAdapter.cacheVideoList);
            for (int i = 0; i < MyTaskAdapter.cacheVideoList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("video_id", MyTaskAdapter.cacheVideoList.get(i));
                    video_json.add(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //添加录音ID
        for (Map.Entry<String, String> entry : recordId.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("video_id", entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            audio_json.add(jsonObject.toString());
        }
        Log.e(TAG, audio_json.toString() + "----图片----" + playId.size());
        Log.e(TAG, "提交的图片：" + img_json.toString());
        if (img_json.contains(".mp4")){
            video_json.clear();
        }
        Log.e(TAG, "提交的视频：" + video_json.toString());
        // Only these four keys are signed. The text, the three JSON arrays, the nickname and the
        // avatar are sent alongside the sign without being part of it.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        treeMap.put("show_status", show_status);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "task_id", "show_status"}, treeMap);
        // Each list is sent as its List.toString text. Because every element is already a JSON
        // object string, ['{"file_url":"x"}', '{}'] becomes [{"file_url":"x"}, {}], which is a
        // valid JSON array.
        Obtain.submitTask(spUtils.getUserID(), spUtils.getUserToken(), task_id, show_status, sign, punch_content.getText().toString().trim(), img_json.toString(), audio_json.toString(), video_json.toString(), spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String JSONData) {
                Log.e(TAG, "----提交---" + JSONData);
                try {
                    JSONObject jsonObject = new JSONObject(JSONData);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Toast.makeText(PunchInActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // Once the punch is in, only the latest recording is deleted, because
                        // audioPath keeps only the last path.
                        if (!TextUtils.isEmpty(audioPath)){
                            // Deletes the local MP3 file at the latest recording path after the
                            // server has accepted the punch.
                            boolean delete = CommonUtils.delete(audioPath);
                            Log.e(TAG,delete+"------"+audioPath);
                        }
                        finish();
                    } else {
                        // On a non-zero status the server's message is shown and the screen stays
                        // open, so the user can submit again.
                        String msg = jsonObject.getString("message");
                        Toast.makeText(PunchInActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera branch checks resultCode. The other branches rely on data being
        // non-null.
        switch (requestCode) {
            case PHOTO_ALBUM://相册
                if (data != null) {
                    // "selectItems" is the extra the picker returns. With a maximum count of 1 the
                    // loop leaves that single path in uploadFilePath.
                    photoArrayListExtra = data.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < photoArrayListExtra.size(); i++) {
                        uploadFilePath = photoArrayListExtra.get(i);
                    }
                    // The uploaded photo is added to photoList later, in begindownload, once its
                    // URL exists.
                    beginupload();
                    photoAdapter.notifyDataSetChanged();
                    Log.e(TAG, "----图片---" + img_json.toString());
                }
                break;
            // Only a RESULT_OK result is uploaded. uploadFilePath was already set by openCamera
            // before the camera was launched.
            case PHOTO_CAMERA://相机
                if (resultCode != RESULT_OK) {
                    break;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("file_url", uploadFilePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                beginupload();
                break;
            case PHOTO_VIDEO://视频
                if (data != null) {
                    // Each picked video is shown by its local path immediately, and its upload
                    // auth is requested in parallel.
                    videoArrayListExtra = data.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < videoArrayListExtra.size(); i++) {
                        photoList.add(videoArrayListExtra.get(i));
                        getUploadAuth(videoArrayListExtra.get(i), "1");
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        //用于保存调用相机拍照后所生成的文件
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
        //跳转到调用系统相机
        if (Build.VERSION.SDK_INT < 24) {//如果安卓版本低于7.0
            imageUri = Uri.fromFile(file);
        } else {
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        // Recorded before the camera starts, because the PHOTO_CAMERA result uses this path rather
        // than any data in the result intent.
        uploadFilePath = photoPath + mFileName;
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            //将uri的临时访问权限授权给即将调起的相机
            intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, which is why the camera
        // result does not read the returned intent.
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent_photo, PHOTO_CAMERA);
    }

    //oss图片上传的路径
    public String getPhotoFileName() {
        // The prefix is the fixed "u/daka/" folder, then the MD5 of the user ID, then a slash, so
        // each user's photos share one folder.
        return "u/daka/" + Md5Utils.string2MD5(spUtils.getUserID()) + "/";
    }

    //oss图片上传
    public void beginupload() {
        // oss is null until alioss has received credentials. Until then the user gets a network
        // error toast and nothing is uploaded.
        if (oss == null) {
            Toast.makeText(PunchInActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // This dialog is dismissed on the UI thread, in begindownload after the URL has been
        // built, or when the upload fails.
        PhotoDialog = new DialogUtils(this, R.style.CustomDialog);
        PhotoDialog.show();
        Log.e(TAG, uploadObject + "----uploadFilePath-----" + uploadFilePath);
        // The object key is the user folder, then the current milliseconds, then ".jpg", for
        // example "u/daka/<md5>/<millis>.jpg". This keeps keys distinct between uploads.
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadObject + System.currentTimeMillis() + ".jpg", uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });
        // The result arrives on an SDK thread. Success hands the final object key to
        // begindownload, and failure switches to the UI thread before touching the dialog.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG, "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                begindownload(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is always dismissed, but the toast appears only for
                        // client-side errors. Service errors are only logged below.
                        PhotoDialog.dismiss();
                        if (clientExcepion != null) {
                            // 网络错误
                            Toast.makeText(PunchInActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                if (clientExcepion != null) {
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

    //获取上传图片的访问地址
    private void begindownload(final String objectKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the public URL for the uploaded key and appends a "?v=" query with
                // TimerUtils.getTime().
                downloadUrl = oss.presignPublicObjectURL(bucketName, objectKey) + "?v=" + TimerUtils.getTime();
                Log.e(TAG, "" + downloadUrl);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("file_url", downloadUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // photoList is changed on this background thread. The adapter is only notified
                // afterwards on the UI thread.
                photoList.add(downloadUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoAdapter.notifyDataSetChanged();
                        Toast.makeText(PunchInActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        PhotoDialog.dismiss();
                    }
                });
            }
        }).start();
    }


    //录音文件Mp3命名
    private String audioName() {
        // Builds the recording path from the external storage root, TimerUtils.getTime() and the
        // ".mp3" extension.
        return Environment.getExternalStorageDirectory().getPath() + "/" + TimerUtils.getTime() + ".mp3";
    }

    //创建文件
    private void createFile() {
        // An existing file at the path is kept as it is. A failed create is only printed, and
        // recording still starts with that path.
        File file = new File(audioPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //停止播放音频
    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio playback through the adapter's static stop each time the screen leaves the
        // foreground.
        MyAudioAdapter.stop();
    }
}
