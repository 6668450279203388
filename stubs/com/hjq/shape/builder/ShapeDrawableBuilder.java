// Stand-in for ShapeView's com.hjq.shape.builder.ShapeDrawableBuilder (getActivity/ShapeView, not served by any
// registry): builds a solid background for its view; j = setSolidColor, d = intoBackground.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** setSolidColor */
    public ShapeDrawableBuilder j(int color) {
        solidColor = color;
        return this;
    }

    /** intoBackground */
    public void d() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        view.setBackground(drawable);
    }
}
