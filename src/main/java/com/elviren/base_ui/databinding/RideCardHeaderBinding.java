/*
 * Exposes the views of the ride_card_header layout as typed fields: a title, an additional info
 * icon and text, a barrier, and the recurrence, parking and poolcar images, each with its own
 * separator image. The inflate overloads produce a root and pass it to bind. bind resolves ten
 * child ids one after another and builds the binding only if all of them are present. cardHeaderBg
 * is not looked up but is the root itself, so the same ConstraintLayout is exposed twice, through
 * getRoot and through that field.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class RideCardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper; it is looked up like the other children and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cardAdditionalInfoIcon;

  @NonNull
  public final TextView cardAdditionalInfoText;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout cardHeaderBg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView isRecurrence;

  @NonNull
  public final ImageView parking;

  @NonNull
  public final ImageView parkingSeparator;

  @NonNull
  public final ImageView poolcar;

  @NonNull
  public final ImageView poolcarSeparator;

  @NonNull
  public final ImageView recurrenceSeparator;

  private RideCardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView cardAdditionalInfoIcon, @NonNull TextView cardAdditionalInfoText,
      @NonNull ConstraintLayout cardHeaderBg, @NonNull TextView cardTitle,
      @NonNull ImageView isRecurrence, @NonNull ImageView parking,
      @NonNull ImageView parkingSeparator, @NonNull ImageView poolcar,
      @NonNull ImageView poolcarSeparator, @NonNull ImageView recurrenceSeparator) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardAdditionalInfoIcon = cardAdditionalInfoIcon;
    this.cardAdditionalInfoText = cardAdditionalInfoText;
    this.cardHeaderBg = cardHeaderBg;
    this.cardTitle = cardTitle;
    this.isRecurrence = isRecurrence;
    this.parking = parking;
    this.parkingSeparator = parkingSeparator;
    this.poolcar = poolcar;
    this.poolcarSeparator = poolcarSeparator;
    this.recurrenceSeparator = recurrenceSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it. It is added below only when attachToParent is true, which therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ride_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideCardHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups run in a fixed order, so when several ids are missing the error names the earliest
    // one, for example barrier before card_title.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      // Taken from the root without a lookup, so this step cannot report a missing view; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardHeaderBg = (ConstraintLayout) rootView;

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.is_recurrence;
      ImageView isRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (isRecurrence == null) {
        break missingId;
      }

      id = R.id.parking;
      ImageView parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.parking_separator;
      ImageView parkingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (parkingSeparator == null) {
        break missingId;
      }

      id = R.id.poolcar;
      ImageView poolcar = ViewBindings.findChildViewById(rootView, id);
      if (poolcar == null) {
        break missingId;
      }

      id = R.id.poolcar_separator;
      ImageView poolcarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poolcarSeparator == null) {
        break missingId;
      }

      id = R.id.recurrence_separator;
      ImageView recurrenceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceSeparator == null) {
        break missingId;
      }

      // The binding is built only after all ten lookups succeed, so no looked-up field is null.
      return new RideCardHeaderBinding((ConstraintLayout) rootView, barrier, cardAdditionalInfoIcon,
          cardAdditionalInfoText, cardHeaderBg, cardTitle, isRecurrence, parking, parkingSeparator,
          poolcar, poolcarSeparator, recurrenceSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
