/*
 * Binds a profile text field, a TextInputLayout and a TextInputEditText, whose layout is inflated
 * directly into a caller-supplied parent. inflate rejects a null parent, adds the layout's views
 * to it and binds against the parent, so getRoot() returns that parent. bind finds both fields by
 * ID and throws a NullPointerException naming the first one missing.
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

public final class ProfileInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout profileInput;

  private ProfileInputLayoutBinding(@NonNull View rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout profileInput) {
    this.rootView = rootView;
    this.input = input;
    this.profileInput = profileInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, since inflate passes parent to bind.
    return rootView;
  }

  @NonNull
  public static ProfileInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches the views to parent because a non-null root is given, and returns
    // parent, so the result is ignored.
    inflater.inflate(R.layout.profile_input_layout, parent);
    // The lookups search all of parent, so a same-ID view already in parent may be found instead
    // of the new one.
    return bind(parent);
  }

  @NonNull
  public static ProfileInputLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.profile_input;
      TextInputLayout profileInput = ViewBindings.findChildViewById(rootView, id);
      if (profileInput == null) {
        break missingId;
      }

      // No cast on rootView, so any view that contains both IDs can be bound.
      return new ProfileInputLayoutBinding(rootView, input, profileInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
