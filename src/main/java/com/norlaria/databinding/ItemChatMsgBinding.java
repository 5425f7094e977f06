/*
 * Gives typed access to the five views of the item_chat_msg layout: bubble container, avatar,
 * message text, time and user name. inflate builds the tree from the layout and passes its root to
 * bind. bind looks each view up by id in that order and, only when all five are present, stores
 * them with the root in final fields. getRoot returns that root so the caller can place it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChatMsgBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout bubbleContainer;

@NonNull
public final CircleImageView chatAvatar;

@NonNull
public final TextView chatText;

@NonNull
public final TextView chatTime;

@NonNull
public final TextView chatUserName;

private ItemChatMsgBinding(@NonNull ConstraintLayout rootView,
    @NonNull LinearLayout bubbleContainer, @NonNull CircleImageView chatAvatar,
    @NonNull TextView chatText, @NonNull TextView chatTime, @NonNull TextView chatUserName) {
  this.rootView = rootView;
  this.bubbleContainer = bubbleContainer;
  this.chatAvatar = chatAvatar;
  this.chatText = chatText;
  this.chatTime = chatTime;
  this.chatUserName = chatUserName;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
  // Convenience form with no parent: the root gets no layout params from a parent and stays
  // detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_chat_msg, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemChatMsgBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.bubble_container;
    LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
    if (bubbleContainer == null) {
      break missingId;
    }

    id = R.id.chat_avatar;
    // The lookup result is assigned to CircleImageView without a check, so a different view class
    // under this id fails at runtime with ClassCastException rather than the missing-id message.
    CircleImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
    if (chatAvatar == null) {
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

    id = R.id.chat_user_name;
    TextView chatUserName = ViewBindings.findChildViewById(rootView, id);
    if (chatUserName == null) {
      break missingId;
    }

    return new ItemChatMsgBinding((ConstraintLayout) rootView, bubbleContainer, chatAvatar,
        chatText, chatTime, chatUserName);
  }
  // id still holds the first id that returned null, and later ids are never checked. If both
  // chat_avatar and chat_user_name were absent, only chat_avatar would be named.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
