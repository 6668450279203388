package com.vallaria.mhdd.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator the list screens show while their files load.
 */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always indeterminate, so no progress value is ever shown.
        setIndeterminate(true);
    }
}
