/*
 * Binds stopover_map_view, a ConstraintLayout root with one required TextView child,
 * stopover_label. inflate builds the tree and calls bind, which looks up the label once and stores
 * it. A layout without that id makes bind throw a NullPointerException that names the missing
 * resource.
 */
package com.elviren.ridewizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.ridewizard.R;

public final class StopoverMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stopoverLabel;

  private StopoverMapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stopoverLabel) {
    this.rootView = rootView;
    this.stopoverLabel = stopoverLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopoverMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopoverMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout params. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.stopover_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopoverMapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // stopover_label is the only lookup, so any failure reported below always names this id.
      id = R.id.stopover_label;
      TextView stopoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopoverLabel == null) {
        break missingId;
      }

      // The label is found before the root is cast. A root that is not a ConstraintLayout
      // therefore fails only after the label lookup succeeds.
      return new StopoverMapViewBinding((ConstraintLayout) rootView, stopoverLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
