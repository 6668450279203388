/*
 * Base view-binding fragment that gives initData, lazyLoadData and createObserver empty defaults
 * and sends the loading hooks to the app's dialog extension functions. It also asks the host
 * activity to hide the soft keyboard every time the fragment pauses.
 */
package com.vallaria.mhdd.base

import androidx.viewbinding.ViewBinding
import com.vallaria.mhdd.ext.dismissLoadingDialog
import com.vallaria.mhdd.ext.hideKeyboard
import com.vallaria.mhdd.ext.showLoadingDialog
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseViewBindingFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {

    /**
     * 懒加载的时间，默认300毫秒
     */
    override fun lazyLoadTime(): Long {
        // Delay in milliseconds before the library runs lazyLoadData; a subclass can override it
        // to wait longer or shorter.
        return 300L
    }

    override fun initData() {

    }

    /**
     * 网络请求，在此方法请求
     */
    override fun lazyLoadData() {

    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun createObserver() {}

    override fun onPause() {
        super.onPause()
        this.activity.hideKeyboard()
    }
}
