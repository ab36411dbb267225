/*
 * Binds the single_person_layout views: company and name TextViews and a ProfilePicture inside a
 * ConstraintLayout root. The inflate overloads create the root and hand it to bind. bind looks up
 * the three children in turn and throws a NullPointerException naming the first missing id.
 * singlePersonLayoutRoot is filled from the root itself rather than found by id, so it and getRoot
 * refer to one object.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.ProfilePicture;

public final class SinglePersonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProfilePicture profilePicture;

  @NonNull
  public final ConstraintLayout singlePersonLayoutRoot;

  private SinglePersonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView company,
      @NonNull TextView name, @NonNull ProfilePicture profilePicture,
      @NonNull ConstraintLayout singlePersonLayoutRoot) {
    this.rootView = rootView;
    this.company = company;
    this.name = name;
    this.profilePicture = profilePicture;
    this.singlePersonLayoutRoot = singlePersonLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the layout gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since only the inflate call here
    // accepts a null parent.
    View root = inflater.inflate(R.layout.single_person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePersonLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      // ProfilePicture comes from the generic lookup, so a view of another class under this id
      // throws ClassCastException here.
      ProfilePicture profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      // There is no lookup for the root's own view, so this step adds no failure case beyond the
      // cast.
      ConstraintLayout singlePersonLayoutRoot = (ConstraintLayout) rootView;

      return new SinglePersonLayoutBinding((ConstraintLayout) rootView, company, name,
          profilePicture, singlePersonLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
