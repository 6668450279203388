// Stand-in for the app maker's JNI module com.android.nativelib.NativeLib (libnativelib.so, Android ABIs only): not a
// registry artifact and not loadable here. Decodes nothing: every call fails as a missing native library does, and the
// caller keeps its stored paths (its own fallback).
package com.android.nativelib;

import android.content.Context;

public class NativeLib {
    public static String a(Context context, String path, int mode) {
        throw new UnsatisfiedLinkError("no nativelib in java.library.path: NativeLib.a cannot run here");
    }
}
