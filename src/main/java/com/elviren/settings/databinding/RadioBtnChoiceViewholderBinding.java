/*
 * Inflates or wraps radio_btn_choice_viewholder and exposes its description, radio button and
 * title views together with the ConstraintLayout root. Every path ends in bind, which resolves the
 * ids in the order descr, radio_btn, title. It builds the binding only when all three are found,
 * and otherwise throws with the first missing id's resource name.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

/**
 * Binding for radio_btn_choice_viewholder: a title, a description and a radio button.
 */
public final class RadioBtnChoiceViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView title;

  private RadioBtnChoiceViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descr, @NonNull RadioButton radioBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.descr = descr;
    this.radioBtn = radioBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBtnChoiceViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBtnChoiceViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, and a given parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.radio_btn_choice_viewholder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBtnChoiceViewholderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RadioBtnChoiceViewholderBinding((ConstraintLayout) rootView, descr, radioBtn, title);
    }
    // For example, if descr was found but the radio button was not, id still holds radio_btn, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
