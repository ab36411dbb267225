/*
 * Binds the fragment_add_telephone_number resource, a ConstraintLayout screen with two text views,
 * an embedded ComposeView, a PhoneNumberInputLayout and a button. Both inflate overloads end in
 * bind, which looks up the five children by id in a fixed order. It returns the binding once all
 * are found and otherwise throws, naming the first missing id.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;
import com.elviren.profile.myprofile.settings.PhoneNumberInputLayout;

public final class FragmentAddTelephoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTelephoneLblTxt;

  /**
   * A ComposeView nested inside the classic view tree, found by id like the other children.
   */
  @NonNull
  public final ComposeView dialog;

  /**
   * bind assigns the found view to this type, so a view of another class with this id throws
   * ClassCastException.
   */
  @NonNull
  public final PhoneNumberInputLayout numberInput;

  @NonNull
  public final TextView receiveSmsInstructions;

  @NonNull
  public final Button verifyNumberBtn;

  private FragmentAddTelephoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteTelephoneLblTxt, @NonNull ComposeView dialog,
      @NonNull PhoneNumberInputLayout numberInput, @NonNull TextView receiveSmsInstructions,
      @NonNull Button verifyNumberBtn) {
    this.rootView = rootView;
    this.deleteTelephoneLblTxt = deleteTelephoneLblTxt;
    this.dialog = dialog;
    this.numberInput = numberInput;
    this.receiveSmsInstructions = receiveSmsInstructions;
    this.verifyNumberBtn = verifyNumberBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTelephoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTelephoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent without attaching. Attaching is done by hand
    // only when attachToParent is true, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_add_telephone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTelephoneNumberBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so the code after the block can name the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order and end at the first null. If dialog and verify_number_btn are
      // both missing, only dialog is reported.
      id = R.id.delete_telephone_lbl_txt;
      TextView deleteTelephoneLblTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTelephoneLblTxt == null) {
        break missingId;
      }

      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.number_input;
      PhoneNumberInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.receive_sms_instructions;
      TextView receiveSmsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (receiveSmsInstructions == null) {
        break missingId;
      }

      // The last required child; finding it means every constructor argument is non-null.
      id = R.id.verify_number_btn;
      Button verifyNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyNumberBtn == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAddTelephoneNumberBinding((ConstraintLayout) rootView, deleteTelephoneLblTxt,
          dialog, numberInput, receiveSmsInstructions, verifyNumberBtn);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
