package com.elviren.base_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.verified_badge_layout, included by other layouts: its root is the badge.
 */
public final class VerifiedBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VerifiedBadgeLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedBadgeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VerifiedBadgeLayoutBinding((TextView) rootView);
  }
}
