/*
 * Holds typed references to the views of the unmatched_ride_details_stop_viewholder layout: a
 * ConstraintLayout root, a StopAddressView and a title TextView. inflate builds the tree and
 * delegates to bind. bind looks up both children in a fixed order and throws on the first one that
 * is missing. Instances come only from bind, so every field is non-null once an instance exists.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;
import com.elviren.home.ui.views.StopAddressView;

public final class UnmatchedRideDetailsStopViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StopAddressView rideAddress;

  @NonNull
  public final TextView rideTitle;

  private UnmatchedRideDetailsStopViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull StopAddressView rideAddress, @NonNull TextView rideTitle) {
    this.rootView = rootView;
    this.rideAddress = rideAddress;
    this.rideTitle = rideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnmatchedRideDetailsStopViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes from the XML. The view also
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnmatchedRideDetailsStopViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unmatched_ride_details_stop_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnmatchedRideDetailsStopViewholderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ride_address;
      // The generic lookup casts to the declared variable type. A view with this id that is not a
      // StopAddressView therefore fails with ClassCastException rather than returning null.
      StopAddressView rideAddress = ViewBindings.findChildViewById(rootView, id);
      if (rideAddress == null) {
        break missingId;
      }

      id = R.id.ride_title;
      TextView rideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new UnmatchedRideDetailsStopViewholderBinding((ConstraintLayout) rootView, rideAddress,
          rideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
