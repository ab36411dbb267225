/*
 * Binds blacklisted_person_viewholder, a ConstraintLayout row with a name TextView, a remove
 * ImageView, a circle view and a nested separator layout. bind looks up the children in the order
 * of the fields and builds the binding only when all four are present. The separator is wrapped in
 * its own SeparatorBinding. The first absent id aborts binding with a NullPointerException that
 * names it.
 */
package com.elviren.settings.databinding;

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

import com.elviren.settings.R;

public final class BlacklistedPersonViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blacklistedName;

  @NonNull
  public final ImageView blacklistedPersonRemove;

  /**
   * Declared as plain View, so any view type carrying circle_remove_blocked_person satisfies the
   * lookup. No type-specific methods are available through this field.
   */
  @NonNull
  public final View circleRemoveBlockedPerson;

  @NonNull
  public final SeparatorBinding separator;

  private BlacklistedPersonViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blacklistedName, @NonNull ImageView blacklistedPersonRemove,
      @NonNull View circleRemoveBlockedPerson, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.blacklistedName = blacklistedName;
    this.blacklistedPersonRemove = blacklistedPersonRemove;
    this.circleRemoveBlockedPerson = circleRemoveBlockedPerson;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistedPersonViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistedPersonViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only shapes layout params. parent.addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blacklisted_person_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistedPersonViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break reports exactly the child that was missing.
    // For example, with blacklisted_name present and blacklisted_person_remove absent, the message
    // names blacklisted_person_remove, and the circle and separator are never looked up.
    missingId: {
      id = R.id.blacklisted_name;
      TextView blacklistedName = ViewBindings.findChildViewById(rootView, id);
      if (blacklistedName == null) {
        break missingId;
      }

      id = R.id.blacklisted_person_remove;
      ImageView blacklistedPersonRemove = ViewBindings.findChildViewById(rootView, id);
      if (blacklistedPersonRemove == null) {
        break missingId;
      }

      id = R.id.circle_remove_blocked_person;
      View circleRemoveBlockedPerson = ViewBindings.findChildViewById(rootView, id);
      if (circleRemoveBlockedPerson == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Binding the separator's inner views happens only after the separator view itself is
      // confirmed. Failures inside SeparatorBinding.bind come from that call, not from the
      // missing-id path below.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      // All children are resolved before the root is cast to ConstraintLayout, so a wrong root
      // type is detected last.
      return new BlacklistedPersonViewholderBinding((ConstraintLayout) rootView, blacklistedName,
          blacklistedPersonRemove, circleRemoveBlockedPerson, binding_separator);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
