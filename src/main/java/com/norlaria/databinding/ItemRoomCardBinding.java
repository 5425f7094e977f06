/*
 * Maps the item_room_card layout onto eight typed fields plus a MaterialCardView root. A binding
 * is built through inflate, which inflates the layout and then binds it, or through bind on an
 * existing tree. The constructor is private, so bind is the single place a binding is built. bind
 * checks each required id in order and throws a NullPointerException with the resource name of the
 * first one it cannot find.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView; set from the root cast in bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout badgeHost;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView btnJoin;

  @NonNull
  public final CircleImageView imgHostAvatar;

  @NonNull
  public final ImageView imgRoomCover;

  @NonNull
  public final TextView tvBadgeText;

  @NonNull
  public final TextView tvRoomSubtitle;

  @NonNull
  public final TextView tvRoomTitle;

  private ItemRoomCardBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout badgeHost,
      @NonNull ImageView btnAction, @NonNull ImageView btnJoin,
      @NonNull CircleImageView imgHostAvatar, @NonNull ImageView imgRoomCover,
      @NonNull TextView tvBadgeText, @NonNull TextView tvRoomSubtitle,
      @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.badgeHost = badgeHost;
    this.btnAction = btnAction;
    this.btnJoin = btnJoin;
    this.imgHostAvatar = imgHostAvatar;
    this.imgRoomCover = imgRoomCover;
    this.tvBadgeText = tvBadgeText;
    this.tvRoomSubtitle = tvRoomSubtitle;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent without adding it. The explicit addView then does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, and any null breaks out of the labeled block with that id in
    // place. If img_host_avatar and tv_room_title were both absent, the fourth check breaks first,
    // so only img_host_avatar is reported.
    missingId: {
      id = R.id.badge_host;
      LinearLayout badgeHost = ViewBindings.findChildViewById(rootView, id);
      if (badgeHost == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_join;
      ImageView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.img_host_avatar;
      CircleImageView imgHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgHostAvatar == null) {
        break missingId;
      }

      id = R.id.img_room_cover;
      ImageView imgRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomCover == null) {
        break missingId;
      }

      id = R.id.tv_badge_text;
      TextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      id = R.id.tv_room_subtitle;
      TextView tvRoomSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a MaterialCardView.
      return new ItemRoomCardBinding((MaterialCardView) rootView, badgeHost, btnAction, btnJoin,
          imgHostAvatar, imgRoomCover, tvBadgeText, tvRoomSubtitle, tvRoomTitle);
    }
    // getResourceName converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
