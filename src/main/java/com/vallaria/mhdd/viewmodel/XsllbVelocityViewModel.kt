package com.vallaria.mhdd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class XsllbVelocityViewModel : BaseViewModel() {
    /**
     * LiveData replays its latest value to a new observer, so a page that observes again receives
     * the last value once more.
     */
    private val startTest = MutableLiveData<Boolean>()

    /** The speed-test page starts a test on each value set here. */
    fun startTestEvent(): MutableLiveData<Boolean> = startTest
}
