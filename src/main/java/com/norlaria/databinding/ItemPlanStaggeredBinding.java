/*
 * Binds the item_plan_staggered layout, a FrameLayout root with nine required descendants: a
 * ConstraintLayout card, a popular badge, two LinearLayout sections, a check image and four text
 * views. inflate creates the tree detached, attaches it only when asked, then calls bind. bind
 * resolves all nine children by id in alphabetical order and builds the binding only when every
 * one is found; otherwise it throws with the resource name of the first missing id.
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

public final class ItemPlanStaggeredBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot, distinct from rootCard, which is a descendant found
   * by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgePopular;

  @NonNull
  public final LinearLayout expandableSection;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView lblPeriod;

  @NonNull
  public final TextView planDesc;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final ConstraintLayout rootCard;

  private ItemPlanStaggeredBinding(@NonNull FrameLayout rootView, @NonNull TextView badgePopular,
      @NonNull LinearLayout expandableSection, @NonNull LinearLayout headerInfo,
      @NonNull ImageView imgCheck, @NonNull TextView lblPeriod, @NonNull TextView planDesc,
      @NonNull TextView planName, @NonNull TextView planPrice, @NonNull ConstraintLayout rootCard) {
    this.rootView = rootView;
    this.badgePopular = badgePopular;
    this.expandableSection = expandableSection;
    this.headerInfo = headerInfo;
    this.imgCheck = imgCheck;
    this.lblPeriod = lblPeriod;
    this.planDesc = planDesc;
    this.planName = planName;
    this.planPrice = planPrice;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanStaggeredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id; for example, if plan_price and root_card are both
    // missing, plan_price is reported and root_card is never searched.
    missingId: {
      id = R.id.badge_popular;
      TextView badgePopular = ViewBindings.findChildViewById(rootView, id);
      if (badgePopular == null) {
        break missingId;
      }

      id = R.id.expandable_section;
      LinearLayout expandableSection = ViewBindings.findChildViewById(rootView, id);
      if (expandableSection == null) {
        break missingId;
      }

      id = R.id.header_info;
      LinearLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.lbl_period;
      TextView lblPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriod == null) {
        break missingId;
      }

      id = R.id.plan_desc;
      TextView planDesc = ViewBindings.findChildViewById(rootView, id);
      if (planDesc == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_price;
      TextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.root_card;
      ConstraintLayout rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemPlanStaggeredBinding((FrameLayout) rootView, badgePopular, expandableSection,
          headerInfo, imgCheck, lblPeriod, planDesc, planName, planPrice, rootCard);
    }
    // The message carries the resource name, not the raw int id, so a missing view is identifiable
    // from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
