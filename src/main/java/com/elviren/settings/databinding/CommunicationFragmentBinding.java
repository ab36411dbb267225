/*
 * Binds communication_fragment, a ConstraintLayout holding a label, a RecyclerView and a submit
 * button. inflate creates the view tree and passes it to bind. bind finds the three children in
 * the order label, recycler, button and stores them in final fields. The binding does not set up
 * the RecyclerView; callers must still attach an adapter and layout manager through
 * communicationRecycler.
 */
package com.elviren.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.settings.R;

public final class CommunicationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView communicationLbl;

  /**
   * Exposed as a bare RecyclerView with no adapter set by this class.
   */
  @NonNull
  public final RecyclerView communicationRecycler;

  @NonNull
  public final Button submitCommunicationLanguageBtn;

  private CommunicationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communicationLbl, @NonNull RecyclerView communicationRecycler,
      @NonNull Button submitCommunicationLanguageBtn) {
    this.rootView = rootView;
    this.communicationLbl = communicationLbl;
    this.communicationRecycler = communicationRecycler;
    this.submitCommunicationLanguageBtn = submitCommunicationLanguageBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent provides layout params only. When attachToParent is true, a
    // null parent makes the addView call fail.
    View root = inflater.inflate(R.layout.communication_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so the exception below names whichever child broke out.
    // For example, a layout missing only communication_recycler reports that id, and
    // submit_communication_language_btn is never searched.
    missingId: {
      id = R.id.communication_lbl;
      TextView communicationLbl = ViewBindings.findChildViewById(rootView, id);
      if (communicationLbl == null) {
        break missingId;
      }

      id = R.id.communication_recycler;
      RecyclerView communicationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (communicationRecycler == null) {
        break missingId;
      }

      id = R.id.submit_communication_language_btn;
      // The button is checked last, so its absence is reported only when the label and recycler
      // were both found.
      Button submitCommunicationLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitCommunicationLanguageBtn == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A top element that is not a
      // ConstraintLayout then throws ClassCastException.
      return new CommunicationFragmentBinding((ConstraintLayout) rootView, communicationLbl,
          communicationRecycler, submitCommunicationLanguageBtn);
    }
    // getResourceName converts the id left by the failed lookup into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
