/*
 * Binds the fragment_map layout: a ConstraintLayout root with a ComposeView, a CompassView, a
 * MapView and four included layouts. For each include, bind first finds the include's root view by
 * id and then hands it to that layout's own binding class, so four public fields hold nested
 * bindings rather than views. Lookups go in a fixed order and stop at the first missing id, which
 * is reported through NullPointerException; a returned binding therefore carries all seven
 * members.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.BackArrowWhiteBgBinding;
import com.elviren.base_ui.databinding.MapStopLocationSharingBinding;
import com.elviren.base_ui.databinding.MapTerrainChangeBinding;
import com.elviren.home.R;
import com.elviren.home.ui.views.CompassView;
import com.elviren.maps.MapView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dialog;

  /**
   * A nested binding built from the view found under map_back_layout, not a view itself.
   */
  @NonNull
  public final BackArrowWhiteBgBinding mapBackLayout;

  @NonNull
  public final CompassView mapCompass;

  @NonNull
  public final GoButtonLayoutBinding mapGo;

  @NonNull
  public final MapStopLocationSharingBinding mapStopSharing;

  @NonNull
  public final MapTerrainChangeBinding mapTerrainChange;

  @NonNull
  public final MapView mapViewExpanded;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView dialog,
      @NonNull BackArrowWhiteBgBinding mapBackLayout, @NonNull CompassView mapCompass,
      @NonNull GoButtonLayoutBinding mapGo, @NonNull MapStopLocationSharingBinding mapStopSharing,
      @NonNull MapTerrainChangeBinding mapTerrainChange, @NonNull MapView mapViewExpanded) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.mapBackLayout = mapBackLayout;
    this.mapCompass = mapCompass;
    this.mapGo = mapGo;
    this.mapStopSharing = mapStopSharing;
    this.mapTerrainChange = mapTerrainChange;
    this.mapViewExpanded = mapViewExpanded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the fragment_map root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.map_back_layout;
      // Found as a plain View because only its presence is checked here; the included layout's
      // binding types it further.
      View mapBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapBackLayout == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so any exception it throws for the
      // included layout surfaces ahead of a missing map_compass or map_view_expanded.
      BackArrowWhiteBgBinding binding_mapBackLayout = BackArrowWhiteBgBinding.bind(mapBackLayout);

      id = R.id.map_compass;
      CompassView mapCompass = ViewBindings.findChildViewById(rootView, id);
      if (mapCompass == null) {
        break missingId;
      }

      id = R.id.map_go;
      // Same two-step pattern as map_back_layout: presence check first, then the nested bind.
      View mapGo = ViewBindings.findChildViewById(rootView, id);
      if (mapGo == null) {
        break missingId;
      }
      // GoButtonLayoutBinding is in this package; the other included bindings come from
      // com.elviren.base_ui.databinding.
      GoButtonLayoutBinding binding_mapGo = GoButtonLayoutBinding.bind(mapGo);

      id = R.id.map_stop_sharing;
      View mapStopSharing = ViewBindings.findChildViewById(rootView, id);
      if (mapStopSharing == null) {
        break missingId;
      }
      MapStopLocationSharingBinding binding_mapStopSharing = MapStopLocationSharingBinding.bind(mapStopSharing);

      id = R.id.map_terrain_change;
      View mapTerrainChange = ViewBindings.findChildViewById(rootView, id);
      if (mapTerrainChange == null) {
        break missingId;
      }
      MapTerrainChangeBinding binding_mapTerrainChange = MapTerrainChangeBinding.bind(mapTerrainChange);

      id = R.id.map_view_expanded;
      // The last check; getting past it means every lookup and every nested bind succeeded.
      MapView mapViewExpanded = ViewBindings.findChildViewById(rootView, id);
      if (mapViewExpanded == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the four nested bindings and three
      // views are passed in field order.
      return new FragmentMapBinding((ConstraintLayout) rootView, dialog, binding_mapBackLayout,
          mapCompass, binding_mapGo, binding_mapStopSharing, binding_mapTerrainChange,
          mapViewExpanded);
    }
    // When the failure comes from inside a nested bind, this line is not reached; only ids checked
    // in this method are named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
