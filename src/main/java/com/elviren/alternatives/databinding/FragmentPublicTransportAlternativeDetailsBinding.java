/*
 * Binds the public-transport alternative details layout: a ScrollView root holding a ComposeView
 * with ID compose_base. inflate builds the tree, optionally adds it to parent, then calls bind.
 * bind looks up the ComposeView and wraps both views; if the child is missing, it throws an
 * exception naming its ID.
 */
package com.elviren.alternatives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.alternatives.R;

public final class FragmentPublicTransportAlternativeDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * ComposeView found under the root when bind runs; it is never null in a constructed binding,
   * because bind throws instead of returning without it.
   */
  @NonNull
  public final ComposeView composeBase;

  private FragmentPublicTransportAlternativeDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView composeBase) {
    this.rootView = rootView;
    this.composeBase = composeBase;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicTransportAlternativeDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicTransportAlternativeDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_transport_alternative_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicTransportAlternativeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, the message below can name this
      // view, e.g. "Missing required view with ID: <package>:id/compose_base".
      id = R.id.compose_base;
      ComposeView composeBase = ViewBindings.findChildViewById(rootView, id);
      if (composeBase == null) {
        break missingId;
      }

      return new FragmentPublicTransportAlternativeDetailsBinding((ScrollView) rootView,
          composeBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
