/*
 * Binds the log_view layout: a ConstraintLayout root holding a progress bar and a text view, both
 * required. inflate builds a detached root, attaches it to the parent only on request, and hands
 * it to bind. bind resolves the two children and throws with the resource name of whichever is
 * missing first.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class LogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar logViewLoader;

  @NonNull
  public final TextView logViewText;

  private LogViewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar logViewLoader,
      @NonNull TextView logViewText) {
    this.rootView = rootView;
    this.logViewLoader = logViewLoader;
    this.logViewText = logViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from that parent while keeping
    // the layout's own root as the returned view, which is what bind needs.
    View root = inflater.inflate(R.layout.log_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The loader is checked before the text, so if both are missing the loader's ID is the one
    // reported.
    missingId: {
      id = R.id.log_view_loader;
      ProgressBar logViewLoader = ViewBindings.findChildViewById(rootView, id);
      if (logViewLoader == null) {
        break missingId;
      }

      id = R.id.log_view_text;
      TextView logViewText = ViewBindings.findChildViewById(rootView, id);
      if (logViewText == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new LogViewBinding((ConstraintLayout) rootView, logViewLoader, logViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
