/*
 * Wraps the progress_indicator_view layout, which names no child views, so the binding holds only
 * a root. inflate adds the layout's views straight into parent and then binds parent itself as
 * that root.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class ProgressIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProgressIndicatorViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.progress_indicator_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressIndicatorViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups are made, so any non-null view is accepted as the root.
    return new ProgressIndicatorViewBinding(rootView);
  }
}
