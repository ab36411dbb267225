/*
 * Binds the deprecated_app_version_layout layout to typed fields: a headline, an image, an
 * information text and an update button. The inflate overloads inflate the layout detached from
 * the parent and hand its root to bind. bind resolves the four views in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first view not found. getRoot
 * returns the ConstraintLayout root those views were found under.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class DeprecatedAppVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imgDeprecatedApp;

  @NonNull
  public final TextView information;

  @NonNull
  public final Button updateNow;

  private DeprecatedAppVersionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headline, @NonNull ImageView imgDeprecatedApp,
      @NonNull TextView information, @NonNull Button updateNow) {
    this.rootView = rootView;
    this.headline = headline;
    this.imgDeprecatedApp = imgDeprecatedApp;
    this.information = information;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeprecatedAppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays detached until
    // added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedAppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deprecated_app_version_layout, parent, false);
    if (attachToParent) {
      // Attaching only after inflating keeps the returned root the inflated view rather than the
      // parent. A null parent here fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedAppVersionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Lookups run headline, image, information, then update button. A layout lacking both the
    // image and the button reports only the image id.
    missingId: {
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.img_deprecated_app;
      ImageView imgDeprecatedApp = ViewBindings.findChildViewById(rootView, id);
      if (imgDeprecatedApp == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.update_now;
      Button updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new DeprecatedAppVersionLayoutBinding((ConstraintLayout) rootView, headline,
          imgDeprecatedApp, information, updateNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
