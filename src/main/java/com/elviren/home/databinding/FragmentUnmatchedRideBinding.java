/*
 * Binds the fragment_unmatched_ride layout, whose root is a NestedScrollView holding plain
 * widgets, three ComposeView sections, a ParkingDetailsView and a RecyclerView. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves the children by ID in the
 * listed order and stops at the first missing one with a NullPointerException naming it. Two
 * fields need care. detailsRootScroll is the root itself rather than a child. root is an inner
 * ConstraintLayout found by the ID root, not the view returned by getRoot.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;
import com.elviren.home.ui.views.ParkingDetailsView;

public final class FragmentUnmatchedRideBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alternativesLbl;

  @NonNull
  public final ComposeView alternativesSection;

  @NonNull
  public final Button checkAlternativesBtn;

  /**
   * bind takes this straight from the root with no lookup, so it and getRoot() refer to one and
   * the same view.
   */
  @NonNull
  public final NestedScrollView detailsRootScroll;

  @NonNull
  public final ComposeView durationView;

  @NonNull
  public final ParkingDetailsView parkingPlaceAvailability;

  @NonNull
  public final ImageView poolcarIcon;

  @NonNull
  public final TextView poolcarText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group poolcarVisibilityGroup;

  /**
   * An inner ConstraintLayout found among the root's children; it is distinct from getRoot(),
   * which returns the outer NestedScrollView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout sixtSpecialButton;

  @NonNull
  public final ComposeView twogoAlternativesSection;

  @NonNull
  public final RecyclerView unmatchedRecycler;

  private FragmentUnmatchedRideBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alternativesLbl, @NonNull ComposeView alternativesSection,
      @NonNull Button checkAlternativesBtn, @NonNull NestedScrollView detailsRootScroll,
      @NonNull ComposeView durationView, @NonNull ParkingDetailsView parkingPlaceAvailability,
      @NonNull ImageView poolcarIcon, @NonNull TextView poolcarText,
      @NonNull Group poolcarVisibilityGroup, @NonNull ConstraintLayout root,
      @NonNull LinearLayout sixtSpecialButton, @NonNull ComposeView twogoAlternativesSection,
      @NonNull RecyclerView unmatchedRecycler) {
    this.rootView = rootView;
    this.alternativesLbl = alternativesLbl;
    this.alternativesSection = alternativesSection;
    this.checkAlternativesBtn = checkAlternativesBtn;
    this.detailsRootScroll = detailsRootScroll;
    this.durationView = durationView;
    this.parkingPlaceAvailability = parkingPlaceAvailability;
    this.poolcarIcon = poolcarIcon;
    this.poolcarText = poolcarText;
    this.poolcarVisibilityGroup = poolcarVisibilityGroup;
    this.root = root;
    this.sixtSpecialButton = sixtSpecialButton;
    this.twogoAlternativesSection = twogoAlternativesSection;
    this.unmatchedRecycler = unmatchedRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnmatchedRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnmatchedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind sees the NestedScrollView itself; letting inflate attach
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_unmatched_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnmatchedRideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alternatives_lbl;
      TextView alternativesLbl = ViewBindings.findChildViewById(rootView, id);
      if (alternativesLbl == null) {
        break missingId;
      }

      id = R.id.alternatives_section;
      ComposeView alternativesSection = ViewBindings.findChildViewById(rootView, id);
      if (alternativesSection == null) {
        break missingId;
      }

      id = R.id.check_alternatives_btn;
      Button checkAlternativesBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkAlternativesBtn == null) {
        break missingId;
      }

      // There is no ID lookup here. This cast, like the one in the return statement, throws
      // ClassCastException if the layout's root is not a NestedScrollView.
      NestedScrollView detailsRootScroll = (NestedScrollView) rootView;

      id = R.id.duration_view;
      ComposeView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.parking_place_availability;
      ParkingDetailsView parkingPlaceAvailability = ViewBindings.findChildViewById(rootView, id);
      if (parkingPlaceAvailability == null) {
        break missingId;
      }

      id = R.id.poolcar_icon;
      ImageView poolcarIcon = ViewBindings.findChildViewById(rootView, id);
      if (poolcarIcon == null) {
        break missingId;
      }

      id = R.id.poolcar_text;
      TextView poolcarText = ViewBindings.findChildViewById(rootView, id);
      if (poolcarText == null) {
        break missingId;
      }

      id = R.id.poolcar_visibility_group;
      Group poolcarVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (poolcarVisibilityGroup == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so this finds an inner layout whose ID is root
      // and never rootView itself.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sixt_special_button;
      LinearLayout sixtSpecialButton = ViewBindings.findChildViewById(rootView, id);
      if (sixtSpecialButton == null) {
        break missingId;
      }

      id = R.id.twogo_alternatives_section;
      ComposeView twogoAlternativesSection = ViewBindings.findChildViewById(rootView, id);
      if (twogoAlternativesSection == null) {
        break missingId;
      }

      id = R.id.unmatched_recycler;
      RecyclerView unmatchedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (unmatchedRecycler == null) {
        break missingId;
      }

      return new FragmentUnmatchedRideBinding((NestedScrollView) rootView, alternativesLbl,
          alternativesSection, checkAlternativesBtn, detailsRootScroll, durationView,
          parkingPlaceAvailability, poolcarIcon, poolcarText, poolcarVisibilityGroup, root,
          sixtSpecialButton, twogoAlternativesSection, unmatchedRecycler);
    }
    // id names the lookup that failed. For example, if only unmatched_recycler is missing, every
    // earlier check passes, id ends as R.id.unmatched_recycler, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
