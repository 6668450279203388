// Stand-in for JetpackMvvm's NavigationExt (com.github.hegaojian:JetpackMvvm 1.2.x, not served).
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

private var lastNavTime = 0L

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/** Ignores a second navigation within [interval] ms, and a destination the graph cannot reach from here. */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = System.currentTimeMillis()
    if (now >= lastNavTime + interval) {
        lastNavTime = now
        try {
            navigate(resId, bundle)
        } catch (ignore: Exception) {
        }
    }
}
