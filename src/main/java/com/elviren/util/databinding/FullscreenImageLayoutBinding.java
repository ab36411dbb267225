/*
 * Wraps the inflated fullscreen_image_layout tree: inflate creates the views and hands the root to
 * bind, which looks up the one required ImageView and fails at once if it is absent. The root is
 * held as a FrameLayout for getRoot, and the image is exposed as a final field.
 */
package com.elviren.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.util.R;

/**
 * Binding for R.layout.fullscreen_image_layout: a frame holding the image shown full screen.
 */
public final class FullscreenImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fullScreenImageNormal;

  private FullscreenImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fullScreenImageNormal) {
    this.rootView = rootView;
    this.fullScreenImageNormal = fullScreenImageNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root itself comes back; a given parent only
    // supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fullscreen_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenImageLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.full_screen_image_normal;
    ImageView fullScreenImageNormal = ViewBindings.findChildViewById(rootView, id);
    if (fullScreenImageNormal == null) {
      // The resource name is looked up only on failure, so the message names the missing ID rather
      // than a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FullscreenImageLayoutBinding((FrameLayout) rootView, fullScreenImageNormal);
  }
}
