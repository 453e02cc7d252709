/*
 * Handles two download broadcasts. On completion it acts only when the finished download's id
 * matches the id saved in preferences; it then asks DownloadManager for the file and starts the
 * package installer. On a notification click it opens the system download list.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用更新包下载完成时打开安装；点击下载通知时打开下载列表。
 * 下载编号由 Version / VersionForce 存在 "downloadapp" 的 "downloadid" 中。
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The defaults differ (-1 for the intent, -2 for preferences), so a missing extra
            // never matches a missing saved id.
            long myId = context.getSharedPreferences("downloadapp", 0).getLong("downloadid", -2);
            if (id != myId) {
                return;
            }
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri apk = dm == null ? null : dm.getUriForDownloadedFile(id);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI. The new-task flag is
                // needed when starting an activity from a receiver's context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(downloads);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
