/*
 * Collects a written feedback message and optional images, uploads each chosen image to an OSS
 * bucket, and sends the text plus the image URLs to the feedback endpoint. loadData first fetches
 * temporary STS credentials and only then creates the oss client, so image upload works only after
 * that call answers with status 0. The image picked in MultiImageSelector arrives in
 * onActivityResult and reaches beginupload through the shared selectedPaths list. A successful
 * upload calls begindownload, which adds the image's URL to photoList and shows a thumbnail that
 * can be tapped to remove it. Submitting sends the trimmed text with photoList in its string form.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SDCardUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    private EditText feed_back_content;
    private RelativeLayout feed_back;
    private Button feed_back_submit;
    /**
     * Static so that the static getPhotoFileName can read the user ID; it is set only in initData,
     * so getPhotoFileName must not run before then.
     */
    private static SPUtils spUtils;
    private String TAG = "FeedBackActivity";
    private String photoUrl;
    private LinearLayout feed_back_photo;
    public static final int PHOTO_ALBUM = 16;
    private ImageView feed_back_add;
    public static final int PHOTO_RESULT = 18;
    /**
     * Object key without the "appdata/" prefix and ".png" suffix; it is replaced before each
     * upload.
     */
    private String uploadObject;
    private OSS oss;
    // bucket名字
    private static final String bucketName = "atpub";
    File file;
    File PHOTO_DIR = null;
    String mFileName = "temp_cropped.jpg";
    String photoPath = "";
    private String endpoint = "https://oss.example";
    private String uploadFilePath;
    /**
     * URLs of uploaded images whose thumbnails are still shown in feed_back_photo; begindownload
     * adds entries and a tap on a thumbnail removes them.
     */
    private List<String> photoList = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        feed_back_content = ((EditText) findViewById(R.id.feed_back_content));
        feed_back = ((RelativeLayout) findViewById(R.id.feed_back));
        feed_back_submit = ((Button) findViewById(R.id.feed_back_submit));
        feed_back_photo  = (LinearLayout) findViewById(R.id.feed_back_photo);
        feed_back_add = ((ImageView) findViewById(R.id.feed_back_add));

        photoPath = SDCardUtils.getSDCardPath();
        PHOTO_DIR = new File(photoPath);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(FeedBackActivity.this);
        // Must come after spUtils is assigned on the line above, because getPhotoFileName reads
        // the user ID from it.
        uploadObject = getPhotoFileName();
        edit();
    }

    //不少于10个字的输入
    private void edit() {
        PhoneInfo.getHint("请填写10个字以上的描述以便我们提供更好的帮助", feed_back_content);
    }

    @Override
    public void loadData() {

        // Only user_id and token are signed, and the sign is sent with them in the credential
        // request.
        TreeMap map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());

        String[] keys = {"user_id", "token"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                AliBeans aliBeans = JSON.parseObject(response, AliBeans.class);
                // Any status other than 0 leaves oss null, and beginupload then refuses uploads
                // with a network-error toast.
                if (aliBeans.getStatus()==0){
                    // The key ID, secret and security token together form the temporary
                    // credentials the client signs its requests with.
                    OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时15秒
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                    OSSLog.enableLog();
                    oss = new OSSClient(getApplicationContext(), endpoint, ossCredentialProvider);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        feed_back_submit.setOnClickListener(this);
        feed_back_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.feed_back_add:
                mFileName = System.currentTimeMillis() + ".png";
                // Without the storage permission this click only requests it under request code 1;
                // the selector opens in this branch only when the permission is already granted.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(false); // 是否显示相机
                    // Single mode means the result list holds one path, which beginupload reads at
                    // index 0.
                    selector.single();//单选
                    selector.start(FeedBackActivity.this, PHOTO_ALBUM);
                }
                break;
            case R.id.feed_back_submit:
                String trim = feed_back_content.getText().toString().trim();
                // Length is counted after trimming, so 9 characters padded with spaces are
                // rejected with a toast and nothing is sent.
                if (trim.length() < 10) {
                    ToastUtils.showfToast(FeedBackActivity.this, "不能少于10个字");
                } else {
                    TreeMap map = new TreeMap<>();
                    map.put("user_id", spUtils.getUserID());
                    map.put("token", spUtils.getUserToken());

                    String[] keys = {"user_id", "token"};
                    String sign = PhoneInfo.getSign(keys, map);

                    // photoList goes through String.valueOf, which uses ArrayList's toString: two
                    // URLs become "[u1, u2]" and no images become "[]".
                    Obtain.getFeedBack(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getUserName(), "1", trim, String.valueOf(photoList), sign, new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG,response);
                            // The screen closes only on success; the empty error handler leaves it
                            // open with the typed text intact.
                            finish();
                            ToastUtils.showfToast(FeedBackActivity.this, "提交成功");
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                }
                break;
        }
    }

    ArrayList<String> selectedPaths;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null Intent for this request code starts an
        // upload.
        if (requestCode == PHOTO_ALBUM) {
            if (data != null) {

                // The picked paths come back under the "select_result" extra.
                selectedPaths = data.getStringArrayListExtra("select_result");
                Log.e(TAG, "list-------" + selectedPaths.toString());
                //oss上传 相册图片上传
                beginupload();
                //上传一张
                selectedPaths.clear();
                selectedPaths.removeAll(selectedPaths);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void beginupload() {
        // oss is created only after loadData's credential request succeeds, so a pick made before
        // then is dropped.
        if (oss == null) {
            Toast.makeText(FeedBackActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh key is made for every upload so that a new image never overwrites an earlier
        // one. begindownload is given this upload's key to build the image URL.
        uploadObject = getPhotoFileName();
        // A final local copy lets the async callback pass this upload's key even if a later upload
        // replaces uploadObject.
        final String object = uploadObject;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, "appdata/" + uploadObject + ".png", selectedPaths.get(0));

        // The path has already been handed to the request, so the list can be emptied for the next
        // pick.
        selectedPaths.clear();
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("----11-----", "");
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        // The upload is asynchronous; onSuccess hands over to begindownload, while onFailure only
        // logs, so a failed image is neither listed nor shown.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("PutObject", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                //上传完图片后的 下载
                begindownload(object);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // The client and service exceptions are checked separately because either one may
                // be null.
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

    private void begindownload(String object) {

        //上传成功后为imageview设置图片
        final ImageView imageView = new ImageView(FeedBackActivity.this);
        // This URL is built from the same "appdata/...png" key used in beginupload.
        photoUrl = oss.presignPublicObjectURL(bucketName, "appdata/" + object + ".png");
        // Captured so that the list entry and the remove listener both refer to this upload's URL,
        // even after a later upload overwrites photoUrl.
        final String url = photoUrl;

        // The list, the view and the toast are only touched on the main thread, because this runs
        // from the upload callback.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FeedBackActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                photoList.add(url);
                // A 200 by 200 pixel thumbnail with a 10 px left and 5 px top margin, so
                // thumbnails sit spaced apart in feed_back_photo.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
                params.setMargins(10, 5, 0, 0);
                imageView.setLayoutParams(params);
                Log.e(TAG, "------" + photoUrl);
                Glide.with(FeedBackActivity.this).load(photoUrl).into(imageView);
                feed_back_photo.addView(imageView);
            }
        });

        // Tapping a thumbnail removes both the view and its URL, so the submitted list matches
        // what is shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feed_back_photo.removeView(imageView);
                photoList.remove(url);
            }
        });

    }

    //定义图片的名称(每次上传的时候都是不同的图片）
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Millisecond precision keeps keys distinct for uploads made at least one millisecond
        // apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        // With user ID 42 this returns "42/app/feedback/" followed by a 17-digit stamp, which
        // beginupload turns into "appdata/42/app/feedback/<stamp>.png".
        return spUtils.getUserID() + "/" + "app/feedback/" + format.format(date);

    }
}
