/*
 * Holds one row built from the item_epe layout with its seven required children: the LinearLayout
 * episodeInfo, the TextView episodeTitle, the ImageViews eyenoIcon and thumbnailImage, the
 * FrameLayout playButton, a ProgressBar and the MaterialCardView thumbnailContainer. Every inflate
 * path ends in bind, which resolves the children in field order and builds the instance only when
 * all are found. As a result, each public field is non-null on any instance.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ItemEpeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout episodeInfo;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView eyenoIcon;

  @NonNull
  public final FrameLayout playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView thumbnailContainer;

  @NonNull
  public final ImageView thumbnailImage;

  private ItemEpeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout episodeInfo,
      @NonNull TextView episodeTitle, @NonNull ImageView eyenoIcon,
      @NonNull FrameLayout playButton, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView thumbnailContainer, @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.episodeInfo = episodeInfo;
    this.episodeTitle = episodeTitle;
    this.eyenoIcon = eyenoIcon;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches, leaving the caller to
    // add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the method
    // returns the row and not the parent. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break carries the last assigned id to the error path. For example, a layout lacking
    // only play_button passes the first three lookups and then reports play_button.
    missingId: {
      id = R.id.episode_info;
      LinearLayout episodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (episodeInfo == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.eyeno_icon;
      ImageView eyenoIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyenoIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      FrameLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      // Typed lookups cast on assignment, so a view with the right ID but a different class, such
      // as a plain CardView here, fails with ClassCastException rather than a missing-view
      // message.
      MaterialCardView thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      return new ItemEpeBinding((ConstraintLayout) rootView, episodeInfo, episodeTitle, eyenoIcon,
          playButton, progressBar, thumbnailContainer, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
