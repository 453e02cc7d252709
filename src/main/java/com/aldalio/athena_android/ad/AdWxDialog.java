/*
 * Offers a WeChat contact. With a QR image URL it shows the image section and loads the picture;
 * otherwise it shows the copy section. Its buttons pass the image view or the number to
 * SocialUtils, and only the close icon dismisses the dialog. The constructor sets the layout
 * before initData looks up and wires the views.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.SocialUtils;

public class AdWxDialog extends Dialog {
    private final Activity context;
    private final String number;
    private final String wx_img;

    public AdWxDialog(Activity context, String number, String wx_img) {
        super(context, R.style.ShowImageDialog);

        this.number = number;
        this.wx_img = wx_img;
        this.context = context;
        setContentView(R.layout.dialog_add);
        initData();
    }

    private void initData() {
        ImageView close = findViewById(R.id.close);
        RelativeLayout copy_parent = findViewById(R.id.copy_parent);
        RelativeLayout add_group_parent = findViewById(R.id.add_group_parent);
        final ImageView wechat_pic = findViewById(R.id.wechat_pic);
        Button save_wx = findViewById(R.id.save_wx);
        Button add = findViewById(R.id.add);
        TextView wechat_num = findViewById(R.id.wechat_num);

        // Exactly one section is visible. A non-empty wx_img shows add_group_parent with the
        // loaded image, while an empty or null one shows copy_parent.
        if (!TextUtils.isEmpty(wx_img)) {
            copy_parent.setVisibility(View.GONE);
            add_group_parent.setVisibility(View.VISIBLE);
            Glide.with(context).load(wx_img).into(wechat_pic);
        } else {
            copy_parent.setVisibility(View.VISIBLE);
            add_group_parent.setVisibility(View.GONE);
        }
        // An empty number clears the label instead of leaving the layout's own text.
        if (!TextUtils.isEmpty(number)) {
            wechat_num.setText(number);
        } else {
            wechat_num.setText("");
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdWxDialog.this.dismiss();
            }
        });
        save_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SocialUtils receives the ImageView itself, not the URL; the dialog stays open
                // afterwards.
                SocialUtils.getInstance().openWeChatScan(wechat_pic, context);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes number as given, which may be empty; the dialog stays open.
                SocialUtils.getInstance().openWeChatCopy(number, context);
            }
        });

    }
}
