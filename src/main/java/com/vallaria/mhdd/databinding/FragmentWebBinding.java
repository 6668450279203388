/*
 * Binds fragment_web to a title TextView, a LinearLayout web container and a back button view
 * under its root. bind resolves the three ids through find in that order and fails with a
 * NullPointerException that names the first one absent.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

/**
 * Binding for R.layout.fragment_web; a missing view fails bind() with its resource name.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final View backButton;

  private FragmentWebBinding(@NonNull View rootView, @NonNull TextView titleTextView, @NonNull LinearLayout webContainer, @NonNull View backButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.webContainer = webContainer;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the new root, not the parent, reaches bind; addView then attaches
    // it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    TextView titleTextView = find(rootView, R.id.title_text_view);
    // find's return type is inferred from this assignment, so the LinearLayout cast is checked
    // here and a view of another type throws ClassCastException.
    LinearLayout webContainer = find(rootView, R.id.web_container);
    View backButton = find(rootView, R.id.back_button);
    return new FragmentWebBinding(rootView, titleTextView, webContainer, backButton);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // The search covers the root and its whole subtree.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
