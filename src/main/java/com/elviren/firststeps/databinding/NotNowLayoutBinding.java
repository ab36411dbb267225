/*
 * Binds a layout whose root is itself a single Button, so the binding's root and its notNow field
 * always hold the same object. The location-permission and notification-permission bindings reach
 * it through bind on an included view; inflate goes through bind as well.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.firststeps.R;

public final class NotNowLayoutBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button notNow;

  private NotNowLayoutBinding(@NonNull Button rootView, @NonNull Button notNow) {
    this.rootView = rootView;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static NotNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.not_now_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotNowLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the button; a root of any other type throws
    // ClassCastException here.
    Button notNow = (Button) rootView;

    return new NotNowLayoutBinding((Button) rootView, notNow);
  }
}
