/*
 * Binds fragment_settings_start, either by inflating it or by taking an existing view. It then
 * looks up the dialog ComposeView and the settings RecyclerView by id and keeps them with the
 * ConstraintLayout root. Both inflate overloads funnel into bind, so every binding is checked the
 * same way. A lookup that comes back null stops construction and throws with the resource name of
 * that id.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

/**
 * Binding for fragment_settings_start: the settings list and the ComposeView that shows the
 * log-out dialog.
 */
public final class FragmentSettingsStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final RecyclerView settingsRecycler;

  private FragmentSettingsStartBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView dialog, @NonNull RecyclerView settingsRecycler) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.settingsRecycler = settingsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_start, parent, false);
    if (attachToParent) {
      // Reached only with a non-null parent. The view was inflated detached, so it is added here
      // exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsStartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.settings_recycler;
      RecyclerView settingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecycler == null) {
        break missingId;
      }

      return new FragmentSettingsStartBinding((ConstraintLayout) rootView, dialog, settingsRecycler);
    }
    // Lookups run in field order, so if both views are missing the message names dialog.
    // getResourceName gives the package:type/entry form, for example a name ending in id/dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
