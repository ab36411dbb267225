/*
 * Binds a layout whose root is a single BaseRideCardLayout and exposes that root twice, through
 * getRoot and as baseCardLayout, with no child lookups.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.baseui.views.BaseRideCardLayout;
import com.elviren.profile.R;

public final class AllLastRidesListViewholderBinding implements ViewBinding {
  @NonNull
  private final BaseRideCardLayout rootView;

  /**
   * The same object as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final BaseRideCardLayout baseCardLayout;

  private AllLastRidesListViewholderBinding(@NonNull BaseRideCardLayout rootView,
      @NonNull BaseRideCardLayout baseCardLayout) {
    this.rootView = rootView;
    this.baseCardLayout = baseCardLayout;
  }

  @Override
  @NonNull
  public BaseRideCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllLastRidesListViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllLastRidesListViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_last_rides_list_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllLastRidesListViewholderBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is of any other type.
    BaseRideCardLayout view = (BaseRideCardLayout) rootView;
    return new AllLastRidesListViewholderBinding(view, view);
  }
}
