/*
 * Binds the debug_view layout to typed fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds a debug log button and a maintenance switch by id and builds the
 * binding, or throws naming the first id it can't find.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class DebugViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button debugLogBtn;

  @NonNull
  public final SwitchCompat maintenanceSwitch;

  private DebugViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button debugLogBtn,
      @NonNull SwitchCompat maintenanceSwitch) {
    this.rootView = rootView;
    this.debugLogBtn = debugLogBtn;
    this.maintenanceSwitch = maintenanceSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root's layout params resolve against it, while
    // inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.debug_view, parent, false);
    // With a null parent, attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.debug_log_btn;
      Button debugLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugLogBtn == null) {
        break missingId;
      }

      id = R.id.maintenance_switch;
      SwitchCompat maintenanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceSwitch == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DebugViewBinding((ConstraintLayout) rootView, debugLogBtn, maintenanceSwitch);
    }
    // id holds the last id tried, so if both views are missing only the button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
