/*
 * Binds the "my location" row, a ConstraintLayout root with an icon, a label and a bottom
 * separator view. inflate builds the tree from R.layout.my_location_viewholder, attaching it to
 * parent only when asked and only after inflating, then calls bind. bind looks the three children
 * up by ID in order and throws a NullPointerException naming the first missing one.
 */
package com.elviren.base_ui.databinding;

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

import com.elviren.base_ui.R;

public final class MyLocationViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the bottom_separator ID is accepted without a
   * class check.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView myLocationIcon;

  @NonNull
  public final TextView myLocationLbl;

  private MyLocationViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ImageView myLocationIcon,
      @NonNull TextView myLocationLbl) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.myLocationIcon = myLocationIcon;
    this.myLocationLbl = myLocationLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLocationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLocationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create LayoutParams that fit
    // parent while still returning this row's root for bind.
    View root = inflater.inflate(R.layout.my_location_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLocationViewholderBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the message names
      // bottom_separator first, then my_location_icon, then my_location_lbl.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.my_location_icon;
      ImageView myLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (myLocationIcon == null) {
        break missingId;
      }

      id = R.id.my_location_lbl;
      TextView myLocationLbl = ViewBindings.findChildViewById(rootView, id);
      if (myLocationLbl == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MyLocationViewholderBinding((ConstraintLayout) rootView, bottomSeparator,
          myLocationIcon, myLocationLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
