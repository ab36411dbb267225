/*
 * Binds fragment_stopovers, a ConstraintLayout root that must contain a ComposeView with id
 * stopover_compose_root and a MapView with id stopover_map. bind looks up both children once and
 * keeps them in final fields, so callers reach them without further searches. If either child is
 * absent, binding stops with a NullPointerException that names the missing id.
 */
package com.elviren.ridewizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.maps.MapView;
import com.elviren.ridewizard.R;

public final class FragmentStopoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView stopoverComposeRoot;

  @NonNull
  public final MapView stopoverMap;

  private FragmentStopoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView stopoverComposeRoot, @NonNull MapView stopoverMap) {
    this.rootView = rootView;
    this.stopoverComposeRoot = stopoverComposeRoot;
    this.stopoverMap = stopoverMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stopovers, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopoversBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first id that failed.
    // For example, if stopover_compose_root is found but stopover_map is not, the message names
    // the stopover_map entry.
    missingId: {
      id = R.id.stopover_compose_root;
      ComposeView stopoverComposeRoot = ViewBindings.findChildViewById(rootView, id);
      if (stopoverComposeRoot == null) {
        break missingId;
      }

      id = R.id.stopover_map;
      MapView stopoverMap = ViewBindings.findChildViewById(rootView, id);
      if (stopoverMap == null) {
        break missingId;
      }

      // Both children have been found by this point. The root cast still throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new FragmentStopoversBinding((ConstraintLayout) rootView, stopoverComposeRoot,
          stopoverMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
