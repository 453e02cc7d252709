/*
 * Compresses a video and hands the result back to the calling screen. initData takes the source
 * path from the "path" extra, starts VideoSlimmer writing to a new temp .mp4 in an outputs folder,
 * and sets the player up on the original file. Progress callbacks are posted through a Handler to
 * a SeekBar. The finish callback sets RESULT_OK with the output path or RESULT_CANCELED and closes
 * the screen, and key presses are swallowed until then.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.zolad.videoslimmer.VideoSlimmer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

/**
 * 视频压缩
 */
public class CompressrendActivity extends BaseActivity {
    private JCVideoPlayerStandard video_play;
    private SeekBar compress_progress;
    private String path;
    private static File compressFile;

    @Override
    public void initView() {
        video_play = findViewById(R.id.video_play);
        compress_progress = findViewById(R.id.compress_progress);
    }

    @Override
    public int getViewId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.analyze_night));
        return R.layout.activity_compress;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        videoSlimmer(path);
        video_play.setUp(path, 0, "");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    private void videoSlimmer(String path) {
        try {
            // mkdirs creates the outputs directory and any missing parents; createTempFile then
            // picks a unique name starting with "compress" and ending with ".mp4" inside it.
            File folder = new File("/sdcard/aldalio/", "outputs");
            folder.mkdirs();
            File compressFile = File.createTempFile("compress", ".mp4", folder);
            VideoSlimmer.convertVideo(path,compressFile.getPath(), 400, 500,9_000_000,new VideoSlimmer.ProgressListener(){
                @Override
                public void onFinish(boolean result) {
                    // On success the output path is handed back under "comp_path" with RESULT_OK,
                    // and then the screen closes itself.
                    Log.e("进度", "result" + result);
                    if (!result) {
                        ToastUtils.showToast(CompressrendActivity.this, "压缩失败");
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    ToastUtils.showToast(CompressrendActivity.this, "压缩成功");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("comp_path", compressFile.getPath());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onProgress(float percent) {
                    Log.e("进度", "=" + percent);
                    // The float percent is cut down to a whole number, so 37.8 becomes 37, and is
                    // sent as a message with what = 1 for the handler.
                    int percentInt = new Long((long) percent).intValue();
                    Message message = new Message();
                    message.what = 1;
                    message.obj =percentInt;
                    handler.sendMessage(message);
                }

                @Override
                public void onStart() {

                }
            });
        } catch (Exception e) {
            // Any exception while preparing the file or starting the conversion ends the screen
            // with RESULT_CANCELED, just as a failed conversion does.
            Log.e("进度", "error", e);
            ToastUtils.showToast(CompressrendActivity.this, "压缩失败");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it is bound to
     * that thread's Looper and handleMessage runs there, where the SeekBar can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int progress = (int) msg.obj;
                compress_progress.setProgress(progress);
            }

        }
    };

    /**
     * Returning true consumes every key, back included, so the screen cannot be left while
     * compressing; only the toast appears.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ToastUtils.showToast(this, "视频压缩中 请稍后");
        return true;
    }

}
