/*
 * Binds the expanded pending rating header, whose ConstraintLayout root is also published as
 * cardHeaderBg. No child lookups happen, so bind can fail only on a null root or a root of the
 * wrong type.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.home.R;

public final class PendingRatingExpandedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardHeaderBg;

  private PendingRatingExpandedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardHeaderBg) {
    this.rootView = rootView;
    this.cardHeaderBg = cardHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingRatingExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingRatingExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching, when requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pending_rating_expanded_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingRatingExpandedHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardHeaderBg and rootView are the same object, so changing the background or visibility of
    // one changes the other.
    ConstraintLayout cardHeaderBg = (ConstraintLayout) rootView;

    return new PendingRatingExpandedHeaderBinding((ConstraintLayout) rootView, cardHeaderBg);
  }
}
