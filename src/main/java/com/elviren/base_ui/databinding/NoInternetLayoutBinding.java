/*
 * Binds the no-internet screen, a ConstraintLayout root with an image and two text views. inflate
 * creates the tree from R.layout.no_internet_layout and passes its root to bind, which resolves
 * the three children by ID and throws a NullPointerException naming the first one that is missing.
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

public final class NoInternetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noInternetImg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView whoops;

  private NoInternetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noInternetImg, @NonNull TextView textView, @NonNull TextView whoops) {
    this.rootView = rootView;
    this.noInternetImg = noInternetImg;
    this.textView = textView;
    this.whoops = whoops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; when
    // attachToParent is true, addView below attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.no_internet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.no_internet_img;
      ImageView noInternetImg = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImg == null) {
        break missingId;
      }

      // The field name follows the ID textView as it stands, so renaming the ID in the layout
      // renames this field and breaks its callers.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.whoops;
      TextView whoops = ViewBindings.findChildViewById(rootView, id);
      if (whoops == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after every child was found, so a wrong root
      // class shows up as ClassCastException, never as a missing ID.
      return new NoInternetLayoutBinding((ConstraintLayout) rootView, noInternetImg, textView,
          whoops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID of the lookup that failed, because it is set before each search;
    // getResourceName gives its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
