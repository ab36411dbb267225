/*
 * Binds the rating details layout: two TextViews and a RatingSmileyGroupLayout inside a
 * ConstraintLayout root. Both inflate paths end in bind, which resolves the three children by id
 * in a fixed order. If one is missing, bind throws a NullPointerException that carries its
 * resource name.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.RatingSmileyGroupLayout;
import com.elviren.profile.R;

public final class FragmentRatingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final RatingSmileyGroupLayout ratingSmileys;

  private FragmentRatingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingDescription, @NonNull TextView ratingLabel,
      @NonNull RatingSmileyGroupLayout ratingSmileys) {
    this.rootView = rootView;
    this.ratingDescription = ratingDescription;
    this.ratingLabel = ratingLabel;
    this.ratingSmileys = ratingSmileys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root; use the three-argument form
   * when the view will sit in a known container.
   */
  @NonNull
  public static FragmentRatingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rating_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, which skips the constructor and falls
    // through to the throw.
    missingId: {
      id = R.id.rating_description;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.rating_label;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.rating_smileys;
      // The lookup is generic, so this declared type depends on the layout giving rating_smileys a
      // matching class.
      RatingSmileyGroupLayout ratingSmileys = ViewBindings.findChildViewById(rootView, id);
      if (ratingSmileys == null) {
        break missingId;
      }

      return new FragmentRatingDetailsBinding((ConstraintLayout) rootView, ratingDescription,
          ratingLabel, ratingSmileys);
    }
    // Example: if only rating_label is missing, rating_description is found, id becomes
    // R.id.rating_label, and the message ends with id/rating_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
