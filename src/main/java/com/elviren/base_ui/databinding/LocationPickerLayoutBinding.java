/*
 * Holds typed references to the views of the location_picker_layout layout so callers can reach
 * them without repeated lookups. inflate attaches the layout straight into a caller-supplied
 * parent, so that parent becomes the root, and bind then looks up each required child by ID under
 * it. If a child is absent, bind throws with the resource name of the first one it could not find.
 * The constructor is private, so instances come only from inflate or bind, and their fields never
 * change after that.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class LocationPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView locationPickerAddressLbl;

  @NonNull
  public final CardView locationPickerAddressRoot;

  @NonNull
  public final Guideline locationPickerGuideBg;

  @NonNull
  public final ProgressBar locationPickerLoader;

  @NonNull
  public final TextView locationPickerLoadingLbl;

  @NonNull
  public final View locationPickerPin;

  @NonNull
  public final ImageView locationPickerPinShadow;

  @NonNull
  public final TextView locationPickerResolvedAddress;

  @NonNull
  public final ImageView locationType;

  @NonNull
  public final View locationTypeBg;

  /**
   * Private so every instance passes through bind, which guarantees none of these fields is null.
   */
  private LocationPickerLayoutBinding(@NonNull View rootView,
      @NonNull TextView locationPickerAddressLbl, @NonNull CardView locationPickerAddressRoot,
      @NonNull Guideline locationPickerGuideBg, @NonNull ProgressBar locationPickerLoader,
      @NonNull TextView locationPickerLoadingLbl, @NonNull View locationPickerPin,
      @NonNull ImageView locationPickerPinShadow, @NonNull TextView locationPickerResolvedAddress,
      @NonNull ImageView locationType, @NonNull View locationTypeBg) {
    this.rootView = rootView;
    this.locationPickerAddressLbl = locationPickerAddressLbl;
    this.locationPickerAddressRoot = locationPickerAddressRoot;
    this.locationPickerGuideBg = locationPickerGuideBg;
    this.locationPickerLoader = locationPickerLoader;
    this.locationPickerLoadingLbl = locationPickerLoadingLbl;
    this.locationPickerPin = locationPickerPin;
    this.locationPickerPinShadow = locationPickerPinShadow;
    this.locationPickerResolvedAddress = locationPickerResolvedAddress;
    this.locationType = locationType;
    this.locationTypeBg = locationTypeBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the caller's own parent rather than a freshly created view.
    return rootView;
  }

  @NonNull
  public static LocationPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because the layout must be attached to a real parent and then bound
    // through it; the message names the offending argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is ignored;
    // the children are then found by searching under parent itself.
    inflater.inflate(R.layout.location_picker_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LocationPickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so on the first null the break leaves id
    // naming the missing view for the error below. Lookups run in a fixed order and the first
    // absent view wins: if both the loader and the pin were missing, only the loader's name is
    // reported.
    missingId: {
      id = R.id.location_picker_address_lbl;
      TextView locationPickerAddressLbl = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerAddressLbl == null) {
        break missingId;
      }

      id = R.id.location_picker_address_root;
      CardView locationPickerAddressRoot = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerAddressRoot == null) {
        break missingId;
      }

      id = R.id.location_picker_guide_bg;
      Guideline locationPickerGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerGuideBg == null) {
        break missingId;
      }

      id = R.id.location_picker_loader;
      ProgressBar locationPickerLoader = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerLoader == null) {
        break missingId;
      }

      id = R.id.location_picker_loading_lbl;
      TextView locationPickerLoadingLbl = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerLoadingLbl == null) {
        break missingId;
      }

      id = R.id.location_picker_pin;
      View locationPickerPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerPin == null) {
        break missingId;
      }

      id = R.id.location_picker_pin_shadow;
      ImageView locationPickerPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerPinShadow == null) {
        break missingId;
      }

      id = R.id.location_picker_resolved_address;
      TextView locationPickerResolvedAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerResolvedAddress == null) {
        break missingId;
      }

      id = R.id.location_type;
      ImageView locationType = ViewBindings.findChildViewById(rootView, id);
      if (locationType == null) {
        break missingId;
      }

      id = R.id.location_type_bg;
      View locationTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view, so every field of the new binding is
      // non-null.
      return new LocationPickerLayoutBinding(rootView, locationPickerAddressLbl,
          locationPickerAddressRoot, locationPickerGuideBg, locationPickerLoader,
          locationPickerLoadingLbl, locationPickerPin, locationPickerPinShadow,
          locationPickerResolvedAddress, locationType, locationTypeBg);
    }
    // getResourceName turns the integer ID into its package:type/name form so the message is
    // readable; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whenever the inflated views lack one of the ten required
    // IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
