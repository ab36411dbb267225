/*
 * Binds one vehicle row: a ConstraintLayout root holding the vehicle's picture, name, number plate
 * and seat count. inflate builds R.layout.profile_vehicle_viewholder, optionally attaches it, and
 * hands the root to bind. bind fills vehicleLayoutRoot from the root itself and looks up the four
 * other views by ID, throwing if any is absent. As a result, getRoot() and vehicleLayoutRoot
 * return the same object.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class ProfileVehicleViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(). bind takes it from the root view itself instead of searching, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout vehicleLayoutRoot;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleNumPlate;

  @NonNull
  public final ImageView vehiclePicture;

  @NonNull
  public final TextView vehicleSeatCount;

  private ProfileVehicleViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vehicleLayoutRoot, @NonNull TextView vehicleName,
      @NonNull TextView vehicleNumPlate, @NonNull ImageView vehiclePicture,
      @NonNull TextView vehicleSeatCount) {
    this.rootView = rootView;
    this.vehicleLayoutRoot = vehicleLayoutRoot;
    this.vehicleName = vehicleName;
    this.vehicleNumPlate = vehicleNumPlate;
    this.vehiclePicture = vehiclePicture;
    this.vehicleSeatCount = vehicleSeatCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVehicleViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileVehicleViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so bind receives the row's own root rather than the parent. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_vehicle_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileVehicleViewholderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from rootView by cast rather than by ID lookup, so it never triggers the
      // missing-view error. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup runs.
      ConstraintLayout vehicleLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_num_plate;
      TextView vehicleNumPlate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumPlate == null) {
        break missingId;
      }

      id = R.id.vehicle_picture;
      ImageView vehiclePicture = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePicture == null) {
        break missingId;
      }

      id = R.id.vehicle_seat_count;
      TextView vehicleSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSeatCount == null) {
        break missingId;
      }

      return new ProfileVehicleViewholderBinding((ConstraintLayout) rootView, vehicleLayoutRoot,
          vehicleName, vehicleNumPlate, vehiclePicture, vehicleSeatCount);
    }
    // Only the four looked-up IDs can appear in this message; vehicleLayoutRoot never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
