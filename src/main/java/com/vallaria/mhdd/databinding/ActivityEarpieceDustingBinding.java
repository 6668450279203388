/*
 * Holds typed references to the views of the earpiece dusting layout: a NestedScrollView root with
 * an animation view, a start button, three images and four text views. Callers get an instance
 * either by inflating the layout through one of the two inflate methods or by passing an already
 * inflated root to bind. Both paths end in bind, which looks up each view by id and builds the
 * instance only when all nine are found. A missing view ends the lookup with a
 * NullPointerException that names that view's resource.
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
import com.vallaria.mhdd.widget.ShapeAnimButton;

import org.libpag.PAGView;

public final class ActivityEarpieceDustingBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; it is exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final PAGView animView;

  @NonNull
  public final ShapeAnimButton startButton;

  @NonNull
  public final ImageView dustingAnimImage;

  @NonNull
  public final ImageView goBackImage;

  @NonNull
  public final ImageView seeAdImage;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView seeAdText;

  private ActivityEarpieceDustingBinding(@NonNull NestedScrollView root,
      @NonNull PAGView animView, @NonNull ShapeAnimButton startButton,
      @NonNull ImageView dustingAnimImage, @NonNull ImageView goBackImage,
      @NonNull ImageView seeAdImage, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView seeAdText) {
    this.root = root;
    this.animView = animView;
    this.startButton = startButton;
    this.dustingAnimImage = dustingAnimImage;
    this.goBackImage = goBackImage;
    this.seeAdImage = seeAdImage;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.seeAdText = seeAdText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEarpieceDustingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarpieceDustingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, while parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_earpiece_dusting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarpieceDustingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first one that returns null decides which id is
    // reported. For example, with both btn_start and tv_see_ad absent, the message names btn_start
    // only.
    missingId: {
      id = R.id.anim_view;
      PAGView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ShapeAnimButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.img_earpiece_dusting_anim;
      ImageView dustingAnimImage = rootView.findViewById(id);
      if (dustingAnimImage == null) {
        break missingId;
      }

      id = R.id.img_go_back;
      ImageView goBackImage = rootView.findViewById(id);
      if (goBackImage == null) {
        break missingId;
      }

      id = R.id.img_see_ad;
      ImageView seeAdImage = rootView.findViewById(id);
      if (seeAdImage == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_see_ad;
      TextView seeAdText = rootView.findViewById(id);
      if (seeAdText == null) {
        break missingId;
      }

      // The root is cast only after all nine views are found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityEarpieceDustingBinding((NestedScrollView) rootView, animView, startButton,
          dustingAnimImage, goBackImage, seeAdImage, label1, label2, label3, seeAdText);
    }
    // getResourceName gives the full name (package, type and entry) for the id that was being
    // looked up when the block was left, so the message shows a readable name instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
