/*
 * Binds the followers_following_layout resource, a ConstraintLayout root holding two LinearLayout
 * groups, each with a count text and a label text. bind casts the root first, then looks up the
 * six children by id in order. It stops with a NullPointerException naming the first id not found,
 * and otherwise builds the binding.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FollowersFollowingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view; bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView followers;

  @NonNull
  public final LinearLayout followersContainer;

  @NonNull
  public final TextView followersLbl;

  @NonNull
  public final TextView following;

  @NonNull
  public final LinearLayout followingContainer;

  @NonNull
  public final TextView followingLbl;

  private FollowersFollowingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView followers,
      @NonNull LinearLayout followersContainer, @NonNull TextView followersLbl,
      @NonNull TextView following, @NonNull LinearLayout followingContainer,
      @NonNull TextView followingLbl) {
    this.rootView = rootView;
    this.container = container;
    this.followers = followers;
    this.followersContainer = followersContainer;
    this.followersLbl = followersLbl;
    this.following = following;
    this.followingContainer = followingContainer;
    this.followingLbl = followingLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowersFollowingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowersFollowingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but does not attach; the view is added
    // afterwards only on request, so parent must then be non-null.
    View root = inflater.inflate(R.layout.followers_following_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowersFollowingLayoutBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-child check.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the id of the current lookup; after a break it identifies the missing child.
    int id;
    missingId: {
      // Each child is checked in turn and the first absent one ends the block. If followers_lbl
      // and following are both absent, only followers_lbl is reported.
      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followers_container;
      LinearLayout followersContainer = ViewBindings.findChildViewById(rootView, id);
      if (followersContainer == null) {
        break missingId;
      }

      id = R.id.followers_lbl;
      TextView followersLbl = ViewBindings.findChildViewById(rootView, id);
      if (followersLbl == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.following_container;
      LinearLayout followingContainer = ViewBindings.findChildViewById(rootView, id);
      if (followingContainer == null) {
        break missingId;
      }

      id = R.id.following_lbl;
      TextView followingLbl = ViewBindings.findChildViewById(rootView, id);
      if (followingLbl == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as container, so both fields refer to
      // one view.
      return new FollowersFollowingLayoutBinding((ConstraintLayout) rootView, container, followers,
          followersContainer, followersLbl, following, followingContainer, followingLbl);
    }
    // getResourceName gives the failing id's name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
