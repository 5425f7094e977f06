/*
 * Binds the dialog_coins_reward layout so callers reach its claim button and coin amount text
 * through typed fields. Either inflate overload creates the layout under a ConstraintLayout root
 * and passes it to bind. bind resolves both children and builds the holder, or throws an exception
 * naming the first child it could not find.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norlaria.R;

public final class DialogCoinsRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton from the Material components library. If the view under btn_claim_coins has
   * another type, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnClaimCoins;

  @NonNull
  public final TextView tvCoinAmount;

  private DialogCoinsRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClaimCoins, @NonNull TextView tvCoinAmount) {
    this.rootView = rootView;
    this.btnClaimCoins = btnClaimCoins;
    this.tvCoinAmount = tvCoinAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens below when asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_coins_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsRewardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // btn_claim_coins is checked before tv_coin_amount, so when both are missing the message names
    // btn_claim_coins.
    missingId: {
      id = R.id.btn_claim_coins;
      MaterialButton btnClaimCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimCoins == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new DialogCoinsRewardBinding((ConstraintLayout) rootView, btnClaimCoins, tvCoinAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
