/*
 * Lays out one row holding an input and a send button. A tap trims the typed text and hands it to
 * the room's sendMessage, then closes the dialog.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;

/**
 * The chat input of the live room: the text typed is sent through the room screen and the dialog
 * closes.
 */
public class MessageDialog extends Dialog {
    public MessageDialog(Context context, final NewLiveActivity room) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(context);
        input.setHint("说点什么吧");
        Button send = new Button(context);
        send.setText("发送");
        // Width 0 with weight 1 lets the input take all the width the button leaves.
        box.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        box.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Empty or whitespace-only input returns early, so nothing is sent and the dialog
                // stays open for more typing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                room.sendMessage(text);
                dismiss();
            }
        });
        setContentView(box);
    }
}
