package com.facebook.soloader;

import android.content.Context;

/** Stand-in for SoLoader: React Native's native libraries are not loaded here, so there is nothing to set up. */
public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
