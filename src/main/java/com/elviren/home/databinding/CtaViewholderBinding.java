/*
 * Binds the cta_viewholder layout, whose FrameLayout root holds a single CallToActionLayout. With
 * only one required child, bind checks it directly and throws NullPointerException naming cta_root
 * when it is absent.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.CallToActionLayout;
import com.elviren.home.R;

public final class CtaViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CallToActionLayout ctaRoot;

  private CtaViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull CallToActionLayout ctaRoot) {
    this.rootView = rootView;
    this.ctaRoot = ctaRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params; attaching is left to addView so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.cta_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtaViewholderBinding bind(@NonNull View rootView) {
    int id = R.id.cta_root;
    // The search covers the descendants of rootView, so cta_root must sit inside the root rather
    // than be the root.
    CallToActionLayout ctaRoot = ViewBindings.findChildViewById(rootView, id);
    if (ctaRoot == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new CtaViewholderBinding((FrameLayout) rootView, ctaRoot);
  }
}
