/*
 * Binds a rating chip made of a ConstraintLayout root that holds an icon and a label, with the
 * root exposed both through getRoot() and through the root field. inflate builds the tree and
 * calls bind, which looks up rating_icon and then rating_lbl and throws on the first one missing.
 */
package com.elviren.home.databinding;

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

import com.elviren.home.R;

public final class RatingChipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingLbl;

  /**
   * Same object as rootView, so reading this field or calling getRoot() gives the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  private RatingChipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ratingIcon, @NonNull TextView ratingLbl,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ratingIcon = ratingIcon;
    this.ratingLbl = ratingLbl;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingChipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_icon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.rating_lbl;
      TextView ratingLbl = ViewBindings.findChildViewById(rootView, id);
      if (ratingLbl == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a missing child is reported before a wrong root
      // type would be.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new RatingChipLayoutBinding((ConstraintLayout) rootView, ratingIcon, ratingLbl, root);
    }
    // If both children are missing, id holds rating_icon, because the second lookup is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
