/*
 * Binds the activity_big_file_list layout: a RecyclerView list, a select CheckBox, a clean
 * AnimButton, a LoadingView, bottom-bar pieces, and two included sub-layouts wrapped in their own
 * bindings. Both inflate overloads create the tree and call bind. bind finds each view by id in a
 * fixed order and returns a binding with all eleven fields. If any lookup returns null, it throws
 * a NullPointerException naming that id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;
import com.vallaria.mhdd.ui.view.LoadingView;
import com.vallaria.mhdd.widget.AnimButton;

public final class ActivityBigFileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View because only its identity is exposed, not any subtype API.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final Placeholder bottomLeftPlaceholder;

  @NonNull
  public final Placeholder bottomRightPlaceholder;

  @NonNull
  public final AnimButton cleanTextView;

  /**
   * Not a raw view but an EmptyBinding built from the view with id empty; callers reach that
   * sub-layout's children through it.
   */
  @NonNull
  public final EmptyBinding emptyBinding;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView list;

  /**
   * Custom loading indicator placed directly in this layout, separate from the list it sits
   * beside.
   */
  @NonNull
  public final LoadingView progress;

  @NonNull
  public final CheckBox select;

  /**
   * Binding over the view with id top_bar, so the bar's children are reached through
   * CustomActionbarBlackBinding rather than through direct fields here.
   */
  @NonNull
  public final CustomActionbarBlackBinding topBarBinding;

  private ActivityBigFileListBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull Placeholder bottomLeftPlaceholder, @NonNull Placeholder bottomRightPlaceholder,
      @NonNull AnimButton cleanTextView, @NonNull EmptyBinding emptyBinding, @NonNull View line2,
      @NonNull RecyclerView list, @NonNull LoadingView progress, @NonNull CheckBox select,
      @NonNull CustomActionbarBlackBinding topBarBinding) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomLeftPlaceholder = bottomLeftPlaceholder;
    this.bottomRightPlaceholder = bottomRightPlaceholder;
    this.cleanTextView = cleanTextView;
    this.emptyBinding = emptyBinding;
    this.line2 = line2;
    this.list = list;
    this.progress = progress;
    this.select = select;
    this.topBarBinding = topBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the parent gets the root
    // through addView below and must not be null.
    View root = inflater.inflate(R.layout.activity_big_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigFileListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Ten ids are checked in order, from bottom_bar to top_bar; id always holds the one being
    // checked, so the first null leaves the block with that id ready for the message.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_left_placeholder;
      Placeholder bottomLeftPlaceholder = rootView.findViewById(id);
      if (bottomLeftPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_right_placeholder;
      Placeholder bottomRightPlaceholder = rootView.findViewById(id);
      if (bottomRightPlaceholder == null) {
        break missingId;
      }

      id = R.id.clean_text_view;
      AnimButton cleanTextView = rootView.findViewById(id);
      if (cleanTextView == null) {
        break missingId;
      }

      id = R.id.empty;
      // The included layout's root is first checked for null like any other view, so a missing
      // include is reported under the id empty.
      View emptyBinding = rootView.findViewById(id);
      if (emptyBinding == null) {
        break missingId;
      }
      // Wraps the found include root so its children are resolved by EmptyBinding; only the
      // wrapper is kept in the binding.
      EmptyBinding binding_emptyBinding = EmptyBinding.bind(emptyBinding);

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The view with id top_bar is the root of an included bar; a null result here is reported as
      // top_bar.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as the empty include: the root is handed to CustomActionbarBlackBinding.bind,
      // and only that wrapper is passed to the constructor.
      CustomActionbarBlackBinding binding_topBarBinding = CustomActionbarBlackBinding.bind(topBar);

      // Builds the binding only after every lookup passed; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityBigFileListBinding((ConstraintLayout) rootView, bottomBar,
          bottomLeftPlaceholder, bottomRightPlaceholder, cleanTextView, binding_emptyBinding, line2,
          list, progress, select, binding_topBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
