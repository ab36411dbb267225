/*
 * Wraps the fragment_assign_company layout, whose whole content is one ComposeView root, so the
 * binding has no child fields. Both inflate overloads end in bind, which only checks the root for
 * null and casts it.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.settings.R;

public final class FragmentAssignCompanyBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentAssignCompanyBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assign_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignCompanyBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ComposeView.
    return new FragmentAssignCompanyBinding((ComposeView) rootView);
  }
}
