/*
 * Base activity for data-binding screens: it passes the library's showLoading and dismissLoading
 * hooks to the app's loading-dialog extension functions, and gives createObserver an empty body so
 * subclasses override it only when they need observers.
 */
package com.vallaria.mhdd.base

import androidx.databinding.ViewDataBinding
import com.vallaria.mhdd.ext.dismissLoadingDialog
import com.vallaria.mhdd.ext.showLoadingDialog
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {    //新增显示、关闭loading弹框的方法

    override fun createObserver() {

    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }
}
