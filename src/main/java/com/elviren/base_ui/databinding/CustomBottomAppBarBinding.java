/*
 * Binds the custom bottom app bar layout, keeping its ConstraintLayout root as the only view; no
 * children are exposed by ID. inflate creates the tree and hands it to bind, which null-checks and
 * casts the root.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class CustomBottomAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomBottomAppBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_bottom_app_bar, parent, false);
    // Only when attachToParent is true; parent must then be non-null, as the inflate call never
    // attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomAppBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomBottomAppBarBinding((ConstraintLayout) rootView);
  }
}
