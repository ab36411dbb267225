/*
 * Provides typed fields for the walking_distance_layout views: two Space views, a container
 * ConstraintLayout, a TextView and an ImageView under a ConstraintLayout root. inflate turns the
 * layout resource into views and passes the root to bind. bind checks five ids in the order
 * bottom_space, top_space, walking_distance_text, walking_distance_text_icon_container,
 * walking_icon. It stops at the first one not found, so the error names only that id. Only bind
 * can create an instance, and only once all five views exist.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class WalkingDistanceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView walkingDistanceText;

  /**
   * A ConstraintLayout nested inside the root. It is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout walkingDistanceTextIconContainer;

  @NonNull
  public final ImageView walkingIcon;

  private WalkingDistanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Space topSpace,
      @NonNull TextView walkingDistanceText,
      @NonNull ConstraintLayout walkingDistanceTextIconContainer,
      @NonNull ImageView walkingIcon) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.topSpace = topSpace;
    this.walkingDistanceText = walkingDistanceText;
    this.walkingDistanceTextIconContainer = walkingDistanceTextIconContainer;
    this.walkingIcon = walkingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingDistanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkingDistanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view the
    // inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.walking_distance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkingDistanceLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_space;
      // Lookups run over the root's descendants, so the root's own id never counts as a match.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.walking_distance_text;
      TextView walkingDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistanceText == null) {
        break missingId;
      }

      id = R.id.walking_distance_text_icon_container;
      ConstraintLayout walkingDistanceTextIconContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (walkingDistanceTextIconContainer == null) {
        break missingId;
      }

      id = R.id.walking_icon;
      ImageView walkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkingIcon == null) {
        break missingId;
      }

      return new WalkingDistanceLayoutBinding((ConstraintLayout) rootView, bottomSpace, topSpace,
          walkingDistanceText, walkingDistanceTextIconContainer, walkingIcon);
    }
    // Converts the integer id into its readable resource name, so the exception text says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
