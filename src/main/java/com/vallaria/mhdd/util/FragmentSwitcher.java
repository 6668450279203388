/*
 * Replaces the fragment in a container view of a FragmentActivity through one shared instance; a
 * null or finishing Activity is ignored, and commitAllowingStateLoss lets the replace run after
 * state is saved, at the cost of losing it on restore.
 */
package com.vallaria.mhdd.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcher {
    private static final FragmentSwitcher instance = new FragmentSwitcher();

    public static FragmentSwitcher getInstance() {
        return instance;
    }

    private FragmentSwitcher() {
    }

    public void replaceFragment(FragmentActivity context, int container, Fragment fragment) {
        if (context == null || context.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment);
        transaction.commitAllowingStateLoss();
    }
}
