/*
 * Shows a user's study statistics, a line chart of study minutes per day and a paged list of
 * watched courses, and on the signed-in user's own page lets them replace the desk picture from
 * the camera or gallery. initData reads the launch extras and starts the statistics, chart and
 * history requests, each of which fills views from its callback; loadData separately fetches the
 * temporary storage credentials that the upload needs. The picture path runs openCamera or the
 * gallery picker, then a crop activity, then beginupload to the object store, then begindownload,
 * which sends the new public URL to the server and reloads the image. The "type" extra chooses
 * between the signed-in user ("1") and the passed user_id, and getStudyDays and setLineChat share
 * entries, mList, target and isAims.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HorizontalLineView;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.HisWatchFaAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterBeans;
import com.aldalio.athena_android.athmodules.mine.beans.HistoryInfoBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TodayStuBeans;
import com.aldalio.athena_android.athmodules.mine.beans.Watchsbeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SDCardUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.AliBeans;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click, load-more and refresh listener, so one onClick switch on view id
 * handles both the page buttons and the popup's three items.
 */
public class HistoryInfoActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "HistoryInfoActivity";
    private RelativeLayout feed_back, update_pic_parent;
    private HorizontalLineView histoyr_info_chartview;//折现图
    private TextView history_info_duration;//日期
    private LineChart history_info_linechat;
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();

    private TextView history_info_data;
    private SmartRefreshLayout refreshLayout_story;
    private RecyclerView history_info_recy;
    private HisWatchFaAdapter hisWatchAdapter;
    private TextView my_today_days, my_grand_days, my_continuous_days;
    private ImageView history_info_autor;
    private TextView history_info_todaymin, history_info_grand_minu, history_info_height_minu;


    private ImageView history_info_img;
    /**
     * Request codes that onActivityResult routes on: a camera result goes to crop, an album result
     * to path resolution and then crop, and a crop result to upload.
     */
    public static final int PHOTO_ALBUM = 16;
    public static final int PHOTO_CAMERA = 17;
    public static final int PHOTO_RESULT = 18;
    /**
     * Static, so every instance shares it and the most recent initData sets it; the static
     * getPhotoFileName reads the user ID through it.
     */
    private static SPUtils spUtils;


    /**
     * Where the camera writes its photo; set by openCamera and read when PHOTO_CAMERA returns, so
     * it has to keep its value between those two calls.
     */
    private Uri imageUri;
    /**
     * File Uri of the empty file that startPhotoCrop creates for the crop result.
     */
    private Uri outputUri;
    // 照片路径
    File PHOTO_DIR = null;
    // 照片名称
    String mFileName = "temp_cropped.jpg";
    /**
     * Directory for the camera and crop files, taken from SDCardUtils in initView and empty until
     * then.
     */
    String photoPath = "";
    private String endpoint = "http://oss-cn-beijing.aliyuncs.com";
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private String AccessKeyId = "YOUR_STS_ACCESS_KEY_ID";
    private String AccessKeySecret = "YOUR_STS_ACCESS_KEY_SECRET";
    private String SecurityToken = "YOUR_SECURITY_TOKEN";
    /**
     * begindownload also uses this client, but it is reached only after beginupload has passed its
     * null check.
     */
    private OSS oss;
    private String user_id;
    private PopupWindow popupWindow;
    private TextView album, camera, cancel;
    private String imagePath;
    /**
     * Static like spUtils; the same progress dialog is shown by beginupload and closed by
     * whichever upload or server callback ends the flow.
     */
    private static DialogUtils dialogUtils;
    /**
     * The upload and the presigned public URL both use this bucket and the key built from
     * uploadObject, so the two must stay in step.
     */
    private static final String bucketName = "atpub";
    /**
     * Fetched in initData before getStudyDays runs, because the study-days callback sets the label
     * count on it and setLineChat styles it.
     */
    XAxis xAxis;
    /**
     * Daily goal from the "target" extra, 0 when the extra is absent; it is drawn as the dashed
     * limit line and serves as the left axis maximum while no day exceeds it.
     */
    private float target;
    /**
     * Set true by the own-page study-days callback when any day's minutes exceed target; on
     * another user's page nothing sets it, so it stays false.
     */
    private boolean isAims = false;
    /**
     * Chart points whose x is the day's index in the server list and whose y is its minutes; index
     * k matches mList.get(k), which the x-axis formatter depends on.
     */
    List<Entry> entries = new ArrayList<>();
    /**
     * value collects each day's minutes; mon collects the formatted dates with each new one
     * inserted at the front, so it ends up in reverse server order.
     */
    final ArrayList<Float> value = new ArrayList<Float>();
    final ArrayList<String> mon = new ArrayList<String>();

    @Override
    public int getViewId() {
        return R.layout.activity_history_info;
    }

    @Override
    public void initView() {
        history_info_data = findViewById(R.id.history_info_data);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        history_info_recy = findViewById(R.id.history_info_recy);
        my_today_days = findViewById(R.id.my_today_days);
        my_grand_days = findViewById(R.id.my_grand_days);
        my_continuous_days = findViewById(R.id.my_continuous_days);
        history_info_autor = findViewById(R.id.history_info_autor);
        history_info_todaymin = findViewById(R.id.history_info_todaymin);
        history_info_grand_minu = findViewById(R.id.history_info_grand_minu);
        history_info_height_minu = findViewById(R.id.history_info_height_minu);
        history_info_img = findViewById(R.id.history_info_img);

        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        update_pic_parent = (RelativeLayout) findViewById(R.id.update_pic_parent);
        histoyr_info_chartview = findViewById(R.id.histoyr_info_chartview);
        history_info_duration = findViewById(R.id.history_info_duration);
        history_info_linechat = findViewById(R.id.history_info_linechat);
        //设置路径
        photoPath = SDCardUtils.getSDCardPath();
        // PHOTO_DIR holds photoPath as a File; the camera and crop code build their files from
        // photoPath directly.
        PHOTO_DIR = new File(photoPath);
    }

    private String type;

    @Override
    public void initData() {
        // Created first because the static getPhotoFileName reads the user ID through this field,
        // and every request method reads the token from it.
        spUtils = new SPUtils(HistoryInfoActivity.this);
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");
        // "1" selects the signed-in user's own page; any other value shows user_id. initListener
        // and both request methods call type.equals, so the launching intent must carry this
        // extra.
        type = intent.getStringExtra("type");
        target = intent.getFloatExtra("target", 0);

        // The object key is fixed once per activity instance, so every upload from this screen
        // writes to the same key and therefore the same URL.
        uploadObject = getPhotoFileName();
        xAxis = history_info_linechat.getXAxis();
        // Their results come back through callbacks that fill the statistic fields and draw the
        // chart.
        getGlobalStudyData();
        getStudyDays();
        Log.e(TAG, "------222-----" + target);

        dialogUtils = new DialogUtils(HistoryInfoActivity.this, R.style.CustomDialog);
        //系统选择框
        View view = LayoutInflater.from(HistoryInfoActivity.this).inflate(
                R.layout.userinfo_popuwindow, null);
        cancel = (TextView) view.findViewById(R.id.cancel);
        album = (TextView) view.findViewById(R.id.album);
        camera = (TextView) view.findViewById(R.id.camera);
        // Full-screen popup holding the album, camera and cancel choices; onClick shows it over
        // history_info_img.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        camera.setOnClickListener(this);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        GlideLoadUtils.getInstance().glideLoad(HistoryInfoActivity.this,spUtils.getUserAvatar(),history_info_autor,R.mipmap.head2);

        //历史回刷营造顺滑体验
        history_info_recy.setNestedScrollingEnabled(false);
        // The list and adapter must exist before the first history request, because its callback
        // appends to list and notifies this adapter.
        list = new ArrayList<>();
        hisWatchAdapter = new HisWatchFaAdapter(HistoryInfoActivity.this, list);
        getUserPlayHistory();

        LinearLayoutManager manager = new LinearLayoutManager(HistoryInfoActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        history_info_recy.setLayoutManager(manager);
        history_info_recy.setAdapter(hisWatchAdapter);

    }

    /**
     * Builds a single data set from entries and styles the chart; the study-days callbacks call it
     * after entries and mList are filled, and mList needs a date for every x index the axis
     * formats.
     */
    private void setLineChat(LineChart linechat) {
        LineDataSet dataSet = new LineDataSet(entries, "");
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData data = new LineData(dataSets);
        linechat.setData(data);
        dataSet.setCircleColor(getResources().getColor(R.color.data_center_week_color));
        dataSet.setColor(getResources().getColor(R.color.data_center_week_color));
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(getResources().getColor(R.color.data_center_week_color));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        Description description = new Description();
        description.setText("");
        linechat.setDescription(description);
        Legend legend = linechat.getLegend();
        legend.setEnabled(false);

        linechat.setData(data);
        //基本设置
        linechat.setDragEnabled(true);
        linechat.setScaleEnabled(false);
        linechat.setDrawGridBackground(false);
        linechat.setHighlightPerDragEnabled(true);
        linechat.setPinchZoom(true);

        // At most six x units show at once and the rest scroll by dragging; the entry count minus
        // itself is 0, so the view opens at the first day.
        linechat.setVisibleXRangeMaximum(6f);
        linechat.moveViewToX(data.getEntryCount() - data.getEntryCount());
        //x轴设置
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);//绘制坐标轴线
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);//不绘制网格

        xAxis.setTextColor(getResources().getColor(R.color.txt_gray));
        xAxis.setTextSize(11f);
        xAxis.setGridLineWidth(5f);//栅格线宽度
        xAxis.setGridColor(Color.RED);//栅格线颜色
        xAxis.setAxisLineColor(Color.BLACK);//坐标轴颜色
        // The axis starts at index 0 with granularity on, so labels fall on whole indexes, each of
        // which maps to an mList entry.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //多个日期时按下标取
                if (mList.size() > 1) {
                    return mList.get((int) value);
                } else {
                    //只有一个日期
                    return mList.get(0);
                }
            }
        });
        ///左侧Y轴设置
        YAxis yAxisLeft = linechat.getAxisLeft();
        YAxis yAxisRight = linechat.getAxisRight();
        yAxisRight.setEnabled(false);
        // Ten labels, forced to even spacing, from 0 upward in whole steps.
        yAxisLeft.setGranularity(1);
        yAxisLeft.setLabelCount(10, true);
        yAxisLeft.setTextSize(11f);
        yAxisLeft.setTextColor(getResources().getColor(R.color.txt_gray));
        yAxisLeft.setAxisMinimum(0f);
        // Example: with target 60 and days of 30 and 45 minutes, isAims stays false, so the axis
        // runs from 0 to 60 and the dashed line sits at its top; a single 90-minute day sets
        // isAims and the chart fits the top to the data instead.
        if (isAims == false) {
            yAxisLeft.setAxisMaximum(target);
        }
        yAxisLeft.setGranularityEnabled(true);
        LimitLine ll = new LimitLine(target, "");//参1代表值，参2代表线一边的文字
        ll.setLineColor(getResources().getColor(R.color.data_center_week_color));
        ll.setLineWidth(1f);
        ll.setTextSize(12f);
        yAxisLeft.addLimitLine(ll);
        ll.enableDashedLine(10f, 10f, 0f);//虚线
    }

    @Override
    public void loadData() {
        // The TreeMap keeps its keys sorted, so the signature input does not depend on insertion
        // order; getSign is given the key names to include.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("user_id", spUtils.getUserID());
        tree.put("token", spUtils.getUserToken());
        final String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree);
        // Only a status-0 response builds oss; a non-zero status, a parse error or an error
        // callback leaves it null, and beginupload then reports a network problem.
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {

            @Override
            public void success(String enroll) {
                try {
                    JSONObject jsonObject = new JSONObject(enroll);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        AliBeans aliBeans = JSON.parseObject(enroll, AliBeans.class);
                        if (aliBeans.getStatus() == 0) {
                            // The OSS client is built from the temporary STS key, secret and token
                            // returned by the server. oss stays unset until this callback reaches
                            // status 0, and beginupload refuses uploads until then.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                            conf.setMaxErrorRetry(2); // 失败后最大重试2次
                            OSSLog.enableLog(); // 开启OSS日志
                            oss = new OSSClient(HistoryInfoActivity.this.getApplicationContext(), endpoint, credentialProvider);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int status, String error) {

            }
        });
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        // Only the own page lets the picture area open the chooser; on any other page the area is
        // disabled.
        if (type.equals("1")) {
            update_pic_parent.setOnClickListener(this);
        } else {
            update_pic_parent.setEnabled(false);
        }
        history_info_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.update_pic_parent:
                // Dims the window to 0.8 while the chooser is showing; cancel restores full
                // opacity.
                setBackgroundAlpha(0.8f);
                popupWindow.showAtLocation(history_info_img, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.history_info_data:
                Intent intent = new Intent(HistoryInfoActivity.this, DataCenterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

            case R.id.cancel:
                setBackgroundAlpha(1f);
                popupWindow.dismiss();
                break;
            case R.id.album:
                popupWindow.dismiss();
                // The gallery pick needs storage write permission; when it is missing, the request
                // is made and this tap ends, so the user taps again after granting.
                if (ContextCompat.checkSelfPermission(HistoryInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(HistoryInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
                        intent1.setType("image/*");
                        startActivityForResult(intent1, PHOTO_ALBUM);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), "没有找到相册！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.camera:
                popupWindow.dismiss();
                // Runtime camera permission applies from API 23, hence the check above 22; older
                // levels open the camera directly.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(HistoryInfoActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        //首次要进行授权处理  111代表具体的请求码
                        android.support.v4.app.ActivityCompat.requestPermissions(HistoryInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                                111);
                    } else {//已经有权限
                        //准备启动相机
                        openCamera();
                    }
                } else {
                    openCamera();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches study totals for the viewed user and writes them as minutes into three statistic
     * fields; the own-page branch also fills the today, consecutive-days and last-month fields
     * from a second parse of the same response.
     */
    public void getGlobalStudyData() {
        TreeMap<String, String> tree = new TreeMap<>();
        // The user_id in the tree must match the ID sent with the request, because the signature
        // covers it.
        if (type.equals("1")) {
            tree.put("user_id", spUtils.getUserID());
        } else {
            tree.put("user_id", user_id);
        }

        tree.put("token", spUtils.getUserToken());
        final String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree);
        if (type.equals("1")) {
            Obtain.getGlobalStudyData(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
                @Override
                public void success(String enroll) {
                    Log.e(TAG, "--" + enroll);
                    try {
                        JSONObject jsonObject = new JSONObject(enroll);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            String first_user = jsonObject.getJSONObject("data").getString("first_user");
                            HistoryInfoBeans beans = JSON.parseObject(enroll, HistoryInfoBeans.class);
                            // HistoryInfoBeans holds these seconds as strings, so they are parsed
                            // to int before PhoneInfo.getMinute formats them.
                            history_info_todaymin.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getToday_study_seconds())));
                            history_info_height_minu.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getHighest_study_seconds())));
                            history_info_grand_minu.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getTotal_study_seconds())));
                            // The same response is parsed again as DataCenterBeans, whose seconds
                            // fields are already ints.
                            DataCenterBeans datacents = JSON.parseObject(enroll, DataCenterBeans.class);
                            int today_study_seconds = datacents.getData().getToday_study_seconds();
                            int last_month_play_seconds = datacents.getData().getLast_month_play_seconds();
                            String minute = PhoneInfo.getMinute(today_study_seconds);
                            String minute1 = PhoneInfo.getMinute(last_month_play_seconds);
                            my_today_days.setText(minute + "");
                            // Going by the fields read here, my_grand_days shows the consecutive
                            // study days and my_continuous_days the last month's minutes.
                            my_grand_days.setText(datacents.getData().getLianxu_study_days() + "");
                            my_continuous_days.setText(minute1 + "");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int status, String error) {

                }
            });
        } else {
            // Another user's totals are requested with the signed-in user's token and user_id as
            // the target; only the three minute fields are filled.
            Obtain.getGlobalStudyData(user_id, spUtils.getUserToken(), sign, new NewUrlCallback() {
                @Override
                public void success(String enroll) {
                    Log.e(TAG, "--" + enroll);
                    try {
                        JSONObject jsonObject = new JSONObject(enroll);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            String first_user = jsonObject.getJSONObject("data").getString("first_user");
                            HistoryInfoBeans beans = JSON.parseObject(enroll, HistoryInfoBeans.class);
                            history_info_todaymin.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getToday_study_seconds())));
                            history_info_height_minu.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getHighest_study_seconds())));
                            history_info_grand_minu.setText(PhoneInfo.getMinute(Integer.parseInt(beans.getData().getTotal_study_seconds())));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int status, String error) {

                }
            });
        }

    }

    /**
     * Formatted dates in server order, where index k matches the x value k in entries; the axis
     * formatter and the point-selection listener both read it.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Fetches per-day study seconds (the "0" argument goes straight to Obtain.getStudyDays) and
     * turns each day into a chart point, an axis label and a goal check before drawing the chart.
     */
    public void getStudyDays() {
        TreeMap<String, String> tree = new TreeMap<>();
        if (type.equals("1")) {
            tree.put("user_id", spUtils.getUserID());
        } else {
            tree.put("user_id", user_id);
        }
        tree.put("token", spUtils.getUserToken());
        final String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree);
        if (type.equals("1")) {
            Obtain.getStudyDays(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
                @Override
                public void success(String enroll) {

                    Log.e(TAG, "--学习--" + enroll);
                    TodayStuBeans todayStuBeans = JSON.parseObject(enroll, TodayStuBeans.class);
                    // A refused request (an expired log-in) carries no data: the chart stays empty.
                    if (todayStuBeans.getStatus() != 0) return;
                    List<TodayStuBeans.DataBean.DaysBean> days = todayStuBeans.getData().getDays();

                    // A user with no study days yet gets an empty list.
                    int ff = days.size() == 0 ? 0 : (Integer.valueOf(days.get(0).getStudy_seconds())) / 60 / 5;
                    for (int k = 0; k < 5 + 1; k++) {
                    }
                    // One x label per day; false lets the library place them instead of forcing
                    // exact spacing.
                    xAxis.setLabelCount(days.size(), false);

                    // Example: two days give points (0, m0) and (1, m1), where each m is the float
                    // parsed from PhoneInfo.getMinute's string for that day's seconds, and mList
                    // gets both dates in the same order.
                    for (int k = 0; k < days.size(); k++) {
                        String dateTime3 = TimerUtils.getDateTime3(days.get(k).getDate());
                        String showValue = PhoneInfo.getMinute(Integer.valueOf(days.get(k).getStudy_seconds()));
                        // getMinute returns a string, so it is parsed to float here; the same
                        // value feeds the chart point and the goal check.
                        value.add(Float.valueOf(showValue));
                        mon.add(0, dateTime3);
                        entries.add(new Entry(k, Float.valueOf(showValue)));
                        mList.add(dateTime3);
                        if (Float.valueOf(showValue) > target) {
                            isAims = true;
                        }
                    }
                    // The first day in the server list sets the heading; with an empty list the
                    // heading keeps its layout text.
                    if (days.size() != 0) {
                        String time = TimerUtils.getDateTime3(days.get(0).getDate());
                        history_info_duration.setText(time + "，学习时长");
                    }
                    setLineChat(history_info_linechat);
                    // Tapping a point shows that day's date in the heading and its y value in the
                    // today field, replacing the server minutes shown there.
                    history_info_linechat.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            history_info_duration.setText(mList.get((int) e.getX()) + "，学习时长");
                            history_info_todaymin.setText(e.getY() + "");
                        }

                        @Override
                        public void onNothingSelected() {

                        }
                    });

                    Glide.with(HistoryInfoActivity.this).load(todayStuBeans.getData().getUser_info().getUser_desk_img_url()).into(history_info_img);
                }

                @Override
                public void error(int status, String error) {

                }
            });
        } else {
            // Builds the chart the same way but without the label count, goal check or tap
            // listener, so isAims stays false and the axis tops out at target.
            Obtain.getStudyDays(user_id, spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
                @Override
                public void success(String enroll) {
                    Log.e(TAG, "--学习--" + enroll);
                    TodayStuBeans todayStuBeans = JSON.parseObject(enroll, TodayStuBeans.class);
                    // A refused request (an expired log-in) carries no data: the chart stays empty.
                    if (todayStuBeans.getStatus() != 0) return;
                    List<TodayStuBeans.DataBean.DaysBean> days = todayStuBeans.getData().getDays();

                    // A user with no study days yet gets an empty list.
                    int ff = days.size() == 0 ? 0 : (Integer.valueOf(days.get(0).getStudy_seconds())) / 60 / 5;
                    for (int k = 0; k < 5 + 1; k++) {
                    }

                    for (int k = 0; k < days.size(); k++) {
                        String dateTime3 = TimerUtils.getDateTime3(days.get(k).getDate());
                        String showValue = PhoneInfo.getMinute(Integer.valueOf(days.get(k).getStudy_seconds()));
                        value.add(Float.valueOf(showValue));
                        mon.add(0, dateTime3);
                        entries.add(new Entry(k, Float.valueOf(showValue)));
                        mList.add(dateTime3);
                    }
                    setLineChat(history_info_linechat);
                    Glide.with(HistoryInfoActivity.this).load(todayStuBeans.getData().getUser_info().getUser_desk_img_url()).into(history_info_img);
                }

                @Override
                public void error(int status, String error) {

                }
            });
        }
    }


    /**
     * Sets the alpha of the whole window, 0 transparent to 1 opaque, to dim the page behind the
     * popup.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;//0.0-1.0
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Local file that beginupload sends; startPhotoCrop or intPhotoCrop sets it before the crop
     * starts, so it names the crop output by the time PHOTO_RESULT arrives.
     */
    private String uploadFilePath;
    private String uploadObject;//指定上传到OSS的名字

    /**
     * 裁剪头像
     */
    private void startPhotoCrop(Uri uri) {
        // Each crop gets a new file named from the current milliseconds, deleted and recreated
        // empty so the crop app writes into a fresh file.
        mFileName = System.currentTimeMillis() + ".png";
        File outputImage = new File(photoPath, mFileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();

            }
            outputImage.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        outputUri = Uri.fromFile(outputImage);
        Log.e(TAG, outputUri + "----上传----------" + uri);

        // Uses the system crop intent with a 1:1 aspect ratio; return-data false makes the crop
        // app write to EXTRA_OUTPUT instead of returning a bitmap in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0以上授予读取Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        uploadFilePath = photoPath + mFileName;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }

    /**
     * On API 23 the crop is driven by the picked file's path, as a file Uri. EXTRA_OUTPUT is that
     * same Uri, so the crop result is written over the picked file, and the upload reads from it.
     */
    private void intPhotoCrop(String uploadFilePath) {
        Uri uri = Uri.fromFile(new File(uploadFilePath));
        mFileName = System.currentTimeMillis() + ".png";

        Log.e(TAG, outputUri + "----上传----------" + uploadFilePath);

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0以上授予读取Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        this.uploadFilePath = uploadFilePath;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a crop result starts an upload, and only on RESULT_OK; a cancelled camera shot
        // never reaches the crop step.
        switch (requestCode) {
            case PHOTO_RESULT:
                if (resultCode == RESULT_OK) {
                    beginupload();
                }
                break;
            case PHOTO_CAMERA:
                Log.e("AAAcommer", "commer");
                if (resultCode == RESULT_OK) {
                    startPhotoCrop(imageUri);
                }
                break;
            case PHOTO_ALBUM:
                // Runs for every album result, whatever the result code; handleImageOnKitKat does
                // nothing when the intent is null.
                handleImageOnKitKat(data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads uploadFilePath under "appdata/" + uploadObject + ".png", for example
     * "appdata/42/app/head/<17-digit time>.webp.png" for user 42, and keeps the progress dialog up
     * until begindownload or a failure closes it.
     */
    public void beginupload() {
        if (oss == null) {
            Toast.makeText(HistoryInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogUtils.show();
        Log.e(TAG, "uploadFilePath-----" + uploadFilePath);
        PutObjectRequest put = new PutObjectRequest(bucketName, "appdata/" + uploadObject + ".png", uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("----11-----", "");
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Failure feedback is posted with runOnUiThread; success hands straight to begindownload,
        // which starts its own thread.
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
                        // Only client-side errors get a toast; a service error just closes the
                        // dialog and is logged below.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            Toast.makeText(HistoryInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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

    private String fileUrl;

    /**
     * On a new thread, builds the public URL for the key just uploaded and sends it to the server
     * as the new picture; the dialog is closed on every outcome of that request.
     */
    private void begindownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the same bucket and key as the upload, so the URL points at the file that
                // was just written.
                fileUrl = oss.presignPublicObjectURL(bucketName, "appdata/" + uploadObject + ".png");
                Log.e("=========aaa=======", "" + fileUrl);
                TreeMap<String, String> tree = new TreeMap<>();
                tree.put("user_id", spUtils.getUserID());
                tree.put("token", spUtils.getUserToken());
                final String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree);
                Obtain.getbacPicture(spUtils.getUserID(), spUtils.getUserToken(), fileUrl, sign, new NewUrlCallback() {
                    @Override
                    public void success(String enroll) {
                        Log.e(TAG, "成功---" + enroll);
                        try {
                            JSONObject jsonObject = new JSONObject(enroll);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // Both caches are skipped because the key, and with it the URL, is
                                // the same for every upload from this screen, and a cached copy
                                // would show the previous picture.
                                Glide.with(HistoryInfoActivity.this).load(fileUrl).diskCacheStrategy(DiskCacheStrategy.NONE).
                                        skipMemoryCache(true).into(history_info_img);
                                ToastUtils.showfToast(HistoryInfoActivity.this, "修改成功");
                                dialogUtils.dismiss();
                            } else {
                                ToastUtils.showfToast(HistoryInfoActivity.this, "修改失败");
                                dialogUtils.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showfToast(HistoryInfoActivity.this, "修改失败");
                            dialogUtils.dismiss();
                        }
                    }

                    @Override
                    public void error(int status, String error) {
                        ToastUtils.showfToast(HistoryInfoActivity.this, "修改失败");
                        dialogUtils.dismiss();
                    }
                });
            }
        }).start();
    }

    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());

        // Yields "<user id>/app/head/<yyyyMMddHHmmssSSS>.webp" in the device locale; it needs
        // initData to have set the static spUtils first.
        return spUtils.getUserID() + "/app/head/" + dateFormat.format(date) + ".webp";

    }

    private void handleImageOnKitKat(Intent data) {
        // Reset first so that a failed lookup leaves null, which sends the picked Uri to the
        // Uri-based crop.
        imagePath = null;
        if (data != null) {
            Uri uri = data.getData();
            Log.e("TAG", "handleImageOnKitKat: uri is " + uri);
            // Document Uris from the system picker carry a provider-specific id that has to be
            // resolved to a file path.
            if (DocumentsContract.isDocumentUri(this, uri)) {
                //如果是document类型的uri,则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Example: the document id "image:57" yields "57" and the selection "_id=57"
                    // against the external images table.
                    String id = docId.split(":")[1];//解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download documents carry a numeric id, which is appended to the public
                    // downloads Uri; Long.valueOf requires that id to be numeric.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                imagePath = getImagePath(uri, null);

            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            }
            // Only API 23 takes the path-based crop, when the path was found. Otherwise the picker's
            // original URI goes to startPhotoCrop, as on every other level.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && imagePath != null) {
                //android6.0选择图片
                intPhotoCrop(imagePath);
            } else {
                startPhotoCrop(uri);
            }
        }
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        // Returns the DATA column of the first matching row, or null when the query returns no
        // cursor or matches nothing; the cursor is closed in both cases.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void openCamera() {
        // Every shot reuses one fixed file, recreated empty each time; the crop step then writes
        // its result to a new timestamped file.
        File outputImage = new File(photoPath, "temp.png");
        try {
            if (outputImage.exists()) {
                outputImage.delete();

            }
            outputImage.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Below API 24 a file Uri is passed; from 24 on it is a FileProvider Uri whose authority,
        // the package name plus ".fileprovider", must match a declared provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            //Android 7.0 使用新的  用FileProvider封装一个共享文件
            imageUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileprovider", outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    /**
     * Backing list shared with hisWatchAdapter; the history callback appends to it and refresh
     * clears it, each followed by notifyDataSetChanged.
     */
    private List<MyCourseSubBeans.DataBean> list;
    /**
     * page starts at 0. Load-more increments it before fetching, a failed request steps it back,
     * and refresh resets it.
     */
    private int page = 0;

    public void getUserPlayHistory() {
        // Always requests the signed-in user's history for the current page, whatever the type
        // extra says.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("user_id", spUtils.getUserID());
        tree.put("token", spUtils.getUserToken());

        final String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree);
        Obtain.getUserPlayHistoryGroupCourse(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String enroll) {
                Log.e(TAG, "---" + enroll);
                try {
                    JSONObject jsonObject = new JSONObject(enroll);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        Watchsbeans watchsbeans = JSON.parseObject(enroll, Watchsbeans.class);
                        // An empty page stops both spinners and marks the list as having no more
                        // data, which blocks further load-more until onRefresh resets it.
                        if (watchsbeans.getData().size() == 0) {
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        } else {
                            // Appends instead of replacing, so pages pile up in the order they
                            // load.
                            list.addAll(watchsbeans.getData());
                            hisWatchAdapter.notifyDataSetChanged();

                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        }

                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String error) {
                // page never goes below 0, so a failed first load keeps it at 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });

    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getUserPlayHistory();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears and notifies before the request so the adapter shows no stale rows while page 0
        // loads again, and resetNoMoreData re-enables load-more.
        list.clear();
        hisWatchAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        getUserPlayHistory();
    }
}
