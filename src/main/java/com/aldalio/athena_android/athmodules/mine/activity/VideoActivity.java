/*
 * Plays one video in a JCVideoPlayerStandard, using the URL and thumbnail URL from the "url" and
 * "img_url" Intent extras. Picasso loads the thumbnail into the player's thumbImageView, and
 * playback starts as soon as the data is set. Back presses go to the player first, and every pause
 * releases all players.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * @name：视频播放
 */

public class VideoActivity extends BaseActivity {
    private JCVideoPlayerStandard video_play;
    private String url;
    private RelativeLayout library_sub_item_back;

    @Override
    public int getViewId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        video_play = (JCVideoPlayerStandard) findViewById(R.id.video_play);
        library_sub_item_back = (RelativeLayout) findViewById(R.id.library_sub_item_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String img_url = intent.getStringExtra("img_url");
        // Sets up playback of the passed URL with an empty title.
        video_play.setUp(url
                , 0, "");
        Picasso.with(this)
                .load(img_url)
                .into( video_play.thumbImageView);
        video_play.startVideo();
    }

    @Override
    public void initListener() {
        library_sub_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, and then the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases players whenever the screen is paused, so playback does not continue
        // while it is hidden.
        JCVideoPlayer.releaseAllVideos();
    }
}
