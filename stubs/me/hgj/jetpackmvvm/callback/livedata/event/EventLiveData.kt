// Stand-in for JetpackMvvm's EventLiveData (com.github.hegaojian:JetpackMvvm 1.2.x, not served; there
// an UnPeekLiveData): an observer added with observeInFragment/observeInActivity gets only values set
// after it was added, never the last one again.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeNew(fragment.viewLifecycleOwner, observer)

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observeNew(activity, observer)

    private fun observeNew(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        observe(owner) { if (version > start) observer.onChanged(it) }
    }
}
