/*
 * Binds the new_password_complete_fragment layout: inflate loads it and bind resolves six required
 * views under a ConstraintLayout root, returning an immutable holder or throwing on the first
 * absent id. The holder's fields are final and set once in the private constructor, so a binding
 * never changes which views it points at.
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

public final class NewPasswordCompleteFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have that type at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  /**
   * Typed as AnimatedGraphicWithChangeableColors; the lookup in bind casts to it, so a view of
   * another class under circle_check fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final AnimatedGraphicWithChangeableColors circleCheck;

  @NonNull
  public final Button loginNowBtn;

  @NonNull
  public final TextView passwordChangedDetailsLbl;

  @NonNull
  public final TextView passwordChangedLbl;

  private NewPasswordCompleteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgShape, @NonNull ImageView bgShape2,
      @NonNull AnimatedGraphicWithChangeableColors circleCheck, @NonNull Button loginNowBtn,
      @NonNull TextView passwordChangedDetailsLbl, @NonNull TextView passwordChangedLbl) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.circleCheck = circleCheck;
    this.loginNowBtn = loginNowBtn;
    this.passwordChangedDetailsLbl = passwordChangedDetailsLbl;
    this.passwordChangedLbl = passwordChangedLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static NewPasswordCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here keeps attaching to the explicit addView, so the root is added at most once
    // while still using parent's layout params.
    View root = inflater.inflate(R.layout.new_password_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a missing view throws with the root possibly left inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewPasswordCompleteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out with id naming that view. Example: if circle_check is absent, the
    // two background lookups succeed, id is R.id.circle_check, and the last three lookups are
    // skipped.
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

      id = R.id.password_changed_details_lbl;
      TextView passwordChangedDetailsLbl = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangedDetailsLbl == null) {
        break missingId;
      }

      id = R.id.password_changed_lbl;
      TextView passwordChangedLbl = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangedLbl == null) {
        break missingId;
      }

      return new NewPasswordCompleteFragmentBinding((ConstraintLayout) rootView, bgShape, bgShape2,
          circleCheck, loginNowBtn, passwordChangedDetailsLbl, passwordChangedLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
