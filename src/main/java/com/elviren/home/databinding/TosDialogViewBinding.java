/*
 * Gives typed access to the views of the tos_dialog_view layout: a LinearLayout root holding a
 * title TextView and a body TextView. Both inflate overloads build the view tree and pass its root
 * to bind, which is the only caller of the private constructor. bind either returns a binding with
 * every field set or throws, so code holding an instance needs no null checks on these views.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class TosDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tosDialogBody;

  @NonNull
  public final TextView tosDialogTitle;

  private TosDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tosDialogBody,
      @NonNull TextView tosDialogTitle) {
    this.rootView = rootView;
    this.tosDialogBody = tosDialogBody;
    this.tosDialogTitle = tosDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TosDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TosDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // is left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.tos_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TosDialogViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tos_dialog_body;
      TextView tosDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tosDialogBody == null) {
        break missingId;
      }

      id = R.id.tos_dialog_title;
      TextView tosDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tosDialogTitle == null) {
        break missingId;
      }

      return new TosDialogViewBinding((LinearLayout) rootView, tosDialogBody, tosDialogTitle);
    }
    // id still holds the lookup that failed. For example, with the body present but the title
    // absent, it is R.id.tos_dialog_title and resolves to a name of the form
    // package:id/tos_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
