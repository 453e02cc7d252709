/*
 * Lets the user view their current avatar full-screen and replace it with a camera or gallery
 * photo that is cropped and uploaded to OSS. initData shows the image passed as "file_url" and
 * builds a popup menu, while loadData fetches temporary credentials from the backend and builds
 * the OSS client. The chosen image goes through the system crop activity into a new timestamped
 * JPEG under the SD-card path. onActivityResult chains camera or album results into startPhotoCrop
 * and crop results into beginupload. beginupload puts the file to a fixed per-user object key, and
 * begindownload then signs its public URL, reports it to the backend, stores it locally, refreshes
 * the view and posts a sticky MessageEvent.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.ImageUtil;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SDCardUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换头像
 */
public class AvatorActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AvatorActivity";
    private PopupWindow popupWindow;
    private TextView cancel,album,camera,userinfo_avtar;
    private RelativeLayout avator_back,avator_more_rela;
    private PhotoView avator_img;
    /**
     * Static so that the static getPhotoFileName can read the user ID; it must be assigned in
     * initData before that method is called.
     */
    private static SPUtils spUtils;
    private String imagePath;
    /**
     * Target Uri the camera app writes into; onActivityResult reads it back under PHOTO_CAMERA to
     * start the crop.
     */
    private Uri imageUri;
    /**
     * 相機request
     */
    public static final int PHOTO_CAMERA = 17;
    /**
     * 相冊request
     */
    public static final int PHOTO_ALBUM = 16;
    /**
     * 截圖request
     */
    public static final int PHOTO_RESULT = 18;

    File PHOTO_DIR = null;
    /**
     * Replaced by a millisecond-timestamp name each time openCamera or startPhotoCrop runs, so
     * this default name is never used for a created file.
     */
    String mFileName = "temp_cropped.jpg";
    String photoPath = "";

    private Uri outputUri;//裁剪后路径

    /**
     * Stays null until loadData's credential request succeeds; beginupload checks for null and
     * shows a network-error toast instead of uploading.
     */
    private OSS oss;

    // yourBucketName填写上传到oss上的bucketName名字
    private static final String bucketName = "atpub" ;
    /**
     * OSS service endpoint handed to the client built in loadData.
     */
    private String endpoint="https://oss.learning-school.example";

    // uploadObject是想要上传到oss指定目录下的objectName名字
    private String uploadObject;
    /**
     * Progress dialog shown by beginupload; it is dismissed on upload failure and on every reply
     * or error from the avatar-update request.
     */
    private static DialogUtils dialogUtils;
    /**
     * Local path of the cropped file, set by startPhotoCrop and read by beginupload.
     */
    private String uploadFilePath;
    /**
     * Signed public URL with a ?v= suffix, written on the background thread in begindownload and
     * read again inside its callback.
     */
    private String avatarUrl;

    @Override
    public int getViewId() {
        return R.layout.activity_avator;
    }

    @Override
    public void initView() {
        avator_img = (PhotoView) findViewById(R.id.avator_img);
        avator_back = (RelativeLayout) findViewById(R.id.avator_back);
        avator_more_rela = (RelativeLayout) findViewById(R.id.avator_more_rela);
    }

    @Override
    public void initData() {
        // Must come before getPhotoFileName below, which reads the user ID through this static
        // field.
        spUtils = new SPUtils(this);
        // Base directory for both the camera output file and the crop output file.
        photoPath = SDCardUtils.getSDCardPath();
        PHOTO_DIR = new File(photoPath);

        // The key prefix depends only on the user ID, so every upload by the same user goes to the
        // same object and overwrites the previous avatar.
        uploadObject = getPhotoFileName();
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);

        String filepath= getIntent().getStringExtra("file_url");
        Log.e(TAG,"---大头像---"+filepath);
        // With no URL in the intent, a bundled placeholder image is shown instead.
        if (TextUtils.isEmpty(filepath)){
            avator_img.setImageResource(R.mipmap.tupian3);
        }else {
            // A signature built from the current time gives Glide a new cache key on each load, so
            // a replaced avatar at an unchanged URL is fetched again rather than served from
            // cache.
            Glide.with(this).load(filepath).signature(new ObjectKey(TimerUtils.GetNowTime())).into(avator_img);
        }
        popu();
    }

    /**
     * Builds the full-screen action menu once; it is shown by the avator_more_rela click, and each
     * of its items routes back to onClick.
     */
    private void popu() {
        View view = LayoutInflater.from(this).inflate(R.layout.userinfo_popuwindow,null);
        cancel = (TextView) view.findViewById(R.id.cancel);
        album = (TextView) view.findViewById(R.id.album);
        camera = (TextView) view.findViewById(R.id.camera);
        userinfo_avtar = (TextView) view.findViewById(R.id.userinfo_avtar);
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        camera.setOnClickListener(this);
        userinfo_avtar.setOnClickListener(this);
    }



    @Override
    public void loadData() {

        // The sorted map and the key list are passed to PhoneInfo.getSign to produce the request
        // signature sent with user_id and token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(),sign ,new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Two checks must pass before the client is built: the raw JSON status string
                    // must be "0" and the parsed AliBeans status must be 0.
                    if (jsonObject.getString("status").equals("0")) {
                        AliBeans aliBeans = JSON.parseObject(response, AliBeans.class);
                        if (aliBeans.getStatus() == 0) {
                            // The STS key id, secret and security token from the response
                            // authorise the client; if the status check fails or the JSON cannot
                            // be parsed, oss stays null.
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000);
                            conf.setSocketTimeout(15 * 1000);
                            conf.setMaxConcurrentRequest(5);
                            conf.setMaxErrorRetry(2);
                            OSSLog.enableLog();
                            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    @Override
    public void initListener() {
        avator_back.setOnClickListener(this);
        avator_more_rela.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One handler serves the two toolbar views and the four popup items.
        switch (v.getId()) {
            case R.id.avator_back:
                finish();
                break;
            case R.id.avator_more_rela:
                popupWindow.showAtLocation(avator_more_rela, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.camera:
                popupWindow.dismiss();
                // Runtime permission checks apply from API 23; on older versions the camera opens
                // directly.
                if (Build.VERSION.SDK_INT>22){
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // This branch only requests the permission; openCamera is not called here,
                        // so the capture does not start from this tap.
                        PermissionUtils.getInstance().requestPermissions(this,new String []{Manifest.permission.CAMERA}, "设置头像需要使用相机权限");
                    } else {
                        openCamera();
                    }
                }else {
                    openCamera();
                }

                break;
            case R.id.album:
                popupWindow.dismiss();
                // Only WRITE_EXTERNAL_STORAGE is checked, but both read and write permissions are
                // requested together.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "打开相册需要获取读写SD卡的权限");
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The picked image comes back in onActivityResult under PHOTO_ALBUM.
                        startActivityForResult(intent, PHOTO_ALBUM);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "没有找到相册！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;

            case R.id.userinfo_avtar:
                Intent intent = new Intent(AvatorActivity.this,HotImgActivity.class);
                // Passes the stored big-image URL from SPUtils, not the file_url this screen
                // received, and opens the next screen without a transition animation.
                intent.putExtra("file_url",spUtils.getUserBigImg());
                startActivity(intent);
                overridePendingTransition(0,0);
                popupWindow.dismiss();
                break;
        }
    }
    //调用摄像头拍照

    private void openCamera() {
        // A timestamped name gives each capture a new file; if a file of that name exists it is
        // deleted and recreated empty before the camera writes to it.
        mFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(photoPath, mFileName);
        try {
            if (file.exists()) {//判断该路径下是否是文件，如果存在，先删除
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Below API 24 a file Uri is used; from API 24 a FileProvider content Uri is built, with
        // the authority made from the package name plus ".fileprovider", since file Uris cannot be
        // passed to other apps there.
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(file);
        }else{
            imageUri = FileProvider.getUriForFile(AvatorActivity.this, AvatorActivity.this.getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            //临时赋予权限：  授予目标应用一个临时性权限进行操作
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //Uri 指向该文件
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentFromCapture, PHOTO_CAMERA);
    }

    /**
     * Returns the per-user key prefix "u/head/" + MD5 of the user ID + "/", to which beginupload
     * and begindownload append "0.jpg"; it throws if called before initData sets spUtils.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                Locale.getDefault());
        return "u/head/" + Md5Utils.string2MD5(spUtils.getUserID())+"/";
    }

    /**
     * 裁剪照片
     *
     * @param uri 转换uri
     */
    private void startPhotoCrop(Uri uri) {
        // The crop result goes to a fresh timestamped file, and uploadFilePath is later built from
        // the same name by plain concatenation, so photoPath must end with a separator for it to
        // match this file.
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
        // The crop app writes its result to this file Uri through EXTRA_OUTPUT.
        outputUri = Uri.fromFile(file);
        Log.e(TAG, outputUri + "----上传----------" + uri);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the source is usually a content Uri, so the crop app is given read and
            // write grants on it.
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.setDataAndType(uri, "image/*");
        } else {
            cropIntent.setDataAndType(uri, "image/*");
        }
        // An aspect of 1:1 makes the crop square.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("crop", "true");
        //设置是否保留比例
        cropIntent.putExtra("scale", true);
        //设置是否缩放图像 可以选择true/false
        cropIntent.putExtra("scaleUpIfNeeded", true);
        // 文件地址
        uploadFilePath = photoPath + mFileName;
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The crop returns nothing in the result intent; the cropped image is read from
        // outputUri's file instead.
        cropIntent.putExtra("return-data", false);//不直接回调图片而是返回一个地址
        Bitmap.CompressFormat output_FormatString = Bitmap.CompressFormat.JPEG;
        // outputFormat is passed as the enum name, "JPEG".
        cropIntent.putExtra("outputFormat", output_FormatString.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, PHOTO_RESULT);
    }

    /**
     * Looks up a media-store row by absolute path and returns its content Uri, for example
     * media/42 under the images base when the row's _ID is 42. If no row exists but the file does,
     * it inserts a row and returns that Uri; otherwise it returns null.
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result feeds the next step: album or camera result to crop, crop result to upload.
        switch (requestCode) {
            case PHOTO_ALBUM:
                // The album result is gated on data being non-null rather than on resultCode.
                if (data != null) {
                    //判断是否是AndroidN以及更高的版本
                    if (Build.VERSION.SDK_INT < 24) {
                        // Below API 24 the picked image is decoded and re-saved through ImageUtil,
                        // and the Uri of that saved copy goes to the crop; from API 24 the picked
                        // Uri is cropped directly.
                        Uri uri = data.getData();
                        Bitmap bitmap = ImageUtil.uri2Bitmap(this, uri);
                        uri = ImageUtil.saveBitmapToSdCard(bitmap);
                        Log.e(TAG, data.getData() + "---6.0及以下图片地址---" + uri);
                        startPhotoCrop(uri);
                    } else {
                        Log.e(TAG, "---6.0以上图片地址---" + data.getData());
                        startPhotoCrop(data.getData());
                    }
                }
                break;
            case PHOTO_CAMERA:
                Log.e(TAG, requestCode + "---裁剪" + imageUri);
                // Only a RESULT_OK capture is cropped; imageUri still points at the file
                // openCamera prepared.
                if (resultCode == RESULT_OK) {
                    startPhotoCrop(imageUri);
                }
                break;
            case PHOTO_RESULT:
                if (resultCode == RESULT_OK) {
                    // The cropped file at uploadFilePath is uploaded only when the crop returns
                    // RESULT_OK.
                    beginupload();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Uploads uploadFilePath asynchronously to uploadObject + "0.jpg"; with a prefix of
     * u/head/abc/ the key is u/head/abc/0.jpg. On success it chains to begindownload, which
     * dismisses the dialog shown here.
     */
    public void beginupload() {
        // oss is null until loadData's credential call succeeds, so uploading before that point
        // only shows a toast.
        if (oss == null) {
            Toast.makeText(AvatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogUtils.show();
        Log.e(TAG, uploadObject + "----uploadFilePath-----" + uploadFilePath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadObject+"0.jpg", uploadFilePath);

        //此处使用了指定对象名+"0"
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                begindownload();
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
                            Toast.makeText(AvatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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
     * Builds the public URL of the uploaded object on a new thread and sends it to the backend
     * through Obtain.getUserAvatar; the local state and view change only after the backend
     * answers.
     */
    private void begindownload() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                //注意，这里的指定对象名称需要+"0"
                avatarUrl = oss.presignPublicObjectURL(bucketName, uploadObject+"0.jpg")+ "?v=" +  TimerUtils.getTime();
                Log.e("=========aaa=======", "" + avatarUrl);
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
                Obtain.getUserAvatar(spUtils.getUserID(), spUtils.getUserToken(),avatarUrl, sign, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e(TAG, "成功---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On status 0 the URL is saved locally, the view reloaded, the dialog
                            // dismissed and a sticky MessageEvent posted, so subscribers that
                            // register later still receive the new name and avatar.
                            if (jsonObject.getString("status").equals("0")) {
                                spUtils.setUserAvatar(avatarUrl);
                                Glide.with(AvatorActivity.this).load(avatarUrl).signature(new ObjectKey(TimerUtils.GetNowTime())).into(avator_img);
                                ToastUtils.showfToast(AvatorActivity.this,"修改成功");
                                dialogUtils.dismiss();
                                // 发送头像更新消息
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setName(spUtils.getNickName());
                                messageEvent.setHeadimgurl(avatarUrl);
                                EventBus.getDefault().postSticky(messageEvent);
                            } else {
                                // Any other status shows a failure toast and dismisses the dialog.
                                ToastUtils.showfToast(AvatorActivity.this,"修改失败");
                                dialogUtils.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showfToast(AvatorActivity.this,"修改失败");
                            dialogUtils.dismiss();
                        }
                    }
                    @Override
                    public void error(int code, String message) {
                        ToastUtils.showfToast(AvatorActivity.this,"修改失败");
                        dialogUtils.dismiss();
                    }
                });
            }
        }).start();

    }
}
