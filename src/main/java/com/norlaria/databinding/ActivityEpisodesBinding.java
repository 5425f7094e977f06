/*
 * Wraps the activity_episodes layout. It keeps the root RelativeLayout and seventeen child views
 * in final public fields, so callers can use them without further lookups. inflate builds the tree
 * and passes it to bind; bind resolves each child by its ID and either builds a complete binding
 * or throws. The fields are set once in the private constructor and never change, so every
 * reference obtained from one instance points into the same view tree.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;

/**
 * Can be built only through bind, which guarantees that all seventeen child fields and the root
 * are non-null.
 */
public final class ActivityEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageButton buttonSortOrder;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final ImageView imageSeriesThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final MaterialCardView searchBarContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ChipGroup seasonChipGroup;

  @NonNull
  public final TextView textSeasons;

  @NonNull
  public final TextView textTitle;

  /**
   * Obtained through its own ID lookup, unlike the root, which reaches the constructor through a
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout topContainer;

  /**
   * bind passes arguments by position, and many neighbours share a type. For example, emptyText,
   * textSeasons and textTitle are all TextView, so reordering these parameters would swap views
   * silently with no compile error.
   */
  private ActivityEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageButton buttonSortOrder,
      @NonNull ImageButton clearButton, @NonNull NestedScrollView contentScroll,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyState, @NonNull TextView emptyText,
      @NonNull RecyclerView episodesRecyclerView, @NonNull ImageView imageSeriesThumbnail,
      @NonNull ProgressBar progressBar, @NonNull EditText searchBar,
      @NonNull MaterialCardView searchBarContainer, @NonNull ImageView searchIcon,
      @NonNull ChipGroup seasonChipGroup, @NonNull TextView textSeasons,
      @NonNull TextView textTitle, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSortOrder = buttonSortOrder;
    this.clearButton = clearButton;
    this.contentScroll = contentScroll;
    this.emptyImage = emptyImage;
    this.emptyState = emptyState;
    this.emptyText = emptyText;
    this.episodesRecyclerView = episodesRecyclerView;
    this.imageSeriesThumbnail = imageSeriesThumbnail;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.searchIcon = searchIcon;
    this.seasonChipGroup = seasonChipGroup;
    this.textSeasons = textSeasons;
    this.textTitle = textTitle;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, the top of the tree that the fields belong to.
    return rootView;
  }

  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout parameters, because attaching is always false here.
    // When attachToParent is true, the parent must not be null, since the next step adds the root
    // to it directly.
    View root = inflater.inflate(R.layout.activity_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a missing child is reported only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Checks seventeen IDs in a fixed order, and the first miss ends the search. For example, if
   * both search_bar and text_title are absent, search_bar is the eleventh check and text_title the
   * sixteenth, so the exception names search_bar.
   */
  @NonNull
  public static ActivityEpisodesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_sort_order;
      ImageButton buttonSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortOrder == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.episodesRecyclerView;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_series_thumbnail;
      ImageView imageSeriesThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageSeriesThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      MaterialCardView searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.seasonChipGroup;
      ChipGroup seasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipGroup == null) {
        break missingId;
      }

      id = R.id.text_seasons;
      TextView textSeasons = ViewBindings.findChildViewById(rootView, id);
      if (textSeasons == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException when the root has another type, even
      // after every child lookup has succeeded.
      return new ActivityEpisodesBinding((RelativeLayout) rootView, buttonClose, buttonSortOrder,
          clearButton, contentScroll, emptyImage, emptyState, emptyText, episodesRecyclerView,
          imageSeriesThumbnail, progressBar, searchBar, searchBarContainer, searchIcon,
          seasonChipGroup, textSeasons, textTitle, topContainer);
    }
    // Getting the name needs the root's Resources, so the message shows the entry name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
