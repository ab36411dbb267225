/*
 * Binds a FrameLayout that wraps a ProfilePicture view. inflate builds the tree and calls bind,
 * which finds the picture by the profile_picture_menu id and throws if it is absent. As a result,
 * a returned binding always has a non-null profilePictureMenu.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.ProfilePicture;
import com.elviren.home.R;

public final class ProfilePictureMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfilePicture profilePictureMenu;

  private ProfilePictureMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ProfilePicture profilePictureMenu) {
    this.rootView = rootView;
    this.profilePictureMenu = profilePictureMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent affects only layout params. The view is attached only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_picture_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_picture_menu;
      ProfilePicture profilePictureMenu = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureMenu == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ProfilePictureMenuBinding((FrameLayout) rootView, profilePictureMenu);
    }
    // The block has only one lookup, so id here is always profile_picture_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
