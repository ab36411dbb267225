/*
 * Binds the counter view's minus and plus images and its value text. Unlike most bindings, inflate
 * requires a parent: the layout is inflated straight into parent, and parent itself becomes the
 * binding's root. bind then searches everything under parent for the three IDs and throws, naming
 * the ID, at the first one missing.
 */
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

public final class CounterViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView counterMinus;

  @NonNull
  public final ImageView counterPlus;

  @NonNull
  public final TextView counterValue;

  private CounterViewBinding(@NonNull View rootView, @NonNull ImageView counterMinus,
      @NonNull ImageView counterPlus, @NonNull TextView counterValue) {
    this.rootView = rootView;
    this.counterMinus = counterMinus;
    this.counterPlus = counterPlus;
    this.counterValue = counterValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here: this class has no overload that inflates without a container, and
    // a null parent throws a NullPointerException with message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its result is not kept; bind(parent) below
    // finds the children under it.
    inflater.inflate(R.layout.counter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CounterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.counter_minus;
      ImageView counterMinus = ViewBindings.findChildViewById(rootView, id);
      if (counterMinus == null) {
        break missingId;
      }

      id = R.id.counter_plus;
      ImageView counterPlus = ViewBindings.findChildViewById(rootView, id);
      if (counterPlus == null) {
        break missingId;
      }

      id = R.id.counter_value;
      TextView counterValue = ViewBindings.findChildViewById(rootView, id);
      if (counterValue == null) {
        break missingId;
      }

      return new CounterViewBinding(rootView, counterMinus, counterPlus, counterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
