/*
 * A test screen that records MP3 audio to a fixed file on external storage, with start, stop,
 * pause and resume buttons. It also loads a background image from a fixed URL. mRecording follows
 * start and stop so that onDestroy can stop a recording still running when the screen closes.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.GlideUsuaUtils;
import com.ibbhub.mp3recorderlib.IAudioRecorder;
import com.ibbhub.mp3recorderlib.Mp3Recorder;

import java.io.File;
import java.io.IOException;

public class AudioMemActivity extends AppCompatActivity {
    private IAudioRecorder mRecorder;// 录音机
    private boolean mRecording;
    /**
     * Every recording writes to this one path, so each new start replaces the file from the
     * previous recording.
     */
    private String filePath = Environment.getExternalStorageDirectory().getPath() + "/tests.mp3";

    private ImageView audio_member_img;
    String url="https://cdn.example/r/background_img/vip/20191230/5e09b34de166d.jpg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_mem);

        Button StartButton = (Button) findViewById(R.id.StartButton);
        Button StopButton = (Button) findViewById(R.id.StopButton);
        Button btn_resume = (Button) findViewById(R.id.btn_resume);
        Button btn_pause = (Button) findViewById(R.id.btn_pause);
        audio_member_img=findViewById(R.id.audio_member_img);

        mRecorder = new Mp3Recorder();
        // The target file is created before any start. If creation fails, the IOException is only
        // printed.
        createFile();

        StartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecorder.start(filePath);
                mRecording = true;
            }
        });
        StopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // stop returns a string that is only logged here, next to the target path.
                String stop = mRecorder.stop();
                mRecording = false;
                Log.e("gFeatureNotifyCallback",stop+"------"+filePath);
            }
        });
        btn_pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause and resume leave mRecording unchanged, so a paused recording is still
                // stopped in onDestroy.
                mRecorder.onPause();
            }
        });
        btn_resume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecorder.onResume();
            }
        });

        // Loads the member background from url into audio_member_img, passing the tupian3 mipmap
        // along with it.
        GlideUsuaUtils.getInstance().glideLoad(this,url,audio_member_img,R.mipmap.tupian3);//会员背景
    }

    @Override
    protected void onDestroy() {
        // The check makes sure stop is only called while a recording started here is still active.
        if (mRecording) {
            mRecorder.stop();
            mRecording = false;
        }
        super.onDestroy();
    }

    private void createFile() {
        File avTempFile = new File(filePath);
        if (!avTempFile.exists()) {
            try {
                avTempFile.createNewFile(); //创建文件
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

}
