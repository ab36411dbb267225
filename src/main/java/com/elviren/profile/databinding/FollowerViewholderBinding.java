/*
 * Binds the follower_viewholder resource, a ConstraintLayout row with a ProfilePicture, two text
 * views, an icon and a separator. inflate delegates to bind, which finds each child by id in a
 * fixed order. It returns the binding only when all are present; otherwise it throws with the name
 * of the first missing id.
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

import com.elviren.baseui.views.ProfilePicture;
import com.elviren.profile.R;

public final class FollowerViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followerCompany;

  /**
   * bind assigns the found view to this type, so a view of another class with this id causes
   * ClassCastException.
   */
  @NonNull
  public final ProfilePicture followerImage;

  @NonNull
  public final TextView followerName;

  @NonNull
  public final ImageView followerToProfileIcon;

  /**
   * Typed as View, so the separator may be any view class.
   */
  @NonNull
  public final View separator;

  private FollowerViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followerCompany, @NonNull ProfilePicture followerImage,
      @NonNull TextView followerName, @NonNull ImageView followerToProfileIcon,
      @NonNull View separator) {
    this.rootView = rootView;
    this.followerCompany = followerCompany;
    this.followerImage = followerImage;
    this.followerName = followerName;
    this.followerToProfileIcon = followerToProfileIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params but is not attached to at this point. The
    // explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.follower_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerViewholderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. With follower_company present but
      // follower_image absent, the message names follower_image.
      id = R.id.follower_company;
      TextView followerCompany = ViewBindings.findChildViewById(rootView, id);
      if (followerCompany == null) {
        break missingId;
      }

      id = R.id.follower_image;
      ProfilePicture followerImage = ViewBindings.findChildViewById(rootView, id);
      if (followerImage == null) {
        break missingId;
      }

      id = R.id.follower_name;
      TextView followerName = ViewBindings.findChildViewById(rootView, id);
      if (followerName == null) {
        break missingId;
      }

      id = R.id.follower_to_profile_icon;
      ImageView followerToProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (followerToProfileIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FollowerViewholderBinding((ConstraintLayout) rootView, followerCompany, followerImage,
          followerName, followerToProfileIcon, separator);
    }
    // Builds the message from the resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
