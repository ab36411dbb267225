/*
 * Exposes typed references to the views of forgot_password_new_password_fragment: a FrameLayout
 * root containing a NestedScrollView, a ConstraintLayout, two background ImageViews, two
 * TextViews, a Button and a PasswordInputLayout. The two inflate overloads create the view tree
 * and route it through bind, which also works on a root inflated elsewhere. bind checks the eight
 * ids one at a time and constructs the binding only after the last lookup succeeds. The first
 * missing id ends the search and becomes the exception message.
 */
package com.elviren.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.PasswordInputLayout;
import com.elviren.loginregister.R;

public final class ForgotPasswordNewPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final Button forgotNewPasswordpasswordButton;

  @NonNull
  public final TextView forgotPasswordNewPasswordInstructionLbl;

  @NonNull
  public final TextView forgotPasswordNewPasswordLbl;

  @NonNull
  public final ConstraintLayout forgotPasswordNewPasswordRoot;

  /**
   * Looked up through R.id.forgot_password_scroll, the same R field that
   * ForgotPasswordFragmentBinding uses, so both layouts' scroll views share one id value.
   */
  @NonNull
  public final NestedScrollView forgotPasswordScroll;

  /**
   * bind requires the view with id text_input_layout_new_password to be a PasswordInputLayout or a
   * subclass. Any other class fails the implicit cast.
   */
  @NonNull
  public final PasswordInputLayout textInputLayoutNewPassword;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * null-checked every argument.
   */
  private ForgotPasswordNewPasswordFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgShape, @NonNull ImageView bgShape2,
      @NonNull Button forgotNewPasswordpasswordButton,
      @NonNull TextView forgotPasswordNewPasswordInstructionLbl,
      @NonNull TextView forgotPasswordNewPasswordLbl,
      @NonNull ConstraintLayout forgotPasswordNewPasswordRoot,
      @NonNull NestedScrollView forgotPasswordScroll,
      @NonNull PasswordInputLayout textInputLayoutNewPassword) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.forgotNewPasswordpasswordButton = forgotNewPasswordpasswordButton;
    this.forgotPasswordNewPasswordInstructionLbl = forgotPasswordNewPasswordInstructionLbl;
    this.forgotPasswordNewPasswordLbl = forgotPasswordNewPasswordLbl;
    this.forgotPasswordNewPasswordRoot = forgotPasswordNewPasswordRoot;
    this.forgotPasswordScroll = forgotPasswordScroll;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordNewPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater ignores the root's layout_ attributes. The caller
    // must attach the view and give it layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordNewPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_new_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordNewPasswordFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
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

      // The id is referenced exactly as R.id.forgot__new_passwordpassword_button. Renaming it in
      // the layout resource breaks this reference at compile time.
      id = R.id.forgot__new_passwordpassword_button;
      Button forgotNewPasswordpasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotNewPasswordpasswordButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_new_password_instruction_lbl;
      TextView forgotPasswordNewPasswordInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordNewPasswordInstructionLbl == null) {
        break missingId;
      }

      id = R.id.forgot_password_new_password_lbl;
      TextView forgotPasswordNewPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordNewPasswordLbl == null) {
        break missingId;
      }

      id = R.id.forgot_password_new_password_root;
      ConstraintLayout forgotPasswordNewPasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordNewPasswordRoot == null) {
        break missingId;
      }

      id = R.id.forgot_password_scroll;
      NestedScrollView forgotPasswordScroll = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScroll == null) {
        break missingId;
      }

      id = R.id.text_input_layout_new_password;
      PasswordInputLayout textInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight lookups succeed. A root of another
      // type fails here with ClassCastException even though every child is present.
      return new ForgotPasswordNewPasswordFragmentBinding((FrameLayout) rootView, bgShape, bgShape2,
          forgotNewPasswordpasswordButton, forgotPasswordNewPasswordInstructionLbl,
          forgotPasswordNewPasswordLbl, forgotPasswordNewPasswordRoot, forgotPasswordScroll,
          textInputLayoutNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
