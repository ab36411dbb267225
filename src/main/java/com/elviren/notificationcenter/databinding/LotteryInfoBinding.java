/*
 * Binds a layout with a title, a subtitle and two buttons under a ConstraintLayout root. inflate
 * builds R.layout.lottery_info and passes its root to bind. bind finds the four children in a
 * fixed order and throws on the first one absent. The resulting fields are final and stay tied to
 * the views found.
 */
package com.elviren.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.notificationcenter.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LotteryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button participate;

  @NonNull
  public final Button reject;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LotteryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button participate,
      @NonNull Button reject, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.participate = participate;
    this.reject = reject;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static LotteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than
    // parent, which bind needs in order to search its children and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.lottery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The lookup order decides which id is reported. With both reject and title missing, the break
    // comes at reject and the message names R.id.reject.
    missingId: {
      id = R.id.participate;
      Button participate = ViewBindings.findChildViewById(rootView, id);
      if (participate == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all four children were found.
      return new LotteryInfoBinding((ConstraintLayout) rootView, participate, reject, subtitle,
          title);
    }
    // Every id here comes from R, so getResourceName can turn it into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
