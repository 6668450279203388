/*
 * Binds the about-us layout, whose root is a NestedScrollView, with three ImageViews and two
 * TextViews held as fields. Both inflate overloads hand the new tree to bind. bind finds
 * image_logon_id, img_about_us, img_back, tv_head_bg and version_view in that order. The binding
 * is built only when all five exist. Otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView logonImageView;

  @NonNull
  public final ImageView aboutUsImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView headBgTextView;

  @NonNull
  public final TextView versionTextView;

  private FragmentAboutUsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView logonImageView, @NonNull ImageView aboutUsImageView,
      @NonNull ImageView backImageView, @NonNull TextView headBgTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.logonImageView = logonImageView;
    this.aboutUsImageView = aboutUsImageView;
    this.backImageView = backImageView;
    this.headBgTextView = headBgTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the failing id out of the block. For
    // example, if img_back is absent, the first two lookups pass and the message names img_back.
    missingId: {
      id = R.id.image_logon_id;
      ImageView logonImageView = (ImageView) rootView.findViewById(id);
      if (logonImageView == null) {
        break missingId;
      }

      id = R.id.img_about_us;
      ImageView aboutUsImageView = (ImageView) rootView.findViewById(id);
      if (aboutUsImageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImageView = (ImageView) rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.tv_head_bg;
      TextView headBgTextView = (TextView) rootView.findViewById(id);
      if (headBgTextView == null) {
        break missingId;
      }

      id = R.id.version_view;
      TextView versionTextView = (TextView) rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so this binding fits only a layout rooted in that
      // type. getRoot returns it with that type, so callers can use its scroll methods without a
      // cast.
      return new FragmentAboutUsBinding((NestedScrollView) rootView, logonImageView,
          aboutUsImageView, backImageView, headBgTextView, versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
