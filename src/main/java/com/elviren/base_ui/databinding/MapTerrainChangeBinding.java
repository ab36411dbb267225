/*
 * Binds map_terrain_change, a layout made of a single ImageView that is both the root and the
 * terrainChange field. inflate creates the view detached, adds it to the parent when
 * attachToParent is true, and passes it to bind, which only null-checks and casts.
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

public final class MapTerrainChangeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView terrainChange;

  private MapTerrainChangeBinding(@NonNull ImageView rootView, @NonNull ImageView terrainChange) {
    this.rootView = rootView;
    this.terrainChange = terrainChange;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTerrainChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTerrainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams; attaching happens on the next line so the
    // returned view is the ImageView, not the parent.
    View root = inflater.inflate(R.layout.map_terrain_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTerrainChangeBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // terrainChange is the root itself; a root of any other view type throws ClassCastException
    // here.
    ImageView terrainChange = (ImageView) rootView;

    return new MapTerrainChangeBinding((ImageView) rootView, terrainChange);
  }
}
