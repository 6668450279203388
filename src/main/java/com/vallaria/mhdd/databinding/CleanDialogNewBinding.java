/*
 * Binds the clean_dialog_new layout, a RelativeLayout root holding six children: ad containers, a
 * text view, a card layout, a close image and a message tip. inflate builds the tree and hands the
 * root to bind. bind resolves each child in order and returns a holder whose public final fields
 * give callers direct access without further lookups. The first missing child stops the process
 * with an exception, so a returned instance always has every field set.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CleanDialogNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLinearView;

  @NonNull
  public final ImageView adsDefault;

  @NonNull
  public final TextView beginView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView messageTip;

  private CleanDialogNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLinearView, @NonNull ImageView adsDefault,
      @NonNull TextView beginView, @NonNull LinearLayout cardLayout, @NonNull ImageView closeView,
      @NonNull TextView messageTip) {
    this.rootView = rootView;
    this.adLinearView = adLinearView;
    this.adsDefault = adsDefault;
    this.beginView = beginView;
    this.cardLayout = cardLayout;
    this.closeView = closeView;
    this.messageTip = messageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clean_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanDialogNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one; for example, if
    // begin_view is absent the block exits with id equal to R.id.begin_view, the two views already
    // found are dropped, and the message names begin_view.
    missingId: {
      id = R.id.ad_linear_view;
      LinearLayout adLinearView = (LinearLayout) rootView.findViewById(id);
      if (adLinearView == null) {
        break missingId;
      }

      id = R.id.ads_default;
      ImageView adsDefault = (ImageView) rootView.findViewById(id);
      if (adsDefault == null) {
        break missingId;
      }

      id = R.id.begin_view;
      TextView beginView = (TextView) rootView.findViewById(id);
      if (beginView == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = (LinearLayout) rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = (ImageView) rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.message_tip;
      TextView messageTip = (TextView) rootView.findViewById(id);
      if (messageTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type fails
      // here with ClassCastException rather than the missing-view exception.
      return new CleanDialogNewBinding((RelativeLayout) rootView, adLinearView, adsDefault,
          beginView, cardLayout, closeView, messageTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
