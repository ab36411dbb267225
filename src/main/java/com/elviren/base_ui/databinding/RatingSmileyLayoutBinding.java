/*
 * Gives typed access to one smiley of the rating_smiley_layout layout: an active and an inactive
 * ImageView under a ConstraintLayout root. The inflate overloads create the view and hand it to
 * bind. bind finds both images, in that order, before building the binding, and throws a
 * NullPointerException naming the id of the first one absent.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class RatingSmileyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smileyActive;

  @NonNull
  public final ImageView smileyInactive;

  private RatingSmileyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView smileyActive, @NonNull ImageView smileyInactive) {
    this.rootView = rootView;
    this.smileyActive = smileyActive;
    this.smileyInactive = smileyInactive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingSmileyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent; a caller that needs layout params from a container
    // uses the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingSmileyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_smiley_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingSmileyLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.smiley_active;
      ImageView smileyActive = ViewBindings.findChildViewById(rootView, id);
      if (smileyActive == null) {
        break missingId;
      }

      id = R.id.smiley_inactive;
      ImageView smileyInactive = ViewBindings.findChildViewById(rootView, id);
      if (smileyInactive == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind; a root of any other type
      // throws ClassCastException after both lookups succeed.
      return new RatingSmileyLayoutBinding((ConstraintLayout) rootView, smileyActive,
          smileyInactive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
