// Stand-in for ShapeView's com.hjq.shape.layout.ShapeConstraintLayout (getActivity/ShapeView, not served by any registry):
// a plain ConstraintLayout (the layout gives its background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
