/*
 * Inflates or wraps settings_item_viewholder and exposes the description, icon and title views of
 * a row together with its ConstraintLayout root. Both inflate overloads pass the fresh view to
 * bind. bind resolves settings_item_descr, settings_item_icon and settings_item_title in that
 * order and builds the binding only when all three are present. The first one missing ends the
 * lookup with an exception naming it.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

/**
 * Binding for settings_item_viewholder: a main settings row with icon, title and description.
 */
public final class SettingsItemViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsItemDescr;

  @NonNull
  public final ImageView settingsItemIcon;

  @NonNull
  public final TextView settingsItemTitle;

  private SettingsItemViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView settingsItemDescr, @NonNull ImageView settingsItemIcon, @NonNull TextView settingsItemTitle) {
    this.rootView = rootView;
    this.settingsItemDescr = settingsItemDescr;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemTitle = settingsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut has no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row root as the return value, so bind receives the row rather
    // than the parent.
    View root = inflater.inflate(R.layout.settings_item_viewholder, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemViewholderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.settings_item_descr;
      TextView settingsItemDescr = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemDescr == null) {
        break missingId;
      }

      id = R.id.settings_item_icon;
      ImageView settingsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      return new SettingsItemViewholderBinding((ConstraintLayout) rootView, settingsItemDescr, settingsItemIcon, settingsItemTitle);
    }
    // Example: if the description is present but the icon is absent, id is left at
    // settings_item_icon, so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
