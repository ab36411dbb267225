/*
 * Wraps the completed_all_pending_ratings_screen layout: a ConstraintLayout root with an animated
 * check graphic, a Button and two TextViews. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing root to bind. bind checks the four ids in
 * declaration order and fails fast with NullPointerException on the first absent one, so every
 * public field of a returned binding is set.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;
import com.elviren.home.R;

public final class CompletedAllPendingRatingsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedGraphicWithChangeableColors circleCheck;

  @NonNull
  public final Button completedRatingsReadyBtn;

  @NonNull
  public final TextView wellDoneAdditionalLbl;

  @NonNull
  public final TextView wellDoneLbl;

  private CompletedAllPendingRatingsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedGraphicWithChangeableColors circleCheck,
      @NonNull Button completedRatingsReadyBtn, @NonNull TextView wellDoneAdditionalLbl,
      @NonNull TextView wellDoneLbl) {
    this.rootView = rootView;
    this.circleCheck = circleCheck;
    this.completedRatingsReadyBtn = completedRatingsReadyBtn;
    this.wellDoneAdditionalLbl = wellDoneAdditionalLbl;
    this.wellDoneLbl = wellDoneLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedAllPendingRatingsScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedAllPendingRatingsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.completed_all_pending_ratings_screen, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedAllPendingRatingsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, which is how the error below can name
      // the view; with circle_check present but completed_ratings_ready_btn absent, the block
      // exits at the second check and the two label views are never searched.
      id = R.id.circle_check;
      AnimatedGraphicWithChangeableColors circleCheck = ViewBindings.findChildViewById(rootView, id);
      if (circleCheck == null) {
        break missingId;
      }

      id = R.id.completed_ratings_ready_btn;
      Button completedRatingsReadyBtn = ViewBindings.findChildViewById(rootView, id);
      if (completedRatingsReadyBtn == null) {
        break missingId;
      }

      id = R.id.well_done_additional_lbl;
      TextView wellDoneAdditionalLbl = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneAdditionalLbl == null) {
        break missingId;
      }

      id = R.id.well_done_lbl;
      TextView wellDoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneLbl == null) {
        break missingId;
      }

      return new CompletedAllPendingRatingsScreenBinding((ConstraintLayout) rootView, circleCheck,
          completedRatingsReadyBtn, wellDoneAdditionalLbl, wellDoneLbl);
    }
    // getResourceName yields the qualified name in package:type/entry form, so the message names
    // the id as declared in resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
