/*
 * Binds a header row layout made of a single TextView, exposed both as the root and as
 * rideHeaderText. There is nothing to look up, so bind only rejects a null root and casts it.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.home.R;

public final class RideHeaderViewholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rideHeaderText;

  private RideHeaderViewholderBinding(@NonNull TextView rootView,
      @NonNull TextView rideHeaderText) {
    this.rootView = rootView;
    this.rideHeaderText = rideHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because it receives the view through
    // addView after inflation.
    View root = inflater.inflate(R.layout.ride_header_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHeaderViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView rideHeaderText = (TextView) rootView;

    return new RideHeaderViewholderBinding((TextView) rootView, rideHeaderText);
  }
}
