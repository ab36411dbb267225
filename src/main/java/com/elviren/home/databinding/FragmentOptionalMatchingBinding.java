/*
 * Gives typed access to the fragment_optional_matching layout, which consists only of a
 * ComposeView root. Because nothing below the root is required, bind needs no id lookups and
 * simply checks the root for null before casting it.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.home.R;

public final class FragmentOptionalMatchingBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentOptionalMatchingBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout params here; attaching is a separate step so bind
    // receives the root.
    View root = inflater.inflate(R.layout.fragment_optional_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalMatchingBinding bind(@NonNull View rootView) {
    // Explicit null check alongside the annotation, so a null argument fails with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOptionalMatchingBinding((ComposeView) rootView);
  }
}
