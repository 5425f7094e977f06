/*
 * Binds the item_notification_row_shimmer layout, exposing two placeholder views under a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind, which finds both
 * children by id. If either is absent, bind throws with the missing id's name, so both fields are
 * set whenever a binding exists.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemNotificationRowShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View shimmerAvatar;

  @NonNull
  public final View shimmerCover;

  private ItemNotificationRowShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull View shimmerAvatar, @NonNull View shimmerCover) {
    this.rootView = rootView;
    this.shimmerAvatar = shimmerAvatar;
    this.shimmerCover = shimmerCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationRowShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationRowShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_row_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationRowShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // shimmer_avatar is checked first, so if both views are missing the message names
    // shimmer_avatar.
    missingId: {
      id = R.id.shimmer_avatar;
      View shimmerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvatar == null) {
        break missingId;
      }

      id = R.id.shimmer_cover;
      View shimmerCover = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemNotificationRowShimmerBinding((RelativeLayout) rootView, shimmerAvatar,
          shimmerCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
