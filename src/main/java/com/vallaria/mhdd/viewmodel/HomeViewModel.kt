/*
 * Declares no members; everything it has comes from BaseViewModel.
 */
package com.vallaria.mhdd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel()
