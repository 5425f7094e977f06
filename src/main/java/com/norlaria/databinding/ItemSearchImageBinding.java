/*
 * Binds the item_search_image layout: a LinearLayout root and five required children, two text
 * views and three image views, exposed as public final fields. inflate creates the tree and passes
 * its root to bind, and bind can also wrap a tree that already exists. A child whose id is not
 * found stops binding with a NullPointerException that names it.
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

import com.norlaria.R;

public final class ItemSearchImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView epetitle;

  @NonNull
  public final ImageView imageGradientOverlay;

  @NonNull
  public final ImageView imagePlayIcon;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView textTitle;

  private ItemSearchImageBinding(@NonNull LinearLayout rootView, @NonNull TextView epetitle,
      @NonNull ImageView imageGradientOverlay, @NonNull ImageView imagePlayIcon,
      @NonNull ImageView imgCard, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.epetitle = epetitle;
    this.imageGradientOverlay = imageGradientOverlay;
    this.imagePlayIcon = imagePlayIcon;
    this.imgCard = imgCard;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, so the returned root is the item view.
    // addView attaches it when asked, and parent is then required.
    View root = inflater.inflate(R.layout.item_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a null result breaks out of the block with it set. If
    // imagePlayIcon is missing, epetitle and image_gradient_overlay resolve, the third check
    // breaks, and the message names imagePlayIcon.
    missingId: {
      id = R.id.epetitle;
      TextView epetitle = ViewBindings.findChildViewById(rootView, id);
      if (epetitle == null) {
        break missingId;
      }

      id = R.id.image_gradient_overlay;
      ImageView imageGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageGradientOverlay == null) {
        break missingId;
      }

      id = R.id.imagePlayIcon;
      ImageView imagePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIcon == null) {
        break missingId;
      }

      id = R.id.img_card;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException in this cast.
      return new ItemSearchImageBinding((LinearLayout) rootView, epetitle, imageGradientOverlay,
          imagePlayIcon, imgCard, textTitle);
    }
    // Only reached through a break from the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
