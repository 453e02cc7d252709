/*
 * Invites the user to join a QQ group. It shows the group number when one is given, and its add
 * button passes key to PhoneInfo.joinQQGroup and then closes the dialog. The constructor sets the
 * layout before initData, so the view lookups find their targets.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

public class AdQqDialog extends Dialog {

    private final Activity context;
    private final String number;
    private final String key;

    public AdQqDialog(Activity context, String number, String key) {
        super(context, R.style.ShowImageDialog);

        this.number = number;
        this.key = key;
        this.context = context;
        setContentView(R.layout.pop_add_qq_group);
        initData();

    }

    private void initData() {
        Button add_qq_group = findViewById(R.id.add_qq_group);
        TextView group_number = findViewById(R.id.group_number);
        ImageView close = findViewById(R.id.close);

        // An empty or null number hides the label, so the prefix is never shown on its own.
        if (TextUtils.isEmpty(number)) {
            group_number.setVisibility(View.GONE);
        } else {
            group_number.setText("学员QQ群号：" + number);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdQqDialog.this.dismiss();
            }
        });

        add_qq_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join call uses key, not the displayed number; the dialog closes right after
                // that call.
                PhoneInfo.joinQQGroup(key);
                AdQqDialog.this.dismiss();
            }
        });
    }
}
