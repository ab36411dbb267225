/*
 * Binds the home_matched_ride_viewholder layout, a FrameLayout holding a badge view and an
 * included inner layout from the base_ui package. bind finds the badge first, then finds the
 * include and hands it to MatchedRideViewholderBinding.bind, so the inner views are resolved
 * through that class. Both must be present, or a NullPointerException names the missing ID. The
 * root must be a FrameLayout, since bind casts it.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.MatchedRideViewholderBinding;
import com.elviren.home.R;

public final class HomeMatchedRideViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get the generic View API (visibility, background) but no
   * widget-specific methods.
   */
  @NonNull
  public final View chatMsgBadge;

  @NonNull
  public final MatchedRideViewholderBinding matchedRideInnerLayout;

  private HomeMatchedRideViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull View chatMsgBadge,
      @NonNull MatchedRideViewholderBinding matchedRideInnerLayout) {
    this.rootView = rootView;
    this.chatMsgBadge = chatMsgBadge;
    this.matchedRideInnerLayout = matchedRideInnerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMatchedRideViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout params that fit its container, while attachToRoot stays
    // false. For a RecyclerView row, call this with attachToParent false and let the RecyclerView
    // add the view.
    View root = inflater.inflate(R.layout.home_matched_ride_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMatchedRideViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chat_msg_badge;
      View chatMsgBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgBadge == null) {
        break missingId;
      }

      id = R.id.matched_ride_inner_layout;
      // The local name differs from the field, but this is the view with ID
      // matched_ride_inner_layout. The nested bind below can throw if that layout's own required
      // children are absent.
      View matchedInnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (matchedInnerlayout == null) {
        break missingId;
      }
      MatchedRideViewholderBinding binding_matchedInnerlayout = MatchedRideViewholderBinding.bind(matchedInnerlayout);

      return new HomeMatchedRideViewholderBinding((FrameLayout) rootView, chatMsgBadge,
          binding_matchedInnerlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
