/*
 * Binds the no-internet toast overlay, whose root is a FrameLayout holding a view named
 * blockMainScreenView and a ConstraintLayout container with an image, a title and a body text.
 * inflate builds the tree from R.layout.no_internet_toast_layout and passes its root to bind. bind
 * finds the five children by ID in a fixed order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class NoInternetToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class with the block_main_screen_view ID.
   */
  @NonNull
  public final View blockMainScreenView;

  /**
   * Looked up by ID like the other children, so it is a descendant of the FrameLayout root, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout noInternetToastContainer;

  @NonNull
  public final ImageView toastImageView;

  @NonNull
  public final TextView toastTextBody;

  @NonNull
  public final TextView toastTitle;

  private NoInternetToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View blockMainScreenView, @NonNull ConstraintLayout noInternetToastContainer,
      @NonNull ImageView toastImageView, @NonNull TextView toastTextBody,
      @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.blockMainScreenView = blockMainScreenView;
    this.noInternetToastContainer = noInternetToastContainer;
    this.toastImageView = toastImageView;
    this.toastTextBody = toastTextBody;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root that bind needs; the optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetToastLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      // The first check, so when several children are missing the message names
      // block_main_screen_view before the others.
      id = R.id.block_main_screen_view;
      View blockMainScreenView = ViewBindings.findChildViewById(rootView, id);
      if (blockMainScreenView == null) {
        break missingId;
      }

      id = R.id.no_internet_toast_container;
      ConstraintLayout noInternetToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetToastContainer == null) {
        break missingId;
      }

      id = R.id.toast_image_view;
      // A view with this ID that is not an ImageView fails with ClassCastException at this
      // assignment, because the generic lookup result is cast unchecked.
      ImageView toastImageView = ViewBindings.findChildViewById(rootView, id);
      if (toastImageView == null) {
        break missingId;
      }

      id = R.id.toast_text_body;
      TextView toastTextBody = ViewBindings.findChildViewById(rootView, id);
      if (toastTextBody == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here after all
      // five lookups succeeded.
      return new NoInternetToastLayoutBinding((FrameLayout) rootView, blockMainScreenView,
          noInternetToastContainer, toastImageView, toastTextBody, toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
