/*
 * Shows an ad as a dialog in one of three layouts picked by a type string. Type "1" is a picture
 * with a close icon. Type "2" is a titled image that, when tapped, hands the group's first ad
 * entry to AdJump and then closes. Type "3" is a layout with no bound views. The constructor sets
 * the layout and binds the views for that type, then initListener attaches click handlers for the
 * same type.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.utils.GlideRoundedCornersTransform;
import com.aldalio.athena_android.athtools.utils.SPUtils;

public class AdDialog extends Dialog {

    /**
     * Only the views of the chosen type are bound, so the rest stay null; in a type "1" dialog,
     * for example, close_ad2, ad_title and inad are null.
     */
    private ImageView close_ad1,close_ad2,ad_image,ad_pic;
    private TextView ad_title;
    private Button inad;
    private Activity context;
    private RelativeLayout ad_rl_type1, ad_rl_type2;

    private SPUtils spUtils;

    private AdDetatilsBeans.DataBean.AdListBean adListBean;

    public AdDialog(Activity context,String type,AdDetatilsBeans.DataBean.AdListBean adListBean) {
        super(context, R.style.ShowImageDialog);
        this.context = context;
        spUtils = new SPUtils(context);
        this.adListBean = adListBean;
         // A type other than "1", "2" or "3" sets no content view, and initListener then wires
         // nothing either.
         switch (type){
            case "1":
                //1档
                setContentView(R.layout.ad_dialog);
                ad_pic = (ImageView) findViewById(R.id.ad_pic_iv);
                ad_rl_type1 = (RelativeLayout) findViewById(R.id.ad_rl);
                close_ad1 = (ImageView) findViewById(R.id.close_ad);
                setPicUrl("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1883926657,361103344&fm=26&gp=0.jpg");
                break;
            case "2":
                //2档
                setContentView(R.layout.ad_button_dialog);
                ad_rl_type2 = (RelativeLayout) findViewById(R.id.ad_rl);
                close_ad2 = (ImageView) findViewById(R.id.close_ad);
                ad_title = (TextView) findViewById(R.id.ad_title);
                ad_image = (ImageView) findViewById(R.id.ad_image);
                inad = (Button) findViewById(R.id.inad_bt);
                break;
            case "3":
                //3档
                setContentView(R.layout.custom_dialog);

                break;
        }

        // Must run after setContentView and the findViewById calls above, because the listeners
        // attach to the views bound there for the same type.
        initListener(type);
    }

    private void initListener(String type) {
         switch (type){
            case "1":

                // 拦截点击，点击内容区域不做处理
                ad_rl_type1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                close_ad1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dismiss();

                    }
                });

                break;
            case "2":

                close_ad2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dismiss();
                    }
                });

                // AdJump.adDialog builds this dialog only when the list is non-empty, so get(0)
                // has an entry on that path; only that first entry is ever shown.
                ad_title.setText(adListBean.getList().get(0).getTitle());

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.tupian3);
                options.circleCropTransform();
                // The placeholder shows until the image arrives, and the loaded image gets corners
                // rounded with a 16-pixel radius.
                options.transforms(new RoundedCorners(16));

                // Loads through the application instance rather than the activity, so Glide does
                // not bind this request to the activity's lifecycle.
                Glide.with(APP.getInstance())
                        .load(adListBean.getList().get(0).getAd_img_url())
                        .apply(options)
                        .into(ad_image);

                ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AdDetatilsBeans.DataBean.AdListBean.ListBean listBean = adListBean.getList().get(0);

                        // Passes this first entry plus the group's page position; setJumpPosition
                        // either shows a popup or opens a destination, and the dialog closes in
                        // both cases.
                        AdJump.getInstance(context).setJumpPosition(adListBean.getPage_position(),context,listBean);

                        dismiss();
                    }
                });

                break;
            case "3":
                break;
        }
    }

    /**
     * Picks the button label for the first entry's destination type, folding ranges the same way
     * AdJump.setJumpPosition does so the label matches where a tap leads. For example, 705 lies
     * strictly between 700 and 799 and becomes 700, the join-group label. 799 stays 799, matches
     * no case and leaves the button text unchanged.
     */
    private void setTextContent() {
        int type = adListBean.getList().get(0).getLocation_module_type();
        if (700 < type && type< 799 ) {
            type = 700;
        }else if (800 < type && type< 899 ){
            type = 800;
        }
        switch (type){
            case 2:
                inad.setText("模考试卷");
                break;
            case 3:
                inad.setText("课程详情");
                break;
            case 5:
                inad.setText("课程组");
                break;
            case 6:
                inad.setText("日历");
                break;
            case 7:
                inad.setText("我的会员");
                break;
            case 8:
                inad.setText("模考首页");
                break;
            case 700:
                inad.setText("加群");
                break;
            case 800:
                inad.setText("加微信");
                break;
            case 900:
                inad.setText("领取优惠券");
                break;
            case 1000:
                inad.setText("链接");
                break;
        }
    }

    /**
     * Loads an image into ad_pic through GlideRoundedCornersTransform, with 40 for each of its
     * four arguments. Glide.with(context) binds the request to the hosting activity. ad_pic is
     * assigned only in the type "1" branch.
     */
    public void setPicUrl(String img){

        RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(40, 40, 40, 40));
        Glide.with(context)
                .load(img)
                .apply(options)
                .into(ad_pic);
    }
}
