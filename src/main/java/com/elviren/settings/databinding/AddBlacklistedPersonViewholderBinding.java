/*
 * Binds add_blacklisted_person_viewholder, a ConstraintLayout row made of two text views, a
 * ProfilePicture, two image views and a nested separator layout. bind resolves the children in a
 * fixed order (company, name, picture, blacklisted_person_add, circle_add_blocked_person,
 * separator) and stops at the first one missing. The separator is not exposed as a raw view but
 * through its own SeparatorBinding, built from the view found under the separator id. Every field
 * is final and set once, so the binding always reflects the tree it was bound to.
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

import com.elviren.baseui.views.ProfilePicture;
import com.elviren.settings.R;

public final class AddBlacklistedPersonViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addBlacklistedCompany;

  @NonNull
  public final TextView addBlacklistedName;

  @NonNull
  public final ProfilePicture addBlacklistedPicture;

  @NonNull
  public final ImageView blacklistedPersonAdd;

  @NonNull
  public final ImageView circleAddBlockedPerson;

  /**
   * Unlike the other fields, this holds a child binding rather than a view. It is reached through
   * separator.getRoot() and its own fields.
   */
  @NonNull
  public final SeparatorBinding separator;

  private AddBlacklistedPersonViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addBlacklistedCompany, @NonNull TextView addBlacklistedName,
      @NonNull ProfilePicture addBlacklistedPicture, @NonNull ImageView blacklistedPersonAdd,
      @NonNull ImageView circleAddBlockedPerson, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.addBlacklistedCompany = addBlacklistedCompany;
    this.addBlacklistedName = addBlacklistedName;
    this.addBlacklistedPicture = addBlacklistedPicture;
    this.blacklistedPersonAdd = blacklistedPersonAdd;
    this.circleAddBlockedPerson = circleAddBlockedPerson;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBlacklistedPersonViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBlacklistedPersonViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, because attachToRoot is false. Attaching is done by
    // hand, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.add_blacklisted_person_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBlacklistedPersonViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out, id names the failing
    // child. For example, if add_blacklisted_company and add_blacklisted_name are present but
    // add_blacklisted_picture is missing, the error names the picture id, and the later three are
    // never searched.
    missingId: {
      id = R.id.add_blacklisted_company;
      TextView addBlacklistedCompany = ViewBindings.findChildViewById(rootView, id);
      if (addBlacklistedCompany == null) {
        break missingId;
      }

      id = R.id.add_blacklisted_name;
      TextView addBlacklistedName = ViewBindings.findChildViewById(rootView, id);
      if (addBlacklistedName == null) {
        break missingId;
      }

      id = R.id.add_blacklisted_picture;
      // The lookup's return type is inferred from the variable. A view with this id that is not a
      // ProfilePicture fails with ClassCastException, not with the missing-id error.
      ProfilePicture addBlacklistedPicture = ViewBindings.findChildViewById(rootView, id);
      if (addBlacklistedPicture == null) {
        break missingId;
      }

      id = R.id.blacklisted_person_add;
      ImageView blacklistedPersonAdd = ViewBindings.findChildViewById(rootView, id);
      if (blacklistedPersonAdd == null) {
        break missingId;
      }

      id = R.id.circle_add_blocked_person;
      ImageView circleAddBlockedPerson = ViewBindings.findChildViewById(rootView, id);
      if (circleAddBlockedPerson == null) {
        break missingId;
      }

      id = R.id.separator;
      // This is looked up as a plain View because its real structure is checked by
      // SeparatorBinding.bind in the next step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Runs only after the separator view is known to be non-null. Whatever SeparatorBinding.bind
      // requires of that view's own children must hold, or binding fails there.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      // The root is cast last, after all six children succeed. A non-ConstraintLayout root
      // therefore surfaces as ClassCastException rather than as a missing-id error.
      return new AddBlacklistedPersonViewholderBinding((ConstraintLayout) rootView,
          addBlacklistedCompany, addBlacklistedName, addBlacklistedPicture, blacklistedPersonAdd,
          circleAddBlockedPerson, binding_separator);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
