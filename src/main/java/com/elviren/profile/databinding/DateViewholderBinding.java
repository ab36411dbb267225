/*
 * Wraps the date_viewholder layout, whose root is itself a TextView. The inflate overloads end in
 * bind, which needs no id lookups, so the header field and the root are the same view object.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.profile.R;

public final class DateViewholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the very object returned by getRoot, not a child of it.
   */
  @NonNull
  public final TextView rideHeaderText;

  private DateViewholderBinding(@NonNull TextView rootView, @NonNull TextView rideHeaderText) {
    this.rootView = rootView;
    this.rideHeaderText = rideHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, then adds the view by hand when asked. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.date_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the header text, so a root that is not a TextView throws
    // ClassCastException here.
    TextView rideHeaderText = (TextView) rootView;

    return new DateViewholderBinding((TextView) rootView, rideHeaderText);
  }
}
