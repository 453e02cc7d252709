/*
 * Shows a given view as a centered dialog with a transparent window, sized to a fraction of the
 * screen width. Each public entry point calls show with its own width ratio and cancel rule. show
 * first dismisses any dialog held in the static field, so at most one dialog from here is tracked,
 * and onDismiss clears that field. The announcement variant also loads an image and closes the
 * dialog when the background is tapped.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;

/**
 * 弹窗助手：把传入的布局显示成居中的对话框；同一时间只有一个，onDismiss 关闭它
 */
public class CarryOutDialog {

    /**
     * The single dialog currently shown; null after onDismiss.
     */
    private static Dialog dialog;

    /** 普通弹窗，点外部可关闭 */
    public static void onShow(View view, Context context) {
        show(view, context, 0.8f, true, false);
    }

    /**
     * Same as onShow but 90% of the screen width.
     */
    public static void onShow2(View view, Context context) {
        show(view, context, 0.9f, true, false);
    }

    /** 点外部不关闭 */
    public static void onShow3(View view, Context context) {
        show(view, context, 0.8f, false, false);
    }

    /** 提示弹窗：不可取消，只能点按钮 */
    public static void onShow4(View view, Context context) {
        show(view, context, 0.8f, false, false);
    }

    /** 带输入框的弹窗：弹出软键盘 */
    public static void onEditShow(View view, Context context) {
        show(view, context, 0.8f, true, true);
    }

    /** 隐私协议弹窗：不可取消 */
    public static void onAgreeShow(View view, Context context) {
        show(view, context, 0.85f, false, false);
    }

    /** 插屏公告：显示图片，点背景关闭 */
    public static void getAnnoun(View view, Context context, String imgUrl) {
        ImageView img = view.findViewById(R.id.announcement_img);
        if (img != null) {
            Glide.with(context).load(imgUrl).into(img);
        }
        View rela = view.findViewById(R.id.announ_rela);
        if (rela != null) {
            rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDismiss();
                }
            });
        }
        show(view, context, 0.9f, true, false);
    }

    public static void onDismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if dismiss threw, so the next show starts fresh and isShowing reports
            // false.
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static void show(View view, Context context, float widthRatio, boolean cancelable, boolean edit) {
        // Closes any earlier dialog so that only one is tracked and none is left unreachable.
        onDismiss();
        // A view can have only one parent, so a view reused from an earlier dialog is detached
        // first; otherwise setContentView throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // The back key and an outside touch follow the same flag, so a non-cancelable dialog
        // closes only through onDismiss.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width ratio times screen width, truncated: a 1080-pixel-wide screen with 0.8 gives
            // 864 pixels.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            if (edit) {
                // Asks for the soft keyboard to appear when the dialog opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
    }
}
