package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

/**
 * Binding for R.layout.twogo_toolbar, a merge layout: inflate attaches its views to the given
 * parent (the toolbar), which becomes the root.
 */
public final class TwogoToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarTwogoLogo;

  private TwogoToolbarBinding(@NonNull View rootView, @NonNull ImageView toolbarBackArrow,
      @NonNull TextView toolbarTitle, @NonNull ImageView toolbarTwogoLogo) {
    this.rootView = rootView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTwogoLogo = toolbarTwogoLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwogoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.twogo_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static TwogoToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_back_arrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_twogo_logo;
      ImageView toolbarTwogoLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTwogoLogo == null) {
        break missingId;
      }

      return new TwogoToolbarBinding(rootView, toolbarBackArrow, toolbarTitle, toolbarTwogoLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
