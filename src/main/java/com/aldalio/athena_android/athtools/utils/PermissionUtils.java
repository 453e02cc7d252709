/*
 * Checks runtime permissions on API 23 and above. If any are not yet granted, it shows an AdDialog
 * explaining why, then asks the system for them with request code 1111. One eagerly created shared
 * instance serves all callers, and its list of ungranted permissions is cleared at the start of
 * each request. requestPermissions2 also reports the user's tap on the agree button through
 * permissionCallBack. On API 22 and below, both methods do nothing.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *Desc        :申请动态权限
 */

public class PermissionUtils {

    /**
     * The instance is created at class load, so getInstance always returns the same object without
     * locking.
     */
    private static PermissionUtils instance = new PermissionUtils();
    /**
     * Shared scratch list that each request resets; only its size decides whether the dialog
     * appears.
     */
    List<String> mPermissionList = new ArrayList<>();
    private permissionCallBack callback;
    public static PermissionUtils getInstance() {
        return instance;
    }

    /**
     * Returns true only for a Back event with repeat count 0, which consumes that press instead of
     * letting it close the dialog; every other key falls through to default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            int keyCodes = keyCode;
            if (keyCodes == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;    //  默认返回 false
            } else {
                return false;
            }
        }
    };

    public void requestPermissions(final Activity activity , final String[] permissions, String s) {
        // Runtime permission prompts exist only from API 23, so older versions skip everything.
        if (Build.VERSION.SDK_INT > 22) {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {//权限没有授权
                    mPermissionList.add(permissions[i]);
                }
            }

            // Example: passing camera and storage with camera already granted leaves one entry, so
            // the dialog shows; if both are granted, the list is empty and nothing happens.
            if (mPermissionList.size() > 0) {
                //弹框申请权限
                final AdDialog adDialog = new AdDialog(activity, "3", null);
                TextView agree = (TextView) adDialog.findViewById(R.id.agree);
                TextView cancle = (TextView) adDialog.findViewById(R.id.cancle);
                TextView desc = (TextView) adDialog.findViewById(R.id.content);
                desc.setText(s);
                // Touching outside cannot close the dialog, and keylistener blocks Back, so the
                // dialog normally ends through agree or cancel.
                adDialog.setCanceledOnTouchOutside(false);
                adDialog.setOnKeyListener(keylistener);
                agree.setVisibility(View.VISIBLE);
                adDialog.show();
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the whole permissions array, not only the ungranted ones; the
                        // result arrives in the activity's onRequestPermissionsResult with code
                        // 1111.
                        activity.requestPermissions(permissions, 1111);
                        adDialog.dismiss();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog, and no permission is requested.
                        adDialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * Uses the same check and dialog as requestPermissions, but the dialog keeps its default
     * touch-outside and Back behaviour, and the callback is told when the user agrees.
     */
    public void requestPermissions2(final Activity activity , final String[] permissions, String s, final permissionCallBack permissionCallBack) {
        if (Build.VERSION.SDK_INT > 22) {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {//权限没有授权
                    mPermissionList.add(permissions[i]);
                }
            }

            if (mPermissionList.size() > 0) {
                //弹框申请权限
                final AdDialog adDialog = new AdDialog(activity, "3", null);
                TextView agree = (TextView) adDialog.findViewById(R.id.agree);
                TextView cancle = (TextView) adDialog.findViewById(R.id.cancle);
                TextView desc = (TextView) adDialog.findViewById(R.id.content);
                desc.setText(s);
                agree.setVisibility(View.VISIBLE);
                adDialog.show();
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.requestPermissions(permissions, 1111);
                        adDialog.dismiss();
                        // Runs right after the system request starts, so true means the user
                        // tapped agree, not that any permission was granted.
                        permissionCallBack.agree(true);
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel never calls the callback, so callers get no notice of a refusal
                        // here.
                        adDialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * Receives the agree-button tap from requestPermissions2, which always passes true.
     */
    public  interface  permissionCallBack{
        void  agree(Boolean agree);
    }
}
