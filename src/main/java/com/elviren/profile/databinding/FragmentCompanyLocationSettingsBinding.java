/*
 * Wraps the fragment_company_location_settings layout, whose root is itself a ComposeView, so the
 * binding holds only that root and binds no children. inflate inflates without attaching, adds the
 * root to the parent only when asked, then passes it to bind, which rejects null and casts to
 * ComposeView.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.profile.R;

public final class FragmentCompanyLocationSettingsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentCompanyLocationSettingsBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyLocationSettingsBinding bind(@NonNull View rootView) {
    // Needed because casting null to ComposeView succeeds in Java and would otherwise yield a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCompanyLocationSettingsBinding((ComposeView) rootView);
  }
}
