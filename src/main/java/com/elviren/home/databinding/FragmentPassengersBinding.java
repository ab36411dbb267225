/*
 * Binds the fragment_passengers layout, whose single view is its ComposeView root. Both inflate
 * overloads reach bind, which has no child ids to resolve and only rejects null before casting the
 * root.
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

public final class FragmentPassengersBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentPassengersBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, hence no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengersBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root; it fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ComposeView makes this cast throw ClassCastException.
    return new FragmentPassengersBinding((ComposeView) rootView);
  }
}
