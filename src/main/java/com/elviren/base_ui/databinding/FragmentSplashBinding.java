/*
 * Binds the fragment_splash layout to typed fields: two background shape images, a
 * ConstraintLayout container and three further images. The inflate overloads inflate the layout
 * detached, optionally attach it to parent, and pass its root to bind. bind resolves the six views
 * one by one in a fixed order and throws a NullPointerException naming the first one it can't
 * find. Only when all six are found does it build the binding over the FrameLayout root.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final ConstraintLayout registerLoginStart;

  @NonNull
  public final ImageView twogoMobilityLbl;

  @NonNull
  public final ImageView twogoStartLogo;

  @NonNull
  public final ImageView twogoStartLogo2;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView bgShape2, @NonNull ConstraintLayout registerLoginStart,
      @NonNull ImageView twogoMobilityLbl, @NonNull ImageView twogoStartLogo,
      @NonNull ImageView twogoStartLogo2) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.registerLoginStart = registerLoginStart;
    this.twogoMobilityLbl = twogoMobilityLbl;
    this.twogoStartLogo = twogoStartLogo;
    this.twogoStartLogo2 = twogoStartLogo2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the splash root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The order is bg_shape, bg_shape_2, register_login_start, twogo_mobility_lbl,
    // twogo_start_logo, twogo_start_logo_2. id is set before each lookup, so the message below
    // always names the view that failed.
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

      id = R.id.register_login_start;
      ConstraintLayout registerLoginStart = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginStart == null) {
        break missingId;
      }

      id = R.id.twogo_mobility_lbl;
      ImageView twogoMobilityLbl = ViewBindings.findChildViewById(rootView, id);
      if (twogoMobilityLbl == null) {
        break missingId;
      }

      id = R.id.twogo_start_logo;
      ImageView twogoStartLogo = ViewBindings.findChildViewById(rootView, id);
      if (twogoStartLogo == null) {
        break missingId;
      }

      id = R.id.twogo_start_logo_2;
      ImageView twogoStartLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (twogoStartLogo2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentSplashBinding((FrameLayout) rootView, bgShape, bgShape2,
          registerLoginStart, twogoMobilityLbl, twogoStartLogo, twogoStartLogo2);
    }
    // getResourceName turns the numeric id into its full name, for instance one ending in
    // id/bg_shape_2 when the second shape is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
