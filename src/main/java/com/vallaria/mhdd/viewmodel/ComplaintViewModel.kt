/*
 * A view model holding only a private live data field of any type and a tag taken from the class's
 * simple name.
 */
package com.vallaria.mhdd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ComplaintViewModel: BaseViewModel() {
    private var liveData = MutableLiveData<Any>()




    companion object {
        private var TAG = ComplaintViewModel::class.java.simpleName
    }
}
