/*
 * Binds the base ride card layout, a ScrollView whose children include text and image views, a
 * constraint barrier, a custom DriverPassengerDefaultLayout and an included address section.
 * inflate builds the tree and calls bind. bind looks up each child by ID in a fixed order and
 * wraps the included section in its own StartAndEndpointAddressViewBinding. It stops at the first
 * missing view, throwing an exception that names that ID.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.DriverPassengerDefaultLayout;

public final class BaseRideCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Nested binding for the view with ID body, rather than the view itself; it is built by
   * StartAndEndpointAddressViewBinding.bind.
   */
  @NonNull
  public final StartAndEndpointAddressViewBinding body;

  @NonNull
  public final ImageView cardAdditionalInfoIcon;

  @NonNull
  public final TextView cardAdditionalInfoText;

  @NonNull
  public final ConstraintLayout cardHeaderBg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final DriverPassengerDefaultLayout multiplePeopleLayoutContainer;

  @NonNull
  public final TextView numberPlate2;

  private BaseRideCardLayoutBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull StartAndEndpointAddressViewBinding body,
      @NonNull ImageView cardAdditionalInfoIcon, @NonNull TextView cardAdditionalInfoText,
      @NonNull ConstraintLayout cardHeaderBg, @NonNull TextView cardTitle,
      @NonNull DriverPassengerDefaultLayout multiplePeopleLayoutContainer,
      @NonNull TextView numberPlate2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.body = body;
    this.cardAdditionalInfoIcon = cardAdditionalInfoIcon;
    this.cardAdditionalInfoText = cardAdditionalInfoText;
    this.cardHeaderBg = cardHeaderBg;
    this.cardTitle = cardTitle;
    this.multiplePeopleLayoutContainer = multiplePeopleLayoutContainer;
    this.numberPlate2 = numberPlate2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRideCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRideCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching happens in the addView call
    // below.
    View root = inflater.inflate(R.layout.base_ride_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRideCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so after any break id names the first absent view
    // in this order, and later views go unchecked. If card_header_bg and card_title were both
    // missing, only card_header_bg would be reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.body;
      // Fetched as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // The nested bind runs as soon as body is found, before the remaining IDs are looked up, so
      // anything it throws comes ahead of this method's own missing-view report.
      StartAndEndpointAddressViewBinding bodyBinding = StartAndEndpointAddressViewBinding.bind(body);

      id = R.id.card_additional_info_icon;
      ImageView cardAdditionalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdditionalInfoIcon == null) {
        break missingId;
      }

      id = R.id.card_additional_info_text;
      TextView cardAdditionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cardAdditionalInfoText == null) {
        break missingId;
      }

      id = R.id.card_header_bg;
      ConstraintLayout cardHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderBg == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.multiple_people_layout_container;
      DriverPassengerDefaultLayout multiplePeopleLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplePeopleLayoutContainer == null) {
        break missingId;
      }

      id = R.id.number_plate2;
      TextView numberPlate2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPlate2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every field of the binding is non-null.
      return new BaseRideCardLayoutBinding((ScrollView) rootView, barrier, bodyBinding,
          cardAdditionalInfoIcon, cardAdditionalInfoText, cardHeaderBg, cardTitle,
          multiplePeopleLayoutContainer, numberPlate2);
    }
    // getResourceName turns the numeric ID into package:id/name form, e.g. <package>:id/card_title
    // when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
