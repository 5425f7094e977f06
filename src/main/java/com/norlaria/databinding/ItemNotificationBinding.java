/*
 * Holds typed references to the five required child views of the item_notification layout under a
 * RelativeLayout root: a circular actor avatar, a video cover image, two text views and an unread
 * marker. inflate builds the view tree and hands it to bind, which resolves every child by id in a
 * fixed order. The binding is created only once all five are found, so every public field is
 * non-null for the life of the object.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgActorAvatar;

  @NonNull
  public final ShapeableImageView imgVideoCover;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewUnreadDot;

  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgActorAvatar, @NonNull ShapeableImageView imgVideoCover,
      @NonNull TextView txtMessage, @NonNull TextView txtTime, @NonNull View viewUnreadDot) {
    this.rootView = rootView;
    this.imgActorAvatar = imgActorAvatar;
    this.imgVideoCover = imgVideoCover;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
    this.viewUnreadDot = viewUnreadDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing child breaks out with id set to it, so the exception names the first absent id in
    // this order; for example, if txt_time is missing, view_unread_dot is never checked.
    missingId: {
      id = R.id.img_actor_avatar;
      CircleImageView imgActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgActorAvatar == null) {
        break missingId;
      }

      id = R.id.img_video_cover;
      ShapeableImageView imgVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_unread_dot;
      View viewUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadDot == null) {
        break missingId;
      }

      return new ItemNotificationBinding((RelativeLayout) rootView, imgActorAvatar, imgVideoCover,
          txtMessage, txtTime, viewUnreadDot);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the layout
    // id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
