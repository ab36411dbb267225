/*
 * Binds block_person_dialog_view, a ConstraintLayout holding a button, an explanation TextView,
 * and two name fields, each a TextInputEditText inside a TextInputLayout. bind checks all six ids
 * in a fixed order: the button, the explanation, both edit texts, then both layouts. It constructs
 * the binding only when every lookup succeeds. The edit texts and their enclosing layouts are
 * stored as separate fields, so text can be read from firstNameInput or lastNameInput without
 * going through the layouts. The first missing id ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elviren.settings.R;

public final class BlockPersonDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBlockedPersonDialogBtn;

  @NonNull
  public final TextView blockPersonExplanation;

  /**
   * The field for entering a first name; its enclosing layout is
   * textInputBlockPersonFirstNameRoot.
   */
  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  /**
   * The wrapping layout for firstNameInput, kept as its own field so it can be reached without
   * going through the edit text.
   */
  @NonNull
  public final TextInputLayout textInputBlockPersonFirstNameRoot;

  @NonNull
  public final TextInputLayout textInputBlockPersonLastNameRoot;

  private BlockPersonDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addBlockedPersonDialogBtn, @NonNull TextView blockPersonExplanation,
      @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout textInputBlockPersonFirstNameRoot,
      @NonNull TextInputLayout textInputBlockPersonLastNameRoot) {
    this.rootView = rootView;
    this.addBlockedPersonDialogBtn = addBlockedPersonDialogBtn;
    this.blockPersonExplanation = blockPersonExplanation;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.textInputBlockPersonFirstNameRoot = textInputBlockPersonFirstNameRoot;
    this.textInputBlockPersonLastNameRoot = textInputBlockPersonLastNameRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPersonDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPersonDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually. parent is read for layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.block_person_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPersonDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break reports the first absent child. For example, if the
    // button and explanation exist but first_name_input does not, the message names
    // first_name_input, and the remaining three ids are never checked.
    missingId: {
      id = R.id.add_blocked_person_dialog_btn;
      Button addBlockedPersonDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBlockedPersonDialogBtn == null) {
        break missingId;
      }

      id = R.id.block_person_explanation;
      TextView blockPersonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (blockPersonExplanation == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      // The result type is inferred from the variable. A view under first_name_input that is not a
      // TextInputEditText raises ClassCastException instead of the missing-id error.
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.text_input_block_person_first_name_root;
      // The layouts are looked up after both edit texts. A missing layout is therefore reported
      // only when both inputs exist.
      TextInputLayout textInputBlockPersonFirstNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (textInputBlockPersonFirstNameRoot == null) {
        break missingId;
      }

      id = R.id.text_input_block_person_last_name_root;
      TextInputLayout textInputBlockPersonLastNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (textInputBlockPersonLastNameRoot == null) {
        break missingId;
      }

      // The root is cast after all six lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException at this point.
      return new BlockPersonDialogViewBinding((ConstraintLayout) rootView, addBlockedPersonDialogBtn,
          blockPersonExplanation, firstNameInput, lastNameInput, textInputBlockPersonFirstNameRoot,
          textInputBlockPersonLastNameRoot);
    }
    // The numeric id left from the failed lookup is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
