/*
 * Holds typed references to the views of the activity_subscription layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, throws on the first one absent, and otherwise passes them
 * all to the private constructor. Every field is final and set once, so a binding keeps pointing
 * at the views it was built from. The root must be a ConstraintLayout, since bind casts it, and it
 * also fills the rootLayout field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norlaria.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot alone.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLayerMonthly;

  @NonNull
  public final View bgLayerQuarterly;

  @NonNull
  public final View bgLayerYearly;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView btnMonthly;

  @NonNull
  public final TextView btnQuarterly;

  @NonNull
  public final TextView btnYearly;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView patternLayer;

  @NonNull
  public final RecyclerView recyclerPlans;

  /**
   * Not a separate child: bind fills it with the root itself, so it and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toggleContainer;

  @NonNull
  public final View toggleSelector;

  @NonNull
  public final TextView txtDisclaimer;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument arrives null.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLayerMonthly, @NonNull View bgLayerQuarterly, @NonNull View bgLayerYearly,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnContinue,
      @NonNull TextView btnMonthly, @NonNull TextView btnQuarterly, @NonNull TextView btnYearly,
      @NonNull ProgressBar loadingBar, @NonNull ImageView patternLayer,
      @NonNull RecyclerView recyclerPlans, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull ConstraintLayout toggleContainer,
      @NonNull View toggleSelector, @NonNull TextView txtDisclaimer) {
    this.rootView = rootView;
    this.bgLayerMonthly = bgLayerMonthly;
    this.bgLayerQuarterly = bgLayerQuarterly;
    this.bgLayerYearly = bgLayerYearly;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnMonthly = btnMonthly;
    this.btnQuarterly = btnQuarterly;
    this.btnYearly = btnYearly;
    this.loadingBar = loadingBar;
    this.patternLayer = patternLayer;
    this.recyclerPlans = recyclerPlans;
    this.rootLayout = rootLayout;
    this.title = title;
    this.toggleContainer = toggleContainer;
    this.toggleSelector = toggleSelector;
    this.txtDisclaimer = txtDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root that need a parent's LayoutParams are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater build matching layout params even though attaching is done
   * separately, and attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because with attachToRoot true the inflater would return the
    // parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // Adding afterwards gives the same tree as inflating attached, while bind still receives the
      // layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, so when several views are missing only the first in this
   * order is named. The generic lookup casts each result to its variable's type, so a view of
   * another class under the right id throws ClassCastException instead.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bg_layer_monthly;
      View bgLayerMonthly = ViewBindings.findChildViewById(rootView, id);
      if (bgLayerMonthly == null) {
        break missingId;
      }

      id = R.id.bg_layer_quarterly;
      View bgLayerQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (bgLayerQuarterly == null) {
        break missingId;
      }

      id = R.id.bg_layer_yearly;
      View bgLayerYearly = ViewBindings.findChildViewById(rootView, id);
      if (bgLayerYearly == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_monthly;
      TextView btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btn_quarterly;
      TextView btnQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarterly == null) {
        break missingId;
      }

      id = R.id.btn_yearly;
      TextView btnYearly = ViewBindings.findChildViewById(rootView, id);
      if (btnYearly == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.pattern_layer;
      ImageView patternLayer = ViewBindings.findChildViewById(rootView, id);
      if (patternLayer == null) {
        break missingId;
      }

      id = R.id.recycler_plans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eleven lookups have already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      ConstraintLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.toggle_selector;
      View toggleSelector = ViewBindings.findChildViewById(rootView, id);
      if (toggleSelector == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, bgLayerMonthly,
          bgLayerQuarterly, bgLayerYearly, btnClose, btnContinue, btnMonthly, btnQuarterly,
          btnYearly, loadingBar, patternLayer, recyclerPlans, rootLayout, title, toggleContainer,
          toggleSelector, txtDisclaimer);
    }
    // Example: if the three bg layers exist but btn_close does not, id still equals R.id.btn_close
    // here, and getResourceName turns it into the full package:id/btn_close form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never receives a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
