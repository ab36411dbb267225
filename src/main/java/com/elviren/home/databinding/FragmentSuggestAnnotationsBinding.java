/*
 * Wraps the fragment_suggest_annotations layout, whose root is a single ComposeView with no child
 * views to resolve, so the binding only exposes that root. Inflation builds the view, and bind
 * casts it, throwing ClassCastException if the root is of another type.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.home.R;

public final class FragmentSuggestAnnotationsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentSuggestAnnotationsBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestAnnotationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestAnnotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_annotations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestAnnotationsBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup would otherwise touch rootView; the
    // exception message carries only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSuggestAnnotationsBinding((ComposeView) rootView);
  }
}
