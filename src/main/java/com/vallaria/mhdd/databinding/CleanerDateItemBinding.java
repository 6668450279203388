/*
 * Binds the cleaner_date_item layout: a ConstraintLayout root with two TextViews. inflate produces
 * the tree and bind resolves the children, returning a holder or throwing if either is missing.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CleanerDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView selectBatch;

  private CleanerDateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView selectBatch) {
    this.rootView = rootView;
    this.date = date;
    this.selectBatch = selectBatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanerDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanerDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachToRoot, so the returned View is the layout's
    // own root, not the parent, and bind can search it directly.
    View root = inflater.inflate(R.layout.cleaner_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanerDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // Reached only when date was found; a missing select_batch leaves id pointing at it for the
      // error message.
      id = R.id.select_batch;
      TextView selectBatch = (TextView) rootView.findViewById(id);
      if (selectBatch == null) {
        break missingId;
      }

      return new CleanerDateItemBinding((ConstraintLayout) rootView, date, selectBatch);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name of
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
