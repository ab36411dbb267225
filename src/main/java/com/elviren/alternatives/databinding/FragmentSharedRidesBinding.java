/*
 * Binds the shared-rides layout, whose root is a ComposeView; the root is the only view kept.
 * inflate creates the tree and passes it to bind. bind throws a NullPointerException with message
 * "rootView" on null, and a ClassCastException if the root isn't a ComposeView.
 */
package com.elviren.alternatives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.alternatives.R;

public final class FragmentSharedRidesBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Private, so instances come only from bind, which has already checked and cast the root.
   */
  private FragmentSharedRidesBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shared_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedRidesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSharedRidesBinding((ComposeView) rootView);
  }
}
