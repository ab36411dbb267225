/*
 * Wraps the profile screen layout so callers get typed, non-null references to its views. Callers
 * either let inflate build the view tree from the layout resource or pass an existing tree to
 * bind, and both paths end in bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it can't find. The root NestedScrollView is reachable
 * both through getRoot and through myProfileRoot, which hold the same object.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elviren.baseui.views.CallToActionLayout;
import com.elviren.profile.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CallToActionLayout ctaLeaderboard;

  @NonNull
  public final NestedScrollView myProfileRoot;

  @NonNull
  public final ComposeView profileCard;

  @NonNull
  public final ViewPager2 profilePager;

  @NonNull
  public final View profilePagerSeparatorLine;

  @NonNull
  public final TabLayout profilePagerTabs;

  private FragmentMyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CallToActionLayout ctaLeaderboard, @NonNull NestedScrollView myProfileRoot,
      @NonNull ComposeView profileCard, @NonNull ViewPager2 profilePager,
      @NonNull View profilePagerSeparatorLine, @NonNull TabLayout profilePagerTabs) {
    this.rootView = rootView;
    this.ctaLeaderboard = ctaLeaderboard;
    this.myProfileRoot = myProfileRoot;
    this.profileCard = profileCard;
    this.profilePager = profilePager;
    this.profilePagerSeparatorLine = profilePagerSeparatorLine;
    this.profilePagerTabs = profilePagerTabs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit that container;
    // attaching is done by hand so bind always receives the layout's own root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view for the throw below.
    missingId: {
      id = R.id.cta_leaderboard;
      CallToActionLayout ctaLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (ctaLeaderboard == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only below the
      // root; a root that is not a NestedScrollView fails with a ClassCastException.
      NestedScrollView myProfileRoot = (NestedScrollView) rootView;

      id = R.id.profile_card;
      ComposeView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.profile_pager;
      ViewPager2 profilePager = ViewBindings.findChildViewById(rootView, id);
      if (profilePager == null) {
        break missingId;
      }

      id = R.id.profile_pager_separator_line;
      View profilePagerSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerSeparatorLine == null) {
        break missingId;
      }

      id = R.id.profile_pager_tabs;
      TabLayout profilePagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerTabs == null) {
        break missingId;
      }

      return new FragmentMyProfileBinding((NestedScrollView) rootView, ctaLeaderboard,
          myProfileRoot, profileCard, profilePager, profilePagerSeparatorLine, profilePagerTabs);
    }
    // Example: if profile_card is absent, id holds R.id.profile_card and the message ends with
    // id/profile_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
