/*
 * Gives typed access to the pulsating_loader_layout views: a ConstraintLayout root holding a
 * blocker background, a loader container and an AnimatedGraphicWithChangeableColors. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the three children in a
 * fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class PulsatingLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockerBg;

  @NonNull
  public final View loaderContainer;

  @NonNull
  public final AnimatedGraphicWithChangeableColors loading;

  private PulsatingLoaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockerBg, @NonNull View loaderContainer,
      @NonNull AnimatedGraphicWithChangeableColors loading) {
    this.rootView = rootView;
    this.blockerBg = blockerBg;
    this.loaderContainer = loaderContainer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsatingLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsatingLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps attaching a separate step; with
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.pulsating_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsatingLoaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.blocker_bg;
      View blockerBg = ViewBindings.findChildViewById(rootView, id);
      if (blockerBg == null) {
        break missingId;
      }

      id = R.id.loader_container;
      View loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic lookup result is assigned without a type check, so a view of another class
      // under this id fails with ClassCastException.
      AnimatedGraphicWithChangeableColors loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new PulsatingLoaderLayoutBinding((ConstraintLayout) rootView, blockerBg,
          loaderContainer, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
