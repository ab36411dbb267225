/*
 * Binds the driver_passenger_default_layout views into a parent the caller supplies. Unlike a
 * detached binding, inflate adds the layout's views straight into parent and then binds parent
 * itself. The binding root is therefore the caller's container, and bind must find all four views
 * beneath it: a Guideline, a label, a MultiplePersonPictureLayout and a SinglePersonLayout. Any
 * missing view makes bind throw, naming the first one in lookup order.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;
import com.elviren.baseui.views.MultiplePersonPictureLayout;
import com.elviren.baseui.views.SinglePersonLayout;

public final class DriverPassengerDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline barrier;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final MultiplePersonPictureLayout multiplePeopleLayoutContainer;

  @NonNull
  public final SinglePersonLayout singlePersonLayoutContainer;

  private DriverPassengerDefaultLayoutBinding(@NonNull View rootView, @NonNull Guideline barrier,
      @NonNull TextView lbl, @NonNull MultiplePersonPictureLayout multiplePeopleLayoutContainer,
      @NonNull SinglePersonLayout singlePersonLayoutContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.lbl = lbl;
    this.multiplePeopleLayoutContainer = multiplePeopleLayoutContainer;
    this.singlePersonLayoutContainer = singlePersonLayoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverPassengerDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but this check still turns a null parent into an
    // immediate NullPointerException naming it, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the inflated views become
    // parent's children.
    inflater.inflate(R.layout.driver_passenger_default_layout, parent);
    // bind runs on parent rather than on an inflated root, because the views now live directly
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static DriverPassengerDefaultLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.barrier;
      Guideline barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.multiple_people_layout_container;
      MultiplePersonPictureLayout multiplePeopleLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplePeopleLayoutContainer == null) {
        break missingId;
      }

      id = R.id.single_person_layout_container;
      SinglePersonLayout singlePersonLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePersonLayoutContainer == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new DriverPassengerDefaultLayoutBinding(rootView, barrier, lbl,
          multiplePeopleLayoutContainer, singlePersonLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
