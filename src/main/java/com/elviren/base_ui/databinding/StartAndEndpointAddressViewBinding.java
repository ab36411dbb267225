/*
 * Gives typed access to the start_and_endpoint_address_view layout: for both the start point and
 * the end point, a circle view, an address TextView and a time TextView, plus two Guidelines, all
 * under a ConstraintLayout root. The inflate overloads build the root and pass it to bind. bind
 * looks up eight child ids in the order of the fields and creates the binding only when every
 * lookup returns a view. A missing id stops the sequence at once and is reported by its full
 * resource name, so later ids are not checked.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class StartAndEndpointAddressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * endCircle and startCircle are typed only as View, so callers get no widget-specific methods
   * for them.
   */
  @NonNull
  public final View endCircle;

  @NonNull
  public final TextView endpointAddress;

  @NonNull
  public final TextView endpointTime;

  @NonNull
  public final View startCircle;

  /**
   * Guidelines are ConstraintLayout helpers; bind still requires both of them to be present.
   */
  @NonNull
  public final Guideline startEndpointGuide;

  @NonNull
  public final TextView startpointAddress;

  @NonNull
  public final TextView startpointTime;

  @NonNull
  public final Guideline statEndpointGuideEnd;

  private StartAndEndpointAddressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View endCircle, @NonNull TextView endpointAddress, @NonNull TextView endpointTime,
      @NonNull View startCircle, @NonNull Guideline startEndpointGuide,
      @NonNull TextView startpointAddress, @NonNull TextView startpointTime,
      @NonNull Guideline statEndpointGuideEnd) {
    this.rootView = rootView;
    this.endCircle = endCircle;
    this.endpointAddress = endpointAddress;
    this.endpointTime = endpointTime;
    this.startCircle = startCircle;
    this.startEndpointGuide = startEndpointGuide;
    this.startpointAddress = startpointAddress;
    this.startpointTime = startpointTime;
    this.statEndpointGuideEnd = statEndpointGuideEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartAndEndpointAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartAndEndpointAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true, a case that needs parent to be non-null.
    View root = inflater.inflate(R.layout.start_and_endpoint_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartAndEndpointAddressViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Example: if the circles, addresses and times are present but start_endpoint_guide is absent,
    // id still holds that guideline's id when the block is left, so the error names it.
    missingId: {
      id = R.id.end_circle;
      View endCircle = ViewBindings.findChildViewById(rootView, id);
      if (endCircle == null) {
        break missingId;
      }

      id = R.id.endpoint_address;
      TextView endpointAddress = ViewBindings.findChildViewById(rootView, id);
      if (endpointAddress == null) {
        break missingId;
      }

      id = R.id.endpoint_time;
      TextView endpointTime = ViewBindings.findChildViewById(rootView, id);
      if (endpointTime == null) {
        break missingId;
      }

      id = R.id.start_circle;
      View startCircle = ViewBindings.findChildViewById(rootView, id);
      if (startCircle == null) {
        break missingId;
      }

      id = R.id.start_endpoint_guide;
      Guideline startEndpointGuide = ViewBindings.findChildViewById(rootView, id);
      if (startEndpointGuide == null) {
        break missingId;
      }

      id = R.id.startpoint_address;
      TextView startpointAddress = ViewBindings.findChildViewById(rootView, id);
      if (startpointAddress == null) {
        break missingId;
      }

      id = R.id.startpoint_time;
      TextView startpointTime = ViewBindings.findChildViewById(rootView, id);
      if (startpointTime == null) {
        break missingId;
      }

      id = R.id.stat_endpoint_guide_end;
      Guideline statEndpointGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (statEndpointGuideEnd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups, so a wrong root type
      // fails with ClassCastException rather than with the missing-view error.
      return new StartAndEndpointAddressViewBinding((ConstraintLayout) rootView, endCircle,
          endpointAddress, endpointTime, startCircle, startEndpointGuide, startpointAddress,
          startpointTime, statEndpointGuideEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
