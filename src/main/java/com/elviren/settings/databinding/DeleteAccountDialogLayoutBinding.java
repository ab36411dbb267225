/*
 * Gives typed access to the four child views of the delete_account_dialog_layout resource: two
 * text views, a button and a password input inside a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only once all four are found, so callers read the final fields instead of
 * calling findViewById.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

public final class DeleteAccountDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView deleteAccountDescr;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final EditText deletePasswordVerificationInput;

  /**
   * Private so that each instance comes from bind, which has already rejected any null child
   * before getting here.
   */
  private DeleteAccountDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteAccount, @NonNull TextView deleteAccountDescr,
      @NonNull Button deleteBtn, @NonNull EditText deletePasswordVerificationInput) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.deleteAccountDescr = deleteAccountDescr;
    this.deleteBtn = deleteBtn;
    this.deletePasswordVerificationInput = deletePasswordVerificationInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater make layout params suited to that
    // parent without adding the view; the addView below attaches it only on request, and with a
    // null parent and attachToParent true it throws NullPointerException.
    View root = inflater.inflate(R.layout.delete_account_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Each lookup searches the root's children and their descendants by id; a null result skips
      // the rest and goes straight to the error.
      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_descr;
      TextView deleteAccountDescr = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDescr == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_password_verification_input;
      EditText deletePasswordVerificationInput = ViewBindings.findChildViewById(rootView, id);
      if (deletePasswordVerificationInput == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DeleteAccountDialogLayoutBinding((ConstraintLayout) rootView, deleteAccount,
          deleteAccountDescr, deleteBtn, deletePasswordVerificationInput);
    }
    // Only reachable through a break, so id is the first id not found; if the title and
    // description exist but the button does not, id is R.id.delete_btn and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
