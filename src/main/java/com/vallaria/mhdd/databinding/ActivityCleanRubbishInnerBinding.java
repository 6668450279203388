/*
 * Binds the nine views of the activity_clean_rubbish_inner layout: a PAGView animation, a title
 * bar with back icon and title, a status-bar spacer, a TagTextView, and text views for
 * description, progress value and unit. The inflate overloads create the tree and pass it to bind.
 * bind resolves each id once and returns the binding, or throws with the resource name of the
 * first view that could not be found.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;
import com.vallaria.mhdd.widget.TagTextView;

import org.libpag.PAGView;

public final class ActivityCleanRubbishInnerBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot; distinct from appRe, which is a ConstraintLayout nested inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView animView;

  @NonNull
  public final ImageView appBack;

  /**
   * A second, inner ConstraintLayout found by the id app_re, separate from the root; the back icon
   * and title text are bound as their own fields.
   */
  @NonNull
  public final ConstraintLayout appRe;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Space statusBarHolder;

  /**
   * Custom TextView subclass; bind looks it up as TagTextView, so a view of another class under
   * that id fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final TagTextView tagTextView;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvProgress and tvUnit are two separate TextViews, so the number and its unit are set
   * independently.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUnit;

  private ActivityCleanRubbishInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView animView, @NonNull ImageView appBack, @NonNull ConstraintLayout appRe,
      @NonNull TextView appTitle, @NonNull Space statusBarHolder,
      @NonNull TagTextView tagTextView, @NonNull TextView tvDesc, @NonNull TextView tvProgress,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.animView = animView;
    this.appBack = appBack;
    this.appRe = appRe;
    this.appTitle = appTitle;
    this.statusBarHolder = statusBarHolder;
    this.tagTextView = tagTextView;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanRubbishInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanRubbishInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload pairs, parent must be non-null when attachToParent is true because
    // the view is added to it by hand.
    View root = inflater.inflate(R.layout.activity_clean_rubbish_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanRubbishInnerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookup order is anim_view, app_back, app_re, app_title, status_bar_holder, tagTextView,
    // tv_desc, tv_progress, tv_unit. E.g. if only tv_unit is missing, eight lookups succeed and
    // the ninth leaves the block with id set to R.id.tv_unit.
    missingId: {
      id = R.id.anim_view;
      PAGView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.app_back;
      ImageView appBack = rootView.findViewById(id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_re;
      ConstraintLayout appRe = rootView.findViewById(id);
      if (appRe == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      Space statusBarHolder = rootView.findViewById(id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TagTextView tagTextView = rootView.findViewById(id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the root is cast to ConstraintLayout and stored
      // together with the nine children.
      return new ActivityCleanRubbishInnerBinding((ConstraintLayout) rootView, animView, appBack,
          appRe, appTitle, statusBarHolder, tagTextView, tvDesc, tvProgress, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
