/*
 * Wraps the fragment_driver_settings_compose layout, whose root is a single ComposeView, so the
 * binding exposes no child fields. Both inflate overloads end in bind, which rejects null and
 * casts the root.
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

public final class FragmentDriverSettingsComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentDriverSettingsComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverSettingsComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverSettingsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that only the explicit addView attaches it, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_driver_settings_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverSettingsComposeBinding bind(@NonNull View rootView) {
    // Stops a null root from passing the cast and yielding a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ComposeView, otherwise this throws ClassCastException.
    return new FragmentDriverSettingsComposeBinding((ComposeView) rootView);
  }
}
