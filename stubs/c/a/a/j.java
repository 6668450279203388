// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, shrunk to c.a.a.j): not served by any registry.
package c.a.a;

import java.util.List;

public interface j {
    /** onDenied */
    void a(List<String> permissions, boolean doNotAskAgain);

    /** onGranted */
    void b(List<String> permissions, boolean allGranted);
}
