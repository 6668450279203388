// Stand-in for the app maker's media.scan.MediaScanner: not a registry artifact. Implements appinfo.helper.MediaScannerHelper
// (the service passes it to the presenter as one) with labels from the PackageManager.
package media.scan;

import android.content.Context;
import android.content.pm.PackageManager;

import appinfo.helper.MediaScannerHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaScanner implements MediaScannerHelper {
    private static final MediaScanner INSTANCE = new MediaScanner();
    private static final String NOT_INSTALLED = "";
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private Context context;

    public static MediaScanner getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addPackage(String packageName) {
        if (!names.containsKey(packageName)) {
            loadPackage(packageName);
        }
    }

    @Override
    public void loadPackage(String packageName) {
        String name = NOT_INSTALLED;
        try {
            PackageManager pm = context.getPackageManager();
            name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        names.put(packageName, name);
    }

    @Override
    public String getAppName(String packageName) {
        addPackage(packageName);
        String name = names.get(packageName);
        return NOT_INSTALLED.equals(name) ? null : name;
    }
}
