/*
 * Binds the parking_details_view layout in a way unlike the other bindings here. inflate requires
 * a parent, always adds the layout's views to it, then binds against that parent. bind resolves
 * three children by ID and stores rootView as given, with no cast, so any View can act as root as
 * long as the three children are below it. A missing child raises a NullPointerException naming
 * the ID.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class ParkingDetailsViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed in, which after inflate is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView parkIcon;

  @NonNull
  public final ImageView parkingInfoIcon;

  @NonNull
  public final TextView parkingText;

  private ParkingDetailsViewBinding(@NonNull View rootView, @NonNull ImageView parkIcon,
      @NonNull ImageView parkingInfoIcon, @NonNull TextView parkingText) {
    this.rootView = rootView;
    this.parkIcon = parkIcon;
    this.parkingInfoIcon = parkingInfoIcon;
    this.parkingText = parkingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check holds even though parent is annotated non-null; without it, a null parent would
    // only fail later inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent and
    // the value inflate returns is not used.
    inflater.inflate(R.layout.parking_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ParkingDetailsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.park_icon;
      ImageView parkIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkIcon == null) {
        break missingId;
      }

      id = R.id.parking_info_icon;
      ImageView parkingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingInfoIcon == null) {
        break missingId;
      }

      id = R.id.parking_text;
      TextView parkingText = ViewBindings.findChildViewById(rootView, id);
      if (parkingText == null) {
        break missingId;
      }

      return new ParkingDetailsViewBinding(rootView, parkIcon, parkingInfoIcon, parkingText);
    }
    // For example, a parent holding park_icon and parking_info_icon but no parking_text leaves id
    // as R.id.parking_text, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
