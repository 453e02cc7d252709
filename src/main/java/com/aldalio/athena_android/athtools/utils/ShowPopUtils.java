/*
 * Builds and shows popup windows for joining a QQ group, adding a WeChat contact and sharing a
 * daily check-in card. The QQ and WeChat popups dim the activity through PopUtils.bgAlpha(0.5),
 * and every popup's dismiss listener sets the alpha back to 1. The check-in flow starts in
 * sharePunch, which creates the SPUtils instance. reportDrillComplete then sends a signed request
 * through Obtain, and its success callback hands the reply to showPunch, which opens either a
 * DrawDialog or a bottom share sheet. Callers reach the class through one eagerly created
 * instance, so all of them share the spUtils field, and only sharePunch sets it.
 */
package com.aldalio.athena_android.athtools.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.DrawDialog;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.home.beans.EveryDayPunchBean;
import com.aldalio.athena_android.athmodules.home.utils.Screenshot;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;

import java.util.TreeMap;

/**
 * pop相关管理类
 */

public class ShowPopUtils {
    /**
     * Created when the class loads and returned unchanged by every getInstance call.
     */
    private static ShowPopUtils showPopUtils = new ShowPopUtils();
    /**
     * Assigned only in sharePunch and read by reportDrillComplete and showPunch, so those run only
     * after sharePunch has set it; a later sharePunch call replaces it for every caller of the
     * shared instance.
     */
    private SPUtils spUtils;

    public static ShowPopUtils getInstance() {
        return showPopUtils;
    }

