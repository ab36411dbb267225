/*
 * Wraps the fragment_all_last_rides layout, whose root is a FrameLayout, and exposes its one
 * RecyclerView child as a public final field. Callers either use an inflate overload, which ends
 * in bind, or pass an already inflated root straight to bind. bind fails fast with a
 * NullPointerException naming the missing id when the RecyclerView is absent, so any binding it
 * returns holds both views.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentAllLastRidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAllLastRides;

  private FragmentAllLastRidesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewAllLastRides) {
    this.rootView = rootView;
    this.recyclerViewAllLastRides = recyclerViewAllLastRides;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllLastRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllLastRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind casts to FrameLayout; attaching happens separately below, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_last_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllLastRidesBinding bind(@NonNull View rootView) {
    // Resolve each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.recycler_view_all_last_rides;
      RecyclerView recyclerViewAllLastRides = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllLastRides == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even though
      // the RecyclerView was found.
      return new FragmentAllLastRidesBinding((FrameLayout) rootView, recyclerViewAllLastRides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
