// Stand-in for ShapeView's com.hjq.shape.builder.ShapeDrawableBuilder (getActivity/ShapeView, not served by any
// registry): a solid, optionally rounded background. The layout attributes app:shape_solidColor and
// app:shape_radius are read when the app declares them; j = setSolidColor, d = intoBackground.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private Integer solidColor;
    private float radius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray color = attr(attrs, "shape_solidColor");
        if (color != null) {
            if (color.hasValue(0)) solidColor = color.getColor(0, 0);
            color.recycle();
        }
        TypedArray size = attr(attrs, "shape_radius");
        if (size != null) {
            radius = size.getDimension(0, 0f);
            size.recycle();
        }
        if (solidColor != null) d();
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = view.getResources().getIdentifier(name, "attr", view.getContext().getPackageName());
        return attrs == null || id == 0 ? null : view.getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    /** setSolidColor */
    public ShapeDrawableBuilder j(int color) {
        solidColor = color;
        return this;
    }

    /** intoBackground */
    public void d() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor == null ? 0 : solidColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
