/*
 * Binds the custom toast layout's status message, action text and type image. inflate needs a
 * parent: the layout is inflated into parent and parent becomes the root. bind then searches under
 * it for the three IDs in the order action, message, image, and throws with the name of the first
 * one missing.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class CustomToastLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate, or whatever view bind was given, so its type is plain
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView snackbarAction;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final ImageView toastTypeImg;

  private CustomToastLayoutBinding(@NonNull View rootView, @NonNull TextView snackbarAction,
      @NonNull TextView statusMessage, @NonNull ImageView toastTypeImg) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.statusMessage = statusMessage;
    this.toastTypeImg = toastTypeImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent at once; the returned view is ignored because bind searches
    // from parent.
    inflater.inflate(R.layout.custom_toast_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.snackbar_action;
      TextView snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.toast_type_img;
      ImageView toastTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (toastTypeImg == null) {
        break missingId;
      }

      return new CustomToastLayoutBinding(rootView, snackbarAction, statusMessage, toastTypeImg);
    }
    // id still holds the lookup that failed; e.g. a missing status_message gives "Missing required
    // view with ID: <package>:id/status_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
