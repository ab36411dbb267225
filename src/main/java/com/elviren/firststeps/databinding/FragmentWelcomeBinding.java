/*
 * Wraps the inflated welcome screen and holds typed references to eight of its child views: two
 * background shapes, two logos, two text labels, the button and the progress indicator. inflate
 * builds the tree and passes its root to bind. bind resolves each view by id in a fixed order and
 * throws at the first absent one, naming its resource. No nested bindings are involved, and all
 * fields are final and set once in the private constructor.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts it to ConstraintLayout, so another root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final Button welcomeBtn;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  @NonNull
  public final TextView welcomeLbl;

  @NonNull
  public final ImageView welcomeLogo;

  @NonNull
  public final ImageView welcomeLogo2;

  @NonNull
  public final TextView welcomeName;

  /**
   * Private so that instances come only from bind once all eight views have been found.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView bgShape2, @NonNull Button welcomeBtn,
      @NonNull ScreenProgressIndicator welcomeIndicator, @NonNull TextView welcomeLbl,
      @NonNull ImageView welcomeLogo, @NonNull ImageView welcomeLogo2,
      @NonNull TextView welcomeName) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.welcomeBtn = welcomeBtn;
    this.welcomeIndicator = welcomeIndicator;
    this.welcomeLbl = welcomeLbl;
    this.welcomeLogo = welcomeLogo;
    this.welcomeLogo2 = welcomeLogo2;
    this.welcomeName = welcomeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only supplies layout params, and attaching
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom, so with several views absent the message names the earliest; if
    // welcome_logo and welcome_name are both missing, id stops at R.id.welcome_logo.
    missingId: {
      id = R.id.bg_shape;
      ImageView bgShape = ViewBindings.findChildViewById(rootView, id);
      if (bgShape == null) {
        break missingId;
      }

      id = R.id.bg_shape_2;
      ImageView bgShape2 = ViewBindings.findChildViewById(rootView, id);
      if (bgShape2 == null) {
        break missingId;
      }

      id = R.id.welcome_btn;
      Button welcomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBtn == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      id = R.id.welcome_lbl;
      TextView welcomeLbl = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLbl == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = R.id.welcome_logo_2;
      ImageView welcomeLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo2 == null) {
        break missingId;
      }

      id = R.id.welcome_name;
      TextView welcomeName = ViewBindings.findChildViewById(rootView, id);
      if (welcomeName == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, bgShape, bgShape2, welcomeBtn,
          welcomeIndicator, welcomeLbl, welcomeLogo, welcomeLogo2, welcomeName);
    }
    // The package:type/entry resource name is appended to the fixed message text, for example
    // ending in ':id/welcome_btn'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
