/*
 * Binds the registration screen layout to typed fields so callers reach its fourteen child views
 * without their own lookups. Either inflate overload builds R.layout.register_fragment and hands
 * its root to bind. bind looks up each required child by id and stops with a NullPointerException
 * naming the first absent one; otherwise it passes all of them to the private constructor. The
 * root must be a ScrollView because bind casts it, and every field is final, so an instance is a
 * fixed snapshot of the views found at bind time.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.EmailInputLayout;
import com.elviren.baseui.views.GenericInputField;
import com.elviren.baseui.views.PasswordInputLayout;
import com.elviren.loginregister.R;

public final class RegisterFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final ComposeView dialogRoot;

  @NonNull
  public final ComposeView forbiddenEmailDomain;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registerInstructionLbl;

  @NonNull
  public final TextView registerLbl;

  @NonNull
  public final ConstraintLayout registerRoot;

  @NonNull
  public final NestedScrollView registerScroll;

  /**
   * The email, name and password fields use types from com.elviren.baseui.views. If the layout
   * declares another type under one of these ids, the assignment in bind throws ClassCastException
   * instead of taking the missing-view path.
   */
  @NonNull
  public final EmailInputLayout textInputLayoutRegisterEmail;

  @NonNull
  public final GenericInputField textInputLayoutRegisterFirstname;

  @NonNull
  public final GenericInputField textInputLayoutRegisterLastname;

  @NonNull
  public final PasswordInputLayout textInputLayoutRegisterPassword;

  @NonNull
  public final TextView tosText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; the
   * arguments are stored without checks.
   */
  private RegisterFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView bgShape,
      @NonNull ImageView bgShape2, @NonNull ComposeView dialogRoot,
      @NonNull ComposeView forbiddenEmailDomain, @NonNull Button registerButton,
      @NonNull TextView registerInstructionLbl, @NonNull TextView registerLbl,
      @NonNull ConstraintLayout registerRoot, @NonNull NestedScrollView registerScroll,
      @NonNull EmailInputLayout textInputLayoutRegisterEmail,
      @NonNull GenericInputField textInputLayoutRegisterFirstname,
      @NonNull GenericInputField textInputLayoutRegisterLastname,
      @NonNull PasswordInputLayout textInputLayoutRegisterPassword, @NonNull TextView tosText) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.dialogRoot = dialogRoot;
    this.forbiddenEmailDomain = forbiddenEmailDomain;
    this.registerButton = registerButton;
    this.registerInstructionLbl = registerInstructionLbl;
    this.registerLbl = registerLbl;
    this.registerRoot = registerRoot;
    this.registerScroll = registerScroll;
    this.textInputLayoutRegisterEmail = textInputLayoutRegisterEmail;
    this.textInputLayoutRegisterFirstname = textInputLayoutRegisterFirstname;
    this.textInputLayoutRegisterLastname = textInputLayoutRegisterLastname;
    this.textInputLayoutRegisterPassword = textInputLayoutRegisterPassword;
    this.tosText = tosText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When attaching, addView then adds it explicitly, and bind is given that root so it
    // can search its children and cast it.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each lookup writes its id into id before searching, so after any break id holds the failing
    // view's id. For example, if register_button is absent, the four earlier lookups pass, id
    // becomes R.id.register_button, and the message names that resource.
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

      id = R.id.dialog_root;
      ComposeView dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.forbidden_email_domain;
      ComposeView forbiddenEmailDomain = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenEmailDomain == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_instruction_lbl;
      TextView registerInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (registerInstructionLbl == null) {
        break missingId;
      }

      id = R.id.register_lbl;
      TextView registerLbl = ViewBindings.findChildViewById(rootView, id);
      if (registerLbl == null) {
        break missingId;
      }

      id = R.id.register_root;
      ConstraintLayout registerRoot = ViewBindings.findChildViewById(rootView, id);
      if (registerRoot == null) {
        break missingId;
      }

      id = R.id.register_scroll;
      NestedScrollView registerScroll = ViewBindings.findChildViewById(rootView, id);
      if (registerScroll == null) {
        break missingId;
      }

      id = R.id.text_input_layout_register_email;
      EmailInputLayout textInputLayoutRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegisterEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_register_firstname;
      GenericInputField textInputLayoutRegisterFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegisterFirstname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_register_lastname;
      GenericInputField textInputLayoutRegisterLastname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegisterLastname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_register_password;
      PasswordInputLayout textInputLayoutRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegisterPassword == null) {
        break missingId;
      }

      id = R.id.tos_text;
      TextView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a ScrollView.
      return new RegisterFragmentBinding((ScrollView) rootView, bgShape, bgShape2, dialogRoot,
          forbiddenEmailDomain, registerButton, registerInstructionLbl, registerLbl, registerRoot,
          registerScroll, textInputLayoutRegisterEmail, textInputLayoutRegisterFirstname,
          textInputLayoutRegisterLastname, textInputLayoutRegisterPassword, tosText);
    }
    // Turns the numeric id into its resource name for the message; the exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
