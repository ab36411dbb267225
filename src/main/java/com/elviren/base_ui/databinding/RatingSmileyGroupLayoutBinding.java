/*
 * Binds three RatingSmileyLayout views, dissatisfied, neutral and satisfied, that the
 * rating_smiley_group_layout layout places into a caller's container. inflate adds the layout's
 * views directly to parent and binds parent as the root, so getRoot returns the caller's own
 * ViewGroup rather than a new view. bind checks the three ids in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.RatingSmileyLayout;

public final class RatingSmileyGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingSmileyLayout pendingRatingDissatisfied;

  @NonNull
  public final RatingSmileyLayout pendingRatingNeutral;

  @NonNull
  public final RatingSmileyLayout pendingRatingSatisfied;

  private RatingSmileyGroupLayoutBinding(@NonNull View rootView,
      @NonNull RatingSmileyLayout pendingRatingDissatisfied,
      @NonNull RatingSmileyLayout pendingRatingNeutral,
      @NonNull RatingSmileyLayout pendingRatingSatisfied) {
    this.rootView = rootView;
    this.pendingRatingDissatisfied = pendingRatingDissatisfied;
    this.pendingRatingNeutral = pendingRatingNeutral;
    this.pendingRatingSatisfied = pendingRatingSatisfied;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingSmileyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this layout is only inflated into an existing container; with no
    // parent there would be nothing to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rating_smiley_group_layout, parent);
    // The parent is bound rather than the inflate result, so the lookups search every child of
    // parent, including any views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static RatingSmileyGroupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.pending_rating_dissatisfied;
      RatingSmileyLayout pendingRatingDissatisfied = ViewBindings.findChildViewById(rootView, id);
      if (pendingRatingDissatisfied == null) {
        break missingId;
      }

      id = R.id.pending_rating_neutral;
      RatingSmileyLayout pendingRatingNeutral = ViewBindings.findChildViewById(rootView, id);
      if (pendingRatingNeutral == null) {
        break missingId;
      }

      id = R.id.pending_rating_satisfied;
      RatingSmileyLayout pendingRatingSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (pendingRatingSatisfied == null) {
        break missingId;
      }

      // rootView is kept without a cast, so any View type works as the root here.
      return new RatingSmileyGroupLayoutBinding(rootView, pendingRatingDissatisfied,
          pendingRatingNeutral, pendingRatingSatisfied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
