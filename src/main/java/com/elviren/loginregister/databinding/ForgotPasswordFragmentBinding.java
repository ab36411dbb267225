/*
 * Supplies typed references to the forgot_password_fragment views: a FrameLayout root, a
 * NestedScrollView, a ConstraintLayout, two background ImageViews, two TextViews, a Button and an
 * EmailInputLayout. inflate creates the tree from the layout resource and delegates to bind, the
 * sole caller of the private constructor. bind resolves the eight ids in declaration order and
 * stops at the first one that is absent, reporting it by resource name. A binding therefore holds
 * all eight views and is never partly filled.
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

import com.elviren.baseui.views.EmailInputLayout;
import com.elviren.loginregister.R;

public final class ForgotPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final TextView forgotPasswordInstructionLbl;

  @NonNull
  public final TextView forgotPasswordLbl;

  /**
   * A ConstraintLayout inside the layout, distinct from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordRoot;

  /**
   * Looked up from the FrameLayout root like every other field. It can therefore sit at any depth
   * below the root, not only as a direct child.
   */
  @NonNull
  public final NestedScrollView forgotPasswordScroll;

  /**
   * A custom input view from the baseui package. bind needs the view with this id to be an
   * EmailInputLayout, or the implicit cast fails.
   */
  @NonNull
  public final EmailInputLayout textInputLayoutForgotPasswordEmail;

  private ForgotPasswordFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView bgShape2, @NonNull Button forgotPasswordButton,
      @NonNull TextView forgotPasswordInstructionLbl, @NonNull TextView forgotPasswordLbl,
      @NonNull ConstraintLayout forgotPasswordRoot, @NonNull NestedScrollView forgotPasswordScroll,
      @NonNull EmailInputLayout textInputLayoutForgotPasswordEmail) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotPasswordInstructionLbl = forgotPasswordInstructionLbl;
    this.forgotPasswordLbl = forgotPasswordLbl;
    this.forgotPasswordRoot = forgotPasswordRoot;
    this.forgotPasswordScroll = forgotPasswordScroll;
    this.textInputLayoutForgotPasswordEmail = textInputLayoutForgotPasswordEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Inflating with true would
    // return the parent rather than the layout's root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.forgot_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in a fixed order. If both bg_shape and forgot_password_button are missing,
    // only bg_shape is reported, because the block exits on the first null.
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

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_instruction_lbl;
      TextView forgotPasswordInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordInstructionLbl == null) {
        break missingId;
      }

      id = R.id.forgot_password_lbl;
      TextView forgotPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLbl == null) {
        break missingId;
      }

      id = R.id.forgot_password_root;
      ConstraintLayout forgotPasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordRoot == null) {
        break missingId;
      }

      id = R.id.forgot_password_scroll;
      NestedScrollView forgotPasswordScroll = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScroll == null) {
        break missingId;
      }

      id = R.id.text_input_layout_forgot_password_email;
      EmailInputLayout textInputLayoutForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutForgotPasswordEmail == null) {
        break missingId;
      }

      return new ForgotPasswordFragmentBinding((FrameLayout) rootView, bgShape, bgShape2,
          forgotPasswordButton, forgotPasswordInstructionLbl, forgotPasswordLbl, forgotPasswordRoot,
          forgotPasswordScroll, textInputLayoutForgotPasswordEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the resource name, giving the prefix followed by a name
    // such as package:id/forgot_password_lbl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
