/*
 * Binds the item_notification_row layout, a ConstraintLayout root holding an avatar container, an
 * actor avatar, a type icon, a video cover, message and time texts, and an unread marker. Callers
 * get a binding from inflate, which inflates detached, optionally attaches to the parent, then
 * calls bind; or they call bind directly on an already inflated row. bind resolves all seven
 * children in a fixed order and fails fast with the name of the first missing id, so a constructed
 * binding never has a null field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

public final class ItemNotificationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarContainer;

  /**
   * Shares the R.id.img_actor_avatar id with ItemNotificationBinding, where the same id is typed
   * CircleImageView, so each binding must be used only with its own layout.
   */
  @NonNull
  public final ShapeableImageView imgActorAvatar;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final ShapeableImageView imgVideoCover;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View viewUnreadDot;

  private ItemNotificationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull ShapeableImageView imgActorAvatar,
      @NonNull ImageView imgTypeIcon, @NonNull ShapeableImageView imgVideoCover,
      @NonNull TextView txtMessage, @NonNull TextView txtTime, @NonNull View viewUnreadDot) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.imgActorAvatar = imgActorAvatar;
    this.imgTypeIcon = imgTypeIcon;
    this.imgVideoCover = imgVideoCover;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
    this.viewUnreadDot = viewUnreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind sees the new row itself as root; addView then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, with img_type_icon absent, avatar_container and
    // img_actor_avatar are found, the block breaks with id set to R.id.img_type_icon, and the
    // remaining four are not searched.
    missingId: {
      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.img_actor_avatar;
      ShapeableImageView imgActorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgActorAvatar == null) {
        break missingId;
      }

      id = R.id.img_type_icon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemNotificationRowBinding((ConstraintLayout) rootView, avatarContainer,
          imgActorAvatar, imgTypeIcon, imgVideoCover, txtMessage, txtTime, viewUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