    /**
     * 加qq弹窗
     *
     * @param anchor 锚点，一般为当前activity根部局/view
     */
    public void AddQqGroup(final Activity context, View anchor, String qqGroupNumber,String key) {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor:
        // full screen width and the content's own height.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_qq_group, null);
        final PopupWindow add_group_pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        add_group_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        add_group_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Clears the window's dim flag; the darkening comes instead from bgAlpha below, which the
        // dismiss listener undoes.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        add_group_pop.setOutsideTouchable(true);
        add_group_pop.setFocusable(true);
        // A background drawable is set so that, together with outside touch and focus, a tap
        // outside the popup or the back key dismisses it.
        ColorDrawable colorDrawable = new ColorDrawable();
        add_group_pop.setBackgroundDrawable(colorDrawable);
        // Lowers the activity alpha to 0.5; the onDismiss listener restores 1 on every dismissal
        // path, whether close, join or an outside tap.
        PopUtils.bgAlpha(context, 0.5f);
        add_group_pop.showAtLocation(view, Gravity.CENTER, 0, 0);

        Button button = view.findViewById(R.id.add_qq_group);
        TextView group_number = view.findViewById(R.id.group_number);
        ImageView close = view.findViewById(R.id.close);

        // TextUtils.isEmpty covers both null and "", and either one hides the label instead of
        // showing the prefix with no number.
        if (TextUtils.isEmpty(qqGroupNumber)) {
            group_number.setVisibility(View.GONE);
        } else {
            group_number.setText("学员QQ群号："+qqGroupNumber);
        }
        add_group_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });

        /**
         * 关闭弹窗
         */
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                add_group_pop.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Joins through key, not qqGroupNumber; the number is only displayed. The popup
                // closes after the join call is made.
                PhoneInfo.joinQQGroup(key);
                add_group_pop.dismiss();
            }
        });
    }

    /**
     * 加微信弹窗
     *
     * @param number 微信号
     */
    public void AddWxChatGroup(final Activity context, View anchor, final String number, String imageUrl) {
        // Uses the same window setup as the QQ popup: full width, content height, outside touch
        // and focus with a background drawable.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add, null);
        final PopupWindow wx_add_group_pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wx_add_group_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        wx_add_group_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wx_add_group_pop.setOutsideTouchable(true);
        wx_add_group_pop.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable();
        wx_add_group_pop.setBackgroundDrawable(colorDrawable);

        ImageView close = view.findViewById(R.id.close);

        RelativeLayout copy_parent = view.findViewById(R.id.copy_parent);
        RelativeLayout add_group_parent = view.findViewById(R.id.add_group_parent);
        final ImageView wechat_pic = view.findViewById(R.id.wechat_pic);
        Button save_wx = view.findViewById(R.id.save_wx);

        Button button = view.findViewById(R.id.add);
        final TextView wechat_num = view.findViewById(R.id.wechat_num);
        // Dims the activity just before the popup is shown; the close button and the dismiss
        // listener both restore alpha 1.
        PopUtils.bgAlpha(context, 0.5f);
        wx_add_group_pop.showAtLocation(view, Gravity.CENTER, 0, 0);

        // A non-empty URL shows the picture section and loads the image into wechat_pic with
        // Glide, while a null or empty URL shows the copy section instead, so exactly one of the
        // two sections is visible.
        if(!TextUtils.isEmpty(imageUrl)){
            copy_parent.setVisibility(View.GONE);
            add_group_parent.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).into(wechat_pic);
        }else{
            copy_parent.setVisibility(View.VISIBLE);
            add_group_parent.setVisibility(View.GONE);
        }

        // A null or empty number leaves the label blank.
        if (!TextUtils.isEmpty(number)) {
            wechat_num.setText(number);
        } else {
            wechat_num.setText("");
        }

        /**
         * 关闭弹窗
         */
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets alpha before dismissing; onDismiss sets the same value again, so the second
                // call has no visible effect.
                PopUtils.bgAlpha(context, 1f);
                wx_add_group_pop.dismiss();
            }
        });
        save_wx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the image view itself, holding whatever Glide has loaded into it; the
                // popup stays open afterwards.
                SocialUtils.getInstance().openWeChatScan(wechat_pic, context);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the number through SocialUtils and leaves the popup open; only close, an
                // outside tap or the back key dismisses it.
                SocialUtils.getInstance().openWeChatCopy(number, context);
            }
        });

        wx_add_group_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });
    }


    /**
     * Entry point of the check-in flow. It rebuilds SPUtils from this activity on each call before
     * the report is sent.
     */
    public void sharePunch(final Activity activity, String drill_id){
        //上报 获取
        spUtils = new SPUtils(activity);
        reportDrillComplete(drill_id,activity);
    }

    private void reportDrillComplete(String drill_id,final Activity context){
        // The TreeMap keeps its keys in sorted order (drill_id, token, user_id) for the sign. The
        // sign covers only these three values; the nickname and avatar sent with the request are
        // not part of it.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("drill_id",drill_id);
        String sign=  PhoneInfo.getSign(new String[]{"user_id","token","drill_id"},treeMap);

        Obtain.reportDrillComplete(spUtils.getUserID(),spUtils.getUserToken(),drill_id,sign,spUtils.getNickName(),spUtils.getUserAvatar(),new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("获取打卡内容","result"+result);
                showPunch(result,context);
            }

            @Override
            public void error(int e, String info) {

            }
        });
    }

    /**
     * 打卡
     */
    private void showPunch(final String result,final Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_recite_dialog, null);
        TextView punch_count = view.findViewById(R.id.punch_count);
        TextView encourge_text = view.findViewById(R.id.encourge_text);
        TextView day = view.findViewById(R.id.day);
        TextView year = view.findViewById(R.id.year);
        ImageView pic = view.findViewById(R.id.pic);
        // The whole reply string is parsed into EveryDayPunchBean before any field is read.
        EveryDayPunchBean bean = GsonUtils.getInstance().fromJson(result, EveryDayPunchBean.class);
        // Only status 0 continues; with any other status nothing is shown.
        if (bean.getStatus() == 0) {
            EveryDayPunchBean.DataBean.CompleteInfoBean completeInfo = bean.getData().getComplete_info();
            // An is_show_draw value of 1 opens the DrawDialog and skips the share sheet entirely;
            // any other value builds the sheet.
            if(completeInfo.getIs_show_draw()==1){
                showDraw(context,completeInfo);
            }else{
                // Loads the share card with the application context into pic, applying
                // GlideTransform built with 10.
                Glide.with(APP.context).load(bean.getData().getComplete_info().getShare_card_url())
                        .transform(new GlideTransform(context, 10)).into(pic);
                RelativeLayout popu_share = view.findViewById(R.id.popu_share);
                LinearLayout weixinghaoyou = view.findViewById(R.id.weixinghaoyou);
                LinearLayout pengyouquan = view.findViewById(R.id.pengyouquan);
                LinearLayout qqhaoyou = view.findViewById(R.id.qqhaoyou);
                LinearLayout qqkongjian = view.findViewById(R.id.qqkongjian);
                LinearLayout sina = view.findViewById(R.id.sina);
                final ScrollView recite_sv = view.findViewById(R.id.recite_sv);
                TextView cancle = view.findViewById(R.id.cancle);
                ImageView head = view.findViewById(R.id.head);
                TextView nickname = view.findViewById(R.id.nickname);
                // Shows mg_mine_picture while the avatar loads and again if loading fails, and
                // crops the result with GlideCircleTransform.
                Glide.with(context).load(spUtils.getUserAvatar())
                        .error(R.mipmap.mg_mine_picture)
                        .placeholder(R.mipmap.mg_mine_picture)
                        .transform(new GlideCircleTransform(context)).into(head);
                nickname.setText(spUtils.getNickName());

                //分享窗口
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                ColorDrawable dw1 = new ColorDrawable();
                popupWindow.setBackgroundDrawable(dw1);
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                // Anchored to the bottom and animated with share_popWindow_anim_style; unlike the
                // other two popups, it does not lower the activity alpha first.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                popu_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                /**
                 * 窗口被关闭
                 */
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Sets the activity alpha to 1 whenever the sheet closes, by any path.
                        PopUtils.bgAlpha(context, 1f);
                    }
                });
                weixinghaoyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each share button screenshots the scroll view's full content at click
                        // time, so the bitmap holds whatever has loaded into pic and head by then;
                        // the sheet closes once the bitmap is handed off.
                        WXShare.sharePicture(Screenshot.getScrollScreenShot(recite_sv), 0);
                        popupWindow.dismiss();
                    }
                });
                qqhaoyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AQQShare.shareImageToQQ(Screenshot.getScrollScreenShot(recite_sv), context);
                        popupWindow.dismiss();
                    }
                });
                pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the button above except for the second argument, 1 instead of 0.
                        WXShare.sharePicture(Screenshot.getScrollScreenShot(recite_sv), 1);
                        popupWindow.dismiss();
                    }
                });
                qqkongjian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap temp = Screenshot.getScrollScreenShot(recite_sv);
                        // Shares the screenshot to QQ Zone with an empty text argument.
                        AQQShare.sharePicQQZone(context, "", temp);
                        popupWindow.dismiss();
                    }
                });
                sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap temp = Screenshot.getScrollScreenShot(recite_sv);
                        // Passes three empty strings and a fixed title along with the screenshot.
                        JetSinaShare.shareToSina2(context, "", "", "", "示例打卡分享", temp);
                        popupWindow.dismiss();
                    }
                });
            }

        }
    }

    /**
     * Builds the DrawDialog from the activity and the complete-info bean, then shows it at once.
     */
    private void showDraw(Activity activity, EveryDayPunchBean.DataBean.CompleteInfoBean completeInfoBean){
        new DrawDialog(activity,completeInfoBean).show();
    }

}
