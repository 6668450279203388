package com.vallaria.mhdd.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/** The result page's app bar behaviour (app:layout_behavior); QuickResultFragment sets its offset. */
class FixAppBarLayoutBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs)
