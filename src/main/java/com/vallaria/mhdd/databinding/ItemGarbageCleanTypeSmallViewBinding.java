/*
 * Binds the item_garbage_clean_type_small_view layout, whose root is a RelativeLayout, to one
 * ImageView and two TextViews. The inflate overloads inflate the layout and route through bind.
 * bind finds the three ids in order and throws a NullPointerException naming the first missing
 * one, so a returned binding has no null fields.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ItemGarbageCleanTypeSmallViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGarbageIcon;

  @NonNull
  public final TextView tvGarbageName;

  @NonNull
  public final TextView tvGarbageSize;

  /**
   * Private, so only bind builds instances, after checking each view.
   */
  private ItemGarbageCleanTypeSmallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgGarbageIcon, @NonNull TextView tvGarbageName,
      @NonNull TextView tvGarbageSize) {
    this.rootView = rootView;
    this.imgGarbageIcon = imgGarbageIcon;
    this.tvGarbageName = tvGarbageName;
    this.tvGarbageSize = tvGarbageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarbageCleanTypeSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarbageCleanTypeSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching happens separately so that bind gets
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_garbage_clean_type_small_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarbageCleanTypeSmallViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below; if only tv_garbage_size were absent, the first
    // two lookups would succeed and id would hold tv_garbage_size.
    missingId: {
      id = R.id.img_garbage_icon;
      ImageView imgGarbageIcon = (ImageView) rootView.findViewById(id);
      if (imgGarbageIcon == null) {
        break missingId;
      }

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

      // Reached only after all three views were found; rootView must be a RelativeLayout for the
      // cast.
      return new ItemGarbageCleanTypeSmallViewBinding((RelativeLayout) rootView, imgGarbageIcon,
          tvGarbageName, tvGarbageSize);
    }
    // id is the failed lookup's resource id, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
