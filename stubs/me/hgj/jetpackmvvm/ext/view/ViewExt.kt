// Stand-in for JetpackMvvm's ext.view helpers (com.github.hegaojian:JetpackMvvm 1.2.x, not served).
package me.hgj.jetpackmvvm.ext.view

import android.view.View

/** One time for all views, as in the library: a click anywhere within [interval] ms of the last is dropped. */
private var lastClickTime = 0L

fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}
