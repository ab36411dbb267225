/*
 * Wraps compose_layout, whose only content is a ComposeView root, and exposes it through getRoot.
 * Every inflate path goes through bind, which checks for null and casts the root.
 */
package com.elviren.ridewizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.ridewizard.R;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeLayoutBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards. parent therefore feeds only
    // layout params here and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is a ComposeView.
    return new ComposeLayoutBinding((ComposeView) rootView);
  }
}
