/*
 * Gives typed access to the eight child views of the fragment_add_blocked_person layout, whose
 * root is a ConstraintLayout. The children are a list, a button, two images, a search text field,
 * a custom header view, a nested ComposeView and a ConstraintLayout Group. Both inflate overloads
 * inflate the layout and call bind. bind resolves the children one id at a time in a fixed order
 * and stops at the first one it cannot find, reporting that id by name. A binding is only ever
 * built with all eight references present, so the public fields never need null checks.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;
import com.elviren.settings.ui.views.SettingsHeaderView;

public final class FragmentAddBlockedPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addBlockedPeopleRecycler;

  @NonNull
  public final Button addBlockedPersonBtn;

  @NonNull
  public final ImageView arrow;

  /**
   * A Compose host inside this view-based layout; it is found by id like the other children, not
   * used as the root.
   */
  @NonNull
  public final ComposeView dialogs;

  @NonNull
  public final ImageView info;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * several views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group lastTravelledVisibilityGroup;

  @NonNull
  public final SettingsHeaderView lastTripResultsLbl;

  @NonNull
  public final EditText searchLastPeopleText;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private FragmentAddBlockedPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addBlockedPeopleRecycler, @NonNull Button addBlockedPersonBtn,
      @NonNull ImageView arrow, @NonNull ComposeView dialogs, @NonNull ImageView info,
      @NonNull Group lastTravelledVisibilityGroup, @NonNull SettingsHeaderView lastTripResultsLbl,
      @NonNull EditText searchLastPeopleText) {
    this.rootView = rootView;
    this.addBlockedPeopleRecycler = addBlockedPeopleRecycler;
    this.addBlockedPersonBtn = addBlockedPersonBtn;
    this.arrow = arrow;
    this.dialogs = dialogs;
    this.info = info;
    this.lastTravelledVisibilityGroup = lastTravelledVisibilityGroup;
    this.lastTripResultsLbl = lastTripResultsLbl;
    this.searchLastPeopleText = searchLastPeopleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBlockedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent-specific layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBlockedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView below decides attachment; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_blocked_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBlockedPersonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and id is overwritten before
      // each one so it always holds the id being searched.
      id = R.id.add_blocked_people_recycler;
      RecyclerView addBlockedPeopleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addBlockedPeopleRecycler == null) {
        break missingId;
      }

      id = R.id.add_blocked_person_btn;
      Button addBlockedPersonBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBlockedPersonBtn == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dialogs;
      ComposeView dialogs = ViewBindings.findChildViewById(rootView, id);
      if (dialogs == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.last_travelled_visibility_group;
      Group lastTravelledVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastTravelledVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.last_trip_results_lbl;
      SettingsHeaderView lastTripResultsLbl = ViewBindings.findChildViewById(rootView, id);
      if (lastTripResultsLbl == null) {
        break missingId;
      }

      id = R.id.search_last_people_text;
      EditText searchLastPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (searchLastPeopleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentAddBlockedPersonBinding((ConstraintLayout) rootView,
          addBlockedPeopleRecycler, addBlockedPersonBtn, arrow, dialogs, info,
          lastTravelledVisibilityGroup, lastTripResultsLbl, searchLastPeopleText);
    }
    // id still holds the failed lookup's id; for example, if the recycler, button and arrow are
    // found but dialogs is not, id is R.id.dialogs and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
