/*
 * Screen where a user picks exam details (type, stage, subject, area, year), attaches PDF files or
 * images, uploads each one to an OSS bucket and then submits the resulting object URLs with a
 * title to the backend. initData requests temporary STS credentials in alioss, and uploads are
 * refused until that callback assigns the OSS client. Each selected file goes from
 * onActivityResult into updateFilePath, which adds a row to the list and starts an async put.
 * Progress reaches the list through the main-thread handler, and on success begindownload rebuilds
 * the object key, turns it into a URL and appends it to upload_paper_list. The submit button
 * serializes that list to JSON and clears the form when the status is "0". initView must run
 * before initData, because initData uses the RecyclerView that initView finds.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.UploadAdapter;
import com.aldalio.athena_android.athmodules.home.beans.PaperUrlBean;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;
import com.aldalio.athena_android.athmodules.home.utils.ContentUriUtil;
import com.aldalio.athena_android.athmodules.mine.view.GlideLoader;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;
import com.aldalio.athena_android.other.login.beans.ExamEventBeans;
import com.aldalio.athena_android.other.login.beans.LevelBean;
import com.aldalio.athena_android.other.login.beans.ProvinceBeans;
import com.aldalio.athena_android.other.login.beans.SubjectBean;
import com.lcw.library.imagepicker.ImagePicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PastExamPaperActivity2 extends BaseActivity implements View.OnClickListener{
    private RelativeLayout past_exam;
    private TextView upload_file;//上传文件
    private RecyclerView upload_file_rv;
    private EditText upload_title;
    private TextView upload_service,my_upload;

    private TextView exam_type_exam,exam_type_exam_section,exam_type_exam_area,exam_type_subject;

    private RelativeLayout exam_type_relatwo,exam_type_relathree,exam_type_relafive,exam_type_relafour;
    private EditText edit_year;

    private SPUtils spUtils;
    private String ad_id;

    private ArrayList<UploadFileBean> file_list;//文件列表
    private UploadFileBean uploadFileBean;

    private DialogUtils dialog;
    private RelativeLayout upload_file_parent,upload_file_pic_parent;
    /**
     * Endpoint passed to OSSClient in alioss.
     */
    private String endpoint = "https://oss.example";
    private String fileName;

    private OSSClient oss;
    private static final String bucketName = "atpub";
    /**
     * Key prefix u/uploadpaper/<date digits>/ from getPaper, computed once in initData. Every
     * upload made while this activity lives goes under the same date folder.
     */
    private String uploadObject ;
    /**
     * Holds only the most recently started upload. Each updateFilePath call overwrites it, so a
     * cancel reaches the latest put only.
     */
    private OSSAsyncTask<PutObjectResult> task;
    private String currentTime;//时间
    /**
     * Set once a progress callback reports currentSize equal to totalSize. It is static, so all
     * instances of this activity share it.
     */
    private static boolean uploadEnd;//是否上传结束

    private UploadAdapter uploadAdapter;

    /**
     * Appended on worker threads in begindownload and serialized by uploadService on the UI
     * thread. It is cleared only after a successful submission.
     */
    private ArrayList<PaperUrlBean> upload_paper_list = new ArrayList<>();//所有上传的图片的链接集合

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and may touch the adapter. The handler only redraws; the percent
     * reaches the row through UploadFileBean.setCurrentsize, not through msg.obj.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                uploadAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Holds the URL of whichever upload finished last; each begindownload overwrites it.
     */
    private String upload_url = "";//上传过的图片链接

    /**
     * Default instances so that uploadService can call their getters before anything is picked.
     * Each is replaced by the Serializable extra that ExamGetActivity2 sends back.
     */
    private LevelBean levelBean = new LevelBean();//选择的教育阶段
    private ExamEventBeans examEventBeans = new ExamEventBeans();
    private SubjectBean subjectBean = new SubjectBean();
    private ProvinceBeans provinceBeans = new ProvinceBeans();

    @Override
    public int getViewId() {
        return R.layout.activity_past_exam_paper;
    }

    @Override
    public void initView() {
        past_exam = (RelativeLayout) findViewById(R.id.past_exap_return);
        upload_file = (TextView) findViewById(R.id.upload_file);
        upload_file_rv = (RecyclerView) findViewById(R.id.upload_file_rv);
        upload_title = (EditText) findViewById(R.id.upload_title);
        upload_service = (TextView) findViewById(R.id.upload_service);
        // Gives the title field focus and asks the input method to show the keyboard for it as
        // soon as the views are found.
        upload_title.setFocusable(true);
        upload_title.setFocusableInTouchMode(true);
        upload_title.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)upload_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(upload_title, 0);

        exam_type_exam = (TextView) findViewById(R.id.exam_type_exam);
        exam_type_exam_section = (TextView) findViewById(R.id.exam_type_exam_section);
        exam_type_exam_area = (TextView) findViewById(R.id.exam_type_exam_area);
        exam_type_subject = (TextView) findViewById(R.id.exam_type_subject);
        edit_year = (EditText) findViewById(R.id.year);

        exam_type_relatwo = (RelativeLayout) findViewById(R.id.exam_type_relatwo);
        exam_type_relathree = (RelativeLayout) findViewById(R.id.exam_type_relathree);
        exam_type_relafive = (RelativeLayout) findViewById(R.id.exam_type_relafive);
        exam_type_relafour = (RelativeLayout) findViewById(R.id.exam_type_relafour);
        upload_file_parent = (RelativeLayout) findViewById(R.id.upload_file_parent);
        upload_file_pic_parent = (RelativeLayout) findViewById(R.id.upload_file_pic_parent);
        exam_type_relafour = (RelativeLayout) findViewById(R.id.exam_type_relafour);
        my_upload = (TextView) findViewById(R.id.my_upload);
    }

    @Override
    public void initData() {
        // spUtils must exist before alioss reads the user ID and token. ad_id comes from the
        // launching intent and is sent with the submission.
        spUtils = new SPUtils(this);
        ad_id = getIntent().getStringExtra("ad_id");
        // uploadObject is fixed here, before any upload can start; updateFilePath and
        // begindownload both read it.
        uploadObject = getPaper();
        // oss stays null until the token request returns status 0. Uploads are refused until it is
        // set.
        alioss();
        // The adapter is given file_list. Rows are added in updateFilePath and cleared after a
        // successful submission, each time followed by notifyDataSetChanged.
        file_list = new ArrayList<>();
        upload_file_rv.setLayoutManager(new LinearLayoutManager(this));
        uploadAdapter = new UploadAdapter(this,file_list);
        upload_file_rv.setAdapter(uploadAdapter);
    }

    /**
     * Requests temporary STS credentials and builds the OSS client. The signature covers the
     * user_id and token entries of the sorted map. The response status is checked twice, first as
     * the string "0" in the raw JSON and then as the int in the fastjson bean; oss is assigned
     * only when both pass. A JSON error or an error callback leaves oss unset, so updateFilePath
     * keeps refusing uploads.
     */
    private void alioss() {
        TreeMap<String,Object> aliPost = new TreeMap<>();
        aliPost.put("user_id",spUtils.getUserID());
        aliPost.put("token",spUtils.getUserToken());
        String ALStokensign = PhoneInfo.getSign(new String[]{"user_id","token"},aliPost);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), ALStokensign, new NewUrlCallback() {
            @Override
            public void success(String forecast) {
                try {
                    JSONObject json=new JSONObject(forecast);
                    String status=json.getString("status");
                    Log.e("ali",status);
                    if(status.equals("0")){
                        AliBeans aliBeans = JSON.parseObject(forecast,AliBeans.class);
                        if (aliBeans.getStatus() == 0){
                            // The key id, secret and security token from the response's data
                            // object are the credentials behind every later put and URL.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(),aliBeans.getData().getAccessKeySecret(),aliBeans.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSSLog.enableLog();
                            oss = new OSSClient(getApplicationContext(),endpoint,credentialProvider);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int statusCode, String message) {

            }
        });

    }

    @Override
    public void initListener() {
        // Every listener routes to onClick, which dispatches on the clicked view's id.
        past_exam.setOnClickListener(this);
        exam_type_relatwo.setOnClickListener(this);
        exam_type_relathree.setOnClickListener(this);
        exam_type_relafour.setOnClickListener(this);
        exam_type_relafive.setOnClickListener(this);
        upload_service.setOnClickListener(this);
        my_upload.setOnClickListener(this);
        upload_file_parent.setOnClickListener(this);
        upload_file_pic_parent.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.past_exap_return://返回
                finish();
                break;
            case R.id.exam_type_relatwo://考试类型
                // Each detail row opens ExamGetActivity2 with a type (1 exam type, 2 stage, 3
                // subject, 4 area) and request codes 11, 22, 33 and 44. onActivityResult picks its
                // branch by result code, so the picker has to return those same numbers as its
                // result code.
                Intent intent1 = new Intent(PastExamPaperActivity2.this,ExamGetActivity2.class);
                intent1.putExtra("type",1);
                startActivityForResult(intent1, 11);
                break;
            case R.id.exam_type_relathree://教育阶段
                Intent intent2 = new Intent(PastExamPaperActivity2.this,ExamGetActivity2.class);
                intent2.putExtra("type",2);
                startActivityForResult(intent2, 22);
                break;
            case R.id.exam_type_relafour://科目
                Intent intent3 = new Intent(PastExamPaperActivity2.this,ExamGetActivity2.class);
                intent3.putExtra("type",3);
                startActivityForResult(intent3, 33);
                break;
            case R.id.exam_type_relafive://地域
                Intent intent5 = new Intent(PastExamPaperActivity2.this,ExamGetActivity2.class);
                intent5.putExtra("type",4);
                startActivityForResult(intent5, 44);
                break;
            case R.id.upload_service://提交
                uploadService();
                break;
            case R.id.delete_tag:
                // Cancels only the task field, which is the latest started upload.
                if (task != null) {
                    task.cancel();
                }
                break;
            case R.id.my_upload:
                startActivity(new Intent(PastExamPaperActivity2.this,MyUploadActivity.class));
                break;
            case R.id.upload_file_parent://上传文件
                uploadFile();
                break;
            case R.id.upload_file_pic_parent://上传图片
                // Opens the image picker for up to nine images, with no camera and no video. The
                // chosen paths come back under request code 999 in the "selectItems" extra.
                ImagePicker.getInstance()
                        .setTitle("图片")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setMaxCount(9)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, 999);
                break;
        }
    }

    //打开相册获取
    private void openPic(){
        // Only the write permission is checked. When it is missing, read and write are both
        // requested and the gallery is not opened, so the user has to tap again after granting.
        // Otherwise the result arrives under request code 1, the same code the file chooser uses,
        // and goes through the same PDF check.
        if (ContextCompat.checkSelfPermission(PastExamPaperActivity2.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.getInstance().requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},

                    "打开相册需要获取读写SD卡的权限");

        }else {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }catch (ActivityNotFoundException e){
                Toast.makeText(getApplicationContext(), "没有找到相册！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Submits the form. The URL list is serialized with Gson as paper_url_json; with no uploads it
     * becomes []. The signature key list names user_id, token and paper_url_json. Title, exam type
     * code, stage value, area code, an empty string and the year text are passed to the request
     * separately.
     */
    private void uploadService(){

        String url=GsonUtils.getInstance().toJson(upload_paper_list);
        TreeMap<String, Object> uploadFile = new TreeMap<>();
        uploadFile.put("user_id", spUtils.getUserID());
        uploadFile.put("token", spUtils.getUserToken());
        uploadFile.put("paper_url_json", url);
        uploadFile.put("ad_id", ad_id);
        String upload_title_string = upload_title.getText().toString();

        String uploadFileSign = PhoneInfo.getSign(new String[]{"user_id","token","paper_url_json"},uploadFile);
        Obtain.userUploadPape(spUtils.getUserID(), spUtils.getUserToken(), uploadFileSign, url, ad_id, upload_title_string, examEventBeans.getCoding_exam_type(), levelBean.getSubject(), provinceBeans.getCoding_area(), "", edit_year.getText().toString(), new NewUrlCallback() {
            @Override
            public void success(String forecast) {
                Log.e("上传结果", "=" + forecast);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(forecast);
                    String status = jsonObject.getString("status");
                    // Status "0" resets the file rows, the URL list, the title and the year so the
                    // next submission starts empty. The chosen detail beans and their labels are
                    // kept.
                    if ("0".equals(status)) {
                        ToastUtils.showToast(PastExamPaperActivity2.this, "上传成功");
                        file_list.clear();
                        uploadAdapter.notifyDataSetChanged();
                        upload_paper_list.clear();
                        upload_title.getText().clear();
                        edit_year.getText().clear();
                    } else {
                        // Any other status shows the server's message field. If that field is
                        // missing, getString throws JSONException, which is only printed.
                        String message = jsonObject.getString("message");
                        ToastUtils.showToast(PastExamPaperActivity2.this, "上传失败：" + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int statusCode, String message) {

            }
        });

    }

    private void uploadFile() {
        // Accepts any content type. The PDF filter is applied in onActivityResult, and the result
        // returns under request code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //所有类型
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择文件"), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned content URI is resolved to a file path because PutObjectRequest is built
        // from a local path. The PDF test is a substring check on the name, so any name containing
        // .pdf passes. Any exception while resolving or checking shows the same toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    String filePath = ContentUriUtil.getPath(this, uri);
                    Log.e("路径", "=" + filePath);
                    fileName = FileUtils.getFileName(filePath);
                    if (fileName.contains(".pdf")) {
                        // uploadFileBean must be set before updateFilePath, which adds this bean
                        // to file_list and writes progress into it.
                        uploadFileBean = new UploadFileBean();
                        uploadFileBean.setName(fileName);
                        uploadFileBean.setPath(filePath);
                        updateFilePath(filePath);
                    } else {
                        ToastUtils.showToast(PastExamPaperActivity2.this, "请选择正确的pdf文件");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(PastExamPaperActivity2.this, "请选择正确的pdf文件");
                }
            }
        }else if (requestCode==999) {
            // data is null when the picker is cancelled. Each selected path goes through the same
            // upload as a chosen file.
            if (null != data) {
                // Images skip the PDF test; only a null file name is rejected, and that case
                // reuses the PDF toast text.
                ArrayList<String> imgList = data.getStringArrayListExtra("selectItems");
                for (int i = 0; i < imgList.size(); i++) {
                    Log.e("路径", "=" + imgList.get(i));
                    fileName = FileUtils.getFileName(imgList.get(i));
                    if (fileName != null) {
                        uploadFileBean = new UploadFileBean();
                        uploadFileBean.setName(fileName);
                        uploadFileBean.setPath(imgList.get(i));
                        updateFilePath(imgList.get(i));
                    } else {
                        ToastUtils.showToast(PastExamPaperActivity2.this, "请选择正确的pdf文件");
                    }
                    // The adapter is refreshed once per selected image, after that image's upload
                    // has been started.
                    uploadAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode==11){
            // Result code 11 carries the exam type. A name containing 事业单位 hides the stage and
            // subject rows. Any other name makes the stage, subject and area rows visible. This
            // branch only ever sets the area row to visible.
            examEventBeans = (ExamEventBeans) data.getSerializableExtra("ExamEventBeans");
            Log.e("返回来的",examEventBeans.getItem());
            exam_type_exam.setText(examEventBeans.getItem());
            if (examEventBeans.getItem().contains("事业单位")){
                exam_type_relafour.setVisibility(View.GONE);
                exam_type_relathree.setVisibility(View.GONE);
            } else {
                exam_type_relafour.setVisibility(View.VISIBLE);
                exam_type_relathree.setVisibility(View.VISIBLE);
                exam_type_relafive.setVisibility(View.VISIBLE);
            }
        } else if (resultCode==22) {
            // Result code 22 carries the stage. Its trimmed label is compared with 幼儿园, which
            // hides the subject row. This bean's getSubject is what uploadService sends as the
            // stage value.
            levelBean = (LevelBean) data.getSerializableExtra("levelBean");
            Log.e("返回来的",levelBean.getSubject());
            exam_type_exam_section.setText(levelBean.getItem());
            if (exam_type_exam_section.getText().toString().trim().equals("幼儿园")) {
                exam_type_relafour.setVisibility(View.GONE);
            } else {
                exam_type_relafour.setVisibility(View.VISIBLE);
            }
        } else if (resultCode==33){
            // Result code 33 updates the subject label from the returned bean.
            subjectBean = (SubjectBean) data.getSerializableExtra("subjectBean");
            Log.e("返回来的",subjectBean.getItem());
            String key = subjectBean.getItem();
            exam_type_subject.setText(key);//科目
        } else if (resultCode==44){
            // Result code 44 carries the area; its getCoding_area value is what uploadService
            // sends.
            provinceBeans = (ProvinceBeans) data.getSerializableExtra("provinceBeans");
            Log.e("返回来的",provinceBeans.getItem());
            exam_type_exam_area.setText(provinceBeans.getItem());
        }
    }

    //根据日期获取文件路径
    public String getPaper(){
        // Joins the hyphen-separated parts of PhoneInfo.getDate0 into one run of digits and wraps
        // them as u/uploadpaper/<digits>/. With no hyphen in the date, split returns the whole
        // string and it is used unchanged.
        String date= PhoneInfo.getDate0();
        String[] split = date.split("-");
        String dateDigits="";
        for(int s=0;s<split.length;s++){
            dateDigits+=split[s];
        }
        dateDigits=dateDigits.replaceAll("-","");
        return  "u/"+ "uploadpaper"+"/"+dateDigits+"/";
    }
    /**
     * Starts one upload. The object key userID_currentTime.suffix must match the key that
     * begindownload rebuilds. begindownload is given this upload's time but reads uploadObject
     * again, which must still hold this upload's value when it succeeds.
     */
    private void updateFilePath(final String path) {
        // oss is assigned only by the token callback in alioss. A pick made before that returns,
        // or after it fails, stops here with a toast, and no row is added.
        if (oss == null) {
            ToastUtils.showToast(PastExamPaperActivity2.this, "网络异常");
            return;
        }

        // One shared dialog. If it is still showing from an earlier upload it is reused, so
        // dialogs do not stack. The first upload to finish dismisses it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new DialogUtils(PastExamPaperActivity2.this,R.style.CustomDialog);
            dialog.show();
        }
        // The time is copied into a final local so that the success callback rebuilds the key with
        // this upload's time, even if a later upload overwrites currentTime.
        currentTime= TimerUtils.getTime();
        final String time = currentTime;
        // Example key: prefix u/uploadpaper/<digits>/, user 42, time T and suffix s from
        // getFileNamesuffix give u/uploadpaper/<digits>/42_T.s in this bucket.
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadObject+spUtils.getUserID()+"_"+time + "." + FileUtils.getFileNamesuffix(path),path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Progress arrives on an SDK worker thread. getPercent gives a whole percent, the
                // int is stored on the bean, and a message asks the main-thread handler to redraw,
                // since the adapter must not be touched from this thread.
                final long percent = getPercent(currentSize, totalSize);
                final int progressValue = new Long(percent).intValue();
                uploadFileBean.setCurrentsize(progressValue);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Message message = new Message();
                        message.obj = percent;
                        message.what = 0;
                        if (currentSize == totalSize) {
                            uploadEnd = true;

                        }
                        handler.sendMessage(message);
                    }
                }).start();
                //上传进度
                if (currentSize == totalSize) {
                    uploadEnd = true;
                }
            }
        });

        // The bean joins file_list before the put starts, so its row exists when the first
        // progress message triggers a redraw.
        file_list.add(uploadFileBean);
        // asyncPutObject returns at once; the task is kept so that the delete_tag case can cancel
        // it.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // Passes the path and this upload's time to begindownload, which rebuilds the same
                // key to get the URL.
                begindownload(path, time);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure closes the shared dialog on the UI thread and leaves the row in
                        // file_list. No URL is added, so a failed file is not part of the
                        // submission.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                // Only the client-side case shows a toast. A service error is logged with its
                // code, request id, host id and raw message, and the user sees only the dialog
                // closing.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PastExamPaperActivity2.this, "网络异常", Toast.LENGTH_SHORT).show();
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
     * Divides to two decimal places with half-up rounding, then scales by 100, giving a whole
     * percent. For example, 1 of 3 gives 0.33 and then 33; 2 of 3 gives 0.666…, then 0.67, then
     * 67; 5 of 5 gives 100. A zero total returns 0 instead of dividing by zero.
     */
    private long getPercent(long currentSize, long totalSize) {
        if (totalSize == 0) {
            return 0;
        }
        BigDecimal bdSize = new BigDecimal(currentSize);
        BigDecimal bdTotal = new BigDecimal(totalSize);
        BigDecimal bd = bdSize.divide(bdTotal, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));

        return bd.longValue();
    }

    private void begindownload(final String path, final String time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. The key is rebuilt from uploadObject, the user ID, the
                // given time and the path's suffix, so it matches the key used in updateFilePath.
                // presignPublicObjectURL turns that key into the object's public URL.
                String originUrl = oss.presignPublicObjectURL(bucketName,uploadObject+spUtils.getUserID()+"_"+time + "." + FileUtils.getFileNamesuffix(path));
                JSONObject jsonObject = new JSONObject();
                upload_url = originUrl;
                // Each successful upload adds one entry with its URL and file name. This list is
                // what uploadService sends, so only uploads that reach this point are submitted.
                PaperUrlBean paperUrlBean = new PaperUrlBean();
                paperUrlBean.setPaper_url(upload_url);
                paperUrlBean.setPaper_title(FileUtils.getFileName(path));
                upload_paper_list.add(paperUrlBean);
                try {
                    jsonObject.put("file_url", originUrl);
                    Log.e("路径", "=" + originUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The toast and the dialog dismissal are posted to the UI thread. The first upload
                // to complete closes the shared dialog, whether or not other puts are still
                // running.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PastExamPaperActivity2.this, "上传成功", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

            }
        }).start();

    }
}
