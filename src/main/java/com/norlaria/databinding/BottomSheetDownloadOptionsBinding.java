/*
 * Holds typed references to the nine children of the bottom_sheet_download_options layout under a
 * LinearLayout root. They are two MaterialCardViews, a title, a quality ChipGroup and
 * quality_selection_layout, a server icon, name and play icon, and a LinearLayout with id
 * showoption. An instance is built only through bind, reached directly or from either inflate
 * method. bind resolves the children by id in field order and aborts with a NullPointerException
 * naming the first absent id. The binding only finds views; it sets no text, chips, visibility or
 * listeners.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;

public final class BottomSheetDownloadOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnDownloadEpisode;

  @NonNull
  public final MaterialCardView ddddsds;

  @NonNull
  public final TextView downloadOptionsTitle;

  /**
   * No chips are created here; the field only gives access to the group.
   */
  @NonNull
  public final ChipGroup qualityChipGroup;

  @NonNull
  public final LinearLayout qualitySelectionLayout;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final ImageView serverPlayIcon;

  @NonNull
  public final LinearLayout showoption;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once it
   * returns.
   */
  private BottomSheetDownloadOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnDownloadEpisode, @NonNull MaterialCardView ddddsds,
      @NonNull TextView downloadOptionsTitle, @NonNull ChipGroup qualityChipGroup,
      @NonNull LinearLayout qualitySelectionLayout, @NonNull ImageView serverIcon,
      @NonNull TextView serverName, @NonNull ImageView serverPlayIcon,
      @NonNull LinearLayout showoption) {
    this.rootView = rootView;
    this.btnDownloadEpisode = btnDownloadEpisode;
    this.ddddsds = ddddsds;
    this.downloadOptionsTitle = downloadOptionsTitle;
    this.qualityChipGroup = qualityChipGroup;
    this.qualitySelectionLayout = qualitySelectionLayout;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
    this.serverPlayIcon = serverPlayIcon;
    this.showoption = showoption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater.inflate would return the parent instead of the new
    // root, so false is passed and attaching happens separately.
    View root = inflater.inflate(R.layout.bottom_sheet_download_options, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With every view present, no break runs and the constructor is reached. A missing server_icon
    // instead stops the search after five successful lookups, leaving id at R.id.server_icon for
    // the message below.
    missingId: {
      id = R.id.btn_download_episode;
      MaterialCardView btnDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadEpisode == null) {
        break missingId;
      }

      id = R.id.ddddsds;
      MaterialCardView ddddsds = ViewBindings.findChildViewById(rootView, id);
      if (ddddsds == null) {
        break missingId;
      }

      id = R.id.download_options_title;
      TextView downloadOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptionsTitle == null) {
        break missingId;
      }

      id = R.id.quality_chip_group;
      ChipGroup qualityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (qualityChipGroup == null) {
        break missingId;
      }

      id = R.id.quality_selection_layout;
      LinearLayout qualitySelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualitySelectionLayout == null) {
        break missingId;
      }

      id = R.id.server_icon;
      ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_play_icon;
      ImageView serverPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverPlayIcon == null) {
        break missingId;
      }

      id = R.id.showoption;
      LinearLayout showoption = ViewBindings.findChildViewById(rootView, id);
      if (showoption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetDownloadOptionsBinding((LinearLayout) rootView, btnDownloadEpisode,
          ddddsds, downloadOptionsTitle, qualityChipGroup, qualitySelectionLayout, serverIcon,
          serverName, serverPlayIcon, showoption);
    }
    // Resolves the id to its package:type/entry name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
