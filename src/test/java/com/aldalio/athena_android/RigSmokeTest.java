package com.aldalio.athena_android;

import android.app.Application;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.io.InputStream;
import java.net.URL;
import static org.junit.Assert.*;

@Config(application = Application.class)
public class RigSmokeTest extends AppTestBase {
    @Test
    public void rig() throws Exception {
        assertEquals("Athena", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(R.mipmap.back));
        try (InputStream in = new URL("https://api.example/api/nothing").openStream()) {
            fail();
        } catch (java.io.FileNotFoundException expected) {
        }
    }
}
