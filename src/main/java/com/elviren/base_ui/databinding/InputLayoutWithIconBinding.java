/*
 * Inflates the input_layout_with_icon views into a caller's parent and binds a ComposeView, a
 * TextInputLayout and a TextInputEditText. inflate attaches the views to parent and binds parent
 * itself, keeping it as the root. bind resolves the three views in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elviren.base_ui.R;

public final class InputLayoutWithIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView errorMultiline;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInputLayoutInput;

  private InputLayoutWithIconBinding(@NonNull View rootView, @NonNull ComposeView errorMultiline,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInputLayoutInput) {
    this.rootView = rootView;
    this.errorMultiline = errorMultiline;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutInput = textInputLayoutInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLayoutWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, before inflation touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.input_layout_with_icon, parent);
    // inflate here returns parent, so the views are looked up under parent.
    return bind(parent);
  }

  @NonNull
  public static InputLayoutWithIconBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The ComposeView is checked first. If it and the text fields are all missing, only
      // error_multiline is reported.
      id = R.id.error_multiline;
      ComposeView errorMultiline = ViewBindings.findChildViewById(rootView, id);
      if (errorMultiline == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout_input;
      TextInputEditText textInputLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutInput == null) {
        break missingId;
      }

      // The root stays the caller's parent, so getRoot returns that container rather than a view
      // from this layout.
      return new InputLayoutWithIconBinding(rootView, errorMultiline, textInputLayout,
          textInputLayoutInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
