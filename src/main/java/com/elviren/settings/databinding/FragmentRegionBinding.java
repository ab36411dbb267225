/*
 * Inflates fragment_region and binds its RecyclerView by id, giving callers a typed reference or
 * an error that names the missing view. Both inflate overloads pass through bind, which also
 * serves a view inflated elsewhere.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

/**
 * Binding for fragment_region: the list of region settings.
 */
public final class FragmentRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rideSettingsRegionRecycler;

  /**
   * Reached only from bind after the lookup succeeded, which is why both fields can be non-null.
   */
  private FragmentRegionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rideSettingsRegionRecycler) {
    this.rootView = rootView;
    this.rideSettingsRegionRecycler = rideSettingsRegionRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation. Attaching follows below, and only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ride_settings_region_recycler;
      RecyclerView rideSettingsRegionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rideSettingsRegionRecycler == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, or the cast throws.
      return new FragmentRegionBinding((ConstraintLayout) rootView, rideSettingsRegionRecycler);
    }
    // Turns the id into its full resource name, for example
    // com.elviren.settings:id/ride_settings_region_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
