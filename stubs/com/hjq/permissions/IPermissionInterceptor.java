// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions): not served by any registry.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** The real default goes straight on to PermissionFragment.launch. */
    void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback);

    /**
     * Abstract here; the library's default calls callback.
     */
    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback);

    void finishPermissionRequest(Activity activity, List<String> permissions, boolean skipRequest, OnPermissionCallback callback);

    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback);
}
