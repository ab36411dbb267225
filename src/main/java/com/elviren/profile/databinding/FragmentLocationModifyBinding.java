/*
 * Wraps the fragment_location_modify layout, a ScrollView root with seven required children: two
 * ComposeViews for the dialog and address input, a MapView, two GenericInputFields for the meeting
 * point and name, a CardView and a save Button. The inflate overloads inflate the layout detached,
 * attach it to the parent only when asked, and delegate to bind. bind resolves the children in
 * order and either returns a binding with all fields set or throws a NullPointerException naming
 * the first missing id. Unlike the add-location binding, the meeting point input here is a
 * GenericInputField rather than a TextInputLayout.
 */
package com.elviren.profile.databinding;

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
import com.elviren.maps.MapView;
import com.elviren.profile.R;

public final class FragmentLocationModifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final ComposeView locationAddressInput;

  @NonNull
  public final MapView locationMap;

  @NonNull
  public final GenericInputField locationMeetingpointInput;

  @NonNull
  public final GenericInputField locationNameInput;

  @NonNull
  public final CardView mapCardView;

  @NonNull
  public final Button saveLocationBtn;

  private FragmentLocationModifyBinding(@NonNull ScrollView rootView, @NonNull ComposeView dialog,
      @NonNull ComposeView locationAddressInput, @NonNull MapView locationMap,
      @NonNull GenericInputField locationMeetingpointInput,
      @NonNull GenericInputField locationNameInput, @NonNull CardView mapCardView,
      @NonNull Button saveLocationBtn) {
    this.rootView = rootView;
    this.dialog = dialog;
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
  public static FragmentLocationModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent, so bind gets the ScrollView root it casts;
    // attaching is done separately, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_location_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationModifyBinding bind(@NonNull View rootView) {
    // Resolve each required child; a missing one breaks out to report its id.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the failing id; if the dialog
    // and address input resolve but location_map does not, the exception message names
    // location_map.
    missingId: {
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.location_address_input;
      ComposeView locationAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressInput == null) {
        break missingId;
      }

      id = R.id.location_map;
      MapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.location_meetingpoint_input;
      // The view under this id must be a GenericInputField or subclass; a layout that places a
      // TextInputLayout here fails the cast at this assignment.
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
      CardView mapCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardView == null) {
        break missingId;
      }

      id = R.id.save_location_btn;
      Button saveLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveLocationBtn == null) {
        break missingId;
      }

      return new FragmentLocationModifyBinding((ScrollView) rootView, dialog, locationAddressInput,
          locationMap, locationMeetingpointInput, locationNameInput, mapCardView, saveLocationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
