/*
 * Binds the cleaner_junk_normal_item layout, a LinearLayout root holding fifteen child views:
 * header and content relative layouts, several TextViews and ImageViews, a CheckBox and an untyped
 * gap view. inflate creates the tree from the layout and passes its root to bind, which looks each
 * child up by id in declaration order. A fully resolved set produces an immutable holder whose
 * fields callers read directly. The first unresolved id ends binding with an exception naming it.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CleanerJunkNormalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomContent;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView data;

  /**
   * Kept as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final ImageView headArrow;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout headerLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView totalData;

  private CleanerJunkNormalItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomContent, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout contentLayout, @NonNull TextView data, @NonNull View gap,
      @NonNull ImageView headArrow, @NonNull TextView header, @NonNull ImageView headerImg,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout headerLayout2,
      @NonNull ImageView imageView, @NonNull TextView name, @NonNull ImageView rightArrow,
      @NonNull TextView textView2, @NonNull TextView totalData) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.checkbox = checkbox;
    this.contentLayout = contentLayout;
    this.data = data;
    this.gap = gap;
    this.headArrow = headArrow;
    this.header = header;
    this.headerImg = headerImg;
    this.headerLayout = headerLayout;
    this.headerLayout2 = headerLayout2;
    this.imageView = imageView;
    this.name = name;
    this.rightArrow = rightArrow;
    this.textView2 = textView2;
    this.totalData = totalData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: equivalent to calling the three-argument overload with a null
   * parent and attachToParent false.
   */
  @NonNull
  public static CleanerJunkNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanerJunkNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here while attaching separately lets the root pick up layout parameters
    // from that parent even when the view is not attached now.
    View root = inflater.inflate(R.layout.cleaner_junk_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanerJunkNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labeled block either by the return at its end or by a break on the first
    // null lookup; with fifteen lookups, a layout missing only totalData still runs fourteen
    // successful searches before failing.
    missingId: {
      id = R.id.bottom_content;
      RelativeLayout bottomContent = (RelativeLayout) rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = (TextView) rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.gap;
      // No cast is applied, so any view carrying the gap id satisfies this check.
      View gap = rootView.findViewById(id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.headArrow;
      ImageView headArrow = (ImageView) rootView.findViewById(id);
      if (headArrow == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = (ImageView) rootView.findViewById(id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout2;
      RelativeLayout headerLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = (ImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child exists.
      id = R.id.totalData;
      TextView totalData = (TextView) rootView.findViewById(id);
      if (totalData == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed arguments,
      // such as headerLayout and headerLayout2, would compile but bind the wrong views.
      return new CleanerJunkNormalItemBinding((LinearLayout) rootView, bottomContent, checkbox,
          contentLayout, data, gap, headArrow, header, headerImg, headerLayout, headerLayout2,
          imageView, name, rightArrow, textView2, totalData);
    }
    // Uses the root's resources to turn the int id into its readable resource name, so the
    // exception points to the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
