/*
 * Binds the loading_view layout to a container view and an AnimatedGraphicWithChangeableColors
 * found beneath a ConstraintLayout root. The inflate overloads inflate the layout detached,
 * optionally attach it to parent, and pass the root to bind. bind resolves the container, then the
 * graphic, and throws naming the first missing id.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loaderContainer;

  @NonNull
  public final AnimatedGraphicWithChangeableColors loading;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull View loaderContainer,
      @NonNull AnimatedGraphicWithChangeableColors loading) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.loader_container;
      View loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // If a view with this id is of another class, this assignment fails with ClassCastException
      // rather than the missing-view message.
      AnimatedGraphicWithChangeableColors loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new LoadingViewBinding((ConstraintLayout) rootView, loaderContainer, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
