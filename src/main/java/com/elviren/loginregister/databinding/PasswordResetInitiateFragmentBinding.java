/*
 * Binds the password_reset_initiate_fragment layout to nine required child views under a
 * ConstraintLayout root. inflate produces the root and delegates to bind, which resolves the ids
 * in declaration order, stops at the first one that is absent and otherwise returns an immutable
 * holder for callers to read through its fields and getRoot.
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

import com.elviren.loginregister.R;

public final class PasswordResetInitiateFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and bind casts the root to ConstraintLayout, so a layout with
   * another top type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView noEmailReceivedLbl;

  @NonNull
  public final Button openMailProgramBtn;

  @NonNull
  public final TextView pleaseVerifyYourEmailLbl;

  /**
   * Bound as a TextView, not a Button, so only TextView members are available through it.
   */
  @NonNull
  public final TextView resendVerificationMailBtn;

  @NonNull
  public final TextView sentEmailToLbl;

  /**
   * Private, so bind is the only way to build one, and every reference passed here is non-null.
   */
  private PasswordResetInitiateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgShape, @NonNull ImageView bgShape2, @NonNull TextView email,
      @NonNull ImageView emailIcon, @NonNull TextView noEmailReceivedLbl,
      @NonNull Button openMailProgramBtn, @NonNull TextView pleaseVerifyYourEmailLbl,
      @NonNull TextView resendVerificationMailBtn, @NonNull TextView sentEmailToLbl) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.email = email;
    this.emailIcon = emailIcon;
    this.noEmailReceivedLbl = noEmailReceivedLbl;
    this.openMailProgramBtn = openMailProgramBtn;
    this.pleaseVerifyYourEmailLbl = pleaseVerifyYourEmailLbl;
    this.resendVerificationMailBtn = resendVerificationMailBtn;
    this.sentEmailToLbl = sentEmailToLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetInitiateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must also pass a non-null parent, as addView is invoked on
   * it unchecked.
   */
  @NonNull
  public static PasswordResetInitiateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the inflater use parent for layout params while the attach happens once,
    // below.
    View root = inflater.inflate(R.layout.password_reset_initiate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetInitiateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The first null lookup exits the block with id set to that view. Example: if
    // open_mail_program_btn is absent, five lookups succeed first, id holds
    // R.id.open_mail_program_btn, and the last three lookups never run.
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

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.no_email_received_lbl;
      TextView noEmailReceivedLbl = ViewBindings.findChildViewById(rootView, id);
      if (noEmailReceivedLbl == null) {
        break missingId;
      }

      id = R.id.open_mail_program_btn;
      Button openMailProgramBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMailProgramBtn == null) {
        break missingId;
      }

      id = R.id.please_verify_your_email_lbl;
      TextView pleaseVerifyYourEmailLbl = ViewBindings.findChildViewById(rootView, id);
      if (pleaseVerifyYourEmailLbl == null) {
        break missingId;
      }

      id = R.id.resend_verification_mail_btn;
      TextView resendVerificationMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendVerificationMailBtn == null) {
        break missingId;
      }

      id = R.id.sent_email_to_lbl;
      TextView sentEmailToLbl = ViewBindings.findChildViewById(rootView, id);
      if (sentEmailToLbl == null) {
        break missingId;
      }

      // Only reached after all nine lookups returned non-null.
      return new PasswordResetInitiateFragmentBinding((ConstraintLayout) rootView, bgShape,
          bgShape2, email, emailIcon, noEmailReceivedLbl, openMailProgramBtn,
          pleaseVerifyYourEmailLbl, resendVerificationMailBtn, sentEmailToLbl);
    }
    // The qualified name, ending in id/open_mail_program_btn in that example, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
