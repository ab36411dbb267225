/*
 * Wraps the fragment_follower_following_pager layout: a ConstraintLayout root holding a
 * ComposeView named dialog, a ViewPager2, a TabLayout and a plain separator View, each exposed as
 * a public final field. The inflate overloads inflate the layout detached, attach it to the parent
 * only on request, and delegate to bind. bind looks up the four children in a fixed order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elviren.profile.R;

public final class FragmentFollowerFollowingPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final ViewPager2 followerFollowingPager;

  @NonNull
  public final TabLayout followerFollowingTabs;

  @NonNull
  public final View separator;

  private FragmentFollowerFollowingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView dialog, @NonNull ViewPager2 followerFollowingPager,
      @NonNull TabLayout followerFollowingTabs, @NonNull View separator) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.followerFollowingPager = followerFollowingPager;
    this.followerFollowingTabs = followerFollowingTabs;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowerFollowingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowerFollowingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root instead of the parent, which bind
    // casts to ConstraintLayout; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follower_following_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowerFollowingPagerBinding bind(@NonNull View rootView) {
    // Resolve each required child; a missing one breaks out to report its id.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds the id that failed;
    // for example, if dialog and the pager are found but the tabs are not, the message names
    // follower_following_tabs.
    missingId: {
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.follower_following_pager;
      ViewPager2 followerFollowingPager = ViewBindings.findChildViewById(rootView, id);
      if (followerFollowingPager == null) {
        break missingId;
      }

      id = R.id.follower_following_tabs;
      TabLayout followerFollowingTabs = ViewBindings.findChildViewById(rootView, id);
      if (followerFollowingTabs == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentFollowerFollowingPagerBinding((ConstraintLayout) rootView, dialog,
          followerFollowingPager, followerFollowingTabs, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
