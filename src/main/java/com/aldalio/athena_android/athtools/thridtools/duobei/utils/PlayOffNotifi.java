/*
 * Posts the offline player's notification: a title plus one play/pause button whose click
 * broadcasts to a PlayOffBroadReceiver registered by init. init must come before
 * buildNotification, which calls notify on the manager without a null check. Every build uses id
 * 100 and channel "1", the same as Notifier, so the two replace each other's notification. Each
 * build records its flag in isPause, and onDess cancels all notifications and unregisters the
 * receiver.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.aldalio.athena_android.R;

public class PlayOffNotifi {


    /**
     * Flag of the latest build. The receiver reads it to decide whether the next click pauses
     * (true) or resumes (false).
     */
    public static boolean isPause;

    public static PlayOffBroadReceiver receiver;
    /**
     * Same action string as Notifier, so while both receivers are registered a single click
     * reaches both.
     */
    private static String ACTION_STATUS_BAR="com.demo.BACKSTAGE";

    private static NotificationManager nm;

    public static void init(Context context) {

        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        receiver = new PlayOffBroadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_STATUS_BAR);
        // Registered on the passed context rather than the application context, so onDess needs
        // that same context to unregister it.
        context.registerReceiver(receiver, filter);

    }


    public static Notification buildNotification(Context context, boolean isPlay, String title){
        isPause = isPlay;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder notificationBuilder = new Notification.Builder(context,"1");
            Notification notification = notificationBuilder.build();
            notification.flags|= Notification.FLAG_NO_CLEAR;
            // On Android O and later the channel carries the quiet settings: low importance, no
            // vibration and no lights.
            NotificationChannel channel=new NotificationChannel("1","back_mananger", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            if(nm!=null) {
                nm.createNotificationChannel(channel);
            }
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_m);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_m));
            notificationBuilder.setChannelId("1");
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContent(getRemoteViews(context,isPlay,title));
            nm.notify(100, notificationBuilder.build());
            return notificationBuilder.build();
        } else {

            // Older versions have no channels, so sound, vibration and lights are cleared on the
            // compat builder instead.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Notification notification = builder.build();
            notification.flags|= Notification.FLAG_NO_CLEAR;
            builder.setSmallIcon(R.mipmap.ic_m);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_m));
            builder.setAutoCancel(true);
            builder.setContent(getRemoteViews(context, isPlay, title));
            builder.setVibrate(null);
            builder.setSound(null);
            builder.setLights(0, 0, 0);
            builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
            nm.notify(100, builder.build());
            return builder.build();
        }
    }

    private static RemoteViews getRemoteViews(Context context, boolean isPlay,String title) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationitem);
        remoteViews.setTextViewText(R.id.notifi_title,title);
        Intent playIntent = new Intent(ACTION_STATUS_BAR);
        playIntent.putExtra("title",title);
        // With request code 0 and FLAG_UPDATE_CURRENT, every build updates the one pending
        // broadcast, so a click carries the latest title.
        PendingIntent actionPend = PendingIntent.getBroadcast(context,0,playIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setImageViewResource(R.id.notifi_stop,getPlayIconRes(isPlay));
        remoteViews.setOnClickPendingIntent(R.id.notifi_stop,actionPend);
        return remoteViews;
    }

    public static void onDess(Context context){
        if(nm!=null){
            nm.cancelAll();
        }
        if(receiver!=null){
            try{
                // Unregistering an unknown receiver throws IllegalArgumentException, which is
                // swallowed so a repeated call returns quietly.
                context.unregisterReceiver(receiver);
            }catch (IllegalArgumentException ex){

            }
        }
    }

    public static int getPlayIconRes(boolean isPlay) {
        if (isPlay)
            return R.mipmap.icon_start;
        else
            return R.mipmap.icon_stop;
    }

}
