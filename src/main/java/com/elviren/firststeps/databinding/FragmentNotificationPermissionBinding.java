/*
 * Wraps the inflated notification-permission screen and holds typed references to six of its child
 * views, including the included not-now row as a NotNowLayoutBinding. Its structure matches the
 * location-permission binding except that the action button is looked up under
 * notif_permission_btn. inflate builds the tree and calls bind, which resolves each child by id
 * and throws at the first one absent, naming its resource. Fields are final and set once in the
 * private constructor.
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

public final class FragmentNotificationPermissionBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind's cast requires it to be a ConstraintLayout.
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
   * Included row stored as its binding; its root button is the view under the location_not_now id
   * in this layout.
   */
  @NonNull
  public final NotNowLayoutBinding locationNotNow;

  @NonNull
  public final Button notifPermissionBtn;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  /**
   * Private so that instances exist only after bind has found every required view.
   */
  private FragmentNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeServiceLbl, @NonNull TextView homeServiceLblDescr,
      @NonNull FirstStepsAnimatedLayout loading, @NonNull NotNowLayoutBinding locationNotNow,
      @NonNull Button notifPermissionBtn, @NonNull ScreenProgressIndicator welcomeIndicator) {
    this.rootView = rootView;
    this.homeServiceLbl = homeServiceLbl;
    this.homeServiceLblDescr = homeServiceLblDescr;
    this.loading = loading;
    this.locationNotNow = locationNotNow;
    this.notifPermissionBtn = notifPermissionBtn;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and attachToParent
    // true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // A break leaves id set to the view that was missing; if notif_permission_btn is absent, the
    // lookups before it have passed and id is R.id.notif_permission_btn when the exception is
    // built.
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
      // NotNowLayoutBinding.bind casts the found view to Button, so a non-button under this id
      // throws ClassCastException instead of the missing-view exception.
      NotNowLayoutBinding binding_locationNotNow = NotNowLayoutBinding.bind(locationNotNow);

      id = R.id.notif_permission_btn;
      Button notifPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifPermissionBtn == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout.
      return new FragmentNotificationPermissionBinding((ConstraintLayout) rootView, homeServiceLbl,
          homeServiceLblDescr, loading, binding_locationNotNow, notifPermissionBtn,
          welcomeIndicator);
    }
    // The full package:type/entry resource name is appended to the message, for example ending in
    // ':id/welcome_indicator'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
