/*
 * Gives typed access to the views of the item_redeem_option layout. Callers either call inflate,
 * which builds the layout and hands its root to bind, or call bind on an existing view tree. bind
 * resolves five required child views by id and throws a NullPointerException naming the first
 * absent one, so a returned binding has every field set.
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

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ItemRedeemOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout btnBuyOption;

  @NonNull
  public final LinearLayout btnBuySurface;

  @NonNull
  public final ImageView imgOptionIcon;

  @NonNull
  public final TextView tvOptionLabel;

  @NonNull
  public final TextView tvOptionPrice;

  private ItemRedeemOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout btnBuyOption, @NonNull LinearLayout btnBuySurface,
      @NonNull ImageView imgOptionIcon, @NonNull TextView tvOptionLabel,
      @NonNull TextView tvOptionPrice) {
    this.rootView = rootView;
    this.btnBuyOption = btnBuyOption;
    this.btnBuySurface = btnBuySurface;
    this.imgOptionIcon = imgOptionIcon;
    this.tvOptionLabel = tvOptionLabel;
    this.tvOptionPrice = tvOptionPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the inflater's layout params here, and attaching is done by the next
    // step; a null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_redeem_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id that was not
    // found. If btn_buy_surface is absent, the second check breaks and the message ends with
    // id/btn_buy_surface.
    missingId: {
      id = R.id.btn_buy_option;
      FrameLayout btnBuyOption = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyOption == null) {
        break missingId;
      }

      id = R.id.btn_buy_surface;
      LinearLayout btnBuySurface = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySurface == null) {
        break missingId;
      }

      id = R.id.img_option_icon;
      ImageView imgOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionIcon == null) {
        break missingId;
      }

      id = R.id.tv_option_label;
      TextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_option_price;
      TextView tvOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPrice == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ItemRedeemOptionBinding((MaterialCardView) rootView, btnBuyOption, btnBuySurface,
          imgOptionIcon, tvOptionLabel, tvOptionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
