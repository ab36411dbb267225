/*
 * Binds the fragment_add_phone layout under a ConstraintLayout root, holding five direct child
 * views and one included sub-layout. The inflate overloads create the tree and delegate to bind.
 * bind resolves children in a fixed order and wraps the phone_not_now view in its own
 * NotNowLayoutBinding. Only a complete set of views yields an instance; otherwise the first absent
 * ID is reported through a NullPointerException.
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

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentAddPhoneBinding implements ViewBinding {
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
   * Holds a nested binding, not a plain view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final NotNowLayoutBinding phoneNotNow;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  private FragmentAddPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhoneBtn,
      @NonNull FirstStepsAnimatedLayout phoneGraphic, @NonNull TextView phoneLbl,
      @NonNull TextView phoneLblDescr, @NonNull NotNowLayoutBinding phoneNotNow,
      @NonNull ScreenProgressIndicator welcomeIndicator) {
    this.rootView = rootView;
    this.addPhoneBtn = addPhoneBtn;
    this.phoneGraphic = phoneGraphic;
    this.phoneLbl = phoneLbl;
    this.phoneLblDescr = phoneLblDescr;
    this.phoneNotNow = phoneNotNow;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root instead of parent.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that was
    // not found.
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
      // Looked up as a plain View, because only the nested binding's bind needs its concrete type.
      View phoneNotNow = ViewBindings.findChildViewById(rootView, id);
      if (phoneNotNow == null) {
        break missingId;
      }
      // Runs before welcome_indicator is searched. Any exception from the nested bind passes
      // straight out of this method rather than through the missingId path.
      NotNowLayoutBinding binding_phoneNotNow = NotNowLayoutBinding.bind(phoneNotNow);

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException for any other root
      // type.
      return new FragmentAddPhoneBinding((ConstraintLayout) rootView, addPhoneBtn, phoneGraphic,
          phoneLbl, phoneLblDescr, binding_phoneNotNow, welcomeIndicator);
    }
    // Only IDs from a failed lookup reach this point; getResourceName turns the number into a
    // package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
