/*
 * Binds the list_loading_placeholder_item layout to typed fields for a separator and three
 * placeholder views, each typed only as View. The inflate overloads inflate the layout against an
 * optional parent, attach it only when asked, and pass its root to bind. bind looks the four views
 * up in a fixed order and throws a NullPointerException naming the first id it can't find.
 * Otherwise it wraps them with the ConstraintLayout root.
 */
package com.elviren.base_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.R;

public final class ListLoadingPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingSeperator;

  @NonNull
  public final View placeholderIcon;

  @NonNull
  public final View placeholderTitle2;

  @NonNull
  public final View placeholderTitle3;

  private ListLoadingPlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingSeperator, @NonNull View placeholderIcon,
      @NonNull View placeholderTitle2, @NonNull View placeholderTitle3) {
    this.rootView = rootView;
    this.loadingSeperator = loadingSeperator;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle2 = placeholderTitle2;
    this.placeholderTitle3 = placeholderTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the item detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root, so bind can search it. parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.list_loading_placeholder_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingPlaceholderItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Plain View types mean any view class carrying these ids passes; only absence fails.
      id = R.id.loading_seperator;
      View loadingSeperator = ViewBindings.findChildViewById(rootView, id);
      if (loadingSeperator == null) {
        break missingId;
      }

      id = R.id.placeholder_icon;
      View placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.id.placeholder_title2;
      View placeholderTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle2 == null) {
        break missingId;
      }

      id = R.id.placeholder_title3;
      View placeholderTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle3 == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout for this cast.
      return new ListLoadingPlaceholderItemBinding((ConstraintLayout) rootView, loadingSeperator,
          placeholderIcon, placeholderTitle2, placeholderTitle3);
    }
    // For example, an item lacking both placeholder_title2 and placeholder_title3 reports only
    // placeholder_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
