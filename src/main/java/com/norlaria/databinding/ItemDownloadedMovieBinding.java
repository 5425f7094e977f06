/*
 * Holds one row built from the item_downloaded_movie layout and its nine required children, among
 * them two ProgressBar fields, progressBar and watchProgressBar, bound to different IDs. Callers
 * get an instance from either inflate method or from bind on an existing row. bind resolves the
 * children in field order and never builds a partial binding, so every public field is non-null on
 * any instance that exists. An absent child ends in a NullPointerException naming its resource.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemDownloadedMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final CardView cardThumbnail;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar watchProgressBar;

  private ItemDownloadedMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull CardView cardThumbnail,
      @NonNull ImageView ivActionIcon, @NonNull ImageView ivPoster,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFileSize,
      @NonNull TextView tvStatusText, @NonNull TextView tvTitle,
      @NonNull ProgressBar watchProgressBar) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.cardThumbnail = cardThumbnail;
    this.ivActionIcon = ivActionIcon;
    this.ivPoster = ivPoster;
    this.progressBar = progressBar;
    this.tvFileSize = tvFileSize;
    this.tvStatusText = tvStatusText;
    this.tvTitle = tvTitle;
    this.watchProgressBar = watchProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this point. Attaching is deferred
    // so the return value is the row rather than the parent.
    View root = inflater.inflate(R.layout.item_downloaded_movie, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; the inflate overload without a parent always passes false,
      // so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedMovieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // For example, if only tv_status_text is absent, the first six lookups succeed and the
    // exception names tv_status_text.
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.card_thumbnail;
      CardView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is a different view from progress_bar above. The two are told apart only by their
      // IDs, so swapping the IDs in the layout would swap which field holds which bar, with no
      // error.
      id = R.id.watch_progress_bar;
      ProgressBar watchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view message.
      return new ItemDownloadedMovieBinding((ConstraintLayout) rootView, actionContainer,
          cardThumbnail, ivActionIcon, ivPoster, progressBar, tvFileSize, tvStatusText, tvTitle,
          watchProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
