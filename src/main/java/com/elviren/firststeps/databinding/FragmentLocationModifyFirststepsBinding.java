/*
 * Binds the fragment_location_modify_firststeps layout, whose root is a ScrollView, to six
 * required child views for editing a location. These are a Compose-hosted address input, a map
 * inside a card, two GenericInputField inputs and a save button. The inflate overloads create the
 * tree and call bind. bind looks up each ID in order and throws a NullPointerException naming the
 * first one with no view. Unlike the other first-steps bindings, it has no welcome indicator or
 * nested binding.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.GenericInputField;
import com.elviren.firststeps.R;
import com.elviren.maps.MapView;

public final class FragmentLocationModifyFirststepsBinding implements ViewBinding {
  /**
   * A ScrollView root, so getRoot narrows to ScrollView instead of ConstraintLayout.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ComposeView, so the address input's content is set through Compose rather than classic
   * widgets.
   */
  @NonNull
  public final ComposeView locationAddressInput;

  @NonNull
  public final MapView locationMap;

  /**
   * Shares its type with locationNameInput; only the resource ID tells the two inputs apart.
   */
  @NonNull
  public final GenericInputField locationMeetingpointInput;

  @NonNull
  public final GenericInputField locationNameInput;

  @NonNull
  public final CardView mapCardView;

  @NonNull
  public final Button saveLocationBtn;

  private FragmentLocationModifyFirststepsBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView locationAddressInput, @NonNull MapView locationMap,
      @NonNull GenericInputField locationMeetingpointInput,
      @NonNull GenericInputField locationNameInput, @NonNull CardView mapCardView,
      @NonNull Button saveLocationBtn) {
    this.rootView = rootView;
    this.locationAddressInput = locationAddressInput;
    this.locationMap = locationMap;
    this.locationMeetingpointInput = locationMeetingpointInput;
    this.locationNameInput = locationNameInput;
    this.mapCardView = mapCardView;
    this.saveLocationBtn = saveLocationBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationModifyFirststepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationModifyFirststepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated ScrollView rather than parent. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_location_modify_firststeps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationModifyFirststepsBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every search means a break always leaves the failing ID in id for the
    // message below.
    missingId: {
      id = R.id.location_address_input;
      ComposeView locationAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressInput == null) {
        break missingId;
      }

      id = R.id.location_map;
      // MapView here is the com.elviren.maps class, not a platform widget.
      MapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.location_meetingpoint_input;
      // A view under this ID that is not a GenericInputField throws ClassCastException here rather
      // than breaking out.
      GenericInputField locationMeetingpointInput = ViewBindings.findChildViewById(rootView, id);
      if (locationMeetingpointInput == null) {
        break missingId;
      }

      id = R.id.location_name_input;
      GenericInputField locationNameInput = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInput == null) {
        break missingId;
      }

      id = R.id.map_card_view;
      // Holds the card that wraps the map. Both the card and the map are required, so a layout
      // missing either one fails bind.
      CardView mapCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardView == null) {
        break missingId;
      }

      id = R.id.save_location_btn;
      Button saveLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveLocationBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a ScrollView.
      return new FragmentLocationModifyFirststepsBinding((ScrollView) rootView, locationAddressInput,
          locationMap, locationMeetingpointInput, locationNameInput, mapCardView, saveLocationBtn);
    }
    // Builds the package:id/entry name of the first ID whose view was not found; no later ID is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
