// Stand-in for JetpackMvvm (com.github.hegaojian:JetpackMvvm 1.2.x, not served): its Ktx.appContext.
// The library fills it from its own ContentProvider; here it is the process's current Application.
package me.hgj.jetpackmvvm.base

import android.app.Application

val appContext: Application
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
