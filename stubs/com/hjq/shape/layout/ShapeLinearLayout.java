// Stand-in for ShapeView's com.hjq.shape.layout.ShapeLinearLayout (getActivity/ShapeView, not served by any registry):
// a plain LinearLayout (the layout gives its background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
