package com.vallaria.mhdd.util.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.f0;
import c.a.a.g;
import c.a.a.j;
import c.a.a.z;

import com.blankj.utilcode.util.ToastUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.util.Logger;
import com.yy.common.utils.ypermission.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a permission request's lifecycle into UI: a rationale dialog before asking, and toasts
 * after a denial.
 */
public final class PermissionResultHandler implements g {

    /**
     * Lists the permissions by their group labels in a cancelable dialog. Confirming continues
     * through z.c with this same handler and callback. Cancelling ends the activity.
     */
    @Override
    public void a(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable j callback) {
        Logger.log("---activity",activity.getClass().getSimpleName());
        String message = activity.getString(R.string.common_permission_message, PermissionTextHelper.describePermissions(activity, f0.a(activity, permissions)));
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.setCancelable(true);
        permissionDialog.show(activity, message);
        permissionDialog.setListener(new PermissionDialog.Listener() {
            @Override
            public void onConfirm() {
                // The request gets a copy of the list, so later changes to the caller's list do
                // not reach it.
                z.c(activity, new ArrayList<String>(permissions), PermissionResultHandler.this, callback);
            }

            @Override
            public void onCancel() {
                // Cancel closes the whole activity, not just the dialog.
                activity.finish();
            }
        });
    }

    /**
     * Only forwards to callback.b. Nothing happens when there is no callback.
     */
    @Override
    public void b(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable j callback) {
        if (callback == null) {
            return;
        }
        callback.b(deniedPermissions, doNotAskAgain);
    }

    @Override
    public void c(@NonNull Activity activity, @NonNull List<String> requestList, boolean always, @Nullable j callback) {
        Logger.log("---------finishPermissionRequest","------");
    }

    /**
     * The callback is told first, so it always runs, even on the early returns below.
     */
    @Override
    public void d(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable j callback) {
        if (callback != null) {
            callback.a(deniedPermissions, doNotAskAgain);
        }
        // When doNotAskAgain is set, no general toast is shown. Only a lone ACCESS_MEDIA_LOCATION
        // denial gets its own hint.
        if (doNotAskAgain) {
            if (deniedPermissions.size() == 1 && "android.permission.ACCESS_MEDIA_LOCATION".equals(deniedPermissions.get(0))) {
                ToastUtils.showShort(R.string.common_permission_media_location_hint_fail);
            }
            return;
        }
        // A single background-location or background-sensor denial gets a dedicated hint that
        // names the option label, instead of the generic list.
        if (deniedPermissions.size() == 1) {
            String permission = deniedPermissions.get(0);
            String always = activity.getString(R.string.common_permission_background_default_option_label);
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                ToastUtils.showShort(activity.getString(R.string.common_permission_background_location_fail_hint, always));
                return;
            }
            if ("android.permission.BODY_SENSORS_BACKGROUND".equals(permission)) {
                ToastUtils.showShort(activity.getString(R.string.common_permission_background_sensors_fail_hint, always));
                return;
            }
        }
        List<String> permissionNames = PermissionTextHelper.toLabels(activity, deniedPermissions);
        String message;
        // If none of the denied permissions has a known label, the generic message is used rather
        // than an empty name list.
        if (!permissionNames.isEmpty()) {
            message = activity.getString(R.string.common_permission_fail_assign_hint,
                    PermissionTextHelper.joinLabels(activity, permissionNames));
        } else {
            message = activity.getString(R.string.common_permission_fail_hint);
        }
        ToastUtils.showShort(message);
    }
}
