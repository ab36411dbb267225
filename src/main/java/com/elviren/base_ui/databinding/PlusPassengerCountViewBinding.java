/*
 * Binds a layout whose only view is a TextView, used as both the root and passengerCountView.
 * inflate builds it from R.layout.plus_passenger_count_view and passes it to bind, which makes no
 * ID lookups and only casts the root.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class PlusPassengerCountViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as getRoot(); both are the root TextView.
   */
  @NonNull
  public final TextView passengerCountView;

  private PlusPassengerCountViewBinding(@NonNull TextView rootView,
      @NonNull TextView passengerCountView) {
    this.rootView = rootView;
    this.passengerCountView = passengerCountView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusPassengerCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusPassengerCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned for bind; attaching happens below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plus_passenger_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPassengerCountViewBinding bind(@NonNull View rootView) {
    // The only failure path besides the cast; since there are no child lookups, a
    // NullPointerException here never names a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView passengerCountView = (TextView) rootView;

    return new PlusPassengerCountViewBinding((TextView) rootView, passengerCountView);
  }
}
