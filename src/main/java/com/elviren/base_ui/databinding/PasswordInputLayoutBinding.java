/*
 * Binds the password input fields, a TextInputLayout and a TextInputEditText, whose layout is
 * inflated straight into a caller-supplied parent. Unlike bindings with their own root, inflate
 * requires a non-null parent, adds the layout's views to it, and binds against that parent, so
 * getRoot() returns the caller's ViewGroup. bind looks up both fields by ID and throws a
 * NullPointerException naming the first missing one.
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

public final class PasswordInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  private PasswordInputLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout textInputLayoutPassword) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.textInputLayoutPassword = textInputLayoutPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the view given to bind; after inflate it is the caller's parent, not a view created
    // from the layout.
    return rootView;
  }

  @NonNull
  public static PasswordInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming parent, since the layout has nowhere else to go and bind
    // needs a view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.password_input_layout, parent);
    // Searches the whole parent, so a view elsewhere in parent with the same ID may be found
    // instead of the one just added.
    return bind(parent);
  }

  @NonNull
  public static PasswordInputLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      // rootView keeps its declared View type; no cast is made, so bind accepts any view that
      // contains both IDs.
      return new PasswordInputLayoutBinding(rootView, passwordInput, textInputLayoutPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
