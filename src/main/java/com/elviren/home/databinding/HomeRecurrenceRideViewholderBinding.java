/*
 * Wraps the home_recurrence_ride_viewholder layout, whose root is a lone ComposeView, so there are
 * no children to look up and the binding just holds that root. Inflate builds the view, and bind
 * casts it, failing with ClassCastException for any other root type.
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

public final class HomeRecurrenceRideViewholderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private HomeRecurrenceRideViewholderBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecurrenceRideViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecurrenceRideViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_recurrence_ride_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecurrenceRideViewholderBinding bind(@NonNull View rootView) {
    // rootView is the only value checked; a null argument fails here with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeRecurrenceRideViewholderBinding((ComposeView) rootView);
  }
}
