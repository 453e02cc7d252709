/*
 * Shows an image loaded from the "wx_img" extra, with a back button and a save button.
 * BaseActivity runs initView, initData and initListener in that order, so the views are found
 * before the image is loaded into them and before the click handlers use them.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.utils.SocialUtils;
import com.bumptech.glide.Glide;

/**
 * Shows the QR code of a course's WeChat group (extra "wx_img"); the button saves it and opens
 * WeChat's scanner, as the add-teacher dialog does.
 */
public class WeChatPicActivity extends BaseActivity {
    private RelativeLayout wechat_back;
    private ImageView wechat_pic;
    private Button save_wx;

    @Override
    public int getViewId() {
        return R.layout.activity_wechat_pic;
    }

    @Override
    public void initView() {
        wechat_back = (RelativeLayout) findViewById(R.id.wechat_back);
        wechat_pic = (ImageView) findViewById(R.id.wechat_pic);
        save_wx = (Button) findViewById(R.id.save_wx);
    }

    @Override
    public void initData() {
        // If the extra is missing or empty, nothing is loaded and the image view keeps its layout
        // default.
        String wx_img = getIntent().getStringExtra("wx_img");
        if (!TextUtils.isEmpty(wx_img)) {
            Glide.with(this).load(wx_img).into(wechat_pic);
        }
    }

    @Override
    public void initListener() {
        wechat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image view itself is passed, not the URL, so the button works on whatever
                // the view is showing when it is tapped.
                SocialUtils.getInstance().openWeChatScan(wechat_pic, WeChatPicActivity.this);
            }
        });
    }

    @Override
    public void loadData() {

    }
}
