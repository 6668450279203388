/*
 * Loads app icons either from an APK file on disk or from an installed package, through the
 * application's package manager. Both paths hold a lock on the package manager while loading the
 * icon, and both return null when no icon can be produced.
 */
package com.vallaria.mhdd.util

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.vallaria.mhdd.YoYoApplication

object PackageIconUtils {
     fun getApkIcon(filePath:String?): Drawable?{
        val manager = YoYoApplication.instance().applicationContext.packageManager
        synchronized(YoYoApplication.instance().applicationContext.packageManager) {
            // Parses the archive; a null result means the file could not be read as a package, and
            // a null filePath throws at the !! instead.
            val info = manager.getPackageArchiveInfo(
                filePath!!, PackageManager.GET_ACTIVITIES
            )

            if (info != null) {
                val appInfo = info.applicationInfo
                // Pointing both source paths at the archive lets loadIcon read the icon from the
                // uninstalled file.
                appInfo.sourceDir = filePath
                appInfo.publicSourceDir = filePath
                try {
                    return appInfo.loadIcon(manager)
                } catch (e: Error) {
                    Logger.log("Alder:Class name = FileUtils ,methodname = getApkIconFromPath ,exception = $e")
                    e.printStackTrace()
                }
            }
        }

        return  null
    }

    fun getAppIcon(packName: String?): Drawable? {
        // Any Throwable, such as a package that is not installed or a null name, is printed and
        // gives null.
        return try {
            val packageManager = YoYoApplication.instance().applicationContext.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(packName!!, 0)
            synchronized(YoYoApplication.instance().applicationContext.packageManager) { applicationInfo.loadIcon(packageManager) }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
