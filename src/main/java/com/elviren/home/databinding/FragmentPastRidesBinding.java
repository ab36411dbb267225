/*
 * Holds typed references to the views of the fragment_past_rides layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves each of the six required children by ID in a fixed order and builds the
 * object only when all of them are found. The first child that is absent stops the search and
 * raises a NullPointerException carrying that ID's resource name. Fields are final and set once in
 * the private constructor, so a binding always reflects the view tree it was built from.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;
import com.elviren.home.R;

public final class FragmentPastRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group noPastRideContainer;

  @NonNull
  public final TextView noPastRidesTitle;

  @NonNull
  public final TextView noRideSuggestion;

  @NonNull
  public final AnimatedGraphicWithChangeableColors noRidesImg;

  @NonNull
  public final SwipeRefreshLayout pastRidesSwipeRefresh;

  @NonNull
  public final RecyclerView rideRecycler;

  private FragmentPastRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group noPastRideContainer, @NonNull TextView noPastRidesTitle,
      @NonNull TextView noRideSuggestion,
      @NonNull AnimatedGraphicWithChangeableColors noRidesImg,
      @NonNull SwipeRefreshLayout pastRidesSwipeRefresh, @NonNull RecyclerView rideRecycler) {
    this.rootView = rootView;
    this.noPastRideContainer = noPastRideContainer;
    this.noPastRidesTitle = noPastRidesTitle;
    this.noRideSuggestion = noRideSuggestion;
    this.noRidesImg = noRidesImg;
    this.pastRidesSwipeRefresh = pastRidesSwipeRefresh;
    this.rideRecycler = rideRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. If inflate attached
    // the view itself it would return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_past_rides, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastRidesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned just before each lookup, so when a lookup fails the exit path below still
      // holds the ID of the view that was missing.
      id = R.id.no_past_ride_container;
      Group noPastRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPastRideContainer == null) {
        break missingId;
      }

      id = R.id.no_past_rides_title;
      TextView noPastRidesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPastRidesTitle == null) {
        break missingId;
      }

      id = R.id.no_ride_suggestion;
      TextView noRideSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (noRideSuggestion == null) {
        break missingId;
      }

      id = R.id.no_rides_img;
      AnimatedGraphicWithChangeableColors noRidesImg = ViewBindings.findChildViewById(rootView, id);
      if (noRidesImg == null) {
        break missingId;
      }

      id = R.id.past_rides_swipe_refresh;
      SwipeRefreshLayout pastRidesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pastRidesSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ride_recycler;
      RecyclerView rideRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rideRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentPastRidesBinding((ConstraintLayout) rootView, noPastRideContainer,
          noPastRidesTitle, noRideSuggestion, noRidesImg, pastRidesSwipeRefresh, rideRecycler);
    }
    // Reached only by a break out of the labelled block. getResourceName turns the numeric ID into
    // its package:type/entry form, so if only the recycler is absent the message names
    // ride_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
