/*
 * Binds a layout in which a nested layout sits beside participate and reject buttons. bind first
 * finds the nested view by id and wraps it through LeaderboardInfoBinding.bind, so that layout's
 * views are reached through leaderboardInfoLayout. It then finds the two buttons. The first absent
 * view stops binding with a NullPointerException naming its id.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class AcceptLeaderboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object for the nested layout, not a view; its own views are reached through its
   * fields.
   */
  @NonNull
  public final LeaderboardInfoBinding leaderboardInfoLayout;

  @NonNull
  public final Button participate;

  @NonNull
  public final Button reject;

  private AcceptLeaderboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeaderboardInfoBinding leaderboardInfoLayout, @NonNull Button participate,
      @NonNull Button reject) {
    this.rootView = rootView;
    this.leaderboardInfoLayout = leaderboardInfoLayout;
    this.participate = participate;
    this.reject = reject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accept_leaderboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptLeaderboardViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.leaderboard_info_layout;
      // Held as a plain View because only LeaderboardInfoBinding.bind works with it.
      View leaderboardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInfoLayout == null) {
        break missingId;
      }
      // Anything LeaderboardInfoBinding.bind throws is not caught here and propagates. Because it
      // runs before the buttons are searched, a fault in the nested layout is reported ahead of a
      // missing participate or reject.
      LeaderboardInfoBinding binding_leaderboardInfoLayout = LeaderboardInfoBinding.bind(leaderboardInfoLayout);

      id = R.id.participate;
      Button participate = ViewBindings.findChildViewById(rootView, id);
      if (participate == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every lookup has succeeded; any other root
      // type throws ClassCastException.
      return new AcceptLeaderboardViewBinding((ConstraintLayout) rootView,
          binding_leaderboardInfoLayout, participate, reject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
