/*
 * Wraps the inflated map-alternative fragment layout, whose root must be a ComposeView, in a
 * ViewBinding. Both inflate overloads end in bind, which only checks for null and casts. The
 * layout exposes no child views by ID, so the root is the binding's only field.
 */
package com.elviren.alternatives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.alternatives.R;

public final class FragmentMapAlternativeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentMapAlternativeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching the view; the addView call below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.fragment_map_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapAlternativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapAlternativeBinding((ComposeView) rootView);
  }
}
