/*
 * Wraps the location_viewholder layout, whose root is a ConstraintLayout, with typed references to
 * its five required child views. Callers either inflate the layout, optionally adding it to a
 * parent, or bind a view they already have. Both paths end in bind, which looks up each child by
 * ID and throws naming the first one that is absent.
 */
package com.elviren.base_ui.databinding;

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

import com.elviren.base_ui.R;

public final class LocationViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView cityPostcodeCountryLbl;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView locationPickerIcon;

  @NonNull
  public final TextView streetLbl;

  private LocationViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView cityPostcodeCountryLbl,
      @NonNull ImageView historyIcon, @NonNull ImageView locationPickerIcon,
      @NonNull TextView streetLbl) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cityPostcodeCountryLbl = cityPostcodeCountryLbl;
    this.historyIcon = historyIcon;
    this.locationPickerIcon = locationPickerIcon;
    this.streetLbl = streetLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given. The parent only supplies
    // LayoutParams, and attaching is done by hand below so that the layout's own root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.location_viewholder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first missing child, the break leaves id set to that child's ID for the message
    // below.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.city_postcode_country_lbl;
      TextView cityPostcodeCountryLbl = ViewBindings.findChildViewById(rootView, id);
      if (cityPostcodeCountryLbl == null) {
        break missingId;
      }

      id = R.id.history_icon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.location_picker_icon;
      ImageView locationPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerIcon == null) {
        break missingId;
      }

      id = R.id.street_lbl;
      TextView streetLbl = ViewBindings.findChildViewById(rootView, id);
      if (streetLbl == null) {
        break missingId;
      }

      // The cast runs only after all five children were found, so a root of the wrong type passes
      // every lookup and then fails here.
      return new LocationViewholderBinding((ConstraintLayout) rootView, bottomSeparator,
          cityPostcodeCountryLbl, historyIcon, locationPickerIcon, streetLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
