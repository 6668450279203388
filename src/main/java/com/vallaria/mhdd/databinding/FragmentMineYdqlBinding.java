/*
 * Binds fragment_mine_ydql to a status bar view and four image views under its LinearLayout root.
 * bind resolves the five ids one by one inside a labelled block. Each lookup first records its id,
 * so a break out of the block leaves the missing view's id for the error message.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youxi.zwql.R;

/** Binding for fragment_mine_ydql: the status bar spacer and the four rows. */
public final class FragmentMineYdqlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView aboutImage;

  @NonNull
  public final ImageView feedbackImage;

  @NonNull
  public final ImageView privacyPolicyImage;

  @NonNull
  public final ImageView userAgreementImage;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private FragmentMineYdqlBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView aboutImage, @NonNull ImageView feedbackImage, @NonNull ImageView privacyPolicyImage, @NonNull ImageView userAgreementImage) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.aboutImage = aboutImage;
    this.feedbackImage = feedbackImage;
    this.privacyPolicyImage = privacyPolicyImage;
    this.userAgreementImage = userAgreementImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineYdqlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineYdqlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced off so the call returns the new root for bind; the parent, if any, supplies
    // layout params and receives the view through addView.
    View root = inflater.inflate(R.layout.fragment_mine_ydql, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineYdqlBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.about_image;
      // The generic findViewById infers ImageView here, so a view of another type with this id
      // throws ClassCastException instead of breaking out.
      ImageView aboutImage = rootView.findViewById(id);
      if (aboutImage == null) {
        break missingId;
      }

      id = R.id.feedback_image;
      ImageView feedbackImage = rootView.findViewById(id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.privacy_policy_image;
      ImageView privacyPolicyImage = rootView.findViewById(id);
      if (privacyPolicyImage == null) {
        break missingId;
      }

      id = R.id.user_agreement_image;
      ImageView userAgreementImage = rootView.findViewById(id);
      if (userAgreementImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new FragmentMineYdqlBinding((LinearLayout) rootView, statusBarView, aboutImage, feedbackImage, privacyPolicyImage, userAgreementImage);
    }
    // Example: if feedback_image is absent, id holds R.id.feedback_image at the break and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
