/*
 * Inflates the email_input_layout views into a caller's parent and binds them. inflate adds the
 * views to parent, then bind looks up the email edit text and its TextInputLayout beneath parent
 * and keeps parent as the root. A missing view makes bind throw a NullPointerException naming it.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elviren.base_ui.R;

public final class EmailInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  private EmailInputLayoutBinding(@NonNull View rootView, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout textInputLayoutEmail) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.textInputLayoutEmail = textInputLayoutEmail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the views have nowhere else to be added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.email_input_layout, parent);
    // Binding parent is required because inflating into it returns parent, not a separate layout
    // root.
    return bind(parent);
  }

  @NonNull
  public static EmailInputLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The edit text is looked up first, so if both views are missing the message names
      // email_input.
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      return new EmailInputLayoutBinding(rootView, emailInput, textInputLayoutEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
