/*
 * Holds typed references to the telephone-verification screen: five single-digit EditText fields,
 * the number being verified, its heading and description labels, and the no-SMS question and
 * resend texts. The inflate overloads inflate R.layout.fragment_verify_telephone_number and hand
 * the root to bind. bind resolves all ten children by ID before calling the private constructor,
 * so a returned binding never has a null field. Nothing here links the digit fields to one
 * another; focus movement or joining their input happens outside this class.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentVerifyTelephoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared and passed in alphabetical name order, not digit order, so fifthDigit
   * comes before firstDigit. Their order on screen is set by the layout, not by this ordering.
   */
  @NonNull
  public final EditText fifthDigit;

  @NonNull
  public final EditText firstDigit;

  @NonNull
  public final EditText fourthDigit;

  @NonNull
  public final TextView noSmsReceivedQuestionLbl;

  @NonNull
  public final TextView noSmsResend;

  @NonNull
  public final EditText secondDigit;

  @NonNull
  public final TextView telephoneNumToVerify;

  @NonNull
  public final EditText thirdDigit;

  @NonNull
  public final TextView verifyTelNumberDescrLbl;

  @NonNull
  public final TextView verifyTelNumberLbl;

  /**
   * Arguments are positional and several share a type (five EditTexts, five TextViews). A swapped
   * pair in bind's call would still compile, so keep that call in exactly this signature's order
   * when adding or removing a view.
   */
  private FragmentVerifyTelephoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText fifthDigit, @NonNull EditText firstDigit, @NonNull EditText fourthDigit,
      @NonNull TextView noSmsReceivedQuestionLbl, @NonNull TextView noSmsResend,
      @NonNull EditText secondDigit, @NonNull TextView telephoneNumToVerify,
      @NonNull EditText thirdDigit, @NonNull TextView verifyTelNumberDescrLbl,
      @NonNull TextView verifyTelNumberLbl) {
    this.rootView = rootView;
    this.fifthDigit = fifthDigit;
    this.firstDigit = firstDigit;
    this.fourthDigit = fourthDigit;
    this.noSmsReceivedQuestionLbl = noSmsReceivedQuestionLbl;
    this.noSmsResend = noSmsResend;
    this.secondDigit = secondDigit;
    this.telephoneNumToVerify = telephoneNumToVerify;
    this.thirdDigit = thirdDigit;
    this.verifyTelNumberDescrLbl = verifyTelNumberDescrLbl;
    this.verifyTelNumberLbl = verifyTelNumberLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyTelephoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyTelephoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false. Otherwise LayoutInflater would return the parent, and bind would
    // search and cast that instead of this layout's root. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_verify_telephone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyTelephoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the alphabetical order too. For example, if both fifth_digit and
      // first_digit were absent, the exception would name fifth_digit, because it is checked
      // first.
      id = R.id.fifth_digit;
      EditText fifthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fifthDigit == null) {
        break missingId;
      }

      id = R.id.first_digit;
      EditText firstDigit = ViewBindings.findChildViewById(rootView, id);
      if (firstDigit == null) {
        break missingId;
      }

      id = R.id.fourth_digit;
      EditText fourthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fourthDigit == null) {
        break missingId;
      }

      id = R.id.no_sms_received_question_lbl;
      TextView noSmsReceivedQuestionLbl = ViewBindings.findChildViewById(rootView, id);
      if (noSmsReceivedQuestionLbl == null) {
        break missingId;
      }

      id = R.id.no_sms_resend;
      TextView noSmsResend = ViewBindings.findChildViewById(rootView, id);
      if (noSmsResend == null) {
        break missingId;
      }

      id = R.id.second_digit;
      EditText secondDigit = ViewBindings.findChildViewById(rootView, id);
      if (secondDigit == null) {
        break missingId;
      }

      id = R.id.telephone_num_to_verify;
      TextView telephoneNumToVerify = ViewBindings.findChildViewById(rootView, id);
      if (telephoneNumToVerify == null) {
        break missingId;
      }

      id = R.id.third_digit;
      EditText thirdDigit = ViewBindings.findChildViewById(rootView, id);
      if (thirdDigit == null) {
        break missingId;
      }

      id = R.id.verify_tel_number_descr_lbl;
      TextView verifyTelNumberDescrLbl = ViewBindings.findChildViewById(rootView, id);
      if (verifyTelNumberDescrLbl == null) {
        break missingId;
      }

      id = R.id.verify_tel_number_lbl;
      TextView verifyTelNumberLbl = ViewBindings.findChildViewById(rootView, id);
      if (verifyTelNumberLbl == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException even after all ten lookups succeed.
      return new FragmentVerifyTelephoneNumberBinding((ConstraintLayout) rootView, fifthDigit,
          firstDigit, fourthDigit, noSmsReceivedQuestionLbl, noSmsResend, secondDigit,
          telephoneNumToVerify, thirdDigit, verifyTelNumberDescrLbl, verifyTelNumberLbl);
    }
    // id still holds the ID that broke out of the block, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
