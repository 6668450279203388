package com.vallaria.mhdd.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission of the file list screens. needsAccess is true while it is still missing;
 * requestAccess asks for it with request code 1, which the screens handle.
 */
public class AccessHelper {
    /**
     * needsAccess is true if either one is missing.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean needsAccess(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestAccess(Activity activity) {
        // Request code 1 must match the check in the screens' onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, STORAGE, 1);
    }
}
