/*
 * Wraps the fragment_info_compose layout, whose root is one ComposeView, exposed only through
 * getRoot. Both inflate overloads inflate and call bind, which rejects null and casts.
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

public final class FragmentInfoComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentInfoComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attachment is the addView below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_info_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoComposeBinding bind(@NonNull View rootView) {
    // Without this, a null root would pass the cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ComposeView.
    return new FragmentInfoComposeBinding((ComposeView) rootView);
  }
}
