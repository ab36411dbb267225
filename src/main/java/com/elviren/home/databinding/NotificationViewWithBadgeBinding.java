/*
 * Binds the notification_view_with_badge layout: a FrameLayout containing a LottieAnimationView
 * and a TextView. bind resolves both children by ID, the animation view first, and builds the
 * binding only when both exist. Otherwise it throws a NullPointerException carrying the resource
 * name of the first ID not found. Callers reach the two views through the public final fields and
 * the root through getRoot.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elviren.home.R;

public final class NotificationViewWithBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Lottie animation view, so callers play or change its animation through this field rather
   * than setting a static image.
   */
  @NonNull
  public final LottieAnimationView bellIconMenu;

  @NonNull
  public final TextView missedMessagesHome;

  private NotificationViewWithBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView bellIconMenu, @NonNull TextView missedMessagesHome) {
    this.rootView = rootView;
    this.bellIconMenu = bellIconMenu;
    this.missedMessagesHome = missedMessagesHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.notification_view_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewWithBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names bell_icon_menu, not
      // missed_messages_home.
      id = R.id.bell_icon_menu;
      LottieAnimationView bellIconMenu = ViewBindings.findChildViewById(rootView, id);
      if (bellIconMenu == null) {
        break missingId;
      }

      id = R.id.missed_messages_home;
      TextView missedMessagesHome = ViewBindings.findChildViewById(rootView, id);
      if (missedMessagesHome == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a layout with another root type throws
      // ClassCastException here.
      return new NotificationViewWithBadgeBinding((FrameLayout) rootView, bellIconMenu,
          missedMessagesHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
