/*
 * Binds the fragment_add_phone_skipping layout, rooted in a ConstraintLayout, to five direct child
 * views and one included badge layout. Both inflate overloads hand the new tree to bind. bind
 * finds each child by ID in order and stops at the first missing one with a NullPointerException
 * naming it. Here phone_not_now is a plain Button, and the nested binding comes from
 * VerifiedBadgeLayoutBinding in the base_ui package. There is no welcome_indicator field.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.VerifiedBadgeLayoutBinding;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentAddPhoneSkippingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhoneBtn;

  @NonNull
  public final FirstStepsAnimatedLayout phoneGraphic;

  @NonNull
  public final TextView phoneLbl;

  @NonNull
  public final TextView phoneLblDescr;

  /**
   * A Button here, unlike the sibling phone layout, where the same ID is an included layout with
   * its own binding.
   */
  @NonNull
  public final Button phoneNotNow;

  /**
   * Nested binding for the included verified_badge_layout_phone view, which gives typed access to
   * the badge's inner views.
   */
  @NonNull
  public final VerifiedBadgeLayoutBinding verifiedBadgeLayoutPhone;

  private FragmentAddPhoneSkippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPhoneBtn, @NonNull FirstStepsAnimatedLayout phoneGraphic,
      @NonNull TextView phoneLbl, @NonNull TextView phoneLblDescr, @NonNull Button phoneNotNow,
      @NonNull VerifiedBadgeLayoutBinding verifiedBadgeLayoutPhone) {
    this.rootView = rootView;
    this.addPhoneBtn = addPhoneBtn;
    this.phoneGraphic = phoneGraphic;
    this.phoneLbl = phoneLbl;
    this.phoneLblDescr = phoneLblDescr;
    this.phoneNotNow = phoneNotNow;
    this.verifiedBadgeLayoutPhone = verifiedBadgeLayoutPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneSkippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneSkippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, not parent. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_phone_skipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneSkippingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it identifies the missing view.
    // For example, if the first four are found and phone_not_now is absent, id holds
    // R.id.phone_not_now.
    missingId: {
      id = R.id.add_phone_btn;
      Button addPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneBtn == null) {
        break missingId;
      }

      id = R.id.phone_graphic;
      FirstStepsAnimatedLayout phoneGraphic = ViewBindings.findChildViewById(rootView, id);
      if (phoneGraphic == null) {
        break missingId;
      }

      id = R.id.phone_lbl;
      TextView phoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLbl == null) {
        break missingId;
      }

      id = R.id.phone_lbl_descr;
      TextView phoneLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (phoneLblDescr == null) {
        break missingId;
      }

      id = R.id.phone_not_now;
      // A view under this ID that is not a Button throws ClassCastException here instead of
      // producing a null.
      Button phoneNotNow = ViewBindings.findChildViewById(rootView, id);
      if (phoneNotNow == null) {
        break missingId;
      }

      id = R.id.verified_badge_layout_phone;
      View verifiedBadgeLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadgeLayoutPhone == null) {
        break missingId;
      }
      // Wraps the badge view only after the null check, so the nested bind always receives a
      // non-null view. Its exceptions propagate unchanged.
      VerifiedBadgeLayoutBinding binding_verifiedBadgeLayoutPhone = VerifiedBadgeLayoutBinding.bind(verifiedBadgeLayoutPhone);

      // Reached only when all six lookups succeeded. The cast requires a ConstraintLayout root.
      return new FragmentAddPhoneSkippingBinding((ConstraintLayout) rootView, addPhoneBtn,
          phoneGraphic, phoneLbl, phoneLblDescr, phoneNotNow, binding_verifiedBadgeLayoutPhone);
    }
    // Converts the failing numeric ID to its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
