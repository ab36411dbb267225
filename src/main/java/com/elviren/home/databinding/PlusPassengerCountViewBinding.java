/*
 * Binds a layout made of a single TextView, exposed both as the root and as passengerCountView.
 * inflate creates it from R.layout.plus_passenger_count_view, and bind wraps it without any id
 * lookups.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.home.R;

public final class PlusPassengerCountViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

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
    View root = inflater.inflate(R.layout.plus_passenger_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPassengerCountViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a plain NullPointerException naming rootView, before the cast
    // below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the count view itself; a root of any other type throws ClassCastException here.
    TextView passengerCountView = (TextView) rootView;

    return new PlusPassengerCountViewBinding((TextView) rootView, passengerCountView);
  }
}
