// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): not served by any registry.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * Abstract here; the library's default is empty.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);

    void onGranted(List<String> permissions, boolean allGranted);
}
