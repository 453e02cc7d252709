/*
 * Handles the notification button broadcast by flipping playback. When the last notification was
 * built with isPlay true, it pauses the online player if one exists and rebuilds with false.
 * Otherwise it resumes through PlayOnlineActivity and rebuilds with true. The title is kept in
 * both cases.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;

public class PlayBroadReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        String title = intent.getStringExtra("title");

        if ("com.demo.BACKSTAGE".equals(action)) {

            if(Notifier.isPause){
                if (PlayOnlineActivity.playbackPlayer!=null){
                    PlayOnlineActivity.playbackPlayer.pause();
                }
                Notifier.buildNotification(context,false,title);
            }else{
                PlayOnlineActivity.setPlay();
                Notifier.buildNotification(context,true,title);
            }
        }
    }

}
