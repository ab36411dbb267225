/*
 * Holds typed references to the views of the progress_indicator_step layout: a LinearLayout root
 * and its one child, indicatorStep. Callers either create the layout through an inflate method or
 * wrap an already built view tree with bind. Both paths end in bind, which looks up the child and
 * throws a NullPointerException naming its id if it is absent.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class ProgressIndicatorStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorStep;

  private ProgressIndicatorStepBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorStep) {
    this.rootView = rootView;
    this.indicatorStep = indicatorStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndicatorStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params without
    // adding the view to it. The view is added below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.progress_indicator_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorStepBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.indicator_step;
      View indicatorStep = ViewBindings.findChildViewById(rootView, id);
      if (indicatorStep == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; a root of any other type throws
      // ClassCastException here.
      return new ProgressIndicatorStepBinding((LinearLayout) rootView, indicatorStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
