/*
 * Inflates fragment_payment and wraps its root ComposeView. No child view is looked up, so bind
 * only rejects a null view or a root of another type.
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

/**
 * The layout root is a ComposeView, so this binding holds only the root.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentPaymentBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens on the next lines and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null from an unchecked caller fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ComposeView throws ClassCastException.
    return new FragmentPaymentBinding((ComposeView) rootView);
  }
}
