/*
 * Gives typed access to the edit_ride_layout views: the ConstraintLayout root and one ImageView,
 * editShareRide. inflate builds the tree and passes its root to bind, which fails with
 * NullPointerException naming edit_share_ride when that child is missing.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class EditRideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editShareRide;

  private EditRideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editShareRide) {
    this.rootView = rootView;
    this.editShareRide = editShareRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_ride_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRideLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.edit_share_ride;
    ImageView editShareRide = ViewBindings.findChildViewById(rootView, id);
    if (editShareRide == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The ImageView is known to be non-null here; the root must be a ConstraintLayout for the cast
    // to succeed.
    return new EditRideLayoutBinding((ConstraintLayout) rootView, editShareRide);
  }
}
