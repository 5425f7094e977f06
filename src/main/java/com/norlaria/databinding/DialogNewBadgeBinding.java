/*
 * Gives typed access to the new-badge dialog: a claim button with an inner surface, the badge
 * icon, a Lottie animation view and the badge name text, all under a ConstraintLayout root.
 * inflate builds the tree from R.layout.dialog_new_badge and hands the root to bind. bind finds
 * the five children in a fixed order and throws on the first one missing. A returned instance
 * therefore has every field non-null and shares its views with the tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norlaria.R;

public final class DialogNewBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnClaimBadge;

  @NonNull
  public final LinearLayout btnSurface;

  @NonNull
  public final ImageView imgBadgeIcon;

  /**
   * The view found under R.id.lottie_rays is assigned to a LottieAnimationView local in bind. A
   * view of another class under that ID therefore fails with ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final LottieAnimationView lottieRays;

  @NonNull
  public final TextView tvBadgeName;

  private DialogNewBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnClaimBadge, @NonNull LinearLayout btnSurface,
      @NonNull ImageView imgBadgeIcon, @NonNull LottieAnimationView lottieRays,
      @NonNull TextView tvBadgeName) {
    this.rootView = rootView;
    this.btnClaimBadge = btnClaimBadge;
    this.btnSurface = btnSurface;
    this.imgBadgeIcon = imgBadgeIcon;
    this.lottieRays = lottieRays;
    this.tvBadgeName = tvBadgeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind needs. A non-null parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_new_badge, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // Five lookups run in order, and id is updated before each one. If both img_badge_icon and
    // tv_badge_name are missing, the message names img_badge_icon, because it comes first.
    missingId: {
      id = R.id.btn_claim_badge;
      FrameLayout btnClaimBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimBadge == null) {
        break missingId;
      }

      id = R.id.btn_surface;
      LinearLayout btnSurface = ViewBindings.findChildViewById(rootView, id);
      if (btnSurface == null) {
        break missingId;
      }

      id = R.id.img_badge_icon;
      ImageView imgBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeIcon == null) {
        break missingId;
      }

      id = R.id.lottie_rays;
      LottieAnimationView lottieRays = ViewBindings.findChildViewById(rootView, id);
      if (lottieRays == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      // Reached only after all five views are found. The cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new DialogNewBadgeBinding((ConstraintLayout) rootView, btnClaimBadge, btnSurface,
          imgBadgeIcon, lottieRays, tvBadgeName);
    }
    // Converts the failing numeric ID into its resource name, such as a package:id/btn_surface
    // string, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
