/*
 * Gives typed access to the three child views of the fragment_blocked_people layout: an add
 * button, a list and an explanation label inside a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass it to bind. bind resolves each child by id in order and builds the
 * binding only if all three are present; otherwise it throws with the first missing id's resource
 * name.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

public final class FragmentBlockedPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBlockedPersonBtn;

  @NonNull
  public final RecyclerView blockedPeopleRecycler;

  @NonNull
  public final TextView emptyListExplanationLbl;

  /**
   * Private so that construction goes through bind, which guarantees all three children are
   * non-null.
   */
  private FragmentBlockedPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addBlockedPersonBtn, @NonNull RecyclerView blockedPeopleRecycler,
      @NonNull TextView emptyListExplanationLbl) {
    this.rootView = rootView;
    this.addBlockedPersonBtn = addBlockedPersonBtn;
    this.blockedPeopleRecycler = blockedPeopleRecycler;
    this.emptyListExplanationLbl = emptyListExplanationLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockedPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create suitable layout params while attachToRoot false
    // defers attachment to addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blocked_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedPeopleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants and sets id first, so a failed lookup leaves
      // id pointing at the view that was not found.
      id = R.id.add_blocked_person_btn;
      Button addBlockedPersonBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBlockedPersonBtn == null) {
        break missingId;
      }

      id = R.id.blocked_people_recycler;
      RecyclerView blockedPeopleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (blockedPeopleRecycler == null) {
        break missingId;
      }

      id = R.id.empty_list_explanation_lbl;
      TextView emptyListExplanationLbl = ViewBindings.findChildViewById(rootView, id);
      if (emptyListExplanationLbl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBlockedPeopleBinding((ConstraintLayout) rootView, addBlockedPersonBtn,
          blockedPeopleRecycler, emptyListExplanationLbl);
    }
    // Only reached through a break; if the button and list are found but the label is not, id is
    // R.id.empty_list_explanation_lbl and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
