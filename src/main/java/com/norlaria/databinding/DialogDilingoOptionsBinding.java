/*
 * Binds the dialog_dilingo_options layout, exposing a RecyclerView for redeem options and a text
 * view for the user balance under a LinearLayout root. The inflate overloads build the layout and
 * hand its root to bind. bind looks up the two children in order and constructs the holder only
 * when both exist, otherwise it throws naming the missing id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class DialogDilingoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRedeemOptions;

  @NonNull
  public final TextView tvUserBalance;

  private DialogDilingoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRedeemOptions, @NonNull TextView tvUserBalance) {
    this.rootView = rootView;
    this.rvRedeemOptions = rvRedeemOptions;
    this.tvUserBalance = tvUserBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDilingoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDilingoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout parameters without attaching it.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dilingo_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDilingoOptionsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // rv_redeem_options is checked first. If it is missing, id keeps that value and
    // tv_user_balance is never searched.
    missingId: {
      id = R.id.rv_redeem_options;
      RecyclerView rvRedeemOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeemOptions == null) {
        break missingId;
      }

      id = R.id.tv_user_balance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new DialogDilingoOptionsBinding((LinearLayout) rootView, rvRedeemOptions,
          tvUserBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
