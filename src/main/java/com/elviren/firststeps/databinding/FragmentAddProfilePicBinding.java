/*
 * Binds the fragment_add_profile_pic layout under a ConstraintLayout root to five child views plus
 * the included profile_pic_not_now layout. The inflate overloads build the tree and end in bind.
 * bind finds each view by ID in a fixed order and wraps the included one with
 * NotNowLayoutBinding.bind. If any ID has no view, bind throws a NullPointerException naming the
 * first such ID, so every field of a returned binding is set.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentAddProfilePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addProfilePicBtn;

  @NonNull
  public final FirstStepsAnimatedLayout profilePicGraphic;

  @NonNull
  public final TextView profilePicLbl;

  @NonNull
  public final TextView profilePicLblDescr;

  /**
   * Nested binding rather than a view; the included layout's inner views are reached through its
   * fields.
   */
  @NonNull
  public final NotNowLayoutBinding profilePicNotNow;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  private FragmentAddProfilePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addProfilePicBtn, @NonNull FirstStepsAnimatedLayout profilePicGraphic,
      @NonNull TextView profilePicLbl, @NonNull TextView profilePicLblDescr,
      @NonNull NotNowLayoutBinding profilePicNotNow,
      @NonNull ScreenProgressIndicator welcomeIndicator) {
    this.rootView = rootView;
    this.addProfilePicBtn = addProfilePicBtn;
    this.profilePicGraphic = profilePicGraphic;
    this.profilePicLbl = profilePicLbl;
    this.profilePicLblDescr = profilePicLblDescr;
    this.profilePicNotNow = profilePicNotNow;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root, which bind requires, while parent still
    // supplies layout params. attachToParent set to true demands a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_profile_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProfilePicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id carries the
    // failing ID there because it is assigned before each search.
    missingId: {
      id = R.id.add_profile_pic_btn;
      Button addProfilePicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePicBtn == null) {
        break missingId;
      }

      id = R.id.profile_pic_graphic;
      FirstStepsAnimatedLayout profilePicGraphic = ViewBindings.findChildViewById(rootView, id);
      if (profilePicGraphic == null) {
        break missingId;
      }

      id = R.id.profile_pic_lbl;
      TextView profilePicLbl = ViewBindings.findChildViewById(rootView, id);
      if (profilePicLbl == null) {
        break missingId;
      }

      id = R.id.profile_pic_lbl_descr;
      TextView profilePicLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (profilePicLblDescr == null) {
        break missingId;
      }

      id = R.id.profile_pic_not_now;
      // Fetched as a plain View and checked for null before it is handed to the nested binding.
      View profilePicNotNow = ViewBindings.findChildViewById(rootView, id);
      if (profilePicNotNow == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so its failure happens before
      // welcome_indicator is checked. Such a failure escapes this method directly.
      NotNowLayoutBinding binding_profilePicNotNow = NotNowLayoutBinding.bind(profilePicNotNow);

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      // Only reached with all six views present. The cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentAddProfilePicBinding((ConstraintLayout) rootView, addProfilePicBtn,
          profilePicGraphic, profilePicLbl, profilePicLblDescr, binding_profilePicNotNow,
          welcomeIndicator);
    }
    // Yields a package:id/entry name for the one ID that failed, since later IDs were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
