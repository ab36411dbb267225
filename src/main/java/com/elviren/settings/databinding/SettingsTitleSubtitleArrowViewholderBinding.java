/*
 * Inflates or wraps settings_title_subtitle_arrow_viewholder and exposes its subtitle and title
 * TextViews with the ConstraintLayout root. Both inflate overloads hand the new view to bind. bind
 * checks subtitle, then title, and builds the binding only when both are found, otherwise throwing
 * with the missing id's resource name.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

/**
 * Binding for settings_title_subtitle_arrow_viewholder: a title and subtitle row with an arrow.
 */
public final class SettingsTitleSubtitleArrowViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SettingsTitleSubtitleArrowViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTitleSubtitleArrowViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTitleSubtitleArrowViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_title_subtitle_arrow_viewholder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The view was inflated detached, so this is the only place it gets
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTitleSubtitleArrowViewholderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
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

      return new SettingsTitleSubtitleArrowViewholderBinding((ConstraintLayout) rootView, subtitle, title);
    }
    // If subtitle is found but title is not, id still holds title, so the message ends with the
    // title entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
