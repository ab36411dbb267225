/*
 * Binds the error_layout layout, an error message text and its icon, to typed fields. The inflate
 * overloads inflate the layout against an optional parent and pass its root to bind. bind resolves
 * the text, then the icon, and either builds the binding or throws naming the first missing id.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView errorMsgIcon;

  private ErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMsg,
      @NonNull ImageView errorMsgIcon) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.errorMsgIcon = errorMsgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_msg_icon;
      ImageView errorMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgIcon == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ErrorLayoutBinding((ConstraintLayout) rootView, errorMsg, errorMsgIcon);
    }
    // For example, a layout without error_msg throws with the resource name of error_msg, even if
    // error_msg_icon is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
