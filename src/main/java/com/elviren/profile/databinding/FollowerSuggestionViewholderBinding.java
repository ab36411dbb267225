/*
 * Binds the follower_suggestion_viewholder resource: a ConstraintLayout row with two image icons,
 * a ProfilePicture, two text views and a separator. Both inflate overloads end in bind, which
 * resolves each child by id in a set order. The first id that cannot be found stops the lookups
 * and is named in a NullPointerException. The instance only holds references; it does not copy any
 * view state.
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

import com.elviren.baseui.views.ProfilePicture;
import com.elviren.profile.R;

public final class FollowerSuggestionViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleAddFollowPerson;

  @NonNull
  public final TextView followSuggestionCompany;

  /**
   * The lookup result is assigned to this declared type, so a view of another class under this id
   * throws ClassCastException during bind.
   */
  @NonNull
  public final ProfilePicture followSuggestionImage;

  @NonNull
  public final TextView followSuggestionName;

  @NonNull
  public final ImageView followSuggestionToProfileIcon;

  /**
   * Declared as View, so the lookup accepts whatever view type carries the separator id.
   */
  @NonNull
  public final View separator;

  private FollowerSuggestionViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleAddFollowPerson, @NonNull TextView followSuggestionCompany,
      @NonNull ProfilePicture followSuggestionImage, @NonNull TextView followSuggestionName,
      @NonNull ImageView followSuggestionToProfileIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.circleAddFollowPerson = circleAddFollowPerson;
    this.followSuggestionCompany = followSuggestionCompany;
    this.followSuggestionImage = followSuggestionImage;
    this.followSuggestionName = followSuggestionName;
    this.followSuggestionToProfileIcon = followSuggestionToProfileIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerSuggestionViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerSuggestionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached; it is then added only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.follower_suggestion_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerSuggestionViewholderBinding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first. After a break, id tells which child was missing.
    int id;
    missingId: {
      // Order matters for error reporting: the first missing view in this sequence is the one
      // named, even if views checked later are missing as well.
      id = R.id.circle_add_follow_person;
      ImageView circleAddFollowPerson = ViewBindings.findChildViewById(rootView, id);
      if (circleAddFollowPerson == null) {
        break missingId;
      }

      id = R.id.follow_suggestion_company;
      TextView followSuggestionCompany = ViewBindings.findChildViewById(rootView, id);
      if (followSuggestionCompany == null) {
        break missingId;
      }

      id = R.id.follow_suggestion_image;
      ProfilePicture followSuggestionImage = ViewBindings.findChildViewById(rootView, id);
      if (followSuggestionImage == null) {
        break missingId;
      }

      id = R.id.follow_suggestion_name;
      TextView followSuggestionName = ViewBindings.findChildViewById(rootView, id);
      if (followSuggestionName == null) {
        break missingId;
      }

      id = R.id.follow_suggestion_to_profile_icon;
      ImageView followSuggestionToProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (followSuggestionToProfileIcon == null) {
        break missingId;
      }

      // separator is the last required child. Once it is found, every field is non-null and the
      // constructor can run.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new FollowerSuggestionViewholderBinding((ConstraintLayout) rootView,
          circleAddFollowPerson, followSuggestionCompany, followSuggestionImage,
          followSuggestionName, followSuggestionToProfileIcon, separator);
    }
    // getResourceName turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
