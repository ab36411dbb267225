/*
 * Holds a list item layout whose whole content is a single ComposeView. There are no child views
 * to look up, so bind only checks the root and casts it.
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

public final class PendingRatingDetailViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private PendingRatingDetailViewholderBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingRatingDetailViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingRatingDetailViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_rating_detail_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingRatingDetailViewholderBinding bind(@NonNull View rootView) {
    // Rejects a null root with an explicit exception even though the parameter is marked non-null,
    // because the annotation alone is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a ComposeView.
    return new PendingRatingDetailViewholderBinding((ComposeView) rootView);
  }
}
