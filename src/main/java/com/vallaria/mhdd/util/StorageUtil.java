package com.vallaria.mhdd.util;

import android.os.Environment;

public class StorageUtil {

    /** Whether the external storage is mounted. */
    public static boolean existsSdcard() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY and so counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
