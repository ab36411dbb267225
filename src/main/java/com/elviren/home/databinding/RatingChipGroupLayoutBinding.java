/*
 * Binds six RatingChipView children, named first through sixth, that are inflated straight into a
 * caller-supplied parent. Unlike single-root bindings, inflate here adds the layout's views
 * directly to parent and then binds parent itself, so getRoot() returns the container passed in
 * rather than a new view. bind checks the six ids in the order fifth, first, fourth, second,
 * sixth, third and stops at the first one that is missing.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;
import com.elviren.home.ui.details.ridedetails.matched.ratings.RatingChipView;

public final class RatingChipGroupLayoutBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingChipView fifth;

  @NonNull
  public final RatingChipView first;

  @NonNull
  public final RatingChipView fourth;

  @NonNull
  public final RatingChipView second;

  @NonNull
  public final RatingChipView sixth;

  @NonNull
  public final RatingChipView third;

  private RatingChipGroupLayoutBinding(@NonNull View rootView, @NonNull RatingChipView fifth,
      @NonNull RatingChipView first, @NonNull RatingChipView fourth, @NonNull RatingChipView second,
      @NonNull RatingChipView sixth, @NonNull RatingChipView third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.sixth = sixth;
    this.third = third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views need a container to be added to. A
   * null parent is rejected before inflation.
   */
  @NonNull
  public static RatingChipGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is then
    // passed to bind.
    inflater.inflate(R.layout.rating_chip_group_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingChipGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fifth;
      RatingChipView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      RatingChipView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      RatingChipView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      RatingChipView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sixth;
      RatingChipView sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.third;
      RatingChipView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // No cast is applied, so any container type is accepted as long as it holds all six ids.
      return new RatingChipGroupLayoutBinding(rootView, fifth, first, fourth, second, sixth, third);
    }
    // If both first and third are missing, the message names first, because first is checked
    // before third and the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
