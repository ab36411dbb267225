/*
 * Binds the vehicle details layout and gives typed access to a car image, a placeholder image, a
 * background view behind the picture, and four value TextViews, each paired with a label TextView.
 * inflate builds the tree from the layout resource and passes it to bind. bind finds all eleven
 * children below the ConstraintLayout root and throws a NullPointerException naming the first one
 * it can't find. All state is the final fields, set once in the constructor.
 */
package com.elviren.profile.databinding;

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

import com.elviren.profile.R;

public final class FragmentVehicleBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout has no public field of its own and is reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImage;

  /**
   * Typed as a plain View, so any view class the layout uses for car_image_pic_bg passes the
   * lookup.
   */
  @NonNull
  public final View carImagePicBg;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView colorLbl;

  @NonNull
  public final TextView licensePlate;

  @NonNull
  public final TextView licensePlateLbl;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelLbl;

  /**
   * carImage and noPicture are separate views; this binding only finds them and leaves the choice
   * of which one to show to its callers.
   */
  @NonNull
  public final ImageView noPicture;

  @NonNull
  public final TextView numOfSeats;

  @NonNull
  public final TextView numOfSeatsLbl;

  /**
   * Private; bind is the only path that creates instances, and it passes each view only after its
   * null check.
   */
  private FragmentVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView carImage,
      @NonNull View carImagePicBg, @NonNull TextView color, @NonNull TextView colorLbl,
      @NonNull TextView licensePlate, @NonNull TextView licensePlateLbl, @NonNull TextView model,
      @NonNull TextView modelLbl, @NonNull ImageView noPicture, @NonNull TextView numOfSeats,
      @NonNull TextView numOfSeatsLbl) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carImagePicBg = carImagePicBg;
    this.color = color;
    this.colorLbl = colorLbl;
    this.licensePlate = licensePlate;
    this.licensePlateLbl = licensePlateLbl;
    this.model = model;
    this.modelLbl = modelLbl;
    this.noPicture = noPicture;
    this.numOfSeats = numOfSeats;
    this.numOfSeatsLbl = numOfSeatsLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens by hand below; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in alphabetical order of id. Each one sets id first, so a break carries
    // the id of the missing view to the message.
    missingId: {
      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_image_pic_bg;
      View carImagePicBg = ViewBindings.findChildViewById(rootView, id);
      if (carImagePicBg == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_lbl;
      TextView colorLbl = ViewBindings.findChildViewById(rootView, id);
      if (colorLbl == null) {
        break missingId;
      }

      id = R.id.license_plate;
      TextView licensePlate = ViewBindings.findChildViewById(rootView, id);
      if (licensePlate == null) {
        break missingId;
      }

      id = R.id.license_plate_lbl;
      TextView licensePlateLbl = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateLbl == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_lbl;
      TextView modelLbl = ViewBindings.findChildViewById(rootView, id);
      if (modelLbl == null) {
        break missingId;
      }

      id = R.id.no_picture;
      ImageView noPicture = ViewBindings.findChildViewById(rootView, id);
      if (noPicture == null) {
        break missingId;
      }

      id = R.id.num_of_seats;
      TextView numOfSeats = ViewBindings.findChildViewById(rootView, id);
      if (numOfSeats == null) {
        break missingId;
      }

      id = R.id.num_of_seats_lbl;
      TextView numOfSeatsLbl = ViewBindings.findChildViewById(rootView, id);
      if (numOfSeatsLbl == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point; the cast is the last check and requires
      // a ConstraintLayout root.
      return new FragmentVehicleBinding((ConstraintLayout) rootView, carImage, carImagePicBg, color,
          colorLbl, licensePlate, licensePlateLbl, model, modelLbl, noPicture, numOfSeats,
          numOfSeatsLbl);
    }
    // Example: if model_lbl is missing, the seven lookups before it succeed, id is R.id.model_lbl,
    // and no_picture and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
