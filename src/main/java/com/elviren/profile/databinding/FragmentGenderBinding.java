/*
 * Wraps the fragment_gender layout: a ConstraintLayout root containing a RadioGroup and four
 * RadioButtons, each bound to a public final field. The inflate overloads inflate the layout
 * without attaching it, add it to the parent only when asked, and hand the root to bind. bind
 * resolves the five children in order and throws a NullPointerException naming the first absent
 * id, so any binding it returns has every field set.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.profile.R;

public final class FragmentGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton diverse;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final RadioButton noInput;

  private FragmentGenderBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton diverse,
      @NonNull RadioButton female, @NonNull RadioGroup genderRadioGroup, @NonNull RadioButton male,
      @NonNull RadioButton noInput) {
    this.rootView = rootView;
    this.diverse = diverse;
    this.female = female;
    this.genderRadioGroup = genderRadioGroup;
    this.male = male;
    this.noInput = noInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderBinding bind(@NonNull View rootView) {
    // Resolve each required child; a missing one breaks out to report its id.
    int id;
    // The lookups run in the order diverse, female, gender_radio_group, male, no_input; if the
    // first two buttons are found but the group is absent, id is still gender_radio_group at the
    // break and that name appears in the message.
    missingId: {
      id = R.id.diverse;
      RadioButton diverse = ViewBindings.findChildViewById(rootView, id);
      if (diverse == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.no_input;
      RadioButton noInput = ViewBindings.findChildViewById(rootView, id);
      if (noInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; each button is
      // looked up under the root on its own, so no check is made that it sits inside the group.
      return new FragmentGenderBinding((ConstraintLayout) rootView, diverse, female,
          genderRadioGroup, male, noInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
