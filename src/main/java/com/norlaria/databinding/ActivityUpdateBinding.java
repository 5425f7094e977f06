/*
 * Binds the activity_update layout to twelve typed child-view fields plus its ConstraintLayout
 * root. The inflate overloads create the tree and defer to bind. bind resolves every id in a fixed
 * order, then either constructs the binding or throws, naming the first id it could not find. The
 * fields are final and set once by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheetCard;

  @NonNull
  public final MaterialButton btnManualDownload;

  /**
   * Typed as TextView rather than a button class, so any TextView subclass under this id satisfies
   * the lookup.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final MaterialButton btnUpdateNow;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * The video player binding uses the same progress_bar id with a ProgressBar, and each bind
   * searches only its own root, so the differing types do not clash.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvUpdateMessage;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Argument order must match the field list, because many neighbours share a type, such as the
   * six TextViews, and a swap would still compile but bind the wrong views.
   */
  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomSheetCard, @NonNull MaterialButton btnManualDownload,
      @NonNull TextView btnSkip, @NonNull MaterialButton btnUpdateNow,
      @NonNull MaterialCardView iconCard, @NonNull ImageView ivHeaderBg,
      @NonNull LinearLayout layoutProgress, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvProgressText,
      @NonNull TextView tvUpdateMessage, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.bottomSheetCard = bottomSheetCard;
    this.btnManualDownload = btnManualDownload;
    this.btnSkip = btnSkip;
    this.btnUpdateNow = btnUpdateNow;
    this.iconCard = iconCard;
    this.ivHeaderBg = ivHeaderBg;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressText = tvProgressText;
    this.tvUpdateMessage = tvUpdateMessage;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps no parent-derived layout params, so use the three-argument form
   * when the eventual container is known.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because otherwise inflate would return the
    // parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by its assignment target, so a view found under the right id but of
   * another class throws ClassCastException before any later id is tried.
   */
  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_sheet_card;
      MaterialCardView bottomSheetCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }

      id = R.id.btn_manual_download;
      MaterialButton btnManualDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnManualDownload == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      MaterialButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_update_message;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // The root cast happens only here, after all twelve lookups succeeded, so a layout whose
      // root is not a ConstraintLayout still reports missing children first.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, bottomSheetCard,
          btnManualDownload, btnSkip, btnUpdateNow, iconCard, ivHeaderBg, layoutProgress,
          progressBar, tvProgressPercent, tvProgressText, tvUpdateMessage, tvVersionInfo);
    }
    // Example: with bottom_sheet_card present and btn_manual_download absent, the second check
    // breaks out and id equals R.id.btn_manual_download. The message names that resource, and the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
