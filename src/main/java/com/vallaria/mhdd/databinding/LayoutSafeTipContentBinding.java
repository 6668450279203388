/*
 * Gives typed access to a safe-tip layout whose root is a ShapeConstraintLayout holding one text
 * view. inflate builds the view tree and hands it to bind, which checks that the single child
 * exists before it builds the holder.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.youxi.zwql.R;

public final class LayoutSafeTipContentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView safeTipText;

  private LayoutSafeTipContentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView safeTipText) {
    this.rootView = rootView;
    this.safeTipText = safeTipText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSafeTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSafeTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so the caller decides attachment; with attachToParent false the
    // returned root has no parent yet.
    View root = inflater.inflate(R.layout.layout_safe_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeTipContentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_safe_tip;
      TextView safeTipText = rootView.findViewById(id);
      if (safeTipText == null) {
        break missingId;
      }

      // The root is cast without a lookup, so passing a view of another type throws
      // ClassCastException instead of the missing-view exception.
      return new LayoutSafeTipContentBinding((ShapeConstraintLayout) rootView, safeTipText);
    }
    // Reached only when tv_safe_tip is absent, since it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
