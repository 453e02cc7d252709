// Stand-in for MuPDF's viewer activity (com.artifex.mupdflib), which no registry serves: a PDF renderer is not
// rebuilt; the screen names the file it was given (the intent's data) and closes on back.
package com.artifex.mupdflib;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        Uri data = getIntent().getData();
        text.setText(data == null ? "" : data.getLastPathSegment());
        setContentView(text);
    }
}
