package com.vallaria.mhdd.viewmodel;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * ViewModel holding a single private observable tab index, starting at 0, with no accessor.
 */
public final class ZcgjMineViewModel extends BaseViewModel{
    private IntObservableField tabIndex = new IntObservableField(0);
}
