/*
 * Binds the favorite_saved_item_viewholder resource, a ConstraintLayout row with three text views,
 * a background view and an icon. inflate calls bind, which looks up each child by id in a fixed
 * order and returns a binding only if all are found. The root is also published as
 * locationLayoutRoot, so that field and getRoot point at one object.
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

public final class FavoriteSavedItemViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationComment;

  @NonNull
  public final TextView locationDescr;

  /**
   * Not a child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout locationLayoutRoot;

  @NonNull
  public final TextView locationName;

  /**
   * Typed as a plain View, so any view type carrying this id passes the lookup.
   */
  @NonNull
  public final View locationPictureBg;

  @NonNull
  public final ImageView locationPictureIcon;

  private FavoriteSavedItemViewholderBinding(@NonNull ConstraintLayout rootView,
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
  public static FavoriteSavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteSavedItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; attaching is manual, so a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.favorite_saved_item_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteSavedItemViewholderBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup and is read after the labelled block to
    // name the first view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss. If location_descr and location_name are both absent, id
      // still holds location_descr when the block is left, so only that id is reported.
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

      // No lookup is made for this field. The cast runs only after the first two children are
      // found, so a root that is not a ConstraintLayout throws ClassCastException at this point.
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

      // The root is cast again for rootView; it is the same object already stored as
      // locationLayoutRoot.
      return new FavoriteSavedItemViewholderBinding((ConstraintLayout) rootView, locationComment,
          locationDescr, locationLayoutRoot, locationName, locationPictureBg, locationPictureIcon);
    }
    // Reached only through a break. getResourceName gives the name of the id that failed, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
