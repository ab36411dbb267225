/*
 * Wraps the inflated location-permission screen and holds typed references to six of its child
 * views, with the included not-now row wrapped in its own NotNowLayoutBinding. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks up each required child by
 * id and stops at the first absent one with an exception that names it. All fields are final and
 * set once in the private constructor, so an instance never changes after bind returns.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeServiceLbl;

  @NonNull
  public final TextView homeServiceLblDescr;

  @NonNull
  public final FirstStepsAnimatedLayout loading;

  /**
   * Held as the included row's binding rather than a bare view; its root button is the view found
   * under the location_not_now id.
   */
  @NonNull
  public final NotNowLayoutBinding locationNotNow;

  @NonNull
  public final Button locationPermissionBtn;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeServiceLbl, @NonNull TextView homeServiceLblDescr,
      @NonNull FirstStepsAnimatedLayout loading, @NonNull NotNowLayoutBinding locationNotNow,
      @NonNull Button locationPermissionBtn, @NonNull ScreenProgressIndicator welcomeIndicator) {
    this.rootView = rootView;
    this.homeServiceLbl = homeServiceLbl;
    this.homeServiceLblDescr = homeServiceLblDescr;
    this.loading = loading;
    this.locationNotNow = locationNotNow;
    this.locationPermissionBtn = locationPermissionBtn;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below instead, so the
    // parent here only supplies layout params for the root; when attachToParent is true the parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out past the return with id still holding that view's id; for
    // example, if loading is absent, id is R.id.loading and the message below names that resource.
    missingId: {
      id = R.id.home_service_lbl;
      TextView homeServiceLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceLbl == null) {
        break missingId;
      }

      id = R.id.home_service_lbl_descr;
      TextView homeServiceLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceLblDescr == null) {
        break missingId;
      }

      id = R.id.loading;
      FirstStepsAnimatedLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location_not_now;
      View locationNotNow = ViewBindings.findChildViewById(rootView, id);
      if (locationNotNow == null) {
        break missingId;
      }
      // Reached only once the included view exists; NotNowLayoutBinding.bind casts it to Button,
      // so any other view type under this id throws ClassCastException.
      NotNowLayoutBinding binding_locationNotNow = NotNowLayoutBinding.bind(locationNotNow);

      id = R.id.location_permission_btn;
      Button locationPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionBtn == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      return new FragmentLocationPermissionBinding((ConstraintLayout) rootView, homeServiceLbl,
          homeServiceLblDescr, loading, binding_locationNotNow, locationPermissionBtn,
          welcomeIndicator);
    }
    // getResourceName returns the full package:type/entry form, so a missing loading view gives a
    // message ending in ':id/loading'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
