package com.vallaria.mhdd.util;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;

/** Animations shared by the pages. */
public class AnimHelper {

    /** slide in from the right */
    public static Animation getRightNavigationAnim() {
        // Uses the application context, so it works without an activity; each call returns a new
        // Animation.
        return AnimationUtils.loadAnimation(YoYoApplication.context, R.anim.translate_right_in);
    }
}
