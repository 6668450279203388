// Stand-in for JetpackMvvm's ext.util helpers (com.github.hegaojian:JetpackMvvm 1.2.x, not served).
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.os.Vibrator
import android.util.Log
import android.view.View
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

val Context.vibrator: Vibrator?
    get() = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

fun String.logd(tag: String = "JetpackMvvm") {
    Log.d(tag, this)
}

fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(onClick) }
}

fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}
