/*
 * Binds a saved-location item layout with name, description and comment text plus a picture
 * background and icon. These sit under a ConstraintLayout root that is also exposed as
 * locationLayoutRoot. bind finds five children by id in order and stops at the first missing one.
 * It takes locationLayoutRoot from the root itself, with no lookup.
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

public final class CompanySavedItemViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationComment;

  @NonNull
  public final TextView locationDescr;

  /**
   * Not a child view: the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout locationLayoutRoot;

  @NonNull
  public final TextView locationName;

  /**
   * Typed as plain View, so any view type is accepted under location_picture_bg.
   */
  @NonNull
  public final View locationPictureBg;

  @NonNull
  public final ImageView locationPictureIcon;

  private CompanySavedItemViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationComment, @NonNull TextView locationDescr,
      @NonNull ConstraintLayout locationLayoutRoot, @NonNull TextView locationName,
      @NonNull View locationPictureBg, @NonNull ImageView locationPictureIcon) {
    this.rootView = rootView;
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
  public static CompanySavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static CompanySavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.company_saved_item_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanySavedItemViewholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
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

      // This cast sits after the first two lookups. A wrong-type root with location_comment
      // missing reports the missing view, while one with both comment and description present
      // throws ClassCastException here instead.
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

      // The root is cast again here; both casts give the same object, so getRoot and
      // locationLayoutRoot return identical references.
      return new CompanySavedItemViewholderBinding((ConstraintLayout) rootView, locationComment,
          locationDescr, locationLayoutRoot, locationName, locationPictureBg, locationPictureIcon);
    }
    // id holds the id of the lookup that broke out, one of the five assigned above, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
