/*
 * Binds fragment_ranking to three item views under its root. inflate builds the tree and attaches
 * it when asked, and bind resolves img_ranking_item_1 to img_ranking_item_3 in order through find,
 * building the binding only when all three exist.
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
 * Binding for R.layout.fragment_ranking; a missing view fails bind() with its resource name.
 */
public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View imgRankingItem1;

  @NonNull
  public final View imgRankingItem2;

  @NonNull
  public final View imgRankingItem3;

  /**
   * Reached only from bind, so none of the three references is ever null.
   */
  private FragmentRankingBinding(@NonNull View rootView, @NonNull View imgRankingItem1, @NonNull View imgRankingItem2, @NonNull View imgRankingItem3) {
    this.rootView = rootView;
    this.imgRankingItem1 = imgRankingItem1;
    this.imgRankingItem2 = imgRankingItem2;
    this.imgRankingItem3 = imgRankingItem3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root instead of the parent; attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // If item_2 and item_3 are both absent, only item_2 is named, because the exception ends the
    // sequence.
    View imgRankingItem1 = find(rootView, R.id.img_ranking_item_1);
    View imgRankingItem2 = find(rootView, R.id.img_ranking_item_2);
    View imgRankingItem3 = find(rootView, R.id.img_ranking_item_3);
    return new FragmentRankingBinding(rootView, imgRankingItem1, imgRankingItem2, imgRankingItem3);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/entry form for the message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
