/*
 * Lets a user compose a post for a zone in one of five modes taken from the post_type extra (1
 * topic, 2 question to a teacher, 3 answer, 4 assign homework, 5 write homework), attach photos,
 * recorded audio, videos and office or PDF files, then submit it or save it as a draft. Photos and
 * files go to an object bucket through an OSS client that alioss builds from temporary
 * credentials, while video and audio go through getUploadAuth and a VOD upload client. Finished
 * uploads collect in punchMedio, audioBeanList and file_list, which the adapters display and
 * assemble turns into the JSON lists each request sends. The static uploadEnd flag holds back
 * submission while a video or audio upload runs, and a main-thread Handler refreshes the adapters
 * for background threads.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.Manifest;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import cn.droidlover.tagedittext.TagEditText;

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
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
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
import com.aldalio.athena_android.athmodules.home.adapter.UploadAdapter;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;
import com.aldalio.athena_android.athmodules.home.utils.ContentUriUtil;
import com.aldalio.athena_android.athmodules.mine.activity.CompressrendActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchMediaAduioAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchMedieAdapter;
import com.aldalio.athena_android.athmodules.mine.view.GlideLoader;
import com.aldalio.athena_android.athmodules.xy.adapter.TagAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTagBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoBeans;
import com.aldalio.athena_android.athmodules.xy.beans.DeaftBean;
import com.aldalio.athena_android.athmodules.xy.beans.PostPicBeans;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneTeacherBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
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
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that is also the click listener for its own buttons: initListener registers this
 * for each of them, and onClick dispatches on the view id.
 */
