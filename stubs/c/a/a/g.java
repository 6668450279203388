// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, shrunk to c.a.a.g): not served by any registry.
package c.a.a;

import android.app.Activity;

import java.util.List;

public interface g {
    /** launchPermissionRequest: the real default goes straight on to z.c (PermissionFragment.launch) */
    void a(Activity activity, List<String> permissions, j callback);

    /** grantedPermissionRequest */
    void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, j callback);

    /** finishPermissionRequest */
    void c(Activity activity, List<String> permissions, boolean skipRequest, j callback);

    /** deniedPermissionRequest */
    void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, j callback);
}
