/*
 * Compares a version code passed in by the caller with the installed app's code. When the two
 * strings differ, it shows a dismissible dialog whose confirm button queues a download of the
 * given URL through the system DownloadManager. The queued download's id is saved to shared
 * preferences so later code can look it up.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class Version {
    static String perms [] = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    static int PERMS_REQUEST_CODE = 200;

    public static void checkUpdate(Context content, boolean isForceUpdate,String versionCode,String message,final String url) {

        String versionCode1 = VersionCode.getAppVersionCode(content);

        // Plain string equality, so any difference prompts: server "3" against installed "4" still
        // shows the dialog.
        if (!versionCode.equals(versionCode1)) {
            showUpdateConfirmDialog(content,message,url);
        }
    }

    private static void showUpdateConfirmDialog(final Context content,String message,final String url) {

        // The negative button has no listener, so it only closes the dialog and nothing is
        // downloaded.
        new AlertDialog.Builder(content).setTitle("发现新版本").setMessage(message)

                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApp(content,url);
                    }
                })
                .setNegativeButton("以后再说",null)

                .show();
    }

    public static void downLoadApp(Context content, String url) {

        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setTitle("app更新");

        request.setDescription("app正在下载");

        //设置是否允许漫游
        request.setAllowedOverRoaming(false);

        //下载路径优化
        String PATH = Environment.DIRECTORY_DOWNLOADS + "/downapp";

        // Whatever exists at the app-specific Downloads/downapp path is deleted first; the
        // destination set below uses that same fixed name, so every update targets one location.
        File filePath = content.getExternalFilesDir(PATH);

        if (filePath.exists()) {
            //存在这个文件就删除重新下载
            filePath.delete();
        }

        //保存路径
        request.setDestinationInExternalFilesDir(content,Environment.DIRECTORY_DOWNLOADS, "downapp");

        //将下载请求放入队列
        long downloadId = ((DownloadManager) content.getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

        // Mode 0 is private mode; the id is kept under one key, so each new download overwrites
        // the previous id.
        SharedPreferences sharedPreferences = content.getSharedPreferences("downloadapp",0);

        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putLong("downloadid", downloadId);

        edit.commit();
    }
}
