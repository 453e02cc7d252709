/*
 * Toggles offline playback from the notification button broadcast. If the last build had isPlay
 * true, it pauses the player, shows the play background on both control buttons, and rebuilds with
 * false. Otherwise it resumes, rebuilds with true, and shows the stop background.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;

public class PlayOffBroadReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        String title = intent.getStringExtra("title");

        if ("com.demo.BACKSTAGE".equals(action)) {

            // The pause branch touches the buttons only when a player exists. The resume branch
            // updates them unconditionally.
            if(PlayOffNotifi.isPause){
                if (PlayOfflineActivity.player!=null){
                    PlayOfflineActivity.player.pause();
                    PlayOfflineActivity.landscapeControlBtn.setBackgroundResource(R.mipmap.play);
                    PlayOfflineActivity.portraitControlBtn.setBackgroundResource(R.mipmap.play);
                }
                PlayOffNotifi.buildNotification(context,false,title);
            }else{
                PlayOfflineActivity.setPlay();
                PlayOffNotifi.buildNotification(context,true,title);
                PlayOfflineActivity.landscapeControlBtn.setBackgroundResource(R.mipmap.stop);
                PlayOfflineActivity.portraitControlBtn.setBackgroundResource(R.mipmap.stop);
            }
        }
    }

}
