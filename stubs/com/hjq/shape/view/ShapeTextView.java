// Stand-in for ShapeView's com.hjq.shape.view.ShapeTextView (getActivity/ShapeView, not served by any registry):
// a plain AppCompatTextView (the layout gives its background).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
