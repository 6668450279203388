// Stand-in for the app maker's com.app.permission.PermissionChecker: not a registry artifact.
package com.app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** true when every permission is granted to this app (a plain array: Kotlin passes Array<String> as it is) */
    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
