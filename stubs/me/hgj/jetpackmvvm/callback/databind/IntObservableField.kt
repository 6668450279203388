// Stand-in for JetpackMvvm's IntObservableField (com.github.hegaojian:JetpackMvvm 1.2.x, not served).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get()!!
}
