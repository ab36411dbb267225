/*
 * Wraps the fragment_ride_search_result_details layout, whose root element must itself be a
 * ComposeView, and returns that root to callers. Both inflate overloads end in bind, so the null
 * check and the cast in bind cover every path. The one-argument inflate returns a root that is not
 * attached to any parent.
 */
package com.elviren.ridesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.ridesearch.R;

public final class FragmentRideSearchResultDetailsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentRideSearchResultDetailsBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideSearchResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideSearchResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so the inflater uses parent only to build layout
    // params. Attaching happens in the next step, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ride_search_result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideSearchResultDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a ComposeView.
    return new FragmentRideSearchResultDetailsBinding((ComposeView) rootView);
  }
}
