/*
 * Binds the fragment_add_home layout, rooted in a ConstraintLayout, to typed references for its
 * seven required child views. Both inflate overloads create the view tree and pass it to bind.
 * bind looks up each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing child ends the search with a NullPointerException that names its ID,
 * so a returned binding never holds a null field.
 */
package com.elviren.firststeps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.baseui.views.ScreenProgressIndicator;
import com.elviren.firststeps.FirstStepsAnimatedLayout;
import com.elviren.firststeps.R;

public final class FragmentAddHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addHomeBtn;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final TextView homeServiceLbl;

  @NonNull
  public final TextView homeServiceLblDescr;

  @NonNull
  public final FirstStepsAnimatedLayout loading;

  @NonNull
  public final ScreenProgressIndicator welcomeIndicator;

  @NonNull
  public final TextView whyAskAddress;

  private FragmentAddHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button addHomeBtn,
      @NonNull ComposeView dialog, @NonNull TextView homeServiceLbl,
      @NonNull TextView homeServiceLblDescr, @NonNull FirstStepsAnimatedLayout loading,
      @NonNull ScreenProgressIndicator welcomeIndicator, @NonNull TextView whyAskAddress) {
    this.rootView = rootView;
    this.addHomeBtn = addHomeBtn;
    this.dialog = dialog;
    this.homeServiceLbl = homeServiceLbl;
    this.homeServiceLblDescr = homeServiceLblDescr;
    this.loading = loading;
    this.welcomeIndicator = welcomeIndicator;
    this.whyAskAddress = whyAskAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes take effect only once the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated view rather than parent, which bind needs as its
    // argument. parent still supplies layout params, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it still holds the ID that failed. For
    // example, if add_home_btn is found but dialog is not, id ends as R.id.dialog and the later
    // lookups never run.
    missingId: {
      id = R.id.add_home_btn;
      // findChildViewById returns a generic type, so a view of the wrong class under this ID fails
      // with ClassCastException at this assignment, not with a null.
      Button addHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addHomeBtn == null) {
        break missingId;
      }

      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.home_service_lbl;
      TextView homeServiceLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceLbl == null) {
        break missingId;
      }

      id = R.id.home_service_lbl_descr;
      TextView homeServiceLblDescr = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceLblDescr == null) {
        break missingId;
      }

      id = R.id.loading;
      FirstStepsAnimatedLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      ScreenProgressIndicator welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      id = R.id.why_ask_address;
      TextView whyAskAddress = ViewBindings.findChildViewById(rootView, id);
      if (whyAskAddress == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentAddHomeBinding((ConstraintLayout) rootView, addHomeBtn, dialog,
          homeServiceLbl, homeServiceLblDescr, loading, welcomeIndicator, whyAskAddress);
    }
    // getResourceName turns the integer ID into its full package:id/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
