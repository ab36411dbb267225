/*
 * Wraps the fragment_assign_company_first_time layout as a ViewBinding whose root is a single
 * ComposeView. Both inflate overloads end in bind, which null-checks and casts the root; no child
 * views are looked up.
 */
package com.elviren.siteassignment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.siteassignment.R;

public final class FragmentAssignCompanyFirstTimeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentAssignCompanyFirstTimeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignCompanyFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignCompanyFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // receives the ComposeView; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_assign_company_first_time, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignCompanyFirstTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAssignCompanyFirstTimeBinding((ComposeView) rootView);
  }
}
