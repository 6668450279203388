// Stand-in for ShapeView's com.hjq.shape.view.ShapeView (getActivity/ShapeView, not served by any registry):
// a plain View (the layout gives its background).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
