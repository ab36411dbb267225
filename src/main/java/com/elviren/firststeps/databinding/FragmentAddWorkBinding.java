/*
 * Binds the fragment_add_work layout, rooted in a ConstraintLayout, to five child views and the
 * included work_not_now layout. Either inflate overload produces the tree and passes it to bind.
 * bind resolves IDs in alphabetical order of field names and ends with the nested
 * NotNowLayoutBinding. A missing view aborts with a NullPointerException naming its ID instead of
 * returning a partial binding.
 */
package com.elviren.firststeps.databinding;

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

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentAddWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWorkBtn;

  /**
   * Typed as FirstStepsAnimatedLayout; a view of another class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FirstStepsAnimatedLayout loading;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  @NonNull
  public final TextView workLbl;

  @NonNull
  public final TextView workLblDescr;

  /**
   * Nested binding for the included not-now layout, which exposes that layout's own views.
   */
  @NonNull
  public final NotNowLayoutBinding workNotNow;

  private FragmentAddWorkBinding(@NonNull ConstraintLayout rootView, @NonNull Button addWorkBtn,
      @NonNull FirstStepsAnimatedLayout loading,
      @NonNull ScreenProgressIndicator welcomeIndicator, @NonNull TextView workLbl,
      @NonNull TextView workLblDescr, @NonNull NotNowLayoutBinding workNotNow) {
    this.rootView = rootView;
    this.addWorkBtn = addWorkBtn;
    this.loading = loading;
    this.welcomeIndicator = welcomeIndicator;
    this.workLbl = workLbl;
    this.workLblDescr = workLblDescr;
    this.workNotNow = workNotNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes it return the new root rather than parent. addView
    // performs the attach afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWorkBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so a break carries the failing ID out to the error path
    // below the block.
    missingId: {
      id = R.id.add_work_btn;
      Button addWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (addWorkBtn == null) {
        break missingId;
      }

      // Order matters for the message. If both loading and work_lbl are missing, only loading is
      // reported, because the search stops at the first gap.
      id = R.id.loading;
      FirstStepsAnimatedLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      id = R.id.work_lbl;
      TextView workLbl = ViewBindings.findChildViewById(rootView, id);
      if (workLbl == null) {
        break missingId;
      }

      id = R.id.work_lbl_descr;
      TextView workLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (workLblDescr == null) {
        break missingId;
      }

      id = R.id.work_not_now;
      View workNotNow = ViewBindings.findChildViewById(rootView, id);
      if (workNotNow == null) {
        break missingId;
      }
      // Bound last, after the null check. Exceptions from the nested bind pass through without
      // reaching the missingId path.
      NotNowLayoutBinding binding_workNotNow = NotNowLayoutBinding.bind(workNotNow);

      // Reached only when all six views were found. The cast assumes a ConstraintLayout root.
      return new FragmentAddWorkBinding((ConstraintLayout) rootView, addWorkBtn, loading,
          welcomeIndicator, workLbl, workLblDescr, binding_workNotNow);
    }
    // getResourceName maps the failing ID to a readable package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
