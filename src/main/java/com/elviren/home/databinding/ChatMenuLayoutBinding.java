/*
 * Binds the chat_menu_layout views: a ConstraintLayout root holding an
 * AnimatedGraphicWithChangeableColors, a TextView and an ImageView. inflate creates the view tree
 * and hands its root to bind, which resolves the three ids in turn and returns a binding only when
 * all are present; otherwise it throws NullPointerException with the missing view's resource name.
 */
package com.elviren.home.databinding;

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

import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors;
import com.elviren.home.R;

public final class ChatMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedGraphicWithChangeableColors loadingChat;

  @NonNull
  public final TextView missedMessages;

  @NonNull
  public final ImageView toChat;

  private ChatMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedGraphicWithChangeableColors loadingChat,
      @NonNull TextView missedMessages, @NonNull ImageView toChat) {
    this.rootView = rootView;
    this.loadingChat = loadingChat;
    this.missedMessages = missedMessages;
    this.toChat = toChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; attaching happens on the
    // next line so the root view itself reaches bind.
    View root = inflater.inflate(R.layout.chat_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure; if both missed_messages and
      // to_chat were absent, the exception would name missed_messages only.
      id = R.id.loadingChat;
      AnimatedGraphicWithChangeableColors loadingChat = ViewBindings.findChildViewById(rootView, id);
      if (loadingChat == null) {
        break missingId;
      }

      id = R.id.missed_messages;
      TextView missedMessages = ViewBindings.findChildViewById(rootView, id);
      if (missedMessages == null) {
        break missingId;
      }

      id = R.id.to_chat;
      ImageView toChat = ViewBindings.findChildViewById(rootView, id);
      if (toChat == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the bound view to be a
      // ConstraintLayout.
      return new ChatMenuLayoutBinding((ConstraintLayout) rootView, loadingChat, missedMessages,
          toChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
