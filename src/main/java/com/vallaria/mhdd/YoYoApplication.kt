package com.vallaria.mhdd

import android.app.Application
import android.content.Context
import com.vallaria.mhdd.filedata.FileManager
import com.vallaria.mhdd.util.MmkvInitializer
import com.vallaria.mhdd.viewmodel.AppViewModel

/**
 * The manifest's application: exposes itself to callers that have no Context, holds the app-scope
 * view model and starts what nothing else starts.
 */
class YoYoApplication : Application() {

    /** One instance behind appVM, shareViewModel, appEvents(), appViewModel(), eventViewModel() and getAppEvents(). */
    val appViewModel: AppViewModel by lazy { AppViewModel() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        context = this
        MmkvInitializer.init(this)
        FileManager.getInstance().init(this)
        // x.Ext.init with CleanDbManager.prepareDatabase, and DatabaseCleanManager.init, start here
        // once their classes are in the build.
    }

    companion object {
        lateinit var instance: YoYoApplication
        lateinit var appContext: Context
        lateinit var context: Context

        fun instance(): YoYoApplication = instance
    }
}

val appVM: AppViewModel
    get() = YoYoApplication.instance.appViewModel

val shareViewModel: AppViewModel
    get() = appVM

fun appEvents(): AppViewModel = appVM

fun appViewModel(): AppViewModel = appVM

fun eventViewModel(): AppViewModel = appVM

fun getAppEvents(): AppViewModel = appVM
