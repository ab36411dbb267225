/*
 * Wraps one matched-ride card, whose root is a CardView, in an object holding typed references to
 * its child views and to bindings for two nested sections, body and header. inflate builds the
 * tree from R.layout.matched_ride_viewholder and passes it to bind; callers that already have a
 * tree call bind directly. bind looks up every child by ID in a fixed order and builds the object
 * only when all are found; otherwise it throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.DriverPassengerDefaultLayout;

/**
 * Every public field points into the tree returned by getRoot(), so a binding is valid only for
 * that one tree; another inflated copy needs its own bind call.
 */
public final class MatchedRideViewholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StartAndEndpointAddressViewBinding body;

  @NonNull
  public final View bodyClickLayer;

  @NonNull
  public final RideCardHeaderBinding header;

  @NonNull
  public final Barrier matchedBarrier;

  @NonNull
  public final Barrier matchedBottomBarrier;

  @NonNull
  public final ConstraintLayout matchedRootContainer;

  @NonNull
  public final TextView meetingPointText;

  @NonNull
  public final ComposeView newPersonPendingRatingLayout;

  @NonNull
  public final TextView numberPlate;

  @NonNull
  public final ComposeView omView;

  @NonNull
  public final FrameLayout pendingRatingLayout;

  @NonNull
  public final DriverPassengerDefaultLayout personLayout;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup succeeded.
   */
  private MatchedRideViewholderBinding(@NonNull CardView rootView,
      @NonNull StartAndEndpointAddressViewBinding body, @NonNull View bodyClickLayer,
      @NonNull RideCardHeaderBinding header, @NonNull Barrier matchedBarrier,
      @NonNull Barrier matchedBottomBarrier, @NonNull ConstraintLayout matchedRootContainer,
      @NonNull TextView meetingPointText, @NonNull ComposeView newPersonPendingRatingLayout,
      @NonNull TextView numberPlate, @NonNull ComposeView omView,
      @NonNull FrameLayout pendingRatingLayout, @NonNull DriverPassengerDefaultLayout personLayout) {
    this.rootView = rootView;
    this.body = body;
    this.bodyClickLayer = bodyClickLayer;
    this.header = header;
    this.matchedBarrier = matchedBarrier;
    this.matchedBottomBarrier = matchedBottomBarrier;
    this.matchedRootContainer = matchedRootContainer;
    this.meetingPointText = meetingPointText;
    this.newPersonPendingRatingLayout = newPersonPendingRatingLayout;
    this.numberPlate = numberPlate;
    this.omView = omView;
    this.pendingRatingLayout = pendingRatingLayout;
    this.personLayout = personLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout width and height attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the card root itself; with true it
    // would return parent, and bind would then search the wrong view. The parent still supplies
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.matched_ride_viewholder, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the card is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static MatchedRideViewholderBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      View body;
      id = R.id.body;
      body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // Any failure inside the nested bind shows up here, before the IDs further down are checked.
      StartAndEndpointAddressViewBinding bodyBinding = StartAndEndpointAddressViewBinding.bind(body);

      id = R.id.body_click_layer;
      View bodyClickLayer = ViewBindings.findChildViewById(rootView, id);
      if (bodyClickLayer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RideCardHeaderBinding headerBinding = RideCardHeaderBinding.bind(header);

      // Check order decides the reported ID: if both matched_barrier and number_plate were absent,
      // id still holds R.id.matched_barrier at the break.
      id = R.id.matched_barrier;
      // findChildViewById returns its result through an unchecked generic cast, so a view with
      // this ID of another class throws ClassCastException at this assignment instead of taking
      // the missing-ID path.
      Barrier matchedBarrier = ViewBindings.findChildViewById(rootView, id);
      if (matchedBarrier == null) {
        break missingId;
      }

      id = R.id.matched_bottom_barrier;
      Barrier matchedBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (matchedBottomBarrier == null) {
        break missingId;
      }

      id = R.id.matched_root_container;
      ConstraintLayout matchedRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchedRootContainer == null) {
        break missingId;
      }

      id = R.id.meeting_point_text;
      TextView meetingPointText = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointText == null) {
        break missingId;
      }

      id = R.id.new_person_pending_rating_layout;
      ComposeView newPersonPendingRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPersonPendingRatingLayout == null) {
        break missingId;
      }

      id = R.id.number_plate;
      TextView numberPlate = ViewBindings.findChildViewById(rootView, id);
      if (numberPlate == null) {
        break missingId;
      }

      id = R.id.om_view;
      ComposeView omView = ViewBindings.findChildViewById(rootView, id);
      if (omView == null) {
        break missingId;
      }

      id = R.id.pending_rating_layout;
      FrameLayout pendingRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingRatingLayout == null) {
        break missingId;
      }

      id = R.id.person_layout;
      DriverPassengerDefaultLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      // The root must be a CardView; any other root class throws ClassCastException here, even
      // after all children were found.
      return new MatchedRideViewholderBinding((CardView) rootView, bodyBinding, bodyClickLayer,
          headerBinding, matchedBarrier, matchedBottomBarrier, matchedRootContainer,
          meetingPointText, newPersonPendingRatingLayout, numberPlate, omView, pendingRatingLayout,
          personLayout);
    }
    // Each step sets id before its lookup, so id holds the failing one; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
