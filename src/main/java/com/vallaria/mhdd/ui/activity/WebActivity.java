/*
 * Hosts a screen whose view model and view binding types come from the generic base, and whose
 * `initView` only switches the status bar to transparent with light-mode icons. It also keeps a
 * map that caches views by id.
 */
package com.vallaria.mhdd.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.vallaria.mhdd.base.BaseViewBindingActivity;
import com.vallaria.mhdd.databinding.ActivityWebBinding;
import com.vallaria.mhdd.viewmodel.WebViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebActivity extends BaseViewBindingActivity<WebViewModel, ActivityWebBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Empties the cache so that later lookups call `findViewById` again.
     */
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Checks the map first and falls back to `findViewById`; only non-null results are stored, so
     * an id that is not found is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }
}
