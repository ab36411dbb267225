/*
 * Holds typed references to the views of the fragment_home layout: a ComposeView, a
 * SwipeRefreshLayout, a RecyclerView and the views shown when there are no rides, all under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which resolves nine
 * ids one after another. A binding is returned only when all nine are found; the first missing id
 * instead ends the lookup and becomes part of a NullPointerException message, so callers may read
 * any public field without a null check.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;
import com.elviren.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final Group noRideContainer;

  @NonNull
  public final TextView noRideSuggestion;

  /**
   * Declared as plain View, so its concrete widget class does not matter to the binding and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View noRidesBackground;

  @NonNull
  public final AnimatedGraphicWithChangeableColors noRidesImg;

  /**
   * A nested ConstraintLayout found under the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout noRidesRoot;

  @NonNull
  public final TextView noRidesTitle;

  @NonNull
  public final RecyclerView rideRecycler;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView dialog,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull Group noRideContainer,
      @NonNull TextView noRideSuggestion, @NonNull View noRidesBackground,
      @NonNull AnimatedGraphicWithChangeableColors noRidesImg,
      @NonNull ConstraintLayout noRidesRoot, @NonNull TextView noRidesTitle,
      @NonNull RecyclerView rideRecycler) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.noRideContainer = noRideContainer;
    this.noRideSuggestion = noRideSuggestion;
    this.noRidesBackground = noRidesBackground;
    this.noRidesImg = noRidesImg;
    this.noRidesRoot = noRidesRoot;
    this.noRidesTitle = noRidesTitle;
    this.rideRecycler = rideRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The nine ids are checked in the order of the fields; if, say, only ride_recycler is
      // absent, the first eight lookups succeed and the exception names ride_recycler.
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.home_swipe_refresh;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.no_ride_container;
      Group noRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (noRideContainer == null) {
        break missingId;
      }

      id = R.id.no_ride_suggestion;
      TextView noRideSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (noRideSuggestion == null) {
        break missingId;
      }

      id = R.id.no_rides_background;
      // The View type accepts whatever widget carries no_rides_background, so only presence is
      // checked here.
      View noRidesBackground = ViewBindings.findChildViewById(rootView, id);
      if (noRidesBackground == null) {
        break missingId;
      }

      id = R.id.no_rides_img;
      AnimatedGraphicWithChangeableColors noRidesImg = ViewBindings.findChildViewById(rootView, id);
      if (noRidesImg == null) {
        break missingId;
      }

      id = R.id.no_rides_root;
      ConstraintLayout noRidesRoot = ViewBindings.findChildViewById(rootView, id);
      if (noRidesRoot == null) {
        break missingId;
      }

      id = R.id.no_rides_title;
      TextView noRidesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRidesTitle == null) {
        break missingId;
      }

      id = R.id.ride_recycler;
      RecyclerView rideRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rideRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root itself must be a ConstraintLayout
      // for the cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, dialog, homeSwipeRefresh,
          noRideContainer, noRideSuggestion, noRidesBackground, noRidesImg, noRidesRoot, noRidesTitle,
          rideRecycler);
    }
    // id still holds the failed id from the block above, so the name is resolved for that view
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
