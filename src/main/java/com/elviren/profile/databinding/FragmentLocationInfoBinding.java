/*
 * Wraps the fragment_location_info layout, a NestedScrollView root with one RecyclerView child
 * exposed as locationsRecycler. The inflate overloads inflate detached, optionally attach, and
 * call bind; bind finds the recycler under the root and either builds the binding or throws a
 * NullPointerException naming locations_recycler.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentLocationInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView locationsRecycler;

  private FragmentLocationInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView locationsRecycler) {
    this.rootView = rootView;
    this.locationsRecycler = locationsRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the NestedScrollView itself, which bind must
    // receive for its cast; attaching afterwards keeps that true whichever flag the caller passes.
    View root = inflater.inflate(R.layout.fragment_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationInfoBinding bind(@NonNull View rootView) {
    // Resolve each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.locations_recycler;
      RecyclerView locationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecycler == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException even when the recycler was
      // found.
      return new FragmentLocationInfoBinding((NestedScrollView) rootView, locationsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
