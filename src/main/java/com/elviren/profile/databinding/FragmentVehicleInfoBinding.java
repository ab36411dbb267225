/*
 * Holds typed references to the vehicle-info screen's views: a NestedScrollView root, an add
 * button, two empty-state labels, the group that toggles them, and the vehicle list. Both inflate
 * overloads inflate R.layout.fragment_vehicle_info and pass the result to bind. bind finds every
 * child by ID and only then calls the private constructor, so a binding exists only when all five
 * children were found. Callers read the public final fields directly, and the binding keeps no
 * other state.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentVehicleInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addVehicleBtn;

  @NonNull
  public final TextView noDataSubtitle;

  @NonNull
  public final TextView noDataTitle;

  /**
   * A ConstraintLayout Group. Setting its visibility changes the visibility of every view it
   * references, so the empty-state widgets can be shown or hidden together.
   */
  @NonNull
  public final Group noDataVisibilityGroup;

  @NonNull
  public final RecyclerView vehiclesRecycler;

  private FragmentVehicleInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addVehicleBtn, @NonNull TextView noDataSubtitle,
      @NonNull TextView noDataTitle, @NonNull Group noDataVisibilityGroup,
      @NonNull RecyclerView vehiclesRecycler) {
    this.rootView = rootView;
    this.addVehicleBtn = addVehicleBtn;
    this.noDataSubtitle = noDataSubtitle;
    this.noDataTitle = noDataTitle;
    this.noDataVisibilityGroup = noDataVisibilityGroup;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. With true, LayoutInflater would return the parent instead of
    // the inflated root, and bind would then cast the wrong view. Attaching is done by hand below
    // instead. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_vehicle_btn;
      Button addVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleBtn == null) {
        break missingId;
      }

      id = R.id.no_data_subtitle;
      TextView noDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubtitle == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.no_data_visibility_group;
      Group noDataVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.vehicles_recycler;
      RecyclerView vehiclesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentVehicleInfoBinding((NestedScrollView) rootView, addVehicleBtn,
          noDataSubtitle, noDataTitle, noDataVisibilityGroup, vehiclesRecycler);
    }
    // This is reached only through a break, so id holds the first ID whose lookup returned null.
    // getResourceName turns that ID into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
