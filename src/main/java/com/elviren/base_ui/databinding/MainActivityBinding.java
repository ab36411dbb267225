/*
 * Binds the main_activity layout and exposes its toolbar, bottom navigation, refresh container,
 * fragment host and several Compose and overlay views as typed fields. inflate builds the
 * ConstraintLayout root detached from any parent, adds it to the parent only when asked, and
 * passes it to bind. bind resolves thirteen children by ID in a fixed order and stops at the first
 * absent one, throwing with that view's resource name. The root itself fills two slots, rootView
 * and mainRoot.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elviren.base_ui.R;
import com.elviren.baseui.views.DeprecatedAppVersionLayout;
import com.elviren.baseui.views.NoInternetToastLayout;
import com.elviren.baseui.views.TwoGoToolbar;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Holds the same object as mainRoot; both names refer to the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNavContainer;

  @NonNull
  public final View bottomNavSeperator;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DeprecatedAppVersionLayout deprecatedAppVersionContainer;

  @NonNull
  public final ComposeView fab;

  @NonNull
  public final SwipeRefreshLayout mainRefresh;

  /**
   * Not looked up by ID: bind assigns the root view itself here by casting it.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final ComposeView maintenanceScreen;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NoInternetToastLayout noInternetContainerToast;

  @NonNull
  public final ComposeView toastLayout;

  @NonNull
  public final View toolbarSeperator;

  @NonNull
  public final TwoGoToolbar twogoToolbar;

  @NonNull
  public final ConstraintLayout twogoToolbarContainer;

  /**
   * Takes fifteen views, and the argument order must match the call in bind exactly. Four are
   * ConstraintLayouts, three are ComposeViews and two are plain Views, so a swapped pair would
   * still compile.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavContainer, @NonNull View bottomNavSeperator,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull DeprecatedAppVersionLayout deprecatedAppVersionContainer, @NonNull ComposeView fab,
      @NonNull SwipeRefreshLayout mainRefresh, @NonNull ConstraintLayout mainRoot,
      @NonNull ComposeView maintenanceScreen, @NonNull FragmentContainerView navHostFragment,
      @NonNull NoInternetToastLayout noInternetContainerToast, @NonNull ComposeView toastLayout,
      @NonNull View toolbarSeperator, @NonNull TwoGoToolbar twogoToolbar,
      @NonNull ConstraintLayout twogoToolbarContainer) {
    this.rootView = rootView;
    this.bottomNavContainer = bottomNavContainer;
    this.bottomNavSeperator = bottomNavSeperator;
    this.bottomNavigation = bottomNavigation;
    this.deprecatedAppVersionContainer = deprecatedAppVersionContainer;
    this.fab = fab;
    this.mainRefresh = mainRefresh;
    this.mainRoot = mainRoot;
    this.maintenanceScreen = maintenanceScreen;
    this.navHostFragment = navHostFragment;
    this.noInternetContainerToast = noInternetContainerToast;
    this.toastLayout = toastLayout;
    this.toolbarSeperator = toolbarSeperator;
    this.twogoToolbar = twogoToolbar;
    this.twogoToolbarContainer = twogoToolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: no parent, nothing attached and no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done separately so the returned view is the
    // layout's root, which bind expects.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the lookup, so a break leaves id pointing at the first
    // missing view. If fab and toastLayout were both missing, fab's name is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.bottom_nav_container;
      // The lookup's result type is inferred from the variable, so a view with this ID but of
      // another class fails with ClassCastException at the assignment, not with the missing-view
      // error.
      ConstraintLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_seperator;
      View bottomNavSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavSeperator == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.deprecated_app_version_container;
      DeprecatedAppVersionLayout deprecatedAppVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (deprecatedAppVersionContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      ComposeView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_refresh;
      SwipeRefreshLayout mainRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mainRefresh == null) {
        break missingId;
      }

      // The root is not one of its own children, so it is taken by casting rather than searched
      // for. If the root is not a ConstraintLayout this throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.maintenance_screen;
      ComposeView maintenanceScreen = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceScreen == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.no_internet_container_toast;
      NoInternetToastLayout noInternetContainerToast = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainerToast == null) {
        break missingId;
      }

      id = R.id.toast_layout;
      ComposeView toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_seperator;
      View toolbarSeperator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeperator == null) {
        break missingId;
      }

      id = R.id.twogo_toolbar;
      TwoGoToolbar twogoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (twogoToolbar == null) {
        break missingId;
      }

      id = R.id.twogo_toolbar_container;
      ConstraintLayout twogoToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (twogoToolbarContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root is passed both as rootView and
      // as mainRoot.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavContainer,
          bottomNavSeperator, bottomNavigation, deprecatedAppVersionContainer, fab, mainRefresh,
          mainRoot, maintenanceScreen, navHostFragment, noInternetContainerToast, toastLayout,
          toolbarSeperator, twogoToolbar, twogoToolbarContainer);
    }
    // Turns the integer ID into its readable resource name for the message; runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
