package com.vallaria.mhdd.base

import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Data-binding pages on the defaults of BaseViewBindingFragment (a ViewDataBinding is a ViewBinding).
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseViewBindingFragment<VM, DB>()
