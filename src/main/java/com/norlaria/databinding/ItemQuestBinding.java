/*
 * Binds the item_quest layout, a MaterialCardView root with ten required descendants: two
 * FrameLayout containers, a claim button, completed and quest icons, a reward info row, a linear
 * progress indicator and three text views. Both inflate overloads end in bind, which finds each
 * child by id in alphabetical order and builds the binding only when all ten resolve. The first
 * missing id aborts the chain and is reported by resource name in a NullPointerException. A
 * constructed binding therefore never holds a null field, and getRoot returns the card itself.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

public final class ItemQuestBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as MaterialCardView, so callers can use card
   * APIs without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final MaterialButton btnClaim;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final ImageView imgQuestIcon;

  @NonNull
  public final LinearLayout layoutRewardInfo;

  /**
   * Typed as the Material indicator; a layout with a different view class under quest_progress
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearProgressIndicator questProgress;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvQuestDesc;

  @NonNull
  public final TextView tvRewardAmount;

  private ItemQuestBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout actionContainer, @NonNull MaterialButton btnClaim,
      @NonNull FrameLayout iconContainer, @NonNull ImageView imgCompleted,
      @NonNull ImageView imgQuestIcon, @NonNull LinearLayout layoutRewardInfo,
      @NonNull LinearProgressIndicator questProgress, @NonNull TextView tvProgressText,
      @NonNull TextView tvQuestDesc, @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnClaim = btnClaim;
    this.iconContainer = iconContainer;
    this.imgCompleted = imgCompleted;
    this.imgQuestIcon = imgQuestIcon;
    this.layoutRewardInfo = layoutRewardInfo;
    this.questProgress = questProgress;
    this.tvProgressText = tvProgressText;
    this.tvQuestDesc = tvQuestDesc;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, so sizing from the
    // XML is lost; pass the parent through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the card itself as root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if btn_claim is absent, action_container is found, the block breaks with id set
    // to R.id.btn_claim, and the eight later lookups are skipped.
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.img_completed;
      ImageView imgCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.img_quest_icon;
      ImageView imgQuestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestIcon == null) {
        break missingId;
      }

      id = R.id.layout_reward_info;
      LinearLayout layoutRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardInfo == null) {
        break missingId;
      }

      id = R.id.quest_progress;
      LinearProgressIndicator questProgress = ViewBindings.findChildViewById(rootView, id);
      if (questProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_quest_desc;
      TextView tvQuestDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemQuestBinding((MaterialCardView) rootView, actionContainer, btnClaim,
          iconContainer, imgCompleted, imgQuestIcon, layoutRewardInfo, questProgress,
          tvProgressText, tvQuestDesc, tvRewardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
