/*
 * Binds the map_stop_location_sharing layout, whose only view is an ImageView root, so the root
 * and stopSharing are the same object. There are no child lookups: bind only checks for null and
 * casts. inflate creates the view detached, adds it to the parent only when asked, and then calls
 * bind.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class MapStopLocationSharingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView stopSharing;

  private MapStopLocationSharingBinding(@NonNull ImageView rootView,
      @NonNull ImageView stopSharing) {
    this.rootView = rootView;
    this.stopSharing = stopSharing;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStopLocationSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStopLocationSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_stop_location_sharing, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStopLocationSharingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would build a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // stopSharing is the root itself, not a child; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView stopSharing = (ImageView) rootView;

    return new MapStopLocationSharingBinding((ImageView) rootView, stopSharing);
  }
}
