/*
 * Shows a popup advertisement in one of two layouts, chosen by the logo type. Type "1" shows a
 * picture with rounded corners and a close icon. Type "2" shows the ad's title, its pop image and
 * an action button labelled from the ad's module type. The constructor sets the layout and looks
 * up that layout's views, then initListener wires clicks for the same type, so the other layout's
 * views stay null. Clicking the type "2" image hands the ad record to AdJump for its page position
 * and then closes the dialog.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.utils.GlideRoundedCornersTransform;
import com.aldalio.athena_android.athtools.utils.SPUtils;

public class AdPopDialog extends Dialog {

    private final Activity context;
    private final SPUtils spUtils;
    /**
     * Ad record that supplies the title, image URL, page position, module type and is_pop flag;
     * only the type "2" path reads it.
     */
    private final AdDetatilsBeans.DataBean.AdListBean.ListBean adListBean;

    /**
     * Only the group of views for the chosen logo type is found; the views of the other layout
     * remain null.
     */
    private RelativeLayout ad_rl_type1, ad_rl_type2;
    private ImageView close_ad1, close_ad2, ad_image, ad_pic;
    private TextView ad_title;
    private Button inad;

    public AdPopDialog(Activity context, String logo_type, AdDetatilsBeans.DataBean.AdListBean.ListBean adListBean) {
        super(context, R.style.ShowImageDialog);
        this.context = context;
        spUtils = new SPUtils(context);
        this.adListBean = adListBean;
        // A logo type other than "1" or "2" sets no layout and wires nothing; a null logo_type
        // throws NullPointerException from the String switch.
        switch (logo_type) {
            case Constants.ADTYPE1:
//                初始化view
                setContentView(R.layout.ad_dialog);
//                图片
                ad_pic = findViewById(R.id.ad_pic_iv);
                ad_rl_type1 = findViewById(R.id.ad_rl);
                close_ad1 = findViewById(R.id.close_ad);
                // Must come after the ad_pic lookup, because setPicUrl loads into that view.
                setPicUrl("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1883926657,361103344&fm=26&gp=0.jpg");
                break;
            case Constants.ADTYPE2:
                setContentView(R.layout.ad_button_dialog);
                ad_rl_type2 = findViewById(R.id.ad_rl);
                close_ad2 = findViewById(R.id.close_ad);
                ad_title = findViewById(R.id.ad_title);
                ad_image = findViewById(R.id.ad_image);
                inad = findViewById(R.id.inad_bt);
                break;
        }
        // Runs after the switch so that every view it touches has already been found for the same
        // logo type.
        initListener(logo_type);
    }

    private void initListener(String logo_type) {
        switch (logo_type) {
            case Constants.ADTYPE1:
                ad_rl_type1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                close_ad1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdPopDialog.this.dismiss();
                    }
                });
                break;
            case Constants.ADTYPE2:
                close_ad2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdPopDialog.this.dismiss();
                    }
                });
                // Fills the type "2" layout from the ad record; Glide loads the image
                // asynchronously, tied to the activity passed in.
                ad_title.setText(adListBean.getTitle());
                Glide.with(context).load(adListBean.getPop_img_url()).into(ad_image);
                Log.e("广告圆角", "圆角");
                setTextContent();
                ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If is_pop was "1", it is "0" while AdJump runs; after the jump it is set
                        // to "1" whatever it held before.
                        if ("1".equals(adListBean.getIs_pop())){
                            adListBean.setIs_pop("0");
                        }
                        // AdJump receives the page position and the whole ad record; the dialog is
                        // dismissed as soon as the call returns.
                        AdJump.getInstance(context).setJumpPosition(adListBean.getPage_position(), context, adListBean);
                        adListBean.setIs_pop("1");
                        AdPopDialog.this.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Labels the action button from location_module_type. Values 701 to 798 fold to 700 and 801 to
     * 898 fold to 800 before the switch, so 705 gives "加群". Types with no case, such as 1 or 4,
     * leave the button text as it was.
     */
    private void setTextContent() {
        int module_type = adListBean.getLocation_module_type();
        if (700 < module_type && module_type < 799) {
            module_type = 700;
        } else if (800 < module_type && module_type < 899) {
            module_type = 800;
        }
        switch (module_type) {
            case 1:
                break;
            case 3:
//            跳转类型 ： 直播
                inad.setText("课程详情");
                break;
            case 2:
//            跳转类型 : 咋验
                inad.setText("模考试卷");
                break;
            case 5:
//            跳转类型 : 套餐列表页
                inad.setText("课程组");
                break;
            case 6:
//            跳转类型 : 学习笔记
                inad.setText("日历");
                break;
            case 7:
//             跳转类型 : 会员中心
                inad.setText("我的会员");
                break;
            case 8:
//             跳转类型 : 首页模考play
                inad.setText("模考首页");
                break;
            case 700:
//             跳转类型 : 群（拉群）
                inad.setText("加群");
                break;
            case 800:
//             跳转类型 : 微信（复制微信号）
                inad.setText("加微信");
                break;
            case 900:
//             跳转类型 : 优惠券
                inad.setText("领取优惠券");
                break;
            case 1000:
//             跳转类型 : 外链H5
                inad.setText("链接");
                break;
        }
    }
    /**
     * Applies the app's rounded-corner transform and loads url into ad_pic; ad_pic exists only in
     * the type "1" layout, so call this only on dialogs built with that type.
     */
    public void setPicUrl(String url) {
        RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(40, 40, 40,
                40));
        com.bumptech.glide.Glide.with(context).load(url)
                .apply(options)
                .into(ad_pic);
    }
}
