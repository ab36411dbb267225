/*
 * Wraps the passenger live location map layout. inflate builds the view tree from
 * R.layout.passenger_live_location_fragment_map and hands it to bind. bind looks up the map view,
 * the compass, the terrain switch, the back arrow layout and the sharingOverInfo layout by id and
 * stores them in final fields. Two of those children are included layouts, so bind wraps each in
 * its own binding object instead of exposing the raw view. Whether a caller starts from inflate or
 * from an existing view tree, a missing child makes bind throw rather than return a partial
 * binding.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.BackArrowWhiteBgBinding;
import com.elviren.base_ui.databinding.MapTerrainChangeBinding;
import com.elviren.baseui.views.CallToActionLayout;
import com.elviren.home.R;
import com.elviren.home.ui.views.CompassView;
import com.elviren.maps.MapView;

public final class PassengerLiveLocationFragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackArrowWhiteBgBinding mapBackLayout;

  @NonNull
  public final CompassView mapCompass;

  @NonNull
  public final MapTerrainChangeBinding mapTerrainChange;

  @NonNull
  public final MapView mapViewExpanded;

  @NonNull
  public final CallToActionLayout sharingOverInfo;

  private PassengerLiveLocationFragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowWhiteBgBinding mapBackLayout, @NonNull CompassView mapCompass,
      @NonNull MapTerrainChangeBinding mapTerrainChange, @NonNull MapView mapViewExpanded,
      @NonNull CallToActionLayout sharingOverInfo) {
    this.rootView = rootView;
    this.mapBackLayout = mapBackLayout;
    this.mapCompass = mapCompass;
    this.mapTerrainChange = mapTerrainChange;
    this.mapViewExpanded = mapViewExpanded;
    this.sharingOverInfo = sharingOverInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PassengerLiveLocationFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerLiveLocationFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that match the container.
    // Attaching is done separately below, and when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.passenger_live_location_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerLiveLocationFragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id set to the first
    // child that was not found. For example, if map_compass is absent, the later lookups are
    // skipped and the message names map_compass.
    missingId: {
      id = R.id.map_back_layout;
      View mapBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapBackLayout == null) {
        break missingId;
      }
      // The included layout's root is bound again so its own children can be reached through
      // binding_mapBackLayout. That nested bind can itself throw if its children are missing.
      BackArrowWhiteBgBinding binding_mapBackLayout = BackArrowWhiteBgBinding.bind(mapBackLayout);

      id = R.id.map_compass;
      CompassView mapCompass = ViewBindings.findChildViewById(rootView, id);
      if (mapCompass == null) {
        break missingId;
      }

      id = R.id.map_terrain_change;
      View mapTerrainChange = ViewBindings.findChildViewById(rootView, id);
      if (mapTerrainChange == null) {
        break missingId;
      }
      MapTerrainChangeBinding binding_mapTerrainChange = MapTerrainChangeBinding.bind(mapTerrainChange);

      id = R.id.map_view_expanded;
      MapView mapViewExpanded = ViewBindings.findChildViewById(rootView, id);
      if (mapViewExpanded == null) {
        break missingId;
      }

      id = R.id.sharing_over_info;
      CallToActionLayout sharingOverInfo = ViewBindings.findChildViewById(rootView, id);
      if (sharingOverInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new PassengerLiveLocationFragmentMapBinding((ConstraintLayout) rootView,
          binding_mapBackLayout, mapCompass, binding_mapTerrainChange, mapViewExpanded,
          sharingOverInfo);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
