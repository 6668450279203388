/*
 * Binds the guide layout, whose root is a ShapeConstraintLayout, to its ViewPager2, back image and
 * type text. inflate creates the layout detached from any parent, attaches it only when asked to,
 * and then calls bind. bind looks up the three views by id and either returns the binding or
 * throws a NullPointerException naming the first missing view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.youxi.zwql.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout root;

  @NonNull
  public final ViewPager2 guidePager;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView typeText;

  private ActivityGuideBinding(@NonNull ShapeConstraintLayout root,
      @NonNull ViewPager2 guidePager, @NonNull ImageView backImage, @NonNull TextView typeText) {
    this.root = root;
    this.guidePager = guidePager;
    this.backImage = backImage;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order guide_viewpage, img_back, tv_type decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.guide_viewpage;
      ViewPager2 guidePager = rootView.findViewById(id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout; this cast runs only after all three lookups
      // succeed.
      return new ActivityGuideBinding((ShapeConstraintLayout) rootView, guidePager, backImage,
          typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
