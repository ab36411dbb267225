/*
 * Wraps the fragment_general_ride_settings_compose layout, whose root is a ComposeView, so the
 * binding has no fields beyond that root. Both inflate overloads inflate the layout and pass the
 * result to bind, which checks it for null and casts it.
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

public final class FragmentGeneralRideSettingsComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentGeneralRideSettingsComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralRideSettingsComposeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralRideSettingsComposeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; actual attachment is the addView below, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_general_ride_settings_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralRideSettingsComposeBinding bind(@NonNull View rootView) {
    // A null root would otherwise get through the cast and leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ComposeView.
    return new FragmentGeneralRideSettingsComposeBinding((ComposeView) rootView);
  }
}
