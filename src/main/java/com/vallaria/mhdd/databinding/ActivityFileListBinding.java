/*
 * Binds the file list layout: a ConstraintLayout root with a bottom bar, two placeholders, a clean
 * button, a divider view, a RecyclerView, a loading view and a select checkbox, plus two included
 * layouts that get their own binding objects. inflate builds the layout and hands its root to
 * bind. bind finds every required view by id in a fixed order, wraps the two include roots with
 * EmptyBinding and CustomActionbarBlackBinding, and fails with a NullPointerException naming the
 * first absent view.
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

public final class ActivityFileListBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot; none of the public fields refer to it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final Placeholder bottomLeftPlaceholder;

  @NonNull
  public final Placeholder bottomRightPlaceholder;

  @NonNull
  public final AnimButton cleanTextView;

  /**
   * A binding over the view with id empty, created inside bind; its own fields come from
   * EmptyBinding.bind, not from this class.
   */
  @NonNull
  public final EmptyBinding emptyBinding;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final CheckBox selectBox;

  /**
   * Binding for the included top bar, built from the view with id top_bar.
   */
  @NonNull
  public final CustomActionbarBlackBinding topBarBinding;

  private ActivityFileListBinding(@NonNull ConstraintLayout root, @NonNull View bottomBar,
      @NonNull Placeholder bottomLeftPlaceholder, @NonNull Placeholder bottomRightPlaceholder,
      @NonNull AnimButton cleanTextView, @NonNull EmptyBinding emptyBinding, @NonNull View line2,
      @NonNull RecyclerView list, @NonNull LoadingView progress, @NonNull CheckBox selectBox,
      @NonNull CustomActionbarBlackBinding topBarBinding) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.bottomLeftPlaceholder = bottomLeftPlaceholder;
    this.bottomRightPlaceholder = bottomRightPlaceholder;
    this.cleanTextView = cleanTextView;
    this.emptyBinding = emptyBinding;
    this.line2 = line2;
    this.list = list;
    this.progress = progress;
    this.selectBox = selectBox;
    this.topBarBinding = topBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root, which bind needs;
    // attaching is done by hand afterwards. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before looking it up, so whichever lookup fails first leaves its id
    // in id for the message after the block.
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
      // Only the include root is checked for null here. Any checks on the views inside it belong
      // to EmptyBinding.bind, which runs before the remaining lookups, so anything that call
      // throws surfaces before, say, a missing list view could be reported.
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      EmptyBinding emptyBinding = EmptyBinding.bind(empty);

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
      CheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as the empty include: the top_bar view is found first, then handed to
      // CustomActionbarBlackBinding.bind.
      CustomActionbarBlackBinding topBarBinding = CustomActionbarBlackBinding.bind(topBar);

      // rootView is cast to ConstraintLayout only at this point, after every lookup has succeeded.
      return new ActivityFileListBinding((ConstraintLayout) rootView, bottomBar,
          bottomLeftPlaceholder, bottomRightPlaceholder, cleanTextView, emptyBinding, line2, list,
          progress, selectBox, topBarBinding);
    }
    // This line is reached only through a break, so id holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
