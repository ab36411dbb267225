/*
 * Binds account_verify_complete_fragment: a ConstraintLayout root holding two background
 * ImageViews, an AnimatedGraphicWithChangeableColors, a Button and two TextViews. Callers either
 * inflate a new tree or pass an existing root to bind, and inflate itself ends by calling bind.
 * bind fills six locals one at a time. A null check guards each one and jumps to the error path,
 * so the binding is built only when all six views are present. The resulting fields are public and
 * final, fixed for the binding's lifetime.
 */
package com.elviren.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;
import com.elviren.loginregister.R;

public final class AccountVerifyCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  /**
   * Typed as the custom view class, so bind requires the view with id circle_check to be that
   * class or a subclass.
   */
  @NonNull
  public final AnimatedGraphicWithChangeableColors circleCheck;

  @NonNull
  public final Button loginNowBtn;

  @NonNull
  public final TextView verifiedDetailsLbl;

  @NonNull
  public final TextView verifiedLbl;

  private AccountVerifyCompleteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgShape, @NonNull ImageView bgShape2,
      @NonNull AnimatedGraphicWithChangeableColors circleCheck, @NonNull Button loginNowBtn,
      @NonNull TextView verifiedDetailsLbl, @NonNull TextView verifiedLbl) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.circleCheck = circleCheck;
    this.loginNowBtn = loginNowBtn;
    this.verifiedDetailsLbl = verifiedDetailsLbl;
    this.verifiedLbl = verifiedLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVerifyCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_verify_complete_fragment, parent, false);
    // When attachToParent is true, parent must be non-null. The single-argument overload avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVerifyCompleteFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup share one throw statement. Its last statement
    // returns, so the code after the block runs only through a break.
    missingId: {
      id = R.id.bg_shape;
      ImageView bgShape = ViewBindings.findChildViewById(rootView, id);
      if (bgShape == null) {
        break missingId;
      }

      id = R.id.bg_shape_2;
      ImageView bgShape2 = ViewBindings.findChildViewById(rootView, id);
      if (bgShape2 == null) {
        break missingId;
      }

      id = R.id.circle_check;
      AnimatedGraphicWithChangeableColors circleCheck = ViewBindings.findChildViewById(rootView, id);
      if (circleCheck == null) {
        break missingId;
      }

      id = R.id.login_now_btn;
      Button loginNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginNowBtn == null) {
        break missingId;
      }

      id = R.id.verified_details_lbl;
      TextView verifiedDetailsLbl = ViewBindings.findChildViewById(rootView, id);
      if (verifiedDetailsLbl == null) {
        break missingId;
      }

      id = R.id.verified_lbl;
      TextView verifiedLbl = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLbl == null) {
        break missingId;
      }

      return new AccountVerifyCompleteFragmentBinding((ConstraintLayout) rootView, bgShape, bgShape2,
          circleCheck, loginNowBtn, verifiedDetailsLbl, verifiedLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the report, so handlers that catch only IllegalStateException
    // or similar types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
