/*
 * Binds the item_dilingo_gift layout: a FrameLayout root with a gift icon, a price text and a
 * surface layout. The inflate overloads create the tree and pass its root to bind. bind resolves
 * the icon, price and surface by id in that order and returns an instance only when all three
 * exist; otherwise it throws, naming the first missing id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemDilingoGiftBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView giftIcon;

@NonNull
public final TextView giftPrice;

@NonNull
public final LinearLayout giftSurface;

private ItemDilingoGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftIcon,
    @NonNull TextView giftPrice, @NonNull LinearLayout giftSurface) {
  this.rootView = rootView;
  this.giftIcon = giftIcon;
  this.giftPrice = giftPrice;
  this.giftSurface = giftSurface;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemDilingoGiftBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemDilingoGiftBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating against the parent without attaching lets the root take the parent's layout params
  // while keeping the returned view as the item root that bind expects.
  View root = inflater.inflate(R.layout.item_dilingo_gift, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemDilingoGiftBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.gift_icon;
    ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
    if (giftIcon == null) {
      break missingId;
    }

    id = R.id.gift_price;
    TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
    if (giftPrice == null) {
      break missingId;
    }

    id = R.id.gift_surface;
    LinearLayout giftSurface = ViewBindings.findChildViewById(rootView, id);
    if (giftSurface == null) {
      break missingId;
    }

    // The root must be a FrameLayout; any other root type fails this cast after the lookups have
    // succeeded.
    return new ItemDilingoGiftBinding((FrameLayout) rootView, giftIcon, giftPrice, giftSurface);
  }
  // id names the first lookup that failed; for example, with gift_price absent, gift_surface is
  // never looked up.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
