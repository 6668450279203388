/*
 * Binds the garbage clean layout: a ConstraintLayout root with two PAG animation views, two
 * images, a LinearLayout, a ShimmerLayout, a RecyclerView, shaped layouts and a shaped text view,
 * four plain text views and two plain views. The inflate methods build the layout and pass its
 * root to bind. bind resolves sixteen child views by id in a fixed order and constructs the
 * binding only if all of them are present. The root is exposed twice, through getRoot and through
 * the rootLayout field, and any missing child ends bind with a NullPointerException carrying its
 * resource name.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.ui.view.ShimmerLayout;

import org.libpag.PAGView;

public final class ActivityGarbageCleanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PAGView animScanView;

  /**
   * Same object as root. bind assigns it by casting rootView, not by an id lookup, so no separate
   * child view backs this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PAGView handViewButton;

  @NonNull
  public final ImageView vipLogImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout garbageLayout;

  @NonNull
  public final ShimmerLayout bottomButtonParent;

  @NonNull
  public final RecyclerView garbageRecyclerView;

  @NonNull
  public final ShapeLinearLayout listParentLayout;

  @NonNull
  public final ShapeTextView buttonText;

  @NonNull
  public final ShapeRelativeLayout buttonLayout;

  @NonNull
  public final TextView garbageNumberText;

  @NonNull
  public final TextView garbagePathText;

  @NonNull
  public final TextView garbageUnitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View headBackground;

  @NonNull
  public final View lineView;

  private ActivityGarbageCleanLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull PAGView animScanView, @NonNull ConstraintLayout rootLayout,
      @NonNull PAGView handViewButton, @NonNull ImageView vipLogImage,
      @NonNull ImageView backImage, @NonNull LinearLayout garbageLayout,
      @NonNull ShimmerLayout bottomButtonParent, @NonNull RecyclerView garbageRecyclerView,
      @NonNull ShapeLinearLayout listParentLayout, @NonNull ShapeTextView buttonText,
      @NonNull ShapeRelativeLayout buttonLayout, @NonNull TextView garbageNumberText,
      @NonNull TextView garbagePathText, @NonNull TextView garbageUnitText,
      @NonNull TextView titleText, @NonNull View headBackground, @NonNull View lineView) {
    this.root = root;
    this.animScanView = animScanView;
    this.rootLayout = rootLayout;
    this.handViewButton = handViewButton;
    this.vipLogImage = vipLogImage;
    this.backImage = backImage;
    this.garbageLayout = garbageLayout;
    this.bottomButtonParent = bottomButtonParent;
    this.garbageRecyclerView = garbageRecyclerView;
    this.listParentLayout = listParentLayout;
    this.buttonText = buttonText;
    this.buttonLayout = buttonLayout;
    this.garbageNumberText = garbageNumberText;
    this.garbagePathText = garbagePathText;
    this.garbageUnitText = garbageUnitText;
    this.titleText = titleText;
    this.headBackground = headBackground;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGarbageCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGarbageCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, which is what bind expects.
    // Attaching then goes through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_garbage_clean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGarbageCleanLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id set
    // to that lookup's id; later lookups are skipped.
    missingId: {
      id = R.id.anim_scan_view;
      // findViewById is generic, so each assignment casts to the declared type. A view with the
      // right id but another class throws ClassCastException instead of breaking out.
      PAGView animScanView = rootView.findViewById(id);
      if (animScanView == null) {
        break missingId;
      }

      // This cast runs after only the first lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, before any later missing view could be reported.
      // No null check is needed because rootView is the view bind was given.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.hand_view_btn;
      PAGView handViewButton = rootView.findViewById(id);
      if (handViewButton == null) {
        break missingId;
      }

      id = R.id.img_vip_log;
      ImageView vipLogImage = rootView.findViewById(id);
      if (vipLogImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.llt_garbage;
      LinearLayout garbageLayout = rootView.findViewById(id);
      if (garbageLayout == null) {
        break missingId;
      }

      id = R.id.rlt_bottom_btn_parent;
      ShimmerLayout bottomButtonParent = rootView.findViewById(id);
      if (bottomButtonParent == null) {
        break missingId;
      }

      id = R.id.rv_garbage_clean;
      RecyclerView garbageRecyclerView = rootView.findViewById(id);
      if (garbageRecyclerView == null) {
        break missingId;
      }

      id = R.id.shape_llt_rv_parent;
      ShapeLinearLayout listParentLayout = rootView.findViewById(id);
      if (listParentLayout == null) {
        break missingId;
      }

      id = R.id.shape_tv_btn;
      ShapeTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.sp_rl_btn;
      ShapeRelativeLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The three garbage text views are looked up in number, path, unit order; only their
      // presence is checked, not their content.
      id = R.id.tv_garbage_number;
      TextView garbageNumberText = rootView.findViewById(id);
      if (garbageNumberText == null) {
        break missingId;
      }

      id = R.id.tv_garbage_path;
      TextView garbagePathText = rootView.findViewById(id);
      if (garbagePathText == null) {
        break missingId;
      }

      id = R.id.tv_garbage_unit;
      TextView garbageUnitText = rootView.findViewById(id);
      if (garbageUnitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_head_bg;
      View headBackground = rootView.findViewById(id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as the already cast rootLayout, so both
      // fields point at the same ConstraintLayout.
      return new ActivityGarbageCleanLayoutBinding((ConstraintLayout) rootView, animScanView,
          rootLayout, handViewButton, vipLogImage, backImage, garbageLayout, bottomButtonParent,
          garbageRecyclerView, listParentLayout, buttonText, buttonLayout, garbageNumberText,
          garbagePathText, garbageUnitText, titleText, headBackground, lineView);
    }
    // For example, if rv_garbage_clean is absent, id is left at that id, every later lookup is
    // skipped, and the exception text ends with the resource name for rv_garbage_clean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
