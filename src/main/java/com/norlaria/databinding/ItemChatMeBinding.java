/*
 * Holds typed references to the views of the item_chat_me layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * the bubble container, the message text and the time view by id, in that order, and wraps them
 * with the root in an immutable instance. A missing view stops binding with a NullPointerException
 * that names its id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemChatMeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout bubbleContainer;

@NonNull
public final TextView chatText;

@NonNull
public final TextView chatTime;

private ItemChatMeBinding(@NonNull ConstraintLayout rootView,
    @NonNull LinearLayout bubbleContainer, @NonNull TextView chatText,
    @NonNull TextView chatTime) {
  this.rootView = rootView;
  this.bubbleContainer = bubbleContainer;
  this.chatText = chatText;
  this.chatTime = chatTime;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent goes to the inflater with attach set to false, so the parent's layout params can be
  // applied to the root without adding it; the root is added on the next line, once, only when
  // asked.
  View root = inflater.inflate(R.layout.item_chat_me, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemChatMeBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.bubble_container;
    LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
    if (bubbleContainer == null) {
      break missingId;
    }

    id = R.id.chat_text;
    TextView chatText = ViewBindings.findChildViewById(rootView, id);
    if (chatText == null) {
      break missingId;
    }

    id = R.id.chat_time;
    TextView chatTime = ViewBindings.findChildViewById(rootView, id);
    if (chatTime == null) {
      break missingId;
    }

    // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
    // though all lookups succeeded.
    return new ItemChatMeBinding((ConstraintLayout) rootView, bubbleContainer, chatText,
        chatTime);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
