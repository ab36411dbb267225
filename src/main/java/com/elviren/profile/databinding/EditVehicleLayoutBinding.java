/*
 * Binds the edit_vehicle_layout resource: a ConstraintLayout root holding one required ImageView.
 * Inflation goes through bind, which looks the image up by id and fails fast with the missing id's
 * resource name when the layout lacks it.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class EditVehicleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editRide;

  private EditVehicleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editRide) {
    this.rootView = rootView;
    this.editRide = editRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view is added manually afterwards,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_vehicle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVehicleLayoutBinding bind(@NonNull View rootView) {
    // id keeps the id of the last lookup, so the code after the labelled block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.edit_ride;
      ImageView editRide = ViewBindings.findChildViewById(rootView, id);
      if (editRide == null) {
        // Leaving the block skips the return and falls through to the exception that names this
        // id.
        break missingId;
      }

      return new EditVehicleLayoutBinding((ConstraintLayout) rootView, editRide);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
