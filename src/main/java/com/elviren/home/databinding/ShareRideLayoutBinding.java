/*
 * Binds a ConstraintLayout that contains one ImageView with the share_ride id. inflate creates the
 * layout and calls bind, which looks up the image and, if it is absent, throws a
 * NullPointerException naming the id.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class ShareRideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareRide;

  private ShareRideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareRide) {
    this.rootView = rootView;
    this.shareRide = shareRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only drives layout params during inflation. When attachToParent is true, the view is
    // added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.share_ride_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_ride;
      ImageView shareRide = ViewBindings.findChildViewById(rootView, id);
      if (shareRide == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of the wrong type fails only once the image has
      // been found.
      return new ShareRideLayoutBinding((ConstraintLayout) rootView, shareRide);
    }
    // id always equals share_ride here, because it is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
