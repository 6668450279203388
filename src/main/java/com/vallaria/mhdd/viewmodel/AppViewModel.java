package com.vallaria.mhdd.viewmodel;

import com.vallaria.mhdd.util.Tab;
import com.vallaria.mhdd.util.ThemeUtils;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;

public final class AppViewModel extends BaseViewModel {

    private EventLiveData<Integer> dataEvent = new EventLiveData<>();
    private EventLiveData<Integer> stateEvent = new EventLiveData<>();
    private EventLiveData<Boolean> backPressedEvent = new EventLiveData<>();
    private EventLiveData<Tab> tabSwitchEvent = new EventLiveData<>();
    private EventLiveData<Boolean> booleanEvent = new EventLiveData<>();

    /**
     * stateEvent starts with ThemeUtils' night mode at the moment the view model is created.
     */
    public AppViewModel() {
        stateEvent.setValue(ThemeUtils.INSTANCE.getNightMode());
    }

    public final EventLiveData<Integer> getDataEvent() {
        return dataEvent;
    }

    /**
     * Read as appVM.goEventLiveData: the same event as getDataEvent().
     */
    public final EventLiveData<Integer> getGoEventLiveData() {
        return dataEvent;
    }

    /**
     * Back on the main page: posted as appEvents().homeBackPressed(), read as
     * shareViewModel.backPressedEvent, one event under both names.
     */
    public final EventLiveData<Boolean> homeBackPressed() {
        return backPressedEvent;
    }

    public final EventLiveData<Boolean> getBackPressedEvent() {
        return backPressedEvent;
    }

    public final EventLiveData<Tab> getTabSwitchEvent() {
        return tabSwitchEvent;
    }

    /**
     * Read as booleanEvent() and as events: one event under both names.
     */
    public final EventLiveData<Boolean> booleanEvent() {
        return booleanEvent;
    }

    public final EventLiveData<Boolean> getEvents() {
        return booleanEvent;
    }


}
