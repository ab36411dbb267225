/*
 * Binds the call-to-action layout, a ConstraintLayout root with an icon, a description text and an
 * arrow image. inflate creates the tree and calls bind. bind looks up the three children by ID in
 * the order arrow, description, icon, and wraps them with the root. The first missing one ends
 * binding with an exception naming its ID.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class CallToActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callToActionArrow;

  @NonNull
  public final TextView callToActionDescr;

  @NonNull
  public final ImageView callToActionIcon;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private CallToActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callToActionArrow, @NonNull TextView callToActionDescr,
      @NonNull ImageView callToActionIcon) {
    this.rootView = rootView;
    this.callToActionArrow = callToActionArrow;
    this.callToActionDescr = callToActionDescr;
    this.callToActionIcon = callToActionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallToActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallToActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attaching stays under the control of attachToParent;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.call_to_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallToActionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup share one exit, and id keeps the value of the
    // lookup that failed. If only call_to_action_descr is missing, the arrow passes, id becomes
    // R.id.call_to_action_descr, and the icon is never searched.
    missingId: {
      id = R.id.call_to_action_arrow;
      ImageView callToActionArrow = ViewBindings.findChildViewById(rootView, id);
      if (callToActionArrow == null) {
        break missingId;
      }

      id = R.id.call_to_action_descr;
      TextView callToActionDescr = ViewBindings.findChildViewById(rootView, id);
      if (callToActionDescr == null) {
        break missingId;
      }

      id = R.id.call_to_action_icon;
      ImageView callToActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (callToActionIcon == null) {
        break missingId;
      }

      return new CallToActionLayoutBinding((ConstraintLayout) rootView, callToActionArrow,
          callToActionDescr, callToActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
