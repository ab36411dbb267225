/*
 * Binds datetime_fragment, a ConstraintLayout with a RecyclerView and a submit button as its
 * required children. bind resolves the recycler first and the button second. It builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first id it could
 * not find. Setting up the adapter or layout manager for datetimeRecycler is left to the caller.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

public final class DatetimeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Returned without any adapter or layout manager assigned by this class.
   */
  @NonNull
  public final RecyclerView datetimeRecycler;

  @NonNull
  public final Button submitLocaleBtn;

  private DatetimeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView datetimeRecycler, @NonNull Button submitLocaleBtn) {
    this.rootView = rootView;
    this.datetimeRecycler = datetimeRecycler;
    this.submitLocaleBtn = submitLocaleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The manual attach below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.datetime_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the failure message always matches the child that was
    // missing. For example, a layout lacking submit_locale_btn but containing datetime_recycler
    // reports submit_locale_btn.
    missingId: {
      id = R.id.datetime_recycler;
      RecyclerView datetimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (datetimeRecycler == null) {
        break missingId;
      }

      id = R.id.submit_locale_btn;
      Button submitLocaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitLocaleBtn == null) {
        break missingId;
      }

      // Both children exist by this point. The root cast still throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DatetimeFragmentBinding((ConstraintLayout) rootView, datetimeRecycler,
          submitLocaleBtn);
    }
    // Only reachable through a break, so id holds the resource that the failed lookup searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
