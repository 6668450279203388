package com.vallaria.mhdd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The url lives as long as the ViewModel, so it survives the fragment's configuration changes.
 */
class WebViewModel : BaseViewModel() {
    /** The page the web fragment opens, taken from its arguments. */
    var url: String = ""
}
