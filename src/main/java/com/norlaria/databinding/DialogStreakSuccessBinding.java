/*
 * Gives typed access to the streak-success dialog: a continue button with an inner surface, two
 * Lottie animation views, and texts for the streak count and message, under a ConstraintLayout
 * root. inflate builds the tree from R.layout.dialog_streak_success and hands the root to bind.
 * bind finds the six children in order and throws on the first one missing. A returned instance
 * has every field non-null.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norlaria.R;

public final class DialogStreakSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStreakContinue;

  @NonNull
  public final LinearLayout btnSurface;

  /**
   * confettiAnimation and streakFireAnim both come from lookups assigned to LottieAnimationView
   * locals. A view of any other class under either ID therefore fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final LottieAnimationView confettiAnimation;

  @NonNull
  public final LottieAnimationView streakFireAnim;

  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final TextView tvStreakMessage;

  private DialogStreakSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStreakContinue, @NonNull LinearLayout btnSurface,
      @NonNull LottieAnimationView confettiAnimation, @NonNull LottieAnimationView streakFireAnim,
      @NonNull TextView tvStreakCount, @NonNull TextView tvStreakMessage) {
    this.rootView = rootView;
    this.btnStreakContinue = btnStreakContinue;
    this.btnSurface = btnSurface;
    this.confettiAnimation = confettiAnimation;
    this.streakFireAnim = streakFireAnim;
    this.tvStreakCount = tvStreakCount;
    this.tvStreakMessage = tvStreakMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreakSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreakSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, reaches bind. A non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_streak_success, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreakSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // The six lookups are ordered, and id is set before each one, so the first missing view
    // decides the reported ID. If confetti_animation and tv_streak_message are both absent, the
    // message names confetti_animation.
    missingId: {
      id = R.id.btn_streak_continue;
      FrameLayout btnStreakContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnStreakContinue == null) {
        break missingId;
      }

      // R.id.btn_surface is also looked up by the new-badge binding. One ID constant serves both
      // layouts, and each lookup searches only its own root.
      id = R.id.btn_surface;
      LinearLayout btnSurface = ViewBindings.findChildViewById(rootView, id);
      if (btnSurface == null) {
        break missingId;
      }

      id = R.id.confetti_animation;
      LottieAnimationView confettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.streak_fire_anim;
      LottieAnimationView streakFireAnim = ViewBindings.findChildViewById(rootView, id);
      if (streakFireAnim == null) {
        break missingId;
      }

      id = R.id.tv_streak_count;
      TextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = R.id.tv_streak_message;
      TextView tvStreakMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakMessage == null) {
        break missingId;
      }

      // Reached only after all six views are found. The cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new DialogStreakSuccessBinding((ConstraintLayout) rootView, btnStreakContinue,
          btnSurface, confettiAnimation, streakFireAnim, tvStreakCount, tvStreakMessage);
    }
    // Turns the failing ID into its full resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
