/*
 * Binds the item_comment_preview layout, a CardView holding a user avatar, a comment body, a like
 * count and a user name. The inflate overloads create the tree and delegate to bind. bind resolves
 * the four child views by id in that order and builds an instance only once every one is found;
 * otherwise it throws, naming the first missing id. The fields are final and set once, so a
 * binding keeps referring to the tree it was built from.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentPreviewBinding implements ViewBinding {
@NonNull
private final CardView rootView;

@NonNull
public final CircleImageView imgUserAvatar;

@NonNull
public final TextView textCommentBody;

@NonNull
public final TextView textLikes;

@NonNull
public final TextView textUserName;

private ItemCommentPreviewBinding(@NonNull CardView rootView,
    @NonNull CircleImageView imgUserAvatar, @NonNull TextView textCommentBody,
    @NonNull TextView textLikes, @NonNull TextView textUserName) {
  this.rootView = rootView;
  this.imgUserAvatar = imgUserAvatar;
  this.textCommentBody = textCommentBody;
  this.textLikes = textLikes;
  this.textUserName = textUserName;
}

@Override
@NonNull
public CardView getRoot() {
  return rootView;
}

@NonNull
public static ItemCommentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemCommentPreviewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching is done by hand after inflation rather than by the inflater, so the inflated root is
  // the item itself and never the parent, which bind needs in order to find the children.
  View root = inflater.inflate(R.layout.item_comment_preview, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemCommentPreviewBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.img_user_avatar;
    CircleImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
    if (imgUserAvatar == null) {
      break missingId;
    }

    id = R.id.text_comment_body;
    TextView textCommentBody = ViewBindings.findChildViewById(rootView, id);
    if (textCommentBody == null) {
      break missingId;
    }

    id = R.id.text_likes;
    TextView textLikes = ViewBindings.findChildViewById(rootView, id);
    if (textLikes == null) {
      break missingId;
    }

    id = R.id.text_user_name;
    TextView textUserName = ViewBindings.findChildViewById(rootView, id);
    if (textUserName == null) {
      break missingId;
    }

    // Casting the root to CardView ties this binding to layouts whose top element is a CardView.
    return new ItemCommentPreviewBinding((CardView) rootView, imgUserAvatar, textCommentBody,
        textLikes, textUserName);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
