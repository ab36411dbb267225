/*
 * Gives typed access to four child views of the fragment_manage_company layout, three text views
 * and an image inside a ConstraintLayout root. Both inflate overloads inflate the layout and call
 * bind. bind looks up each child by id in order and builds the binding only when all are found;
 * otherwise it throws, naming the first id it could not find.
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

public final class FragmentManageCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changingOrgDescr;

  @NonNull
  public final TextView changingOrgLink;

  @NonNull
  public final ImageView companyImg;

  @NonNull
  public final TextView companyName;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private FragmentManageCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changingOrgDescr, @NonNull TextView changingOrgLink,
      @NonNull ImageView companyImg, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.changingOrgDescr = changingOrgDescr;
    this.changingOrgLink = changingOrgLink;
    this.companyImg = companyImg;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below controls attachment; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manage_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageCompanyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // id is set before each search of the root's descendants, so after a failed lookup it names
      // the missing view.
      id = R.id.changing_org_descr;
      TextView changingOrgDescr = ViewBindings.findChildViewById(rootView, id);
      if (changingOrgDescr == null) {
        break missingId;
      }

      id = R.id.changing_org_link;
      TextView changingOrgLink = ViewBindings.findChildViewById(rootView, id);
      if (changingOrgLink == null) {
        break missingId;
      }

      id = R.id.company_img;
      ImageView companyImg = ViewBindings.findChildViewById(rootView, id);
      if (companyImg == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentManageCompanyBinding((ConstraintLayout) rootView, changingOrgDescr,
          changingOrgLink, companyImg, companyName);
    }
    // Only reached through a break; if both descriptive text views are found but the image is not,
    // id is R.id.company_img and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