public class AskQuestionDetatil extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AskQuestionDetatil";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them together with
     * COMPRESSOREND (100) and the literal 1 used by the file chooser, so every value has to stay
     * distinct from the others.
     */
    private static final int OUTLINE = 80;
    private static final int TAGSELECT = 90;
    public static final int PHOTO_ALBUM = 16;
    public static final int PHOTO_CAMERA = 17;
    public static final int PHOTO_VIDEO = 48;
    /**
     * Holds the last file upload started by updateFilePath.
     */
    private OSSAsyncTask<PutObjectResult> task;
    private VODUploadClient uploader;
    private TextView title_bar_name;
    private RelativeLayout outline_parent, upload_pdf, conversation, return_parent, punch_in_photo, punch_in_record, punch_in_video;
    private DialogUtils dialog, PhotoDialog;
    /**
     * Grid items for photos and videos: a photo entry gets file_url once its public URL is known,
     * a video entry gets video_id from getUploadAuth, and assemble derives both img_json and
     * video_json from this one list.
     */
    public ArrayList<UploadPunchBean> punchMedio = new ArrayList<>();
    private PopupWindow popupWindow, popup;
    private PunchMedieAdapter photoAdapter;
    private PunchMediaAduioAdapter punchAudioAdapter;
    private RecyclerView punch_in_recycler, punch_in_recy_audio;
    private List<String> photoList;
    private String str;
    private Context context;
    private ArrayList<String> photoArrayListExtra, videoArrayListExtra;
    private TextView punch_in_title, punch_in_num, subline;
    private TagEditText punch_content;
    private TextView punch_in_submit;
    /**
     * Mode chosen by the caller; initData and submitTask branch on 1 to 5, and any other value
     * leaves the title unset and makes submitting send nothing.
     */
    private int post_type;
    private static final int COMPRESSOREND = 100;
    private SPUtils spUtils;
    /**
     * outlineListBean arrives with a question and its id is sent by addQuestionPost; outsubline is
     * what the outline picker returns, and its id becomes outline_id for posts and drafts.
     */
    private CollegeSubOutlineBean.DataBean.OutlineListBean outlineListBean, outsubline;
    private ZoneTeacherBean.DataBean.TeacherListBean teacherListBean;
    private CollegePostBeans.DataBean.PostListBean postListBean;
    private ArrayList<UploadFileBean> file_list;
    /**
     * Cleared by uploadVideo, and set back by the VOD success and failure callbacks, by photo and
     * file progress reaching the total size, and by onDestroy.
     */
    private static boolean uploadEnd = true;
    private static final String bucketName = "atpub";
    private static SeekBar progress;
    /**
     * Recorded audio clips, each added by getUploadAuth with the video_id the server assigned;
     * assemble turns them into audio_json.
     */
    private List<UploadPunchBean> audioBeanList = new ArrayList<>();
    private UploadAdapter uploadAdapter;
    private CommentInfoBeans.DataBean commentInfo;
    private IAudioRecorder mRecorder;
    private Chronometer punch_popu_meter;
    private CheckBox punch_popu_check;
    /**
     * photoPath is the SD card root from initData and serves as the folder for camera output;
     * mFileName is replaced with a timestamped name on each openCamera call.
     */
    File PHOTO_DIR = null;
    String mFileName = "temp_cropped.jpg";
    String photoPath = "";
    private List<String> img_json, audio_json;//传给后台的图片路径集合
    /**
     * Each entry is one JSON object string, and requests send List.toString, so two videos v1 and
     * v2 go out as [{"video_id":"v1"}, {"video_id":"v2"}], a valid JSON array.
     */
    public List<String> video_json, file_json;
    private TagAdapter tagAdapter;
    private RecyclerView tag_rv, upload_pdf_rv;
    /**
     * The same list object the tag adapter shows; assemble clears it and the request method
     * refills it with each tag wrapped in double quotes, so toString yields an array such as
     * ["math", "art"].
     */
    private ArrayList<String> tag_list;
    private String zone_id;
    private String fileName;
    private String upload_url;
    private String audioPath;//录音路径
    private OSS oss;
    private UploadProgress uploadProgress;
    /**
     * Endpoint that alioss builds the OSS client against.
     */
    private String endpoint = "https://oss.chaogejiaoyu.com";
    /**
     * uploadObject is the per-user image prefix from getPhotoFileName, photoName the timestamp of
     * the latest photo upload; a photo's object key is uploadObject + photoName + ".jpg".
     */
    private String photoName, uploadObject;
    /**
     * uploadAudioEvent also sets "4" once a clip is submitted, and opening the record popup again
     * resets it to "1".
     */
    private String audioAtatus = "1";//音频状态 1未开始录音2 开始录音3暂停录音
    /**
     * True from mRecorder.start until reRecord or uploadAudioEvent clears it; together with
     * audioAtatus it separates the very first start from a pause.
     */
    private boolean recording = false;
    private String show_status = "0";
    private MediaPlayer mediaPlayer;
    private UploadFileBean uploadFileBean;
    private String currentTime;
    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and background threads send messages here instead of touching
     * adapters. what 0 refreshes the photo and audio lists, what 1 the file list; a plain new
     * Message has what 0.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    photoAdapter.notifyDataSetChanged();
                    punchAudioAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    uploadAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Milliseconds recorded before the latest pause; resuming sets the chronometer base to now
     * minus this value, so after 4000 ms and a pause the clock resumes at 00:04.
     */
    long recordingTime = 0;//录音时长
    /**
     * Non-null when the screen opens a saved draft: setTaskData restores it, and on leaving, this
     * draft is deleted before the current content is saved as a new one.
     */
    private DeaftBean.DataBean.DraftListBean draft_bean;
    private Uri imageUri;
    private DialogUtils dialogUtils;
    /**
     * Local image path for beginupload, set by the album result (last selected item) or by
     * openCamera before the camera starts.
     */
    private String uploadFilePath;

    @Override
    public int getViewId() {
        return R.layout.activity_ask_detatil;
    }

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        // The submit button is the view with id ask_position, the id onClick checks for
        // submitting.
        punch_in_submit = findViewById(R.id.ask_position);
        return_parent = findViewById(R.id.return_parent);
        punch_in_photo = findViewById(R.id.punch_in_photo);
        punch_in_record = findViewById(R.id.punch_in_record);
        punch_in_video = findViewById(R.id.punch_in_video);
        conversation = findViewById(R.id.conversation);
        upload_pdf = findViewById(R.id.upload_pdf);
        outline_parent = findViewById(R.id.outline_parent);
        punch_in_title = findViewById(R.id.punch_in_title);
        punch_in_recycler = findViewById(R.id.punch_in_recycler);
        punch_content = findViewById(R.id.punch_content);
        punch_in_num = findViewById(R.id.punch_in_num);
        subline = findViewById(R.id.subline);
        punch_in_recy_audio = findViewById(R.id.punch_in_recy_audio);
        tag_rv = findViewById(R.id.tag_rv);
        upload_pdf_rv = findViewById(R.id.upload_pdf_rv);
    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // Without this extra getIntExtra gives 0, which matches none of the branches below.
        post_type = intent.getIntExtra("post_type", 0);
        draft_bean = (DeaftBean.DataBean.DraftListBean) intent.getSerializableExtra("draft");
        // Question mode: the title names the target teacher, but a restored draft overrides it
        // with the draft's ask nickname. addQuestionPost dereferences both the teacher and the
        // outline read here, so callers in this mode have to pass to_teacher and outline.
        if (2 == post_type) {
            //提问
            teacherListBean = (ZoneTeacherBean.DataBean.TeacherListBean) intent.getSerializableExtra("to_teacher");
            if (teacherListBean != null) {
                title_bar_name.setText("向" + teacherListBean.getNick_name() + "提问");
            }
            outlineListBean = (CollegeSubOutlineBean.DataBean.OutlineListBean) intent.getSerializableExtra("outline");
            if (draft_bean != null) {
                title_bar_name.setText("向" + draft_bean.getAsk_user_nickname() + "提问");
            }
        } else if (1 == post_type) {
            title_bar_name.setText("发表主题");
            outline_parent.setVisibility(View.VISIBLE);
        } else if (4 == post_type) {
            title_bar_name.setText("布置作业");
            outline_parent.setVisibility(View.VISIBLE);
        } else if (5 == post_type) {
            //写作业
            postListBean = (CollegePostBeans.DataBean.PostListBean) intent.getSerializableExtra("post_bean");
            title_bar_name.setText("写作业");
            outline_parent.setVisibility(View.GONE);
        } else if (3 == post_type) {
            //回答
            commentInfo = (CommentInfoBeans.DataBean) intent.getSerializableExtra("answer");
            title_bar_name.setText("回答");
            outline_parent.setVisibility(View.GONE);
        }
        punch_content.tagColor(context.getResources().getColor(R.color.link_color));
        zone_id = intent.getStringExtra("zone_id");
        punch_in_submit.setVisibility(View.VISIBLE);
        // file_list has to exist before setPdf hands it to the adapter, and all adapters are built
        // before setTaskData at the end fills their lists.
        file_list = new ArrayList<>();
        setTag();
        setPdf();
        // Created empty here; assemble clears and rebuilds them before each submit or draft save.
        img_json = new ArrayList<>();
        audio_json = new ArrayList<>();
        video_json = new ArrayList<>();
        file_json = new ArrayList<>();
        photoPath = SDCardUtils.getSDCardPath();
        PHOTO_DIR = new File(photoPath);
        // Needs spUtils, created above, for the user id.
        uploadObject = getPhotoFileName();
        // Fetches credentials asynchronously; until its callback assigns oss, beginupload and
        // updateFilePath show a network toast and return without uploading.
        alioss();
        mRecorder = new Mp3Recorder();
        photoList = new ArrayList<>();
        // 初始化recyclerview
        photoAdapter = new PunchMedieAdapter(this, punchMedio);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        punch_in_recycler.setLayoutManager(gridLayoutManager);
        punch_in_recycler.setAdapter(photoAdapter);
        punchAudioAdapter = new PunchMediaAduioAdapter(this, audioBeanList);
        // Clears the adapter's barMap and removes every pending callback and message from its
        // seekbarhandler before the list is attached.
        punchAudioAdapter.barMap.clear();
        punchAudioAdapter.seekbarhandler.removeCallbacksAndMessages(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        punch_in_recy_audio.setLayoutManager(linearLayoutManager);
        punch_in_recy_audio.setAdapter(punchAudioAdapter);
        // Asks for recording and camera access up front; nothing here waits for the answer, and
        // the camera handler checks the permission again before use.
        PermissionUtils.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, "打卡需要开启\n录音权限\n相机权限,否则不能正常使用");
        if (draft_bean != null) {
            setTaskData(draft_bean);
        }
    }

    /**
     * 加载草稿回显信息
     */
    private void setTaskData(DeaftBean.DataBean.DraftListBean draftListBean) {
        // Lists are emptied so only the draft's items appear. The draft's file JSON fills
        // punchMedio with photos (file_url) and videos (ids and URLs), audioBeanList with audio,
        // and file_list with files; an exception anywhere in the loops stops the restore at that
        // point, keeping what was already added.
        punchMedio.clear();
        audioBeanList.clear();
        punch_content.setText(draftListBean.getPost_content());
        // A draft with no attachment JSON restores only its text.
        if (!TextUtils.isEmpty(draftListBean.getPost_file_json())) {
            PostPicBeans postPicBeans = JSON.parseObject(draftListBean.getPost_file_json(), PostPicBeans.class);
            try {
                for (int i = 0; i < postPicBeans.getImg_list().size(); i++) {
                    UploadPunchBean bean = new UploadPunchBean();
                    bean.setFile_url(postPicBeans.getImg_list().get(i).getFile_url());
                    punchMedio.add(bean);
                }
                for (int i = 0; i < postPicBeans.getVideo_list().size(); i++) {
                    UploadPunchBean bean = new UploadPunchBean();
                    String trans_file_url = postPicBeans.getVideo_list().get(i).getTrans_file_url();
                    String ori_file_url = postPicBeans.getVideo_list().get(i).getOri_file_url();
                    String video_id = postPicBeans.getVideo_list().get(i).getVideo_id();
                    String cover_url = postPicBeans.getVideo_list().get(i).getCover_url();
                    bean.setVideo_id(video_id);
                    bean.setCover_url(cover_url);
                    bean.setTrans_file_url(trans_file_url);
                    bean.setOri_file_url(ori_file_url);
                    punchMedio.add(bean);
                }
                for (int i = 0; i < postPicBeans.getAudio_list().size(); i++) {
                    UploadPunchBean bean = new UploadPunchBean();
                    String trans_file_url = postPicBeans.getAudio_list().get(i).getTrans_file_url();
                    String ori_file_url = postPicBeans.getAudio_list().get(i).getOri_file_url();
                    String video_id = postPicBeans.getAudio_list().get(i).getVideo_id();
                    bean.setTrans_file_url(trans_file_url);
                    bean.setOri_file_url(ori_file_url);
                    bean.setVideo_id(video_id);
                    audioBeanList.add(bean);
                }
                photoAdapter.notifyDataSetChanged();
                for (int i = 0; i < postPicBeans.getFile_list().size(); i++) {
                    UploadFileBean bean = new UploadFileBean();
                    bean.setPath(postPicBeans.getFile_list().get(i).getFile_url());
                    bean.setName(FileUtils.getUrlFileName(postPicBeans.getFile_list().get(i).getFile_url()));
                    // Restored files are already on the server, so they show as 100 percent
                    // uploaded.
                    bean.setCurrentsize(100);
                    file_list.add(bean);
                    // Adding to file_json here lets checkNull count restored files as content
                    // before assemble has run; assemble later rebuilds file_json from file_list.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("file_url", postPicBeans.getFile_list().get(i).getFile_url());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    file_json.add(object.toString());
                }
                uploadAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPdf() {
        // The list is backed by file_list itself, so files appear by adding to file_list and
        // calling notifyDataSetChanged on uploadAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        upload_pdf_rv.setLayoutManager(linearLayoutManager);
        uploadAdapter = new UploadAdapter(this, file_list);
        upload_pdf_rv.setAdapter(uploadAdapter);
    }

    private void setTag() {
        // Horizontal strip over tag_list, the same list assemble clears and the request methods
        // refill.
        tag_list = new ArrayList<>();
        tagAdapter = new TagAdapter(context, tag_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tag_rv.setLayoutManager(linearLayoutManager);
        tag_rv.setAdapter(tagAdapter);
    }

    private void alioss() {
        // Signs user_id and token with PhoneInfo.getSign, requests temporary credentials, and when
        // status is "0" in both the raw JSON and the parsed bean builds the OSS client from the
        // key id, secret and security token. A failed request does nothing, so oss stays null.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String[] StringKey = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(StringKey, map);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    if (new JSONObject(response).getString("status").equals("0")) {
                        AliBeans aliBeans = JSON.parseObject(response, AliBeans.class);
                        if (aliBeans.getStatus() == 0) {
                            // 阿里云OSS
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSSLog.enableLog();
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

    /**
     * 获取上传凭证
     */
    private void getUploadAuth(final String filePath, final String type) {
        // Requests an upload address, auth and video id for filePath; type "1" means video and
        // anything else is treated as audio (uploadAudioEvent passes "2"). On status "0" a bean
        // carrying the video id is added to punchMedio or audioBeanList right away, before any
        // bytes move, and uploadVideo starts the transfer; the error callback only shows a toast
        // and adds nothing.
        String title = FileUtils.getFileName(filePath);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // file_name carries the full local path and title a fixed string; all six values are
        // covered by the signature.
        map.put("file_name", filePath);
        map.put("title", "测试视频");
        map.put("module", "1");
        map.put("type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "file_name", "title", "module", "type"}, map);
        Obtain.getUploadAuth(spUtils.getUserID(), spUtils.getUserToken(), filePath, "测试视频", "1", type, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        String uploadAddress = data.getString("uploadAddress");
                        String uploadAuth = data.getString("uploadAuth");
                        String videoId = data.getString("videoId");
                        // Both values are trimmed and Base64-encoded again, and their line breaks
                        // are stripped before uploadVideo hands them to the upload client as auth
                        // and address.
                        String uploadAddress2 = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), Base64.DEFAULT);
                        String uploadAuth2 = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), Base64.DEFAULT);

                        new String(Base64.decode(uploadAddress2.getBytes(), Base64.DEFAULT));
                        UploadPunchBean uploadPunchBean = new UploadPunchBean();
                        if (type.equals("1")) {
                            // A video keeps its local path in trans_file_url, an audio clip in
                            // ori_file_url.
                            uploadPunchBean.setTrans_file_url(filePath);
                            uploadPunchBean.setVideo_id(videoId);
                            punchMedio.add(uploadPunchBean);
                            uploadVideo(uploadPunchBean, videoId, uploadAuth2.trim().replace("\n", ""), uploadAddress2.trim().replace("\n", ""), filePath);
                        } else {
                            uploadPunchBean.setOri_file_url(filePath);
                            uploadPunchBean.setVideo_id(videoId);
                            audioBeanList.add(uploadPunchBean);
                            uploadVideo(uploadPunchBean, videoId, uploadAuth2.trim().replace("\n", ""), uploadAddress2.trim().replace("\n", ""), filePath);
                        }
                        // Both lists refresh so the new entry shows at once and can display
                        // progress.
                        punchAudioAdapter.notifyDataSetChanged();
                        photoAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                Toast.makeText(context, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 视频上传
     */
    private void uploadVideo(final UploadPunchBean uploadPunchBean, String videoId, final String uploadAuth1, final String uploadAddress1, final String filePath) {
        // Each call creates a new client and replaces the field, so onDestroy only stops the client
        // created last. A token refresh also comes through here and starts a fresh client for the
        // same file.
        uploader = new VODUploadClientImpl(getApplicationContext());
        //点播上传回调
        VODUploadCallback callback = new VODUploadCallback() {
            // The entry already sits in its list with its video id, so success only closes the
            // progress dialog and lets submitting through again.
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // dialogUtils is shared with updateFilePath, so this dismisses whichever dialog
                // was created last.
                dialogUtils.dismiss();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        uploadEnd = true;
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Failure leaves the entry in its list; the toast asks the user to delete it and
            // upload again.
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.e("异常信息", info + "");
                Log.e("异常信息", code + "");
                Log.e("异常信息", message + "");
                dialogUtils.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        uploadEnd = true;
                        Toast.makeText(context, "上传失败，请删除重新上传", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }

            // Stores a whole percent on the entry and refreshes both media lists:
            // getPercent(3000000, 8000000) gives 0.375, rounded to 0.38, so the item shows 38.
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                long a = uploadedSize / totalSize;
                long percent = getPercent(uploadedSize, totalSize);
                Log.e("进度", "=" + percent);
                int intPercent = Long.valueOf(percent).intValue();
                uploadPunchBean.setCurrentsize(intPercent);
                // A new Message has what 0, so the handler refreshes the photo and audio adapters
                // on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }).start();
            }

            // Passes the same entry on, so progress from the new client keeps updating the item
            // already shown.
            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                //重新刷新上传凭证
                refreshUploadAuth(uploadPunchBean, videoId, filePath);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            // Runs when the client starts the file: creates and shows the progress dialog, then
            // gives the client the auth and address obtained for this upload.
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                dialogUtils = new DialogUtils(context, R.style.CustomDialog);
                dialogUtils.show();
                uploader.setUploadAuthAndAddress(info, uploadAuth1, uploadAddress1);
            }
        };
        // The callback is registered before the file is queued and the upload started.
        uploader.init(callback);
        VodInfo vodInfo = new VodInfo();
        // The title sent with the file includes the user id.
        vodInfo.setTitle("视频打卡" + spUtils.getUserID());
        uploader.addFile(filePath, vodInfo);
        uploader.start();
        // Submitting is refused until onUploadSucceed or onUploadFailed sets this back to true.
        // The field is static, so it is shared by every instance of this screen.
        uploadEnd = false;
    }

    /**
     * Divides current by total to two decimals, rounding half up, then multiplies by 100 and
     * truncates, so 1 of 3 gives 0.33 and 33, and 2 of 3 gives 0.67 and 67. A zero total returns 0
     * instead of dividing; a current larger than total yields more than 100.
     */
    private long getPercent(long currentSize, long totalSize) {
        if (totalSize == 0) {
            return 0;
        }
        BigDecimal decimal1 = new BigDecimal(currentSize);
        BigDecimal decimal2 = new BigDecimal(totalSize);
        BigDecimal divide = decimal1.divide(decimal2, 2, BigDecimal.ROUND_HALF_UP);
        BigDecimal decimal3 = new BigDecimal(100);
        BigDecimal decimal = divide.multiply(decimal3);
        return decimal.longValue();
    }

    /**
     * 刷新上传凭证
     */
    private void refreshUploadAuth(final UploadPunchBean uploadPunchBean, String videoId, final String filePath) {
        // Only video_id is signed and sent. On status "0" the upload restarts through uploadVideo
        // with the new auth and address and the videoId from the response, which shadows the
        // parameter; the entry keeps the id set in getUploadAuth. A failed request does nothing.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("video_id", videoId);
        String sign = PhoneInfo.getSign(new String[]{"video_id"}, map);
        Obtain.refreshUploadAuth(videoId, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        String uploadAddress = data.getString("uploadAddress");
                        String uploadAuth = data.getString("uploadAuth");
                        String videoId = data.getString("videoId");
                        String uploadAddress2 = Base64Coder.encodeToString(uploadAddress.trim().getBytes(), Base64.DEFAULT);
                        String uploadAuth2 = Base64Coder.encodeToString(uploadAuth.trim().getBytes(), Base64.DEFAULT);
                        uploadVideo(uploadPunchBean, videoId, uploadAuth2.trim().replace("\n", ""), uploadAddress2.trim().replace("\n", ""), filePath);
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
    public void initListener() {
        // Every button on the screen routes to onClick; the text watcher keeps the counter current
        // and enforces the 10000-character limit.
        outline_parent.setOnClickListener(this);
        upload_pdf.setOnClickListener(this);
        conversation.setOnClickListener(this);
        return_parent.setOnClickListener(this);
        punch_in_photo.setOnClickListener(this);
        punch_in_record.setOnClickListener(this);
        punch_in_video.setOnClickListener(this);
        punch_in_submit.setOnClickListener(this);
        punch_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart, editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length after the change, such as 125/10000.
                punch_in_num.setText(punch_content.length() + "/10000");
            }

            @Override
            public void afterTextChanged(final Editable s) {
                editStart = punch_content.getSelectionStart();
                editEnd = punch_content.getSelectionEnd();
                // temp is the same text object that the later callbacks receive, so its length is
                // already the length after the edit. Going over 10000 removes the characters over
                // the limit just before the cursor.
                if (temp.length() > 10000) {
                    Toast.makeText(context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    int excess = s.length() - 10000;
                    // Example: a paste that brings the text to 10005 characters with the cursor at
                    // 8000 gives excess 5, deletes characters 7995 to 8000 and puts the cursor at
                    // 7995. setText fires the watcher again, but the text is now 10000 long, so
                    // nothing more is cut.
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    punch_content.setText(s);
                    punch_content.setSelection(tempSelection);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Both popup layouts are inflated on every click, whatever was clicked, and the listeners
        // at the bottom are bound to these fresh views. punch_popu_meter and punch_popu_check are
        // reassigned here too, so they point at the audio popup from the most recent click.
        View carmer = LayoutInflater.from(context).inflate(R.layout.punch_popuwindow, null);
        TextView punch_popu_album = (TextView) carmer.findViewById(R.id.punch_popu_album);
        TextView punch_popu_cancel = (TextView) carmer.findViewById(R.id.punch_popu_cancel);
        TextView punch_popu_camera = (TextView) carmer.findViewById(R.id.punch_popu_camera);
        View audio = LayoutInflater.from(context).inflate(R.layout.xy_audio, null);
        punch_popu_meter = (Chronometer) audio.findViewById(R.id.punch_popu_meter);
        punch_popu_check = (CheckBox) audio.findViewById(R.id.punch_popu_check);
        TextView recordtips = audio.findViewById(R.id.tips);
        TextView punch_popu_submit = (TextView) audio.findViewById(R.id.punch_popu_submit);
        TextView reset = (TextView) audio.findViewById(R.id.reset);
        TextView listen = (TextView) audio.findViewById(R.id.listen);
        switch (view.getId()) {
            //返回
            case R.id.punch_in_back:
                finish();
                break;
            //返回
            case R.id.return_parent:
                // With any text or assembled attachment, leaving asks about saving a draft;
                // otherwise the screen just closes.
                if (checkNull()) {
                    saveDraft();
                } else {
                    finish();
                }
                break;
            //相册
            case R.id.punch_in_photo:
                popupWindow = new PopupWindow(carmer, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAtLocation(carmer, Gravity.BOTTOM, 0, 0);
                break;
            //录音
            case R.id.punch_in_record:
                // Stops playback of any clip in the audio list, resets the recording state and
                // duration, then opens the recorder popup and creates a new timestamped mp3 file
                // for this take.
                punchAudioAdapter.stop();
                audioAtatus = "1";
                recordingTime = 0;
                popup = new PopupWindow(audio, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setBackgroundDrawable(new ColorDrawable());
                popup.showAtLocation(audio, Gravity.BOTTOM, 0, 0);
                audioPath = audioName();
                createFile();
                break;
            //视频
            case R.id.punch_in_video:
                // Single-video picker without camera or images; the result comes back as
                // PHOTO_VIDEO.
                ImagePicker
                        .getInstance()
                        .setTitle("视频")
                        .showCamera(false)
                        .showImage(false)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, PHOTO_VIDEO);

                break;
            case R.id.conversation://选择标签
                openTag();
                break;
            case R.id.upload_pdf://上传文件
                uploadFile();
                break;
            case R.id.outline_parent://选择大纲
                selectOutline();
                break;
            case R.id.ask_position:
                // Refused while a video or audio upload is running; otherwise the post is sent and
                // the local recording file at audioPath is deleted.
                if (!uploadEnd) {
                    ToastUtils.showToast(this, "上传中 请稍后提交");
                } else {
                    submitTask();
                    if (!TextUtils.isEmpty(audioPath)) {
                        CommonUtils.delete(audioPath);
                    }
                }
                //提交信息
                break;
        }

        // Playback is offered only when paused or after submitting (status 3 or 4); while
        // recording, or before anything is recorded, a toast explains what to do first.
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(audioAtatus)) {
                    ToastUtils.showToast(context, "请先暂停录制");
                } else if ("1".equals(audioAtatus)) {
                    ToastUtils.showToast(context, "请先录音在试听");
                } else {
                    punch_popu_meter.setVisibility(View.INVISIBLE);
                    showListener();
                }
            }
        });
        // Starting over is blocked only while recording is active.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(audioAtatus)) {
                    ToastUtils.showToast(context, "请先暂停录音");
                } else {
                    reRecord();
                }
            }
        });
        // The check box both runs the chronometer and drives the recorder: a change with status 1
        // and nothing recording starts a new take at audioPath (status 2), status 3 resumes (2),
        // and status 2 while recording pauses (3). Any other status, such as 4, leaves the
        // recorder alone.
        punch_popu_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The base equals now minus the time already recorded, so the clock continues
                    // where the pause left it.
                    punch_popu_meter.setBase(SystemClock.elapsedRealtime() - recordingTime);
                    // The chronometer's minutes and seconds are prefixed with 00:, giving 00:01:05
                    // after 65 seconds.
                    punch_popu_meter.setFormat("00:%s");
                    punch_popu_meter.start();
                    recordtips.setText("点击暂停");
                } else {
                    recordtips.setText("点击录音");
                    punch_popu_meter.stop();
                    // Saves how long the clock has run since its base, so the next resume starts
                    // from there.
                    recordingTime = SystemClock.elapsedRealtime() - punch_popu_meter.getBase();
                }
                if (!recording && audioAtatus.equals("1")) {
                    mRecorder.start(audioPath);
                    audioAtatus = "2";
                    recording = true;
                } else if (audioAtatus.equals("3")) {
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
            public void onClick(View view) {
                uploadAudioEvent();
            }
        });

        // Without storage write permission it only requests read and write access and opens no
        // picker, so the user taps again after granting. With it, a single-image picker with its
        // own camera tile returns PHOTO_ALBUM.
        punch_popu_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.getInstance().requestPermissions(AskQuestionDetatil.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "打卡功能需要获取读写SD卡的权限");
                } else {
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(1)
                            .setSingleType(true)
                            .setImageLoader(new GlideLoader())
                            .start(AskQuestionDetatil.this, PHOTO_ALBUM);
                }
            }
        });
        punch_popu_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions apply from API 23, so the camera permission is checked only
                // above 22; older devices open the camera directly.
                popupWindow.dismiss();
                // 选择数据源进行拍照
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.getInstance().requestPermissions(AskQuestionDetatil.this, new String[]{Manifest.permission.CAMERA}, "超格需要获取您的相机权限");
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }

            }
        });
        punch_popu_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Discards the current take: resets the clock and state to not started, stops the recorder,
     * deletes the file and prepares a new empty one at a fresh path.
     */
    private void reRecord() {
        recordingTime = 0;
        punch_popu_meter.setBase(SystemClock.elapsedRealtime());
        punch_popu_check.setChecked(false);
        audioAtatus = "1";
        recording = false;
        mRecorder.stop();
        CommonUtils.delete(audioPath);
        audioPath = audioName();
        createFile();
    }


    private void uploadAudioEvent() {
        // Accepts a clip only when more than 6000 ms have passed since the chronometer base, which
        // each start or resume sets to now minus the recorded time. Example: 4 s recorded,
        // resumed, and 3 s later the difference is 7000, so the clip is accepted.
        if (SystemClock.elapsedRealtime() - punch_popu_meter.getBase() > 6000) {
            recordingTime = 0;
            punch_popu_meter.stop();
            punch_popu_meter.setBase(SystemClock.elapsedRealtime());
            recording = false;
            // Set before unchecking, so the check listener, if it fires, finds status 4 and leaves
            // the recorder alone.
            audioAtatus = "4";//上传状态
            mRecorder.stop();
            punch_popu_check.setChecked(false);
            // Uploads the clip as audio; getUploadAuth adds it to audioBeanList.
            getUploadAuth(audioPath, "2");
            punchAudioAdapter.notifyDataSetChanged();
            popup.dismiss();
        } else {
            Toast.makeText(context, "最低不能超过6秒", Toast.LENGTH_SHORT).show();
        }
    }

    private void showListener() {
        // Builds a separate playback popup from the same layout with its own check box as the play
        // control (this local shadows the field) and a fresh MediaPlayer in the field;
        // uploadAudioEvent still works on the chronometer and check box of the recording popup.
        View audio = LayoutInflater.from(context).inflate(R.layout.xy_audio, null);
        Chronometer chronometer = (Chronometer) audio.findViewById(R.id.punch_popu_meter);
        CheckBox punch_popu_check = (CheckBox) audio.findViewById(R.id.punch_popu_check);
        chronometer.setVisibility(View.INVISIBLE);
        TextView punch_popu_submit = (TextView) audio.findViewById(R.id.punch_popu_submit);
        TextView history_ques_delet = (TextView) audio.findViewById(R.id.history_ques_delet);
        punch_popu_check.setButtonDrawable(context.getResources().getDrawable(R.drawable.play_audio));
        history_ques_delet.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        TextView reset = (TextView) audio.findViewById(R.id.reset);
        TextView listen = (TextView) audio.findViewById(R.id.listen);
        TextView recordtips = (TextView) audio.findViewById(R.id.tips);
        recordtips.setText("点击试听");
        listen.setText("继续录制");
        PopupWindow listen_audio = new PopupWindow(audio, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        listen_audio.setOutsideTouchable(true);
        listen_audio.setFocusable(true);
        listen_audio.setBackgroundDrawable(new ColorDrawable());
        listen_audio.showAtLocation(audio, Gravity.BOTTOM, 0, 0);
        mediaPlayer = new MediaPlayer();
        // In this popup the listen button returns to recording: it stops playback, closes this
        // popup and shows the recording clock again.
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch_popu_check.setChecked(false);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                listen_audio.dismiss();
                punch_popu_meter.setVisibility(View.VISIBLE);
            }
        });
        // Stops, resets and replaces the player, closes this popup and discards the take through
        // reRecord.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch_popu_check.setChecked(false);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();
                }
                listen_audio.dismiss();
                punch_popu_meter.setVisibility(View.VISIBLE);
                reRecord();
            }
        });
        punch_popu_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch_popu_check.setChecked(false);
                listen_audio.dismiss();
                uploadAudioEvent();
            }
        });
        // Checking reloads audioPath into the player and plays it from the start; unchecking
        // pauses. Preparing is synchronous on the main thread; if prepare throws, setDataSource is
        // tried once more and the handler returns only when that also throws, then start is tried
        // with errors logged.
        punch_popu_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mediaPlayer.reset();
                    try {
                        Log.e("录音的路径", "==" + audioPath);
                        mediaPlayer.setDataSource(audioPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        try {
                            mediaPlayer.setDataSource(audioPath);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return;
                        }
                    }
                    try {
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mediaPlayer.pause();
                }
            }
        });
    }

    /**
     * 对改变的草稿数据进行处理
     */
    private void saveDraft() {
        // Asks whether to keep a draft. Keeping rebuilds the JSON lists with assemble; an existing
        // draft is deleted first and addPostDraft runs only after that delete succeeds, otherwise
        // a new draft is added directly. Discarding closes the screen.
        View tuichu_dialog = LayoutInflater.from(context).inflate(R.layout.draft_dialog, null);
        TextView tui_confirm = (TextView) tuichu_dialog.findViewById(R.id.tui_confirm);
        TextView tui_remove = (TextView) tuichu_dialog.findViewById(R.id.tui_remove);
        CarryOutDialog.onShow(tuichu_dialog, context);
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assemble();
                if (draft_bean != null) {
                    delPostDraft();
                } else {
                    addPostDraft();
                }
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                CarryOutDialog.onDismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, not its key repeats, goes the same way as the return button: a
        // draft prompt when there is content, otherwise finish.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (checkNull()) {
                saveDraft();
            } else {
                finish();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果草稿箱对象不为空，则删除草稿箱中的对象
     */
    private void delPostDraft() {
        // Signs user_id, token and draft_id, deletes the draft being edited, and on success saves
        // the current content as a new draft; the failure callback does nothing.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("draft_id", draft_bean.getId());
        String[] account = new String[]{"user_id", "token", "draft_id"};
        String sign = PhoneInfo.getSign(account, map);
        Obtain.delPostDraft(spUtils.getUserID(), spUtils.getUserToken(), draft_bean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                addPostDraft();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 修改草稿数据
     */
    private void addPostDraft() {
        // Sends the same fields as a post plus ask_user_id, with the mode as type. Tags are cut
        // from the text and quoted into tag_list: "Help #math please" with tag math sends content
        // "Help  please" and tags ["math"]. When the success callback runs, whatever the response,
        // the dialog closes and the screen finishes.
        String content = punch_content.getText().toString();
        if (punch_content.getTagList().size() > 0) {
            for (int i = 0; i < punch_content.getTagList().size(); i++) {
                tag_list.add("\"" + punch_content.getTagList().get(i) + "\"");
                content = content.replaceAll("#" + punch_content.getTagList().get(i), "");
            }
        }
        // Defaults when nothing was picked: outline_id "0", and empty post and teacher ids.
        String outline_id = "0";
        if (outsubline != null) {
            outline_id = outsubline.getId();
        }
        String post_id = "";
        if (postListBean != null) {
            post_id = postListBean.getId();
        }
        String ask_user_id = "";
        if (teacherListBean != null) {
            ask_user_id = teacherListBean.getUser_id();
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", zone_id);
        map.put("type", String.valueOf(post_type));
        // Only these four values are signed; the content and the JSON lists travel unsigned.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "type"}, map);
        Obtain.addPostDraft(spUtils.getUserID(), spUtils.getUserToken(), zone_id, String.valueOf(post_type), sign, content.trim(), img_json.toString(), audio_json.toString(), video_json.toString(), file_json.toString(), outline_id, tag_list.toString(), post_id, ask_user_id, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("发表", "=" + response);
                CarryOutDialog.onDismiss();
                finish();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 判断内容是否发生了改变
     */
    private boolean checkNull() {
        // Looks only at the text and the JSON lists, which are filled by assemble and, for files,
        // by setTaskData, so attachments uploaded since then count only once assemble has run.
        if (img_json.size() > 0) {
            return true;
        } else if (audio_json.size() > 0) {
            return true;
        } else if (video_json.size() > 0) {
            return true;
        } else if (audio_json.size() > 0) {
            return true;
        } else if (file_json.size() > 0) {
            return true;
        } else if (!TextUtils.isEmpty(punch_content.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 选择大纲
     */
    private void selectOutline() {
        Intent intent = new Intent(context, OutlineOneActivity.class);
        intent.putExtra("zone_id", zone_id);
        // The picked outline comes back to onActivityResult as OUTLINE.
        startActivityForResult(intent, OUTLINE);
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Any MIME type is offered; onActivityResult (request 1) later accepts only office and PDF
        // extensions. Without an app to handle the chooser, a toast asks for a file manager.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择文件"), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(context, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开标签管理的界面
     */
    private void openTag() {
        Intent intent = new Intent(context, CollegeTagManagerActivity.class);
        intent.putExtra("zone_id", zone_id);
        // The chosen tag returns as TAGSELECT and is appended to the text.
        startActivityForResult(intent, TAGSELECT);
    }

    /**
     * 提交任务
     */
    private void submitTask() {
        // assemble runs first so the JSON lists match the current attachments; question mode uses
        // its own request, and every other known mode goes through addPost with its number as
        // type.
        assemble();
        if (2 == post_type) {
            //提问
            addQuestionPost();
        } else if (1 == post_type) {
            addPost("1");
        } else if (4 == post_type) {
            addPost("4");
        } else if (5 == post_type) {
            addPost("5");
        } else if (3 == post_type) {
            addPost("3");
        }
    }

    /**
     * 封装用户输入的信息
     */
    private void assemble() {
        // Collects the media and file lists into JSON strings. The lists are cleared first, and
        // the tags are collected again by the request that follows.
        video_json.clear();
        img_json.clear();
        audio_json.clear();
        file_json.clear();
        tag_list.clear();
        // One video_id object per entry in punchMedio, photo entries included.
        for (int i = 0; i < punchMedio.size(); i++) {
            JSONObject video_json_object = new JSONObject();
            try {
                video_json_object.put("video_id", punchMedio.get(i).getVideo_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            video_json.add(video_json_object.toString());
        }
        for (int i = 0; i < punchMedio.size(); i++) {
            // A photo counts only once begindownload has set its public URL, so an image still
            // uploading is left out.
            if (!TextUtils.isEmpty(punchMedio.get(i).getFile_url())) {
                JSONObject video_json_object = new JSONObject();
                try {
                    video_json_object.put("file_url", punchMedio.get(i).getFile_url());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                img_json.add(video_json_object.toString());
            }
        }
        for (int i = 0; i < audioBeanList.size(); i++) {
            JSONObject video_json_object = new JSONObject();
            try {
                video_json_object.put("video_id", audioBeanList.get(i).getVideo_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            audio_json.add(video_json_object.toString());
        }
        String content = punch_content.getText().toString();
        // Each non-blank string FileUtils.linkString returns for the text gets a space appended
        // wherever it occurs, and the editor text is replaced with the result before the request
        // reads its tags.
        String[] strings = FileUtils.linkString(content);
        if (strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (StringUtils.isNotBlank(strings[i])) {
                    content = content.replace(strings[i], strings[i] + " ");
                }
            }
        }
        punch_content.setText(content);
        Log.e("集合", "" + tag_list.toString());
        // file_json uses each entry's path, which begindownload replaces with the public URL after
        // an upload; until then it is the local path.
        for (int i = 0; i < file_list.size(); i++) {
            JSONObject video_json_object = new JSONObject();
            try {
                video_json_object.put("file_url", file_list.get(i).getPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            file_json.add(video_json_object.toString());
        }
    }

    /**
     * 发表主题 回答 布置作业 写作业
     */
    private void addPost(String
                                 lect_type) {
        // Shared by topic, answer, homework assignment and homework modes, with the mode passed as
        // type. Tags are cut from the text and quoted into tag_list as in addPostDraft; outline_id
        // defaults to "0" and post_id to empty. The screen closes only when
        // GlobalTools.checkResult accepts the response; the error callback does nothing, leaving
        // the user on the screen.
        String content = punch_content.getText().toString();
        if (punch_content.getTagList().size() > 0) {
            for (int i = 0; i < punch_content.getTagList().size(); i++) {
                tag_list.add("\"" + punch_content.getTagList().get(i) + "\"");
                content = content.replaceAll("#" + punch_content.getTagList().get(i), "");
            }
        }
        String outline_id = "0";
        if (outsubline != null) {
            outline_id = outsubline.getId();
        }
        String post_id = "";
        if (postListBean != null) {
            post_id = postListBean.getId();
        }
        //回答的提交
        if (commentInfo != null) {
            // The answer's outline and id take precedence over any outline or post picked earlier.
            outline_id = commentInfo.getOutline_id();
            post_id = commentInfo.getId();
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", zone_id);
        map.put("type", String.valueOf(lect_type));
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "type"}, map);
        Obtain.addPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, String.valueOf(lect_type), sign, content.trim(), img_json.toString(), audio_json.toString(), video_json.toString(), file_json.toString(), outline_id, tag_list.toString(), post_id, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("发表", "=" + response);
                if (GlobalTools.checkResult(response)) {
                    finish();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });

    }

    /**
     * 提问
     */
    private void addQuestionPost() {
        // Needs teacherListBean and outlineListBean set, since both are dereferenced. The
        // signature covers user, token, zone and teacher id; the request also carries nickname,
        // avatar and outline id, and the content sent is the trimmed editor text as it stands.
        String content = punch_content.getText().toString();
        if (punch_content.getTagList().size() > 0) {
            for (int i = 0; i < punch_content.getTagList().size(); i++) {
                tag_list.add("\"" + punch_content.getTagList().get(i) + "\"");
                content = content.replaceAll("#" + punch_content.getTagList().get(i), "");
            }
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", zone_id);
        map.put("ask_user_id", teacherListBean.getUser_id());
        String[] account = new String[]{"user_id", "token", "zone_id", "ask_user_id"};
        String sign = PhoneInfo.getSign(account, map);
        Obtain.addQuestionPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, teacherListBean.getUser_id(), sign, punch_content.getText().toString().trim(), img_json.toString(), audio_json.toString(), video_json.toString(), file_json.toString(), tag_list.toString(), spUtils.getNickName(), spUtils.getUserAvatar(), outlineListBean.getId(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response)) {
                    Log.e("提问result", "=" + response);
                    // On an accepted response a toast says the question went to the teacher and
                    // the screen closes.
                    ToastUtils.showToast(context, "提问已转发老师，请您耐心等待回复");
                    finish();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch checks its own request code; only PHOTO_CAMERA looks at resultCode, and the
        // rest act on any non-null returned intent.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case OUTLINE://大纲
                // The returned intent has to carry outsubline, which is read without a null check;
                // its name is shown under the outline row.
                if (intent != null) {
                    intent.getSerializableExtra("outline");
                    outsubline = (CollegeSubOutlineBean.DataBean.OutlineListBean) intent.getSerializableExtra("outsubline");
                    Log.e("我", "=" + outsubline.getName());
                    subline.setText(outsubline.getName());
                }
                break;
            case TAGSELECT://标签
                if (intent != null) {
                    CollegeTagBeans.DataBean tag_name = (CollegeTagBeans.DataBean) intent.getSerializableExtra("tag");
                    Log.e("我是", "" + tag_name.getTag_name());
                    // Sets # and a space as the tag delimiters of the editor, then appends the
                    // chosen tag as "#name ".
                    punch_content.tag("#", " ");
                    punch_content.appendText("#" + tag_name.getTag_name() + " ");
                }
                break;
            case 9090:
                break;
            case PHOTO_VIDEO://视频
                if (intent != null) {
                    // The picker allows one video, so index 0 and i name the same file. A file
                    // that passes checkFileSizeIsLimit against 200 M uploads at once as video;
                    // otherwise it goes to CompressrendActivity, whose output path returns as
                    // COMPRESSOREND.
                    videoArrayListExtra = intent.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < videoArrayListExtra.size(); i++) {
                        File len = new File(videoArrayListExtra.get(0));
                        boolean less = FileUtils.checkFileSizeIsLimit(len.length(), 200, "M");
                        if (less) {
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
            case PHOTO_ALBUM://图片
                if (intent != null) {
                    // Only the last selected path is kept, which with a limit of one is the picked
                    // image.
                    photoArrayListExtra = intent.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < photoArrayListExtra.size(); i++) {
                        uploadFilePath = photoArrayListExtra.get(i);
                    }
                    beginupload();
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case PHOTO_CAMERA:
                // The camera wrote into the file openCamera prepared, so beginupload reads
                // uploadFilePath; a cancelled capture uploads nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                JSONObject img_json = new JSONObject();
                try {
                    img_json.put("file_url", uploadFilePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                beginupload();
                break;
            case 1://文件
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // 判断文件类型
                        try {
                            // Resolves the content URI to a file path; the extension check is
                            // case-sensitive, so a name ending ".PDF" is refused. Any exception
                            // while resolving shows a toast instead.
                            String imagePath = ContentUriUtil.getPath(this, uri);
                            Log.e("路径", "=" + imagePath);
                            fileName = FileUtils.getFileName(imagePath);
                            if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx") || fileName.endsWith(".docx") || fileName.endsWith(".xls") || fileName.endsWith(".doc") || fileName.endsWith(".pdf")) {
                                uploadFileBean = new UploadFileBean();
                                uploadFileBean.setName(fileName);
                                uploadFileBean.setPath(imagePath);
                                updateFilePath(imagePath);
                            } else {
                                ToastUtils.showToast(this, "请选择正确的文件");
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(this, "请选择正确的pdf文件");
                        }
                    }
                }
                break;
            case COMPRESSOREND:
                if (intent != null) {
                    // The compression screen returns its output path in comp_path; an empty path
                    // uploads nothing.
                    String comp_path = intent.getExtras().getString("comp_path"); //获得所要的值
                    //将获得的压缩完后的视频路径，作为参数传入上传的方法
                    Log.e("进度", "传递过来的进度1" + comp_path);
                    if (!TextUtils.isEmpty(comp_path)) {
                        getUploadAuth(comp_path, "1");
                    }
                } else {
                    Log.e("进度", "传递过来的进度2" + intent);
                }
                break;
        }
    }

    private void updateFilePath(String imagePath) {
        if (oss == null) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogUtils = new DialogUtils(context, R.style.CustomDialog);
        dialogUtils.show();
        currentTime = TimerUtils.getTime();
        final String key = getFileName() + spUtils.getUserID() + "_" + currentTime + "/" + fileName;
        final UploadFileBean bean = uploadFileBean;
        PutObjectRequest put = new PutObjectRequest(bucketName, key, imagePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                final long percent = getPercent(currentSize, totalSize);
                final int intPercent = Long.valueOf(percent).intValue();
                // Progress goes to the handler as what 1 with the percent, refreshing the file
                // list on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.obj = percent;
                        message.what = 1;
                        // Reaching the total size counts as finished for the submit gate.
                        if (currentSize == totalSize) {
                            uploadEnd = true;
                        }
                        bean.setCurrentsize(intPercent);
                        handler.sendMessage(message);
                    }
                }).start();
                if (currentSize == totalSize) {
                    uploadEnd = true;
                }
            }
        });
        file_list.add(uploadFileBean);
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                begindownload(key, bean);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogUtils.dismiss();
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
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

    /**
     * Runs off the main thread: builds the object's public URL and stores it in upload_url, sets
     * it as the bean's path so file_json later sends the URL, sends what 1 to refresh the file
     * list, then shows a toast and closes the dialog on the UI thread.
     */
    private void begindownload(final String key, final UploadFileBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = oss.presignPublicObjectURL(bucketName, key);
                JSONObject object = new JSONObject();
                upload_url = url;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        bean.setPath(url);
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).start();
                try {
                    object.put("file_url", url);
                    Log.e("路径", "=" + url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        dialogUtils.dismiss();
                    }
                });

            }
        }).start();

    }

    private void openCamera() {
        mFileName = System.currentTimeMillis() + ".jpg";
        File outputImage = new File(photoPath, mFileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            imageUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".fileprovider", outputImage);
        }
        // beginupload reads this path once the camera returns PHOTO_CAMERA.
        uploadFilePath = photoPath + mFileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_CAMERA);

    }


    /**
     * Per-user image folder with the MD5 of the user id between fixed segments, giving
     * u/xy/img/<md5>/.
     */
    public String getPhotoFileName() {
        String uid = spUtils.getUserID();
        String str = Md5Utils.string2MD5(uid);
        return "u/xy/img/" + str + "/";
    }

    /**
     * Same scheme for attached files, giving u/xy/file/<md5>/.
     */
    public String getFileName() {
        String uid = spUtils.getUserID();
        String str = Md5Utils.string2MD5(uid);
        return "u/xy/file/" + str + "/";
    }

    /**
     * 上传操作
     */
    public void beginupload() {
        // Uploads the image at uploadFilePath as uploadObject + timestamp + ".jpg", whatever the
        // source extension. The name is copied into a local so later uploads, which overwrite
        // photoName, do not change this upload's key. On success begindownload adds the entry and
        // fills its URL; on a client error a toast appears and nothing is added.
        if (oss == null) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoDialog = new DialogUtils(context, R.style.CustomDialog);
        final UploadPunchBean uploadPunchBean = new UploadPunchBean();
        photoName = TimerUtils.getTime();
        final String name = photoName;
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadObject + photoName + ".jpg", uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Completion of the transfer opens the submit gate.
                if (currentSize == totalSize) {
                    uploadEnd = true;
                }

            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                begindownload(uploadPunchBean, name);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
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

    /**
     * The entry is added to punchMedio right after the thread starts, while the thread fills
     * file_url; until then assemble leaves it out of img_json. The thread then refreshes the grid
     * and closes PhotoDialog on the UI thread.
     */
    private void begindownload(final UploadPunchBean uploadPunchBean, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // name is the one beginupload used for this upload.
                str = oss.presignPublicObjectURL(bucketName, uploadObject + name + ".jpg");
                Log.e(TAG, "" + str);
                JSONObject object = new JSONObject();
                try {
                    object.put("file_url", str);
                    uploadPunchBean.setFile_url(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoAdapter.notifyDataSetChanged();
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        PhotoDialog.dismiss();
                    }
                });
            }
        }).start();
        punchMedio.add(uploadPunchBean);
    }

    private String audioName() {
        // Recordings go to a fixed folder on external storage, each named by the current time.
        return "/sdcard/aldalio/download/audio/" + TimerUtils.getTime() + ".mp3";
    }


    private void createFile() {
        // Creates the empty file the recorder then writes into.
        FileUtils.createFile(audioPath);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onStop() {
        // Stops clip playback when the screen leaves view and drops pending what 0 refreshes; what
        // 1 messages for the file list stay queued.
        super.onStop();
        if (punchAudioAdapter != null) {
            punchAudioAdapter.stop();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the audio adapter, stops the last VOD client and reopens the static submit
        // gate, so the next instance of this screen is not blocked by an upload this one
        // abandoned.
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
