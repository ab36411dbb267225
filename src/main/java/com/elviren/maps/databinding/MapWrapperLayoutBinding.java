/*
 * Binds the map wrapper layout, whose views are inflated straight into a caller-supplied container
 * rather than under a root of their own. inflate adds the layout's contents to parent and then
 * binds parent itself, so getRoot returns that container. bind needs the click layer, loader frame
 * and map view to be found under the given root.
 */
package com.elviren.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.here.sdk.mapview.MapView;
import com.elviren.maps.R;

public final class MapWrapperLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dummyClickLayer;

  @NonNull
  public final FrameLayout mapLoader;

  @NonNull
  public final MapView mapView;

  private MapWrapperLayoutBinding(@NonNull View rootView, @NonNull View dummyClickLayer,
      @NonNull FrameLayout mapLoader, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.dummyClickLayer = dummyClickLayer;
    this.mapLoader = mapLoader;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout has no root to return; a null parent fails here with a
    // message naming it, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the inflater's return value.
    inflater.inflate(R.layout.map_wrapper_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MapWrapperLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.dummy_click_layer;
      View dummyClickLayer = ViewBindings.findChildViewById(rootView, id);
      if (dummyClickLayer == null) {
        break missingId;
      }

      id = R.id.map_loader;
      FrameLayout mapLoader = ViewBindings.findChildViewById(rootView, id);
      if (mapLoader == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type works as the root.
      return new MapWrapperLayoutBinding(rootView, dummyClickLayer, mapLoader, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
