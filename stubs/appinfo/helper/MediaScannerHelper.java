// Stand-in for the app maker's appinfo.helper.MediaScannerHelper: not a registry artifact. The interface the scan
// presenter reads app names through; media.scan.MediaScanner is its implementation (the service hands one over).
package appinfo.helper;

public interface MediaScannerHelper {
    /** starts tracking a package */
    void addPackage(String packageName);

    /** (re)reads a tracked package's label from the package manager */
    void loadPackage(String packageName);

    /** the installed app's label, or null when the package is not installed */
    String getAppName(String packageName);
}
