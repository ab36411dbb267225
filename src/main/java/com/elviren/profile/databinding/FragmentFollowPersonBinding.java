/*
 * Wraps the fragment_follow_person layout, a single ComposeView root with no bound children. The
 * inflate overloads inflate detached, optionally attach to the parent, and delegate to bind, which
 * checks for null and casts the root.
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

public final class FragmentFollowPersonBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentFollowPersonBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowPersonBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so without this check a null root would pass the cast unnoticed
    // and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView makes this cast throw ClassCastException.
    return new FragmentFollowPersonBinding((ComposeView) rootView);
  }
}
