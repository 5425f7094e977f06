/*
 * Gives typed access to the views of the activity_manage_subscription layout, so callers do not
 * repeat lookups. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind finds ten children by id and builds the immutable holder only when
 * every one is present; otherwise it throws. The root ConstraintLayout is reachable through both
 * getRoot and the rootManageSub field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

public final class ActivityManageSubscriptionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as rootManageSub, because bind takes
   * both from the one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancelRequest;

  @NonNull
  public final MaterialButton btnRenew;

  @NonNull
  public final ConstraintLayout cardMainStatus;

  @NonNull
  public final ConstraintLayout manageHeader;

  /**
   * Not found by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootManageSub;

  @NonNull
  public final LinearProgressIndicator subProgress;

  @NonNull
  public final TextView txtDaysLeft;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtPlanTitle;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActivityManageSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnCancelRequest,
      @NonNull MaterialButton btnRenew, @NonNull ConstraintLayout cardMainStatus,
      @NonNull ConstraintLayout manageHeader, @NonNull ConstraintLayout rootManageSub,
      @NonNull LinearProgressIndicator subProgress, @NonNull TextView txtDaysLeft,
      @NonNull TextView txtEndDate, @NonNull TextView txtPlanTitle, @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelRequest = btnCancelRequest;
    this.btnRenew = btnRenew;
    this.cardMainStatus = cardMainStatus;
    this.manageHeader = manageHeader;
    this.rootManageSub = rootManageSub;
    this.subProgress = subProgress;
    this.txtDaysLeft = txtDaysLeft;
    this.txtEndDate = txtEndDate;
    this.txtPlanTitle = txtPlanTitle;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. The
    // inflater then returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_manage_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found. For example, if btn_back and btn_cancel_request exist but btn_renew does not, the
      // block exits with id = R.id.btn_renew.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel_request;
      TextView btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      MaterialButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.card_main_status;
      ConstraintLayout cardMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardMainStatus == null) {
        break missingId;
      }

      id = R.id.manage_header;
      ConstraintLayout manageHeader = ViewBindings.findChildViewById(rootView, id);
      if (manageHeader == null) {
        break missingId;
      }

      // This cast runs before the last five lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even when a later view such as txt_end_date is
      // also missing.
      ConstraintLayout rootManageSub = (ConstraintLayout) rootView;

      id = R.id.sub_progress;
      LinearProgressIndicator subProgress = ViewBindings.findChildViewById(rootView, id);
      if (subProgress == null) {
        break missingId;
      }

      id = R.id.txt_days_left;
      TextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txt_end_date;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_plan_title;
      TextView txtPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanTitle == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      return new ActivityManageSubscriptionBinding((ConstraintLayout) rootView, btnBack,
          btnCancelRequest, btnRenew, cardMainStatus, manageHeader, rootManageSub, subProgress,
          txtDaysLeft, txtEndDate, txtPlanTitle, txtStartDate);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
