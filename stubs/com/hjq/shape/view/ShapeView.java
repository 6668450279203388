// Stand-in for ShapeView's com.hjq.shape.view.ShapeView (getActivity/ShapeView, not served by any registry):
// a plain View with the solid background ShapeDrawableBuilder gives it.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
