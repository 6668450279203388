/*
 * Requests runtime permissions through XXPermissions and relays the outcome to a
 * PermissionCallback. Every request goes through PermissionResultHandler, which shows the
 * explanation dialog and hands the library's results to the anonymous OnPermissionCallback here.
 * That callback shows toasts and then forwards to the caller's callback, which may be null.
 */
package com.vallaria.mhdd.util.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionRequester {

    public static final String TAG = "PermissionRequester";

    /**
     * permissions must be non-null, because its length is read before anything else.
     */
    public static void requestPermissions(final Context context, String[] permissions, PermissionCallback callback) {

        // An empty array requests nothing and reports onAllGranted at once with an empty list.
        if (permissions.length == 0) {
            if (callback != null) {
                callback.onAllGranted(CollectionUtils.newArrayList(new String[0]));
            }
            LogUtils.w(TAG, "permissions size is 0");
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(new PermissionResultHandler())//包含拒绝后重新请求
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedList, boolean isAll) {
                        ToastUtils.showShort("权限获取失败");
                        if (callback != null) {
                            callback.onDenied(deniedList, isAll);
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantedList, boolean isAll) {
                        // isAll false means only some permissions were granted: the granted subset
                        // goes to onPartialGranted and onAllGranted is skipped.
                        if (!isAll) {
                            ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            if (callback != null) {
                                callback.onPartialGranted(grantedList);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onAllGranted(grantedList);
                        }
                    }
                });
    }

    public interface PermissionCallback {
        void onAllGranted(List<String> grantedList);

        void onPartialGranted(List<String> deniedList);

        void onDenied(List<String> deniedList, boolean neverAsk);
    }
}
