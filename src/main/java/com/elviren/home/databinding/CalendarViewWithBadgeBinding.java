/*
 * Gives typed access to the calendar_view_with_badge layout: its FrameLayout root plus two
 * ImageViews, calendarIcon and calendarNotifRedBg. Both inflate overloads end in bind, which looks
 * up each child by id and throws NullPointerException naming the first id not found, so a returned
 * binding never holds a null field.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class CalendarViewWithBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView calendarNotifRedBg;

  private CalendarViewWithBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull ImageView calendarNotifRedBg) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.calendarNotifRedBg = calendarNotifRedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root receives no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent;
    // addView then attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.calendar_view_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewWithBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendar_notif_red_bg;
      ImageView calendarNotifRedBg = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotifRedBg == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here; any other root type makes this cast throw
      // ClassCastException.
      return new CalendarViewWithBadgeBinding((FrameLayout) rootView, calendarIcon,
          calendarNotifRedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
