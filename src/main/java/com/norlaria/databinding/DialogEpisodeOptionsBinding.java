/*
 * Binds the dialog_episode_options layout into typed fields: a close image view, three
 * LinearLayout entries for details, download and watch, and title and subtitle texts. Either
 * inflate overload creates the layout and passes its root to bind. bind searches the six children
 * in a fixed order and builds the holder only if all are present. Otherwise it throws an exception
 * naming the first missing id, so an existing instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class DialogEpisodeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnDetails;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnWatch;

  @NonNull
  public final TextView subtitleOptions;

  @NonNull
  public final TextView titleOptions;

  /**
   * Three arguments in a row are LinearLayouts and two are TextViews, so their order must match
   * bind's call exactly. A swap would compile but wire the wrong entry.
   */
  private DialogEpisodeOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnDetails, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnWatch, @NonNull TextView subtitleOptions,
      @NonNull TextView titleOptions) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDetails = btnDetails;
    this.btnDownload = btnDownload;
    this.btnWatch = btnWatch;
    this.subtitleOptions = subtitleOptions;
    this.titleOptions = titleOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_episode_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeOptionsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order and stop at the first gap. With btn_download missing, id
    // stays at R.id.btn_download and btn_watch, subtitle_options and title_options are not
    // searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_details;
      LinearLayout btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      LinearLayout btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.subtitle_options;
      TextView subtitleOptions = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOptions == null) {
        break missingId;
      }

      id = R.id.title_options;
      TextView titleOptions = ViewBindings.findChildViewById(rootView, id);
      if (titleOptions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top view
      // is of another type.
      return new DialogEpisodeOptionsBinding((LinearLayout) rootView, btnClose, btnDetails,
          btnDownload, btnWatch, subtitleOptions, titleOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins a fixed prefix with the package-qualified resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
