/*
 * Holds typed references to the indication image, prompt text and ShapeLoadingView found under an
 * existing root view. There is no inflate here, so a caller must pass an already built view to
 * bind. The root is kept as a plain View and never cast, so any view type can serve as long as all
 * three ids are found under it.
 */
package com.vallaria.mhdd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;
import com.vallaria.mhdd.ui.view.ShapeLoadingView;

public final class LoadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView indicationImage;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final ShapeLoadingView loadingView;

  private LoadViewBinding(@NonNull View rootView, @NonNull ImageView indicationImage,
      @NonNull TextView promptText, @NonNull ShapeLoadingView loadingView) {
    this.rootView = rootView;
    this.indicationImage = indicationImage;
    this.promptText = promptText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run indication, promptTV, shapeLoadingView; the first null one ends the block and is
    // the only id reported.
    missingId: {
      id = R.id.indication;
      ImageView indicationImage = rootView.findViewById(id);
      if (indicationImage == null) {
        break missingId;
      }

      id = R.id.promptTV;
      TextView promptText = rootView.findViewById(id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.shapeLoadingView;
      // findViewById returns its result typed by the assignment, so a view with this id of another
      // class fails with ClassCastException.
      ShapeLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new LoadViewBinding(rootView, indicationImage, promptText, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
