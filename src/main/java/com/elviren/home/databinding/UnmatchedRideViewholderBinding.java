/*
 * Binds the unmatched_ride_viewholder layout: a FrameLayout root containing a ConstraintLayout, an
 * ImageView, a TextView and two included sub-layouts. bind resolves five ids in order. The two
 * included roots are not kept as plain views; their own bind methods wrap them at once. As a
 * result, header and body expose their children through RideCardHeaderBinding and
 * StartAndEndpointAddressViewBinding. inflate creates the tree and routes through bind, which is
 * the only caller of the private constructor.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.RideCardHeaderBinding;
import com.elviren.base_ui.databinding.StartAndEndpointAddressViewBinding;
import com.elviren.home.R;

public final class UnmatchedRideViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StartAndEndpointAddressViewBinding body;

  @NonNull
  public final RideCardHeaderBinding header;

  @NonNull
  public final ImageView newRideRipple;

  @NonNull
  public final TextView pendingDecisions;

  @NonNull
  public final ConstraintLayout unmatchedRoot;

  private UnmatchedRideViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull StartAndEndpointAddressViewBinding body, @NonNull RideCardHeaderBinding header,
      @NonNull ImageView newRideRipple, @NonNull TextView pendingDecisions,
      @NonNull ConstraintLayout unmatchedRoot) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.newRideRipple = newRideRipple;
    this.pendingDecisions = pendingDecisions;
    this.unmatchedRoot = unmatchedRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnmatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnmatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unmatched_ride_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnmatchedRideViewholderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.body;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // The nested bind runs before header is searched. Anything it throws therefore surfaces
      // before the remaining four ids are checked.
      StartAndEndpointAddressViewBinding bodyBinding = StartAndEndpointAddressViewBinding.bind(body);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RideCardHeaderBinding headerBinding = RideCardHeaderBinding.bind(header);

      id = R.id.new_ride_ripple;
      ImageView newRideRipple = ViewBindings.findChildViewById(rootView, id);
      if (newRideRipple == null) {
        break missingId;
      }

      id = R.id.pending_decisions;
      TextView pendingDecisions = ViewBindings.findChildViewById(rootView, id);
      if (pendingDecisions == null) {
        break missingId;
      }

      // unmatched_root is checked last. If only it is missing, id holds R.id.unmatched_root and
      // the message below names it.
      id = R.id.unmatched_root;
      ConstraintLayout unmatchedRoot = ViewBindings.findChildViewById(rootView, id);
      if (unmatchedRoot == null) {
        break missingId;
      }

      // The outer FrameLayout, not unmatchedRoot, becomes the value returned by getRoot.
      return new UnmatchedRideViewholderBinding((FrameLayout) rootView, bodyBinding, headerBinding,
          newRideRipple, pendingDecisions, unmatchedRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
