/*
 * Holds the root of the fragment_searchresults layout, which is one ComposeView and has no named
 * children. inflate creates the view tree, optionally adds it to a parent, and hands it to bind.
 * bind rejects null and casts the root.
 */
package com.elviren.ridesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.ridesearch.R;

public final class FragmentSearchresultsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentSearchresultsBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false for attachToRoot, so it only reads parent for layout params.
    // When attachToParent is true, parent.addView attaches the root, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_searchresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchresultsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose top element is not a ComposeView fails here with ClassCastException.
    return new FragmentSearchresultsBinding((ComposeView) rootView);
  }
}
