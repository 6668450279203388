// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, shrunk to c.a.a.f0): not served by any registry.
// Decides with Context.checkSelfPermission (Robolectric: ShadowApplication.grantPermissions/denyPermissions).
package c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class f0 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private g interceptor;

    private f0(Context context) {
        this.context = context;
    }

    /** with(Context) */
    public static f0 j(Context context) {
        return new f0(context);
    }

    /** permission(String...) */
    public f0 h(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** interceptor(IPermissionInterceptor) */
    public f0 c(g interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * request(OnPermissionCallback): all granted already reports at once; otherwise the interceptor
     * launches the request. Without an activity nothing happens (as the real one outside debug mode).
     */
    public void i(j callback) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || permissions.isEmpty()) {
            return;
        }
        if (a(context, permissions).isEmpty()) {
            interceptor.b(activity, permissions, permissions, true, callback);
            interceptor.c(activity, permissions, true, callback);
            return;
        }
        interceptor.a(activity, permissions, callback);
    }

    /** getDenied(Context, List): the permissions not granted, in order */
    public static List<String> a(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    static boolean doNotAskAgain(Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
