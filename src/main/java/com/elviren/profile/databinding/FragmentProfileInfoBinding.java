/*
 * Binds the profile info layout, a NestedScrollView that holds one ComposeView, and gives callers
 * typed references to both. inflate builds the tree and hands it to bind, which throws if
 * compose_root is absent.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView composeRoot;

  @NonNull
  public final NestedScrollView infoRoot;

  private FragmentProfileInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView composeRoot, @NonNull NestedScrollView infoRoot) {
    this.rootView = rootView;
    this.composeRoot = composeRoot;
    this.infoRoot = infoRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    // compose_root is the only id looked up, so a break out of this block always reports that
    // view.
    missingId: {
      id = R.id.compose_root;
      ComposeView composeRoot = ViewBindings.findChildViewById(rootView, id);
      if (composeRoot == null) {
        break missingId;
      }

      // infoRoot and rootView are the same object; the cast requires the layout's top element to
      // be a NestedScrollView.
      NestedScrollView infoRoot = (NestedScrollView) rootView;

      return new FragmentProfileInfoBinding((NestedScrollView) rootView, composeRoot, infoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
