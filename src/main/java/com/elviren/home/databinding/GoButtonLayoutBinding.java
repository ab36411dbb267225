/*
 * Binds the go_button_layout layout: a ConstraintLayout root with one required child image. bind
 * looks up go_icon, then exposes the root twice, as getRoot() and as navigateRoot, because the
 * root itself serves as that view. A missing icon raises a NullPointerException naming the ID.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class GoButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goIcon;

  /**
   * Not a child view: bind fills this with the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout navigateRoot;

  private GoButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goIcon,
      @NonNull ConstraintLayout navigateRoot) {
    this.rootView = rootView;
    this.goIcon = goIcon;
    this.navigateRoot = navigateRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ConstraintLayout root; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.go_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_icon;
      ImageView goIcon = ViewBindings.findChildViewById(rootView, id);
      if (goIcon == null) {
        break missingId;
      }

      // Cast without any lookup; the layout root must be a ConstraintLayout, or this throws
      // ClassCastException before the binding is built.
      ConstraintLayout navigateRoot = (ConstraintLayout) rootView;

      return new GoButtonLayoutBinding((ConstraintLayout) rootView, goIcon, navigateRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
