/*
 * Binds the fragment_pending_ratings layout: a ViewPager2 list, a close ImageView, a
 * ScreenProgressIndicator, and an included screen wrapped in its own
 * CompletedAllPendingRatingsScreenBinding. Inflation creates the tree and passes its root to bind,
 * which looks up each child by ID in order. For the included screen, bind delegates to that
 * binding's own bind, so the inner views are resolved as well. A missing child stops the process
 * with a NullPointerException naming its resource, so a partially filled binding is never
 * returned.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.home.R;

public final class FragmentPendingRatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pendingRatingList;

  @NonNull
  public final ImageView ratingClose;

  @NonNull
  public final ScreenProgressIndicator ratingProgressIndicator;

  /**
   * Nested binding rather than a raw view; its fields are resolved against the view found under
   * ratings_completed_screen.
   */
  @NonNull
  public final CompletedAllPendingRatingsScreenBinding ratingsCompletedScreen;

  private FragmentPendingRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pendingRatingList, @NonNull ImageView ratingClose,
      @NonNull ScreenProgressIndicator ratingProgressIndicator,
      @NonNull CompletedAllPendingRatingsScreenBinding ratingsCompletedScreen) {
    this.rootView = rootView;
    this.pendingRatingList = pendingRatingList;
    this.ratingClose = ratingClose;
    this.ratingProgressIndicator = ratingProgressIndicator;
    this.ratingsCompletedScreen = ratingsCompletedScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pending_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingRatingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pending_rating_list;
      ViewPager2 pendingRatingList = ViewBindings.findChildViewById(rootView, id);
      if (pendingRatingList == null) {
        break missingId;
      }

      id = R.id.rating_close;
      ImageView ratingClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingClose == null) {
        break missingId;
      }

      id = R.id.rating_progress_indicator;
      ScreenProgressIndicator ratingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressIndicator == null) {
        break missingId;
      }

      id = R.id.ratings_completed_screen;
      // The include is first located as a plain View, and only after the null check is it passed
      // to the nested bind. That bind may throw on its own if the included layout lacks its
      // required children.
      View ratingsCompletedScreen = ViewBindings.findChildViewById(rootView, id);
      if (ratingsCompletedScreen == null) {
        break missingId;
      }
      CompletedAllPendingRatingsScreenBinding binding_ratingsCompletedScreen = CompletedAllPendingRatingsScreenBinding.bind(ratingsCompletedScreen);

      return new FragmentPendingRatingsBinding((ConstraintLayout) rootView, pendingRatingList,
          ratingClose, ratingProgressIndicator, binding_ratingsCompletedScreen);
    }
    // id still holds the ID of the failed lookup. For example, a missing close icon leaves id as
    // R.id.rating_close, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
