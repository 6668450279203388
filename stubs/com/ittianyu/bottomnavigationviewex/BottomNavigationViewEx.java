// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (ittianyu/BottomNavigationViewEx, not
// served by any registry) on material's BottomNavigationView, with the members the app calls (label sizes in sp).
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean animation = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without animation, sizes set afterwards give the selected label the size of the others. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Off shows every label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Selects the index-th menu item, as a tap on it does. */
    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    /** The selected label. */
    public BottomNavigationViewEx setLargeTextSize(float sp) {
        if (animation) setLabelSize(R.id.navigation_bar_item_large_label_view, sp);
        return this;
    }

    /** The other labels. */
    public BottomNavigationViewEx setSmallTextSize(float sp) {
        setLabelSize(R.id.navigation_bar_item_small_label_view, sp);
        if (!animation) setLabelSize(R.id.navigation_bar_item_large_label_view, sp);
        return this;
    }

    /** Both labels. */
    public BottomNavigationViewEx setTextSize(float sp) {
        setLabelSize(R.id.navigation_bar_item_large_label_view, sp);
        setLabelSize(R.id.navigation_bar_item_small_label_view, sp);
        return this;
    }

    private void setLabelSize(int labelId, float sp) {
        ViewGroup items = (ViewGroup) getMenuView();
        for (int n = 0; n < items.getChildCount(); n++) {
            View label = items.getChildAt(n).findViewById(labelId);
            if (label instanceof TextView) ((TextView) label).setTextSize(sp);
        }
    }
}
