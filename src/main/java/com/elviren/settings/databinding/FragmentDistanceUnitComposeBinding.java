/*
 * Wraps the fragment_distance_unit_compose layout, whose root is itself a ComposeView, leaving
 * getRoot as the only view reference. Each inflate overload inflates the layout and calls bind,
 * which checks for null and casts.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.settings.R;

public final class FragmentDistanceUnitComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentDistanceUnitComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceUnitComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistanceUnitComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView; with attachToParent true, a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_distance_unit_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceUnitComposeBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ComposeView.
    return new FragmentDistanceUnitComposeBinding((ComposeView) rootView);
  }
}
