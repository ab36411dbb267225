/*
 * Binds the multiple-person-with-label layout, a ConstraintLayout root holding a label, a
 * MultiplePersonPictureLayout and a LinearLayout text container. inflate creates the tree from
 * R.layout.multiple_person_with_label_light_layout and hands the new root to bind, which looks up
 * the three children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.MultiplePersonPictureLayout;

public final class MultiplePersonWithLabelLightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(); bind assigns it from rootView and does not look
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout driverPassengerRoot;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final MultiplePersonPictureLayout multiplePeopleLayoutContainer;

  @NonNull
  public final LinearLayout textContainer;

  private MultiplePersonWithLabelLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout driverPassengerRoot, @NonNull TextView lbl,
      @NonNull MultiplePersonPictureLayout multiplePeopleLayoutContainer,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.driverPassengerRoot = driverPassengerRoot;
    this.lbl = lbl;
    this.multiplePeopleLayoutContainer = multiplePeopleLayoutContainer;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplePersonWithLabelLightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplePersonWithLabelLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root, which bind needs; attaching
    // is done by addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.multiple_person_with_label_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplePersonWithLabelLightLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout driverPassengerRoot = (ConstraintLayout) rootView;

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.multiple_people_layout_container;
      // A view with this ID that is not a MultiplePersonPictureLayout fails with
      // ClassCastException at the assignment, not with the missing-ID exception.
      MultiplePersonPictureLayout multiplePeopleLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplePeopleLayoutContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as driverPassengerRoot, so both fields
      // hold the one ConstraintLayout.
      return new MultiplePersonWithLabelLightLayoutBinding((ConstraintLayout) rootView,
          driverPassengerRoot, lbl, multiplePeopleLayoutContainer, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
