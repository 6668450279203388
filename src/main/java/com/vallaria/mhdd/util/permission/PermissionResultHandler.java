/*
 * Changes how the XXPermissions library runs a request. Before the system prompt it shows an
 * explanation dialog. After the result it forwards to the caller's OnPermissionCallback and shows
 * a toast saying what was refused. On confirm the request continues through PermissionFragment
 * with this handler attached, so the grant and deny methods below receive the outcome.
 * PermissionTextHelper supplies the readable permission names for both the dialog and the toasts.
 */
package com.vallaria.mhdd.util.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.youxi.zwql.R;
import com.vallaria.mhdd.util.Logger;
import com.yy.common.utils.ypermission.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public final class PermissionResultHandler implements IPermissionInterceptor {

    /**
     * Lists the permissions by their group labels in a cancelable dialog. Confirming continues
     * through PermissionFragment.launch with this same handler and callback. Cancelling ends the
     * activity.
     */
    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable OnPermissionCallback callback) {
        Logger.log("---activity",activity.getClass().getSimpleName());
        // Only permissions that are still denied are named, so ones granted earlier do not appear;
        // if none map to a label, the text shows the unknown-permission string.
        String message = activity.getString(R.string.common_permission_message, PermissionTextHelper.describePermissions(activity, XXPermissions.getDenied(activity, permissions)));
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.setCancelable(true);
        permissionDialog.show(activity, message);
        permissionDialog.setListener(new PermissionDialog.Listener() {
            @Override
            public void onConfirm() {
                PermissionFragment.launch(activity, new ArrayList<String>(permissions), PermissionResultHandler.this, callback);
            }

            @Override
            public void onCancel() {
                // Cancelling finishes the activity without calling the callback, so neither
                // onGranted nor onDenied fires.
                activity.finish();
            }
        });
    }

    /**
     * Only forwards to callback.onGranted. Nothing happens when there is no callback.
     */
    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, allGranted);
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> requestList, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        // Only logs; this handler holds no state to release.
        Logger.log("---------finishPermissionRequest","------");
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        // The callback is told first; the toasts below run whether or not a callback exists.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        // A permanent denial shows no generic failure toast; the only hint is for
        // ACCESS_MEDIA_LOCATION when it is the sole denied permission.
        if (doNotAskAgain) {
            if (deniedPermissions.size() == 1 && "android.permission.ACCESS_MEDIA_LOCATION".equals(deniedPermissions.get(0))) {
                ToastUtils.showShort(R.string.common_permission_media_location_hint_fail);
            }
            return;
        }
        // A lone background location or background body sensors denial gets a hint that includes
        // the background option label text instead of the generic message.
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
        // Otherwise the denied permissions are listed, e.g. [CAMERA, RECORD_AUDIO] names both
        // labels; if none map to a label, the plain failure hint is used.
        List<String> permissionNames = PermissionTextHelper.toLabels(activity, deniedPermissions);
        String message;
        if (!permissionNames.isEmpty()) {
            message = activity.getString(R.string.common_permission_fail_assign_hint,
                    PermissionTextHelper.joinLabels(activity, permissionNames));
        } else {
            message = activity.getString(R.string.common_permission_fail_hint);
        }
        ToastUtils.showShort(message);
    }
}
