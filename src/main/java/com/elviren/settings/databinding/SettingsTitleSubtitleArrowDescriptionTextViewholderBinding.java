/*
 * Inflates or wraps settings_title_subtitle_arrow_description_text_viewholder and exposes its
 * desr_text and title TextViews with the ConstraintLayout root. Each inflate overload ends in
 * bind, which looks up desr_text before title. The binding is constructed only when both exist;
 * otherwise bind throws with the resource name of the first id that came back null.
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
 * Binding for settings_title_subtitle_arrow_description_text_viewholder: a title and a description
 * text beside the arrow.
 */
public final class SettingsTitleSubtitleArrowDescriptionTextViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desrText;

  @NonNull
  public final TextView title;

  private SettingsTitleSubtitleArrowDescriptionTextViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desrText, @NonNull TextView title) {
    this.rootView = rootView;
    this.desrText = desrText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTitleSubtitleArrowDescriptionTextViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTitleSubtitleArrowDescriptionTextViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row's root itself, and the parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.settings_title_subtitle_arrow_description_text_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTitleSubtitleArrowDescriptionTextViewholderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.desr_text;
      TextView desrText = ViewBindings.findChildViewById(rootView, id);
      if (desrText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing child is reported before a root of the
      // wrong type fails with ClassCastException.
      return new SettingsTitleSubtitleArrowDescriptionTextViewholderBinding((ConstraintLayout) rootView, desrText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
