/*
 * Binds the views of the payment and donation layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either use one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or call bind directly on a view already inflated from that
 * layout. bind resolves all five required children and fails on the first one that is absent. Only
 * after all five are found does it build the object through the private constructor.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.norlaria.R;

public final class ActivityPaymentDonationBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, whose return type narrows ViewBinding's
   * View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBackPayment;

  @NonNull
  public final MaterialButton btnConfirmPayment;

  @NonNull
  public final MaterialCardView btnOpenKofi;

  @NonNull
  public final TextInputEditText etTransactionId;

  @NonNull
  public final TextView txtSelectedPlanInfo;

  private ActivityPaymentDonationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBackPayment, @NonNull MaterialButton btnConfirmPayment,
      @NonNull MaterialCardView btnOpenKofi, @NonNull TextInputEditText etTransactionId,
      @NonNull TextView txtSelectedPlanInfo) {
    this.rootView = rootView;
    this.btnBackPayment = btnBackPayment;
    this.btnConfirmPayment = btnConfirmPayment;
    this.btnOpenKofi = btnOpenKofi;
    this.etTransactionId = etTransactionId;
    this.txtSelectedPlanInfo = txtSelectedPlanInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only supplies layout params for the root, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_payment_donation, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDonationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found. For example, if btn_open_kofi is absent, the first two lookups succeed,
    // id is R.id.btn_open_kofi, and the message names that view.
    missingId: {
      id = R.id.btn_back_payment;
      ImageView btnBackPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPayment == null) {
        break missingId;
      }

      id = R.id.btn_confirm_payment;
      MaterialButton btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.btn_open_kofi;
      MaterialCardView btnOpenKofi = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenKofi == null) {
        break missingId;
      }

      id = R.id.et_transaction_id;
      TextInputEditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.txt_selected_plan_info;
      TextView txtSelectedPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedPlanInfo == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityPaymentDonationBinding((ScrollView) rootView, btnBackPayment,
          btnConfirmPayment, btnOpenKofi, etTransactionId, txtSelectedPlanInfo);
    }
    // getResourceName turns the int id into its full resource name, one ending in id/btn_open_kofi
    // in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
