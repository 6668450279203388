/*
 * Binds the item_garbage_clean_type_large_view layout, whose root is a RelativeLayout, to eight
 * typed views, including a CheckBox and several ImageViews and TextViews. The inflate overloads
 * inflate the layout and route through bind. bind looks the ids up one after another and passes
 * them to the private constructor only when all are present. The first missing id throws a
 * NullPointerException naming that resource, so a returned binding never holds a null field.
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

public final class ItemGarbageCleanTypeLargeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference is stored; the binding sets no listener or checked state on it.
   */
  @NonNull
  public final CheckBox cbAppHeaderCheck;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgGarbageDetailItemLeftIcon;

  @NonNull
  public final ImageView imgGarbageScanLoading;

  @NonNull
  public final LinearLayout lltCheckboxView;

  /**
   * Found by R.id.rlt_item below the root, so it is kept apart from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rltItem;

  @NonNull
  public final TextView tvGarbageName;

  @NonNull
  public final TextView tvGarbageSize;

  private ItemGarbageCleanTypeLargeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAppHeaderCheck, @NonNull ImageView imgExpand,
      @NonNull ImageView imgGarbageDetailItemLeftIcon, @NonNull ImageView imgGarbageScanLoading,
      @NonNull LinearLayout lltCheckboxView, @NonNull RelativeLayout rltItem,
      @NonNull TextView tvGarbageName, @NonNull TextView tvGarbageSize) {
    this.rootView = rootView;
    this.cbAppHeaderCheck = cbAppHeaderCheck;
    this.imgExpand = imgExpand;
    this.imgGarbageDetailItemLeftIcon = imgGarbageDetailItemLeftIcon;
    this.imgGarbageScanLoading = imgGarbageScanLoading;
    this.lltCheckboxView = lltCheckboxView;
    this.rltItem = rltItem;
    this.tvGarbageName = tvGarbageName;
    this.tvGarbageSize = tvGarbageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarbageCleanTypeLargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarbageCleanTypeLargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done separately below so that bind
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_garbage_clean_type_large_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarbageCleanTypeLargeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor; only a complete set
    // of eight views reaches the return inside it.
    missingId: {
      // Order matters for reporting: if both img_expand and tv_garbage_size were missing, id would
      // stop at img_expand and only that id would be named.
      id = R.id.cb_app_header_check;
      CheckBox cbAppHeaderCheck = (CheckBox) rootView.findViewById(id);
      if (cbAppHeaderCheck == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = (ImageView) rootView.findViewById(id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_garbage_detail_item_left_icon;
      ImageView imgGarbageDetailItemLeftIcon = (ImageView) rootView.findViewById(id);
      if (imgGarbageDetailItemLeftIcon == null) {
        break missingId;
      }

      id = R.id.img_garbage_scan_loading;
      ImageView imgGarbageScanLoading = (ImageView) rootView.findViewById(id);
      if (imgGarbageScanLoading == null) {
        break missingId;
      }

      id = R.id.llt_checkbox_view;
      LinearLayout lltCheckboxView = (LinearLayout) rootView.findViewById(id);
      if (lltCheckboxView == null) {
        break missingId;
      }

      id = R.id.rlt_item;
      RelativeLayout rltItem = (RelativeLayout) rootView.findViewById(id);
      if (rltItem == null) {
        break missingId;
      }

      // tv_garbage_name and tv_garbage_size are also used by the small-view binding; each bind
      // searches only the tree it is given, so the shared ids never mix views from the two
      // layouts.
      id = R.id.tv_garbage_name;
      TextView tvGarbageName = (TextView) rootView.findViewById(id);
      if (tvGarbageName == null) {
        break missingId;
      }

      id = R.id.tv_garbage_size;
      TextView tvGarbageSize = (TextView) rootView.findViewById(id);
      if (tvGarbageSize == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast requires a RelativeLayout root.
      return new ItemGarbageCleanTypeLargeViewBinding((RelativeLayout) rootView, cbAppHeaderCheck,
          imgExpand, imgGarbageDetailItemLeftIcon, imgGarbageScanLoading, lltCheckboxView, rltItem,
          tvGarbageName, tvGarbageSize);
    }
    // id still holds the failed lookup's resource id, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
