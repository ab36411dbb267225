/*
 * Inflates settings_item_logout_viewholder or wraps a given view and keeps only its
 * ConstraintLayout root, since no child views are looked up. Both inflate overloads end in bind.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.settings.R;

/**
 * Binding for settings_item_logout_viewholder: the log-out row has no views of its own to bind.
 */
public final class SettingsItemLogoutViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SettingsItemLogoutViewholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemLogoutViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemLogoutViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the returned view is the row root. A non-null
    // parent is required below when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_item_logout_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemLogoutViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id check here. A null root throws above, and a root of another type throws
    // ClassCastException on this cast.
    return new SettingsItemLogoutViewholderBinding((ConstraintLayout) rootView);
  }
}
