/*
 * Binds a layout made of a ConstraintLayout root and one required button, found by id in bind and
 * held with the root in two final fields.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class AddLocationBtnViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addLocationBtn;

  private AddLocationBtnViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addLocationBtn) {
    this.rootView = rootView;
    this.addLocationBtn = addLocationBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLocationBtnViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static AddLocationBtnViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_location_btn_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLocationBtnViewholderBinding bind(@NonNull View rootView) {
    // With only one child to find there is no labelled block; the missing-view error is thrown
    // inline, with the same message form as the other lookups in this document.
    int id = R.id.add_location_btn;
    Button addLocationBtn = ViewBindings.findChildViewById(rootView, id);
    if (addLocationBtn == null) {
      // Resolves the id to its resource name, so the message names the layout id rather than a
      // number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new AddLocationBtnViewholderBinding((ConstraintLayout) rootView, addLocationBtn);
  }
}
