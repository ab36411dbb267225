/*
 * Binds the following_viewholder resource, a ConstraintLayout row with a ProfilePicture, two text
 * views, an overflow icon and a separator. Callers inflate through the overloads or pass an
 * existing view to bind. bind resolves every child by id in a fixed order and returns a binding
 * only if none is missing. The first absent id is named in the thrown NullPointerException.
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

public final class FollowingViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followingCompany;

  /**
   * The found view is assigned to this type in bind, so a different view class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final ProfilePicture followingImage;

  @NonNull
  public final TextView followingName;

  @NonNull
  public final ImageView followingOverflowIcon;

  /**
   * Declared as View, so any view type with the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private FollowingViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followingCompany, @NonNull ProfilePicture followingImage,
      @NonNull TextView followingName, @NonNull ImageView followingOverflowIcon,
      @NonNull View separator) {
    this.rootView = rootView;
    this.followingCompany = followingCompany;
    this.followingImage = followingImage;
    this.followingName = followingName;
    this.followingOverflowIcon = followingOverflowIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the view parent-derived layout params
    // while leaving it detached. It is added only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.following_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingViewholderBinding bind(@NonNull View rootView) {
    // Updated before every lookup; read after the block to report which child was missing.
    int id;
    missingId: {
      // Lookups stop at the first null. With following_company and following_image present but
      // following_name missing, id holds following_name when the exception is built.
      id = R.id.following_company;
      TextView followingCompany = ViewBindings.findChildViewById(rootView, id);
      if (followingCompany == null) {
        break missingId;
      }

      id = R.id.following_image;
      ProfilePicture followingImage = ViewBindings.findChildViewById(rootView, id);
      if (followingImage == null) {
        break missingId;
      }

      id = R.id.following_name;
      TextView followingName = ViewBindings.findChildViewById(rootView, id);
      if (followingName == null) {
        break missingId;
      }

      id = R.id.following_overflow_icon;
      ImageView followingOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (followingOverflowIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Only reached with all five children found; the root cast still throws if the root is not a
      // ConstraintLayout.
      return new FollowingViewholderBinding((ConstraintLayout) rootView, followingCompany,
          followingImage, followingName, followingOverflowIcon, separator);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
