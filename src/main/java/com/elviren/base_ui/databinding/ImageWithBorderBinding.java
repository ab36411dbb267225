/*
 * Inflates the image_with_border views into a caller's parent and binds a border view, an initials
 * text and a profile image found beneath it. inflate adds the views straight to parent and binds
 * parent, so parent is the binding root. bind throws naming the first of the three views it can't
 * find.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class ImageWithBorderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatTextView profileInitials;

  @NonNull
  public final ImageView profilePictureForLoading;

  private ImageWithBorderBinding(@NonNull View rootView, @NonNull View border,
      @NonNull AppCompatTextView profileInitials, @NonNull ImageView profilePictureForLoading) {
    this.rootView = rootView;
    this.border = border;
    this.profileInitials = profileInitials;
    this.profilePictureForLoading = profilePictureForLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWithBorderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views must be attached somewhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.image_with_border, parent);
    // Inflating with a non-null parent attaches by default and returns parent, so parent is what
    // gets searched.
    return bind(parent);
  }

  @NonNull
  public static ImageWithBorderBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.border;
      // border is typed as a plain View, so any view class with this id satisfies the lookup.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.profile_initials;
      AppCompatTextView profileInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileInitials == null) {
        break missingId;
      }

      id = R.id.profile_picture_for_loading;
      ImageView profilePictureForLoading = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureForLoading == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail here.
      return new ImageWithBorderBinding(rootView, border, profileInitials,
          profilePictureForLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
