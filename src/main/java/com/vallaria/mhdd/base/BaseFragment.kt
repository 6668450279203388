package com.vallaria.mhdd.base

import androidx.databinding.ViewDataBinding
import com.vallaria.mhdd.ext.dismissLoadingDialog
import com.vallaria.mhdd.ext.hideKeyboard
import com.vallaria.mhdd.ext.showLoadingDialog
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Data-binding counterpart of BaseFragment1, with the same defaults and loading-dialog routing.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun lazyLoadTime(): Long {
        return 300L
    }

    override fun initData() {
    }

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
