/*
 * Wraps the leaderboard info layout, whose ConstraintLayout root holds five TextViews: a title, a
 * subtitle, and labels for created ride intents, rides as driver and rides as passenger. inflate
 * builds the tree from R.layout.leaderboard_info, and bind checks each of the five IDs before
 * constructing the instance. Once construction succeeds, every field is non-null.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class LeaderboardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdRideIntent;

  @NonNull
  public final TextView rideAsDriver;

  @NonNull
  public final TextView rideAsPassenger;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LeaderboardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdRideIntent, @NonNull TextView rideAsDriver,
      @NonNull TextView rideAsPassenger, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.createdRideIntent = createdRideIntent;
    this.rideAsDriver = rideAsDriver;
    this.rideAsPassenger = rideAsPassenger;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the inflated root, not the parent, reaches bind; attachment is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.created_ride_intent;
      TextView createdRideIntent = ViewBindings.findChildViewById(rootView, id);
      if (createdRideIntent == null) {
        break missingId;
      }

      id = R.id.ride_as_driver;
      TextView rideAsDriver = ViewBindings.findChildViewById(rootView, id);
      if (rideAsDriver == null) {
        break missingId;
      }

      id = R.id.ride_as_passenger;
      TextView rideAsPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rideAsPassenger == null) {
        break missingId;
      }

      // title and subtitle are generic IDs, but each lookup is made from rootView, so only views
      // in this layout's tree are matched.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LeaderboardInfoBinding((ConstraintLayout) rootView, createdRideIntent,
          rideAsDriver, rideAsPassenger, subtitle, title);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
