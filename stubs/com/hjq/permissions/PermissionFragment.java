// Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions): not served by any registry.
// Asks through the activity's ActivityResultRegistry (Activity.requestPermissions underneath). A Robolectric test grants
// beforehand (ShadowApplication.grantPermissions) or answers as the system does: shadowOf(activity).receiveResult(the
// started REQUEST_PERMISSIONS intent, RESULT_OK, data with extras "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
// and "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS").
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PermissionFragment {
    private static int requests;

    /** Asks the user, then reports through the interceptor. */
    @SuppressWarnings("unchecked")
    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (!(activity instanceof ComponentActivity)) {
            // no result comes back to a plain activity here: report the permissions as they stand
            report(activity, permissions, Collections.emptyMap(), interceptor, callback);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("com.hjq.permissions.PermissionFragment#" + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    report(activity, permissions, result, interceptor, callback);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    private static void report(Activity activity, List<String> permissions, Map<String, Boolean> result, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedNow = XXPermissions.getDenied(activity, permissions);
        for (String permission : permissions) {
            boolean ok = Boolean.TRUE.equals(result.get(permission)) || !deniedNow.contains(permission);
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            interceptor.deniedPermissionRequest(activity, permissions, denied, XXPermissions.doNotAskAgain(activity, denied), callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }
}
