/*
 * Exposes the eleven child views of the bottom_sheet_download_options_v2 layout under a
 * LinearLayout root. They include two MaterialCardViews, a Button, a select-all CheckBox, a
 * quality ChipGroup and title, a RecyclerView, a server-name text view and three LinearLayouts.
 * inflate creates the tree and always ends in bind. bind searches for each child by id and throws
 * a NullPointerException naming the first missing one, so a returned binding has every field
 * non-null. The binding changes no visibility and sets no adapter or chips; callers do all of
 * that.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;

public final class BottomSheetDownloadOptionsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnDownloadEpisode;

  @NonNull
  public final MaterialCardView btnDownloadSeason;

  /**
   * A plain Button, whereas the episode and season entries are MaterialCardViews.
   */
  @NonNull
  public final Button btnDownloadSelected;

  /**
   * Only referenced here; nothing in this class links its checked state to the list.
   */
  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final LinearLayout initialOptionsLayout;

  @NonNull
  public final ChipGroup qualityChipGroup;

  @NonNull
  public final LinearLayout qualitySelectionLayout;

  @NonNull
  public final TextView qualityTitle;

  /**
   * No adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView seasonEpisodesRecyclerView;

  @NonNull
  public final LinearLayout seasonSelectionLayout;

  @NonNull
  public final TextView serverName;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private BottomSheetDownloadOptionsV2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnDownloadEpisode, @NonNull MaterialCardView btnDownloadSeason,
      @NonNull Button btnDownloadSelected, @NonNull CheckBox checkboxSelectAll,
      @NonNull LinearLayout initialOptionsLayout, @NonNull ChipGroup qualityChipGroup,
      @NonNull LinearLayout qualitySelectionLayout, @NonNull TextView qualityTitle,
      @NonNull RecyclerView seasonEpisodesRecyclerView,
      @NonNull LinearLayout seasonSelectionLayout, @NonNull TextView serverName) {
    this.rootView = rootView;
    this.btnDownloadEpisode = btnDownloadEpisode;
    this.btnDownloadSeason = btnDownloadSeason;
    this.btnDownloadSelected = btnDownloadSelected;
    this.checkboxSelectAll = checkboxSelectAll;
    this.initialOptionsLayout = initialOptionsLayout;
    this.qualityChipGroup = qualityChipGroup;
    this.qualitySelectionLayout = qualitySelectionLayout;
    this.qualityTitle = qualityTitle;
    this.seasonEpisodesRecyclerView = seasonEpisodesRecyclerView;
    this.seasonSelectionLayout = seasonSelectionLayout;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout instead of the plain View the interface declares.
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadOptionsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadOptionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. attachToRoot stays
    // false so the root, not the parent, comes back.
    View root = inflater.inflate(R.layout.bottom_sheet_download_options_v2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadOptionsV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failing view. If
    // season_episodes_recycler_view is absent, eight lookups succeed first and the message names
    // that ninth id, even if server_name is also missing.
    missingId: {
      id = R.id.btn_download_episode;
      MaterialCardView btnDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadEpisode == null) {
        break missingId;
      }

      id = R.id.btn_download_season;
      MaterialCardView btnDownloadSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSeason == null) {
        break missingId;
      }

      id = R.id.btn_download_selected;
      Button btnDownloadSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSelected == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.initial_options_layout;
      LinearLayout initialOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialOptionsLayout == null) {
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

      id = R.id.quality_title;
      TextView qualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (qualityTitle == null) {
        break missingId;
      }

      id = R.id.season_episodes_recycler_view;
      RecyclerView seasonEpisodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.season_selection_layout;
      LinearLayout seasonSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectionLayout == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BottomSheetDownloadOptionsV2Binding((LinearLayout) rootView, btnDownloadEpisode,
          btnDownloadSeason, btnDownloadSelected, checkboxSelectAll, initialOptionsLayout,
          qualityChipGroup, qualitySelectionLayout, qualityTitle, seasonEpisodesRecyclerView,
          seasonSelectionLayout, serverName);
    }
    // Builds the message from the resource name of the last id tried, which is the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
