/*
 * Displays one image full screen in a zoomable PhotoView and closes without animation when the
 * image is tapped. The file_url extra names the image, which Glide loads either as an address or
 * as a local file. An accelerometer listener sends angles to a Handler bound to the main thread,
 * and that Handler switches the requested orientation. The listener is registered in initData and
 * onResume and removed in onPause.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.OrientationSensorListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class HotImgActivity extends BaseActivity {

    private String TAG = "HotImgActivity";

    private PhotoView hot_big_imgs;
    private Handler handler;
    private SensorManager sm;
    private Sensor sensor;
    private OrientationSensorListener listener;


    @Override
    public int getViewId() {
        // Hides the status bar by setting the window to fullscreen before the layout id is
        // returned.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//手机状态栏隐藏

        return R.layout.activity_hot_img;
    }

    @Override
    public void initView() {

        hot_big_imgs = (PhotoView) findViewById(R.id.hot_big_imgs);

    }

    @Override
    public void initData() {
        Intent i = getIntent();
        String file_url = i.getStringExtra("file_url");
        // Any path containing "http" anywhere is loaded as an address; for example,
        // "/sdcard/http/a.jpg" would also take this branch. Any other path is wrapped with
        // Uri.fromFile.
        if (file_url.contains("http")) {
            Glide.with(HotImgActivity.this).load(file_url).into(hot_big_imgs);
        } else {
            Glide.with(HotImgActivity.this).load(Uri.fromFile(new File(file_url))).into(hot_big_imgs);
        }


        // 启动重力感应，实现自适应横屏或者竖屏
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 888 carries an angle in arg1. The bounds are exclusive, so values in the
                // gaps (exactly 0, 45, 135, 225 or 315, or -1 when lying flat) leave the
                // orientation unchanged.
                if (msg.what == 888) {
                    //获取数据
                    int k = msg.arg1;
                    // For example, 90 selects reverse landscape, 270 landscape, and 10 or 350
                    // portrait; 180 falls in the upside-down band and is ignored.
                    if ((k > 45) && (k < 135)) {
                        HotImgActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        Log.e(TAG, "横屏翻转: ");
                    } else if ((k > 135) && (k < 225)) {
                        // 竖屏翻转不处理
                    } else if ((k > 225) && (k < 315)) {
                        HotImgActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (((k > 315) && (k < 360)) || ((k > 0) && (k < 45))) {
                        HotImgActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        };

        // 获取传感器
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(handler);
        // Angles reach the Handler as message 888 from OrientationSensorListener, updated at
        // SENSOR_DELAY_UI rate.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void initListener() {

        hot_big_imgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0 for both animations closes the viewer without a transition.
                overridePendingTransition(0, 0);
            }
        });

    }


    @Override
    public void loadData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistered here so angles stop arriving while the activity is paused; onResume
        // registers the listener again.
        sm.unregisterListener(listener);
    }
}
