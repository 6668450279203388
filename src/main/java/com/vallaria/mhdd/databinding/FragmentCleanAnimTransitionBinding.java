/*
 * Binds the clean animation transition layout. Its ConstraintLayout root holds two PAGView
 * animation views, two TextViews, two ConstraintLayout containers and one LinearLayout container.
 * bind looks up ad_loading, lav_ad_loading, result_anim, result_hint, result_info_container,
 * result_title and top_info_container in that order. It builds the binding only if all seven are
 * found. Both inflate overloads end in bind, and a missing id makes it throw a
 * NullPointerException naming that id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

import org.libpag.PAGView;

public final class FragmentCleanAnimTransitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLoadingLayout;

  @NonNull
  public final PAGView lavAdLoadingAnim;

  @NonNull
  public final PAGView resultAnimView;

  @NonNull
  public final TextView resultHintTextView;

  @NonNull
  public final ConstraintLayout resultInfoLayout;

  @NonNull
  public final TextView resultTitleTextView;

  @NonNull
  public final LinearLayout topInfoLayout;

  private FragmentCleanAnimTransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLoadingLayout, @NonNull PAGView lavAdLoadingAnim,
      @NonNull PAGView resultAnimView, @NonNull TextView resultHintTextView,
      @NonNull ConstraintLayout resultInfoLayout, @NonNull TextView resultTitleTextView,
      @NonNull LinearLayout topInfoLayout) {
    this.rootView = rootView;
    this.adLoadingLayout = adLoadingLayout;
    this.lavAdLoadingAnim = lavAdLoadingAnim;
    this.resultAnimView = resultAnimView;
    this.resultHintTextView = resultHintTextView;
    this.resultInfoLayout = resultInfoLayout;
    this.resultTitleTextView = resultTitleTextView;
    this.topInfoLayout = topInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanAnimTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root whose layout params come only from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanAnimTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params unless attachToParent is true, in which case it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_clean_anim_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanAnimTransitionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the error path. For example,
    // with result_hint missing, the first three views are found and the message names result_hint.
    missingId: {
      id = R.id.ad_loading;
      // A view of another type under this id throws ClassCastException here rather than breaking
      // out of the block.
      ConstraintLayout adLoadingLayout = (ConstraintLayout) rootView.findViewById(id);
      if (adLoadingLayout == null) {
        break missingId;
      }

      id = R.id.lav_ad_loading;
      PAGView lavAdLoadingAnim = (PAGView) rootView.findViewById(id);
      if (lavAdLoadingAnim == null) {
        break missingId;
      }

      id = R.id.result_anim;
      // Like lav_ad_loading above, this is looked up as a PAGView from libpag and must have that
      // type in the layout.
      PAGView resultAnimView = (PAGView) rootView.findViewById(id);
      if (resultAnimView == null) {
        break missingId;
      }

      id = R.id.result_hint;
      TextView resultHintTextView = (TextView) rootView.findViewById(id);
      if (resultHintTextView == null) {
        break missingId;
      }

      id = R.id.result_info_container;
      ConstraintLayout resultInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (resultInfoLayout == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitleTextView = (TextView) rootView.findViewById(id);
      if (resultTitleTextView == null) {
        break missingId;
      }

      id = R.id.top_info_container;
      LinearLayout topInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (topInfoLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentCleanAnimTransitionBinding((ConstraintLayout) rootView, adLoadingLayout,
          lavAdLoadingAnim, resultAnimView, resultHintTextView, resultInfoLayout,
          resultTitleTextView, topInfoLayout);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
