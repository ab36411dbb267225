/*
 * Binds a stop row whose views are inflated straight into a caller's container: an icon, a dot
 * view, a Guideline and five text views for meeting point, name or street address, post code,
 * street and time. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot() is the caller's container. bind checks the eight ids in a fixed order, stops at the
 * first one that is missing and reports it by resource name.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class StopLayoutBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is the container the layout was inflated into, which
   * may be of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView directionIcon;

  /**
   * Declared as View rather than a subclass, so only base View methods are available through this
   * field.
   */
  @NonNull
  public final View dotIndicator;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView stopMeetingPoint;

  @NonNull
  public final TextView stopNameOrStreetAddress;

  @NonNull
  public final TextView stopPostCode;

  @NonNull
  public final TextView stopStreet;

  @NonNull
  public final TextView stopTime;

  private StopLayoutBinding(@NonNull View rootView, @NonNull ImageView directionIcon,
      @NonNull View dotIndicator, @NonNull Guideline guide, @NonNull TextView stopMeetingPoint,
      @NonNull TextView stopNameOrStreetAddress, @NonNull TextView stopPostCode,
      @NonNull TextView stopStreet, @NonNull TextView stopTime) {
    this.rootView = rootView;
    this.directionIcon = directionIcon;
    this.dotIndicator = dotIndicator;
    this.guide = guide;
    this.stopMeetingPoint = stopMeetingPoint;
    this.stopNameOrStreetAddress = stopNameOrStreetAddress;
    this.stopPostCode = stopPostCode;
    this.stopStreet = stopStreet;
    this.stopTime = stopTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the views must be added to an existing
   * container. A null parent is rejected before inflation.
   */
  @NonNull
  public static StopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent at once. There is no attachToParent
    // choice, and parent becomes the root handed to bind.
    inflater.inflate(R.layout.stop_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static StopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.direction_icon;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      View dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.guide;
      // The Guideline is required like every other view, so a layout without it fails here.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.stop_meeting_point;
      TextView stopMeetingPoint = ViewBindings.findChildViewById(rootView, id);
      if (stopMeetingPoint == null) {
        break missingId;
      }

      id = R.id.stop_name_or_street_address;
      TextView stopNameOrStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (stopNameOrStreetAddress == null) {
        break missingId;
      }

      id = R.id.stop_post_code;
      TextView stopPostCode = ViewBindings.findChildViewById(rootView, id);
      if (stopPostCode == null) {
        break missingId;
      }

      id = R.id.stop_street;
      TextView stopStreet = ViewBindings.findChildViewById(rootView, id);
      if (stopStreet == null) {
        break missingId;
      }

      id = R.id.stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any container type works as long as all
      // eight ids are present inside it.
      return new StopLayoutBinding(rootView, directionIcon, dotIndicator, guide, stopMeetingPoint,
          stopNameOrStreetAddress, stopPostCode, stopStreet, stopTime);
    }
    // For example, if stop_post_code and stop_time are both absent, id stops at stop_post_code and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
