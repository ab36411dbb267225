/*
 * Binds the "no results found" view, a ConstraintLayout root holding an
 * AnimatedGraphicWithChangeableColors picture and a label. inflate builds the tree from
 * R.layout.no_results_found and hands it to bind, which finds the two children by ID and throws a
 * NullPointerException naming the first missing one. The noResultsRoot field is the root itself,
 * so it and getRoot() return the same object.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;

public final class NoResultsFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedGraphicWithChangeableColors noResultPicture;

  @NonNull
  public final TextView noResultsFoundLbl;

  @NonNull
  public final ConstraintLayout noResultsRoot;

  private NoResultsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedGraphicWithChangeableColors noResultPicture,
      @NonNull TextView noResultsFoundLbl, @NonNull ConstraintLayout noResultsRoot) {
    this.rootView = rootView;
    this.noResultPicture = noResultPicture;
    this.noResultsFoundLbl = noResultsFoundLbl;
    this.noResultsRoot = noResultsRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than parent; the addView
    // below then requires a non-null parent.
    View root = inflater.inflate(R.layout.no_results_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsFoundBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.no_result_picture;
      // A view with this ID of another class throws ClassCastException here instead of being
      // reported as missing.
      AnimatedGraphicWithChangeableColors noResultPicture = ViewBindings.findChildViewById(rootView, id);
      if (noResultPicture == null) {
        break missingId;
      }

      id = R.id.no_results_found_lbl;
      TextView noResultsFoundLbl = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundLbl == null) {
        break missingId;
      }

      // Unlike the lookups above, this is a cast of the root itself, done after both children were
      // found; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout noResultsRoot = (ConstraintLayout) rootView;

      // rootView fills both the root and noResultsRoot, so the two fields refer to one view.
      return new NoResultsFoundBinding((ConstraintLayout) rootView, noResultPicture,
          noResultsFoundLbl, noResultsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
