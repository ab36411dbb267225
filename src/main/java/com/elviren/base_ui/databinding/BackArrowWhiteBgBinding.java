/*
 * Binds the back-arrow layout, whose root is itself an ImageView. bind null-checks and casts the
 * root, then stores the same view in both rootView and backArrow, so getRoot() and backArrow refer
 * to one object.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class BackArrowWhiteBgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView backArrow;

  private BackArrowWhiteBgBinding(@NonNull ImageView rootView, @NonNull ImageView backArrow) {
    this.rootView = rootView;
    this.backArrow = backArrow;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackArrowWhiteBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackArrowWhiteBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_arrow_white_bg, parent, false);
    // Runs only when attachToParent is true; the inflate call above never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackArrowWhiteBgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup here: the arrow is the root view, so it is taken by cast rather than searched
    // for under the root.
    ImageView backArrow = (ImageView) rootView;

    return new BackArrowWhiteBgBinding((ImageView) rootView, backArrow);
  }
}
