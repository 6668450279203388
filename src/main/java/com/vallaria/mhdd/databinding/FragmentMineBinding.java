/*
 * Binds fragment_mine to its user agreement, privacy clause and about-us row views, found by id
 * under the root. inflate builds the tree and attaches it when asked, then bind resolves each row
 * through find. bind fails with a NullPointerException that names the first id it cannot find.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

/**
 * Binding for R.layout.fragment_mine; a missing view fails bind() with its resource name.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rltUserAgreement;

  @NonNull
  public final View rltPrivacyClause;

  @NonNull
  public final View rltAboutUs;

  private FragmentMineBinding(@NonNull View rootView, @NonNull View rltUserAgreement, @NonNull View rltPrivacyClause, @NonNull View rltAboutUs) {
    this.rootView = rootView;
    this.rltUserAgreement = rltUserAgreement;
    this.rltPrivacyClause = rltPrivacyClause;
    this.rltAboutUs = rltAboutUs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than the parent, which is what
    // bind needs; the parent only supplies layout params and gets the view through addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The order decides which id is reported when several are missing: with all three absent, the
    // message names rlt_user_agreement.
    View rltUserAgreement = find(rootView, R.id.rlt_user_agreement);
    View rltPrivacyClause = find(rootView, R.id.rlt_privacy_clause);
    View rltAboutUs = find(rootView, R.id.rlt_about_us);
    return new FragmentMineBinding(rootView, rltUserAgreement, rltPrivacyClause, rltAboutUs);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // Every field here is a plain View, so this unchecked cast cannot fail.
    return (T) view;
  }
}
