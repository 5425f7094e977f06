/*
 * Gives typed access to the quest-details dialog: a close button and its inner surface, an icon, a
 * title and description, and a rewards row with coin and XP texts, all under a ConstraintLayout
 * root. inflate builds the tree from R.layout.dialog_quest_details and passes the root to bind.
 * bind resolves all eight children before constructing the object and throws on the first absent
 * one. Callers therefore read fields that are all set and belong to the same tree as getRoot.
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

public final class DialogQuestDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCloseDetails;

  @NonNull
  public final LinearLayout btnSurfaceDetails;

  @NonNull
  public final ImageView imgDetailsIcon;

  /**
   * Looked up and stored separately from the two reward texts. It is checked before them, so a
   * missing rewards row is reported ahead of missing coin or XP text.
   */
  @NonNull
  public final LinearLayout layoutRewards;

  @NonNull
  public final TextView tvDetailsDesc;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvRewardCoins;

  @NonNull
  public final TextView tvRewardXp;

  /**
   * Receives only views bind has already found and the root it has cast, so no field is ever null.
   */
  private DialogQuestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCloseDetails, @NonNull LinearLayout btnSurfaceDetails,
      @NonNull ImageView imgDetailsIcon, @NonNull LinearLayout layoutRewards,
      @NonNull TextView tvDetailsDesc, @NonNull TextView tvDetailsTitle,
      @NonNull TextView tvRewardCoins, @NonNull TextView tvRewardXp) {
    this.rootView = rootView;
    this.btnCloseDetails = btnCloseDetails;
    this.btnSurfaceDetails = btnSurfaceDetails;
    this.imgDetailsIcon = imgDetailsIcon;
    this.layoutRewards = layoutRewards;
    this.tvDetailsDesc = tvDetailsDesc;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvRewardCoins = tvRewardCoins;
    this.tvRewardXp = tvRewardXp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root for bind. Attaching,
    // if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quest_details, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // Eight lookups run in this order, and id is set before each one. For example, if
    // tv_details_desc is missing, the four earlier lookups succeed, the fifth breaks out with id
    // equal to R.id.tv_details_desc, and the three later lookups never run.
    missingId: {
      id = R.id.btn_close_details;
      FrameLayout btnCloseDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetails == null) {
        break missingId;
      }

      id = R.id.btn_surface_details;
      LinearLayout btnSurfaceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSurfaceDetails == null) {
        break missingId;
      }

      id = R.id.img_details_icon;
      ImageView imgDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsIcon == null) {
        break missingId;
      }

      id = R.id.layout_rewards;
      LinearLayout layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
        break missingId;
      }

      id = R.id.tv_details_desc;
      TextView tvDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsDesc == null) {
        break missingId;
      }

      id = R.id.tv_details_title;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_coins;
      TextView tvRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoins == null) {
        break missingId;
      }

      id = R.id.tv_reward_xp;
      TextView tvRewardXp = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardXp == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogQuestDetailsBinding((ConstraintLayout) rootView, btnCloseDetails,
          btnSurfaceDetails, imgDetailsIcon, layoutRewards, tvDetailsDesc, tvDetailsTitle,
          tvRewardCoins, tvRewardXp);
    }
    // id holds the failing ID. getResourceName converts it into a package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
