/*
 * Base activity for view-binding screens: loading hooks go straight to the app's loading-dialog
 * extension functions, and createObserver has an empty default body that subclasses may override
 * when they need observers.
 */
package com.vallaria.mhdd.base

import androidx.viewbinding.ViewBinding
import com.vallaria.mhdd.ext.dismissLoadingDialog
import com.vallaria.mhdd.ext.showLoadingDialog
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseViewBindingActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {    //新增显示、关闭loading弹框的方法

   override fun createObserver() {
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }
}
