/*
 * Binds the item_clock_in_today_view layout, whose root is a ShapeRelativeLayout, to four typed
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind checks the
 * views in a fixed order and builds the binding only when every id is found. The first missing id
 * ends the search with a NullPointerException naming that resource.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;

public final class ItemClockInTodayViewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the given view to ShapeRelativeLayout, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView imgHead;

  /**
   * Looked up by id beneath the root, so it is a separate field from rootView.
   */
  @NonNull
  public final ShapeConstraintLayout shapeClParentView;

  @NonNull
  public final ShapeTextView shapeTvBadge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after it has checked each view for null.
   */
  private ItemClockInTodayViewBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView imgHead, @NonNull ShapeConstraintLayout shapeClParentView,
      @NonNull ShapeTextView shapeTvBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.shapeClParentView = shapeClParentView;
    this.shapeTvBadge = shapeTvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockInTodayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockInTodayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching afterwards keeps the returned view the
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_clock_in_today_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockInTodayViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path below; for example, if shape_tv_badge is absent,
    // img_head and shape_cl_parent_view are found first and id is left holding shape_tv_badge.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.shape_cl_parent_view;
      ShapeConstraintLayout shapeClParentView = (ShapeConstraintLayout) rootView.findViewById(id);
      if (shapeClParentView == null) {
        break missingId;
      }

      id = R.id.shape_tv_badge;
      ShapeTextView shapeTvBadge = (ShapeTextView) rootView.findViewById(id);
      if (shapeTvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast of rootView requires a
      // ShapeRelativeLayout root.
      return new ItemClockInTodayViewBinding((ShapeRelativeLayout) rootView, imgHead,
          shapeClParentView, shapeTvBadge, tvTitle);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
