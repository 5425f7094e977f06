/*
 * Binds the item_continue_watching layout, which has eight child views: a delete icon, duration
 * text, play button frame, progress bar, subtitle, thumbnail frame and image, and title. inflate
 * builds the tree and calls bind. bind looks the views up one by one in that order; any gap stops
 * the chain, and the error names that gap. Only a complete set produces an instance, so every
 * public field is non-null for the life of the binding.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemContinueWatchingBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView closedeletevideo;

@NonNull
public final TextView durationText;

@NonNull
public final FrameLayout playButton;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView subtitleText;

@NonNull
public final FrameLayout thumbnailContainer;

@NonNull
public final ImageView thumbnailImage;

@NonNull
public final TextView titleText;

private ItemContinueWatchingBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView closedeletevideo, @NonNull TextView durationText,
    @NonNull FrameLayout playButton, @NonNull ProgressBar progressBar,
    @NonNull TextView subtitleText, @NonNull FrameLayout thumbnailContainer,
    @NonNull ImageView thumbnailImage, @NonNull TextView titleText) {
  this.rootView = rootView;
  this.closedeletevideo = closedeletevideo;
  this.durationText = durationText;
  this.playButton = playButton;
  this.progressBar = progressBar;
  this.subtitleText = subtitleText;
  this.thumbnailContainer = thumbnailContainer;
  this.thumbnailImage = thumbnailImage;
  this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // At this point parent only supplies layout params. The root is added on the next line when
  // attachToParent is true, which requires a non-null parent.
  View root = inflater.inflate(R.layout.item_continue_watching, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemContinueWatchingBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.closedeletevideo;
    ImageView closedeletevideo = ViewBindings.findChildViewById(rootView, id);
    if (closedeletevideo == null) {
      break missingId;
    }

    id = R.id.duration_text;
    TextView durationText = ViewBindings.findChildViewById(rootView, id);
    if (durationText == null) {
      break missingId;
    }

    id = R.id.play_button;
    // play_button and thumbnail_container must refer to FrameLayout views or their subclasses, or
    // the assignment throws ClassCastException.
    FrameLayout playButton = ViewBindings.findChildViewById(rootView, id);
    if (playButton == null) {
      break missingId;
    }

    id = R.id.progress_bar;
    // Only null breaks out of the block. A progress_bar id that finds a different view class fails
    // here with ClassCastException instead of the missing-id message.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.subtitle_text;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      break missingId;
    }

    id = R.id.thumbnail_container;
    FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
    if (thumbnailContainer == null) {
      break missingId;
    }

    id = R.id.thumbnail_image;
    ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
    if (thumbnailImage == null) {
      break missingId;
    }

    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    return new ItemContinueWatchingBinding((ConstraintLayout) rootView, closedeletevideo,
        durationText, playButton, progressBar, subtitleText, thumbnailContainer, thumbnailImage,
        titleText);
  }
  // Example: if thumbnail_image is absent but all earlier views exist, six lookups pass and the
  // seventh returns null. id then holds R.id.thumbnail_image, and title_text is never searched.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
