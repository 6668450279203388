package com.vallaria.mhdd.viewmodel;

import com.vallaria.mhdd.util.ThemeUtils;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;

public final class AppViewModel extends BaseViewModel {

    private EventLiveData<Integer> DataEvent = new EventLiveData<>();
    private EventLiveData<Integer> stateEvent = new EventLiveData<>();

    /**
     * stateEvent starts with ThemeUtils' night mode at the moment the view model is created.
     */
    public AppViewModel() {
        stateEvent.setValue(ThemeUtils.INSTANCE.getNightMode());
    }

    public final EventLiveData<Integer> getDataEvent() {
        return DataEvent;
    }


}
