/*
 * Maps the login_register_start_fragment layout onto a fixed holder of nine required child views
 * plus its FrameLayout root. Both inflate overloads end in bind, which resolves the ids in a set
 * order and either builds the holder or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.elviren.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.loginregister.R;

public final class LoginRegisterStartFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to FrameLayout, so the layout's top element
   * has to be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView bgShape2;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView noAccountLbl;

  /**
   * Looked up and stored as a TextView, so only TextView members are reachable here, unlike
   * loginButton, which is bound as a Button.
   */
  @NonNull
  public final TextView registerButton;

  @NonNull
  public final ConstraintLayout registerLoginStart;

  @NonNull
  public final ImageView twogoMobilityLbl;

  @NonNull
  public final ImageView twogoStartLogo;

  @NonNull
  public final ImageView twogoStartLogo2;

  /**
   * Private and reached only from bind, after all nine lookups have succeeded.
   */
  private LoginRegisterStartFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgShape, @NonNull ImageView bgShape2, @NonNull Button loginButton,
      @NonNull TextView noAccountLbl, @NonNull TextView registerButton,
      @NonNull ConstraintLayout registerLoginStart, @NonNull ImageView twogoMobilityLbl,
      @NonNull ImageView twogoStartLogo, @NonNull ImageView twogoStartLogo2) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.bgShape2 = bgShape2;
    this.loginButton = loginButton;
    this.noAccountLbl = noAccountLbl;
    this.registerButton = registerButton;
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
  public static LoginRegisterStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it unchecked.
   */
  @NonNull
  public static LoginRegisterStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false takes parent's layout params while leaving
    // the single addView to the check below.
    View root = inflater.inflate(R.layout.login_register_start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterStartFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup leaves this block with id set to the absent view. Example: if
    // no_account_lbl is missing, bg_shape, bg_shape_2 and login_button resolve, id holds
    // R.id.no_account_lbl at the break, and the five later lookups are skipped.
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.no_account_lbl;
      TextView noAccountLbl = ViewBindings.findChildViewById(rootView, id);
      if (noAccountLbl == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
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

      return new LoginRegisterStartFragmentBinding((FrameLayout) rootView, bgShape, bgShape2,
          loginButton, noAccountLbl, registerButton, registerLoginStart, twogoMobilityLbl,
          twogoStartLogo, twogoStartLogo2);
    }
    // Turns the remembered id into its qualified resource name, such as one ending in
    // id/no_account_lbl for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
