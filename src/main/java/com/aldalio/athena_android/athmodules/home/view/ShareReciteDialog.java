/*
 * A plain dialog that shows the share_recite_dialog layout as soon as it is built, and keeps the
 * given context in a field.
 */
package com.aldalio.athena_android.athmodules.home.view;

import android.app.Dialog;
import android.content.Context;

import com.aldalio.athena_android.R;

public class ShareReciteDialog extends Dialog {
    private final Context context;

    public ShareReciteDialog(Context context){
        super(context);
        this.context = context;

        setContentView(R.layout.share_recite_dialog);
    }
}
