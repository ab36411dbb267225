/*
 * Binds the ranking pager layout, a ConstraintLayout holding a Compose dialog host, a ViewPager2,
 * its TabLayout and a separator view, and gives callers typed references to them. inflate
 * delegates to bind, which looks up the four children in turn and throws a NullPointerException
 * naming the first one that is absent.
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

public final class FragmentRankingPagerBinding implements ViewBinding {
  /**
   * The ConstraintLayout root has no public field of its own and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final ViewPager2 rankingPager;

  @NonNull
  public final TabLayout rankingTabs;

  @NonNull
  public final View separator;

  private FragmentRankingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView dialog, @NonNull ViewPager2 rankingPager,
      @NonNull TabLayout rankingTabs, @NonNull View separator) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.rankingPager = rankingPager;
    this.rankingTabs = rankingTabs;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the view when asked, and in
    // that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, on a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 rankingPager = ViewBindings.findChildViewById(rootView, id);
      if (rankingPager == null) {
        break missingId;
      }

      id = R.id.ranking_tabs;
      TabLayout rankingTabs = ViewBindings.findChildViewById(rootView, id);
      if (rankingTabs == null) {
        break missingId;
      }

      // Typed as a plain View, so the lookup succeeds whatever view class the layout uses for
      // separator.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type raises
      // a ClassCastException.
      return new FragmentRankingPagerBinding((ConstraintLayout) rootView, dialog, rankingPager,
          rankingTabs, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
