/*
 * Binds a result layout holding two images, a hint text and a title text, exposing each as a final
 * field beside the root container. Every inflate goes through bind, which looks the children up in
 * a fixed order. When several are absent, only the first one, starting from imageView12, is named
 * in the thrown NullPointerException.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class LayoutResultStyle4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  private LayoutResultStyle4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView likeImage, @NonNull TextView hintText,
      @NonNull ConstraintLayout container, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.likeImage = likeImage;
    this.hintText = hintText;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params to the root. When
    // attachToParent is true the view is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_result_style_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultStyle4Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the code after the
    // block turns it into a resource name.
    missingId: {
      id = R.id.imageView12;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.result_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The container is the root view cast to ConstraintLayout, so container and getRoot return
      // the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.result_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups have found their views.
      return new LayoutResultStyle4Binding((ConstraintLayout) rootView, firstImage, likeImage,
          hintText, container, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
