// Stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry serves: a gallery is not
// rebuilt. start() asks for the activity of the intent ACTION_PICK below, which nothing on a device answers: no pick
// comes back. (Under Robolectric the request is recorded, so a test may answer it.)
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class MultiImageSelector {
    public static final String ACTION_PICK = "me.nereo.multi_image_selector.PICK";

    private boolean showCamera = true;
    private boolean single;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(ACTION_PICK).putExtra("showCamera", showCamera).putExtra("single", single);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no gallery here: nothing is picked
        }
    }
}
