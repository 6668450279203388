// Stand-in for JetpackMvvm's BaseViewModel (com.github.hegaojian:JetpackMvvm 1.2.x, not served).
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
