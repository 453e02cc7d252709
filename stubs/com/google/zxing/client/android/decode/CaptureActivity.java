// Stand-in for the zxing scanner's CaptureActivity (com.google.zxing.client.android.decode), which no registry
// serves: a camera is not rebuilt; the screen finishes at once with no result (RESULT_CANCELED).
package com.google.zxing.client.android.decode;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
