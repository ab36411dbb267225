/*
 * Binds the shared compose layout, whose root is a ComposeView and which exposes no child views by
 * ID. inflate builds the tree and passes its root to bind, which null-checks and casts it.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elviren.base_ui.R;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeLayoutBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeLayoutBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since that annotation does not stop a null
    // arriving at run time; the exception message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeLayoutBinding((ComposeView) rootView);
  }
}
