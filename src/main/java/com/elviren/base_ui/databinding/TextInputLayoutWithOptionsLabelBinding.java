/*
 * Binds the text_input_layout_with_options_label views, an optional-label TextView, a Material
 * TextInputLayout and its TextInputEditText, inside a container the caller supplies. inflate
 * places the layout's views directly in parent and binds parent as the root, so getRoot hands back
 * the caller's ViewGroup. bind looks the three ids up in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elviren.base_ui.R;

public final class TextInputLayoutWithOptionsLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView optionalText;

  @NonNull
  public final TextInputLayout textInputWithOptionsLayout;

  @NonNull
  public final TextInputEditText textInputWithOptionsLayoutEditText;

  private TextInputLayoutWithOptionsLabelBinding(@NonNull View rootView,
      @NonNull TextView optionalText, @NonNull TextInputLayout textInputWithOptionsLayout,
      @NonNull TextInputEditText textInputWithOptionsLayoutEditText) {
    this.rootView = rootView;
    this.optionalText = optionalText;
    this.textInputWithOptionsLayout = textInputWithOptionsLayout;
    this.textInputWithOptionsLayoutEditText = textInputWithOptionsLayoutEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutWithOptionsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views are inflated into parent and parent then becomes the
    // root; a null parent leaves nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.text_input_layout_with_options_label, parent);
    // parent, not the inflate result, is passed to bind, because the layout's views are added as
    // children of parent and parent serves as their root.
    return bind(parent);
  }

  @NonNull
  public static TextInputLayoutWithOptionsLabelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.optional_text;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.text_input_with_options_layout;
      TextInputLayout textInputWithOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputWithOptionsLayout == null) {
        break missingId;
      }

      id = R.id.text_input_with_options_layout_edit_text;
      TextInputEditText textInputWithOptionsLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputWithOptionsLayoutEditText == null) {
        break missingId;
      }

      // rootView is kept without a cast, so any View that contains the three ids can serve as the
      // root.
      return new TextInputLayoutWithOptionsLabelBinding(rootView, optionalText,
          textInputWithOptionsLayout, textInputWithOptionsLayoutEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
