/*
 * Binds the payment button layout, whose LinearLayout root is itself exposed as paymentBtn, with
 * an image view and a title view found inside it. inflate builds the tree and hands it to bind,
 * which throws if either child id is absent.
 */
package com.elviren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.home.R;

public final class PaymentBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentBtn;

  @NonNull
  public final ImageView paymentWithImg;

  @NonNull
  public final TextView paymentWithTitle;

  private PaymentBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paymentBtn,
      @NonNull ImageView paymentWithImg, @NonNull TextView paymentWithTitle) {
    this.rootView = rootView;
    this.paymentBtn = paymentBtn;
    this.paymentWithImg = paymentWithImg;
    this.paymentWithTitle = paymentWithTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, and the view is added afterwards.
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PaymentBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // paymentBtn is the root itself rather than a child lookup. It and getRoot() return the same
      // object, and it can never be the view reported as missing.
      LinearLayout paymentBtn = (LinearLayout) rootView;

      id = R.id.payment_with_img;
      ImageView paymentWithImg = ViewBindings.findChildViewById(rootView, id);
      if (paymentWithImg == null) {
        break missingId;
      }

      id = R.id.payment_with_title;
      TextView paymentWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentWithTitle == null) {
        break missingId;
      }

      return new PaymentBtnLayoutBinding((LinearLayout) rootView, paymentBtn, paymentWithImg,
          paymentWithTitle);
    }
    // id still holds the last id tried, which is the one that failed. If both children are
    // missing, this is payment_with_img, because the title lookup is then skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
