/*
 * Binds the item_garbage_clean_type_middle_view layout, whose root is a RelativeLayout, to six
 * typed views: a CheckBox, an ImageView, two layouts and two TextViews. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks the ids up in order and builds the
 * binding only when every view exists. A missing id ends the search with a NullPointerException
 * naming that resource.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ItemGarbageCleanTypeMiddleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a RelativeLayout because bind casts the given view to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAppCheck;

  @NonNull
  public final ImageView imgAppIcon;

  /**
   * Looked up by R.id.item_parent_view beneath the root, so it is a separate field from rootView.
   */
  @NonNull
  public final RelativeLayout itemParentView;

  @NonNull
  public final LinearLayout lltCheckboxArea;

  @NonNull
  public final TextView tvAppCacheSize;

  @NonNull
  public final TextView tvAppName;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ItemGarbageCleanTypeMiddleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAppCheck, @NonNull ImageView imgAppIcon,
      @NonNull RelativeLayout itemParentView, @NonNull LinearLayout lltCheckboxArea,
      @NonNull TextView tvAppCacheSize, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cbAppCheck = cbAppCheck;
    this.imgAppIcon = imgAppIcon;
    this.itemParentView = itemParentView;
    this.lltCheckboxArea = lltCheckboxArea;
    this.tvAppCacheSize = tvAppCacheSize;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarbageCleanTypeMiddleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarbageCleanTypeMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching separately keeps the inflated root as
    // the view passed to bind.
    View root = inflater.inflate(R.layout.item_garbage_clean_type_middle_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarbageCleanTypeMiddleViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // On the first null lookup control breaks to the error path; for example, a missing
    // llt_checkbox_area is reported after cb_app_check, img_app_icon and item_parent_view were
    // found.
    missingId: {
      id = R.id.cb_app_check;
      CheckBox cbAppCheck = (CheckBox) rootView.findViewById(id);
      if (cbAppCheck == null) {
        break missingId;
      }

      id = R.id.img_app_icon;
      ImageView imgAppIcon = (ImageView) rootView.findViewById(id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.item_parent_view;
      RelativeLayout itemParentView = (RelativeLayout) rootView.findViewById(id);
      if (itemParentView == null) {
        break missingId;
      }

      id = R.id.llt_checkbox_area;
      LinearLayout lltCheckboxArea = (LinearLayout) rootView.findViewById(id);
      if (lltCheckboxArea == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_size;
      TextView tvAppCacheSize = (TextView) rootView.findViewById(id);
      if (tvAppCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires a RelativeLayout root.
      return new ItemGarbageCleanTypeMiddleViewBinding((RelativeLayout) rootView, cbAppCheck,
          imgAppIcon, itemParentView, lltCheckboxArea, tvAppCacheSize, tvAppName);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
