/*
 * Binds one saved-location row: a name, description and comment, an icon over a background view,
 * and an add-address text. inflate builds R.layout.work_home_saved_item_viewholder, and bind
 * resolves six children by ID plus the root itself, in field order. bind throws on the first
 * missing ID and otherwise passes everything to the private constructor. locationLayoutRoot and
 * getRoot() refer to the same view.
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

public final class WorkHomeSavedItemViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressBtn;

  @NonNull
  public final TextView locationComment;

  @NonNull
  public final TextView locationDescr;

  /**
   * Same object as getRoot(), filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout locationLayoutRoot;

  @NonNull
  public final TextView locationName;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View locationPictureBg;

  @NonNull
  public final ImageView locationPictureIcon;

  private WorkHomeSavedItemViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressBtn, @NonNull TextView locationComment,
      @NonNull TextView locationDescr, @NonNull ConstraintLayout locationLayoutRoot,
      @NonNull TextView locationName, @NonNull View locationPictureBg,
      @NonNull ImageView locationPictureIcon) {
    this.rootView = rootView;
    this.addAddressBtn = addAddressBtn;
    this.locationComment = locationComment;
    this.locationDescr = locationDescr;
    this.locationLayoutRoot = locationLayoutRoot;
    this.locationName = locationName;
    this.locationPictureBg = locationPictureBg;
    this.locationPictureIcon = locationPictureIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkHomeSavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkHomeSavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so bind gets this layout's root rather than the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.work_home_saved_item_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkHomeSavedItemViewholderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent view in this order is the one named in the
      // exception.
      id = R.id.add_address_btn;
      TextView addAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAddressBtn == null) {
        break missingId;
      }

      id = R.id.location_comment;
      TextView locationComment = ViewBindings.findChildViewById(rootView, id);
      if (locationComment == null) {
        break missingId;
      }

      id = R.id.location_descr;
      TextView locationDescr = ViewBindings.findChildViewById(rootView, id);
      if (locationDescr == null) {
        break missingId;
      }

      // Cast from the root, not looked up, so it cannot be the missing view, and its place in the
      // sequence does not change the lookup order. Because the cast runs after three lookups, a
      // missing add_address_btn is reported before a wrong root type would throw
      // ClassCastException.
      ConstraintLayout locationLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_picture_bg;
      View locationPictureBg = ViewBindings.findChildViewById(rootView, id);
      if (locationPictureBg == null) {
        break missingId;
      }

      id = R.id.location_picture_icon;
      ImageView locationPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationPictureIcon == null) {
        break missingId;
      }

      return new WorkHomeSavedItemViewholderBinding((ConstraintLayout) rootView, addAddressBtn,
          locationComment, locationDescr, locationLayoutRoot, locationName, locationPictureBg,
          locationPictureIcon);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the readable name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
