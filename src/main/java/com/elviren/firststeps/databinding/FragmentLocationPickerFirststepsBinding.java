/*
 * Wraps the inflated first-steps location-picker screen and holds typed references to its map,
 * picker, submit button and two included layouts. Each included layout is stored as its own
 * binding type. Either inflate overload produces the view tree and passes the root to bind, which
 * resolves every required child by id in a fixed order. The first child that is absent ends the
 * lookup with an exception naming its resource. Fields are final and set only in the private
 * constructor, so a binding is complete or never exists.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.BackArrowWhiteBgBinding;
import com.elviren.base_ui.databinding.MapTerrainChangeBinding;
import com.elviren.baseui.views.LocationPickerView;
import com.elviren.firststeps.R;
import com.elviren.maps.MapView;

public final class FragmentLocationPickerFirststepsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included terrain-change layout, built from the view found under
   * location_map_terrain_change.
   */
  @NonNull
  public final MapTerrainChangeBinding locationMapTerrainChange;

  @NonNull
  public final LocationPickerView locationPicker;

  /**
   * Binding of the included back-arrow layout, built from the view found under
   * location_picker_back.
   */
  @NonNull
  public final BackArrowWhiteBgBinding locationPickerBack;

  @NonNull
  public final MapView locationPickerMap;

  @NonNull
  public final Button submitLocationBtn;

  /**
   * Private so that only bind, after all five lookups succeed, can create an instance.
   */
  private FragmentLocationPickerFirststepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapTerrainChangeBinding locationMapTerrainChange,
      @NonNull LocationPickerView locationPicker, @NonNull BackArrowWhiteBgBinding locationPickerBack,
      @NonNull MapView locationPickerMap, @NonNull Button submitLocationBtn) {
    this.rootView = rootView;
    this.locationMapTerrainChange = locationMapTerrainChange;
    this.locationPicker = locationPicker;
    this.locationPickerBack = locationPickerBack;
    this.locationPickerMap = locationPickerMap;
    this.submitLocationBtn = submitLocationBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPickerFirststepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPickerFirststepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes the root's layout
    // params, and when attachToParent is true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.fragment_location_picker_firststeps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPickerFirststepsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run in the order written, so when several views are absent the message names the
    // first in this sequence; if the map alone is missing, id ends as R.id.location_picker_map.
    missingId: {
      id = R.id.location_map_terrain_change;
      View locationMapTerrainChange = ViewBindings.findChildViewById(rootView, id);
      if (locationMapTerrainChange == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so a missing include is reported
      // by id rather than failing inside the nested bind.
      MapTerrainChangeBinding binding_locationMapTerrainChange = MapTerrainChangeBinding.bind(locationMapTerrainChange);

      id = R.id.location_picker;
      LocationPickerView locationPicker = ViewBindings.findChildViewById(rootView, id);
      if (locationPicker == null) {
        break missingId;
      }

      id = R.id.location_picker_back;
      View locationPickerBack = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerBack == null) {
        break missingId;
      }
      BackArrowWhiteBgBinding binding_locationPickerBack = BackArrowWhiteBgBinding.bind(locationPickerBack);

      id = R.id.location_picker_map;
      MapView locationPickerMap = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerMap == null) {
        break missingId;
      }

      id = R.id.submit_location_btn;
      Button submitLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitLocationBtn == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout.
      return new FragmentLocationPickerFirststepsBinding((ConstraintLayout) rootView,
          binding_locationMapTerrainChange, locationPicker, binding_locationPickerBack,
          locationPickerMap, submitLocationBtn);
    }
    // getResourceName gives the package:type/entry name, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
