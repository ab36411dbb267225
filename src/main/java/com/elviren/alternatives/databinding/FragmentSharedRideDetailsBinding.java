/*
 * Binds the shared-ride details layout, whose root is a ComposeView and which exposes no child
 * views by ID. Both inflate overloads route through bind, which rejects a null root and casts it
 * to ComposeView.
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

public final class FragmentSharedRideDetailsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentSharedRideDetailsBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; attaching is left to
    // the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shared_ride_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedRideDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSharedRideDetailsBinding((ComposeView) rootView);
  }
}
