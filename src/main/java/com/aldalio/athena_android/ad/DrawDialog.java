/*
 * Shown for daily check-ins, this dialog reports the consecutive check-in count and links to a
 * prize draw web page. The constructor sets the layout, finds the three views and then wires them,
 * so the final view fields are filled before initListener uses them. Only the close icon dismisses
 * it.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.home.beans.EveryDayPunchBean;
import com.aldalio.athena_android.athtools.utils.SPUtils;

public class DrawDialog extends Dialog {

    private final EveryDayPunchBean.DataBean.CompleteInfoBean complete_info;
    private Activity context;
    private final TextView total;
    private final TextView draw_button;
    private final ImageView close_ad;
    private final SPUtils spUtils;

    public DrawDialog(Activity context, EveryDayPunchBean.DataBean.CompleteInfoBean complete_info) {
        super(context, R.style.ShowImageDialog);
        this.context = context;
        this.complete_info = complete_info;
        spUtils = new SPUtils(context);
        setContentView(R.layout.draw_dialog);
        total = findViewById(R.id.total);
        draw_button = findViewById(R.id.draw_button);
        close_ad = findViewById(R.id.close_ad);
        initListener();
    }

    private void initListener() {
        // Shows the consecutive-day count from complete_info; with 7 it reads "累计打卡7次", and the
        // draw prompt sits on a second line.
        total.setText("累计打卡" + complete_info.getLianxu_drill_days() + "次\n获得一次抽奖机会");
        draw_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomeWebActivity with the draw page URL under the "url" extra; this dialog
                // stays open behind it until it is closed.
                Intent draw_web = new Intent(context, HomeWebActivity.class);
                draw_web.putExtra("url", complete_info.getDraw_h5_url());
                context.startActivity(draw_web);
            }
        });
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawDialog.this.dismiss();
            }
        });
    }

}
