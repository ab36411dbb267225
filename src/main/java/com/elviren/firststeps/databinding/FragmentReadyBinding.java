/*
 * Wraps the inflated ready screen and holds typed references to five of its child views, including
 * the done button and the animated graphic. inflate builds the tree and passes its root to bind,
 * which resolves each view by id in order and throws at the first absent one with its resource
 * name. Fields are final and assigned once in the private constructor.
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

public final class FragmentReadyBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts it to ConstraintLayout, so the layout root must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final FirstStepsAnimatedLayout readyGraphic;

  @NonNull
  public final TextView readyLbl;

  @NonNull
  public final TextView readyLblDescr;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  /**
   * Private so that only bind, after all five lookups succeed, creates an instance.
   */
  private FragmentReadyBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneBtn,
      @NonNull FirstStepsAnimatedLayout readyGraphic, @NonNull TextView readyLbl,
      @NonNull TextView readyLblDescr, @NonNull ScreenProgressIndicator welcomeIndicator) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.readyGraphic = readyGraphic;
    this.readyLbl = readyLbl;
    this.readyLblDescr = readyLblDescr;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes layout params, and a
    // null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.fragment_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out past the return with id holding that lookup's id; if only
    // ready_lbl_descr is absent, the first three checks pass and id ends as R.id.ready_lbl_descr.
    missingId: {
      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.ready_graphic;
      FirstStepsAnimatedLayout readyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (readyGraphic == null) {
        break missingId;
      }

      id = R.id.ready_lbl;
      TextView readyLbl = ViewBindings.findChildViewById(rootView, id);
      if (readyLbl == null) {
        break missingId;
      }

      id = R.id.ready_lbl_descr;
      TextView readyLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (readyLblDescr == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout.
      return new FragmentReadyBinding((ConstraintLayout) rootView, doneBtn, readyGraphic, readyLbl,
          readyLblDescr, welcomeIndicator);
    }
    // getResourceName yields the package:type/entry form, which becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
