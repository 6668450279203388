package com.vallaria.mhdd.widget

import android.content.Context
import android.util.AttributeSet

/** The start button of the dust and moisture tools: an AnimButton drawn on its shape background. */
class ShapeAnimButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AnimButton(context, attrs)
