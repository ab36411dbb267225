/*
 * Binds a company location layout: an icon, name and address text, and a selection image under a
 * ConstraintLayout root. inflate builds R.layout.company_location_viewholder and binds its root.
 * bind looks the four children up in field order and throws on the first one missing, and only
 * then casts the root.
 */
package com.elviren.profile.databinding;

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

import com.elviren.profile.R;

public final class CompanyLocationViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final TextView companyLocationAddress;

  /**
   * Looked up under company_location_address_select and typed as ImageView, so the layout must
   * declare an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView companyLocationAddressSelect;

  @NonNull
  public final TextView companyLocationName;

  private CompanyLocationViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView companyIcon, @NonNull TextView companyLocationAddress,
      @NonNull ImageView companyLocationAddressSelect, @NonNull TextView companyLocationName) {
    this.rootView = rootView;
    this.companyIcon = companyIcon;
    this.companyLocationAddress = companyLocationAddress;
    this.companyLocationAddressSelect = companyLocationAddressSelect;
    this.companyLocationName = companyLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyLocationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static CompanyLocationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind searches and casts.
    View root = inflater.inflate(R.layout.company_location_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyLocationViewholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Example: if only company_location_name is absent, three lookups pass, id ends as
    // R.id.company_location_name, and the message names it.
    missingId: {
      id = R.id.company_icon;
      // The lookup result is assigned to ImageView; a view of another type under this id throws
      // ClassCastException here instead of taking the missing-view break.
      ImageView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.company_location_address;
      TextView companyLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationAddress == null) {
        break missingId;
      }

      id = R.id.company_location_address_select;
      ImageView companyLocationAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationAddressSelect == null) {
        break missingId;
      }

      id = R.id.company_location_name;
      TextView companyLocationName = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationName == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CompanyLocationViewholderBinding((ConstraintLayout) rootView, companyIcon,
          companyLocationAddress, companyLocationAddressSelect, companyLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
