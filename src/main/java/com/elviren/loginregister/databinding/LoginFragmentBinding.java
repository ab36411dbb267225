/*
 * Connects the login_fragment layout to typed references. Both inflate overloads load the layout
 * and pass its root to bind, which looks up eleven required views by id and stores them with the
 * root in an immutable holder. A holder exists only once bind has found every view, and its final
 * fields never change afterwards. Lookup order matters only on failure, because the first absent
 * id is the one named in the thrown exception.
 */
package com.elviren.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.EmailInputLayout;
import com.elviren.baseui.views.PasswordInputLayout;
import com.elviren.loginregister.R;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the passed root to ScrollView, so the
   * layout's top element must be a ScrollView or binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final TextView forgotPasswordLbl;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginInstructionLbl;

  @NonNull
  public final TextView loginLbl;

  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final NestedScrollView loginScroll;

  @NonNull
  public final TextView resetNowLbl;

  @NonNull
  public final EmailInputLayout textInputLayoutLoginEmail;

  @NonNull
  public final PasswordInputLayout textInputLayoutLoginPassword;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null; the constructor only stores them.
   */
  private LoginFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView bgShape,
      @NonNull ImageView bgShape2, @NonNull TextView forgotPasswordLbl,
      @NonNull Button loginButton, @NonNull TextView loginInstructionLbl,
      @NonNull TextView loginLbl, @NonNull ConstraintLayout loginRoot,
      @NonNull NestedScrollView loginScroll, @NonNull TextView resetNowLbl,
      @NonNull EmailInputLayout textInputLayoutLoginEmail,
      @NonNull PasswordInputLayout textInputLayoutLoginPassword) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.forgotPasswordLbl = forgotPasswordLbl;
    this.loginButton = loginButton;
    this.loginInstructionLbl = loginInstructionLbl;
    this.loginLbl = loginLbl;
    this.loginRoot = loginRoot;
    this.loginScroll = loginScroll;
    this.resetNowLbl = resetNowLbl;
    this.textInputLayoutLoginEmail = textInputLayoutLoginEmail;
    this.textInputLayoutLoginPassword = textInputLayoutLoginPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without container layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, since addView is called
   * on it without a check.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater derive layout params from parent yet
    // leaves attaching to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block with id still holding the absent view's id.
    // Example: if login_button is missing, the three earlier lookups succeed, id equals
    // R.id.login_button at the break, and the seven later lookups never run.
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

      id = R.id.forgot_password_lbl;
      TextView forgotPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLbl == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_instruction_lbl;
      TextView loginInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (loginInstructionLbl == null) {
        break missingId;
      }

      id = R.id.login_lbl;
      TextView loginLbl = ViewBindings.findChildViewById(rootView, id);
      if (loginLbl == null) {
        break missingId;
      }

      id = R.id.login_root;
      ConstraintLayout loginRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginRoot == null) {
        break missingId;
      }

      id = R.id.login_scroll;
      NestedScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.reset_now_lbl;
      TextView resetNowLbl = ViewBindings.findChildViewById(rootView, id);
      if (resetNowLbl == null) {
        break missingId;
      }

      id = R.id.text_input_layout_login_email;
      EmailInputLayout textInputLayoutLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLoginEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_login_password;
      PasswordInputLayout textInputLayoutLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLoginPassword == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null values.
      return new LoginFragmentBinding((ScrollView) rootView, bgShape, bgShape2, forgotPasswordLbl,
          loginButton, loginInstructionLbl, loginLbl, loginRoot, loginScroll, resetNowLbl,
          textInputLayoutLoginEmail, textInputLayoutLoginPassword);
    }
    // getResourceName gives the qualified package:type/entry form, so in the example above the
    // message ends in id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate receive either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
