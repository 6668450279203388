package com.vallaria.mhdd

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.vallaria.mhdd.databaseclean.CleanDbManager
import com.vallaria.mhdd.databaseclean.DatabaseCleanManager
import com.vallaria.mhdd.filedata.FileManager
import com.vallaria.mhdd.util.AppPrefs
import com.vallaria.mhdd.util.MmkvInitializer
import com.vallaria.mhdd.viewmodel.AppViewModel
import org.xutils.x

/**
 * The manifest's application: exposes itself to callers that have no Context, holds the app-scope
 * view model and starts what nothing else starts.
 */
class YoYoApplication : Application() {

    /** One instance behind appVM, shareViewModel, appEvents(), appViewModel(), eventViewModel() and getAppEvents(). */
    val appViewModel: AppViewModel by lazy { AppViewModel() }

    /**
     * Set before any other start-up step so the calls below, and anything they trigger, can read
     * instance, appContext and context. Reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        context = this
        // utilcode's own provider does this in a merged manifest; here the app does it, before any
        // LogUtils or Utils.getApp() call, which may come from a worker thread
        Utils.init(this)
        MmkvInitializer.init(this)
        AppPrefs.getInstance().init(this)
        FileManager.getInstance().init(this)
        x.Ext.init(this)
        CleanDbManager.getInstance().prepareDatabase(this)
        DatabaseCleanManager.getInstance().init(this)
    }

    companion object {
        lateinit var instance: YoYoApplication
        lateinit var appContext: Context
        lateinit var context: Context

        /**
         * Returns the same object as the instance property, as a function call.
         */
        fun instance(): YoYoApplication = instance
    }
}

/**
 * Reads the lateinit instance, so using any of these accessors before onCreate has run throws.
 */
val appVM: AppViewModel
    get() = YoYoApplication.instance.appViewModel

val shareViewModel: AppViewModel
    get() = appVM

fun appEvents(): AppViewModel = appVM

fun appViewModel(): AppViewModel = appVM

fun eventViewModel(): AppViewModel = appVM

fun getAppEvents(): AppViewModel = appVM
