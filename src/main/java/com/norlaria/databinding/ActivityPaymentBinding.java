/*
 * Gives typed access to the views of the activity_payment layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate and optionally attach the layout, then hand the
 * root to bind. bind searches under the root for twelve children in a fixed order, and stops with
 * a NullPointerException naming the first absent one. When all twelve are found it builds the
 * immutable holder. The root appears twice in it: as the private rootView behind getRoot and as
 * the public paymentRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes paymentRoot for this argument too, so the two fields hold the
   * same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnBackPayment;

  @NonNull
  public final FrameLayout btnConfirmPayment;

  @NonNull
  public final FrameLayout btnOpenKofi;

  @NonNull
  public final LinearLayout btnSurfaceDetails;

  @NonNull
  public final LinearLayout contentAnimGroup;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView lblSummary;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  /**
   * Not found by id: bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout paymentRoot;

  @NonNull
  public final TextView txtLoadingMsg;

  @NonNull
  public final TextView txtPriceTag;

  @NonNull
  public final TextView txtSelectedPlanInfo;

  /**
   * Private; every instance comes from bind after all twelve lookups succeed, so no field is null.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnBackPayment,
      @NonNull FrameLayout btnConfirmPayment, @NonNull FrameLayout btnOpenKofi,
      @NonNull LinearLayout btnSurfaceDetails, @NonNull LinearLayout contentAnimGroup,
      @NonNull ConstraintLayout header, @NonNull TextView lblSummary,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ConstraintLayout paymentRoot,
      @NonNull TextView txtLoadingMsg, @NonNull TextView txtPriceTag,
      @NonNull TextView txtSelectedPlanInfo) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBackPayment = btnBackPayment;
    this.btnConfirmPayment = btnConfirmPayment;
    this.btnOpenKofi = btnOpenKofi;
    this.btnSurfaceDetails = btnSurfaceDetails;
    this.contentAnimGroup = contentAnimGroup;
    this.header = header;
    this.lblSummary = lblSummary;
    this.loadingOverlay = loadingOverlay;
    this.paymentRoot = paymentRoot;
    this.txtLoadingMsg = txtLoadingMsg;
    this.txtPriceTag = txtPriceTag;
    this.txtSelectedPlanInfo = txtSelectedPlanInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That makes the inflater return the layout root, which
    // bind needs, with parent supplying only layout params.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup assigns id first and breaks at once on null, so id keeps the failing view's
      // id. For example, if bottom_bar and btn_back_payment exist but btn_confirm_payment does
      // not, the error names btn_confirm_payment.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_back_payment;
      ImageView btnBackPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPayment == null) {
        break missingId;
      }

      id = R.id.btn_confirm_payment;
      FrameLayout btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.btn_open_kofi;
      FrameLayout btnOpenKofi = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenKofi == null) {
        break missingId;
      }

      id = R.id.btn_surface_details;
      LinearLayout btnSurfaceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSurfaceDetails == null) {
        break missingId;
      }

      id = R.id.content_anim_group;
      LinearLayout contentAnimGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimGroup == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lbl_summary;
      TextView lblSummary = ViewBindings.findChildViewById(rootView, id);
      if (lblSummary == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The cast runs after nine lookups and before the last three. A root that is not a
      // ConstraintLayout throws ClassCastException here, even if txt_loading_msg, txt_price_tag or
      // txt_selected_plan_info is also missing.
      ConstraintLayout paymentRoot = (ConstraintLayout) rootView;

      id = R.id.txt_loading_msg;
      TextView txtLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingMsg == null) {
        break missingId;
      }

      id = R.id.txt_price_tag;
      TextView txtPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceTag == null) {
        break missingId;
      }

      id = R.id.txt_selected_plan_info;
      TextView txtSelectedPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedPlanInfo == null) {
        break missingId;
      }

      // paymentRoot is passed twice, once for the private root and once for the public field, so
      // getRoot() and paymentRoot return one object.
      return new ActivityPaymentBinding(paymentRoot, bottomBar, btnBackPayment, btnConfirmPayment,
          btnOpenKofi, btnSurfaceDetails, contentAnimGroup, header, lblSummary, loadingOverlay,
          paymentRoot, txtLoadingMsg, txtPriceTag, txtSelectedPlanInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
