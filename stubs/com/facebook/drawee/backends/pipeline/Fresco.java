// Stand-in for Fresco's entry point. Fresco is served, but its initialize() loads native libraries through
// SoLoader, which fails on the JVM under Robolectric (nativeLibraryDir is null) and so stops the app's start.
// The app calls only initialize() and shows no image through Fresco, so this stand-in has nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
    }
}
