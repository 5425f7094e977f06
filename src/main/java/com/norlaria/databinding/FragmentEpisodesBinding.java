/*
 * Binds the fragment_episodes layout. inflate builds the tree and passes it to bind, which looks
 * up twenty required child views in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root RelativeLayout is stored twice: privately as root,
 * which getRoot returns, and publicly as rootView, so binding.rootView and binding.getRoot() are
 * the same view. The plain and sticky variants of the sort button and the season chip group are
 * each looked up separately, so the layout must contain both of each pair.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

public final class FragmentEpisodesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field below holds the same object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buttonClose2;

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
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final ShapeableImageView imageContentPoster2;

  @NonNull
  public final ImageView imageSeriesThumbnail;

  /**
   * Public in this binding, and filled from the cast root in bind rather than by an id lookup, so
   * it is the view getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final MaterialCardView searchcard;

  @NonNull
  public final ChipGroup seasonChipGroup;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ImageButton stickyButtonSort;

  @NonNull
  public final ChipGroup stickySeasonChipGroup;

  @NonNull
  public final LinearLayout stickySeasonContainer;

  @NonNull
  public final TextView textContentTitle2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout topheader;

  /**
   * Parameter order must match the argument list in bind, where root comes first and rootView
   * eleventh, and both receive the same view. Several parameters share a type (four
   * RelativeLayouts, three ImageButtons, three ImageViews, two ChipGroups), so swapping two
   * arguments in that call would still compile but would bind the wrong views.
   */
  private FragmentEpisodesBinding(@NonNull RelativeLayout root, @NonNull ImageView buttonClose2,
      @NonNull ImageButton buttonSortOrder, @NonNull ImageButton clearButton,
      @NonNull NestedScrollView contentScroll, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyState, @NonNull RecyclerView episodesRecyclerView,
      @NonNull ShapeableImageView imageContentPoster2, @NonNull ImageView imageSeriesThumbnail,
      @NonNull RelativeLayout rootView, @NonNull EditText searchBar,
      @NonNull MaterialCardView searchcard, @NonNull ChipGroup seasonChipGroup,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ImageButton stickyButtonSort,
      @NonNull ChipGroup stickySeasonChipGroup, @NonNull LinearLayout stickySeasonContainer,
      @NonNull TextView textContentTitle2, @NonNull TextView textTitle,
      @NonNull RelativeLayout topContainer, @NonNull RelativeLayout topheader) {
    this.root = root;
    this.buttonClose2 = buttonClose2;
    this.buttonSortOrder = buttonSortOrder;
    this.clearButton = clearButton;
    this.contentScroll = contentScroll;
    this.emptyImage = emptyImage;
    this.emptyState = emptyState;
    this.episodesRecyclerView = episodesRecyclerView;
    this.imageContentPoster2 = imageContentPoster2;
    this.imageSeriesThumbnail = imageSeriesThumbnail;
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchcard = searchcard;
    this.seasonChipGroup = seasonChipGroup;
    this.shimmerViewContainer = shimmerViewContainer;
    this.stickyButtonSort = stickyButtonSort;
    this.stickySeasonChipGroup = stickySeasonChipGroup;
    this.stickySeasonContainer = stickySeasonContainer;
    this.textContentTitle2 = textContentTitle2;
    this.textTitle = textTitle;
    this.topContainer = topContainer;
    this.topheader = topheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated view, not the field of the same name. Attach is
    // always false here, so the parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the id just tried. Because of this, only the
    // first missing id in this order is ever reported, even when several are absent.
    missingId: {
      id = R.id.button_close2;
      ImageView buttonClose2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose2 == null) {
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

      // R.id field names follow the layout ids exactly as written, and these mix camelCase with
      // snake_case. Renaming an id in the layout means changing the name used here to match.
      id = R.id.episodesRecyclerView;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_content_poster2;
      ShapeableImageView imageContentPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (imageContentPoster2 == null) {
        break missingId;
      }

      id = R.id.image_series_thumbnail;
      ImageView imageSeriesThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageSeriesThumbnail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after the
      // nine lookups above have succeeded.
      RelativeLayout rootLayoutView = (RelativeLayout) rootView;

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchcard;
      MaterialCardView searchcard = ViewBindings.findChildViewById(rootView, id);
      if (searchcard == null) {
        break missingId;
      }

      // This group and the sticky one looked up below are both required; if either is absent, bind
      // throws.
      id = R.id.seasonChipGroup;
      ChipGroup seasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipGroup == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sticky_button_sort;
      ImageButton stickyButtonSort = ViewBindings.findChildViewById(rootView, id);
      if (stickyButtonSort == null) {
        break missingId;
      }

      id = R.id.sticky_season_chip_group;
      ChipGroup stickySeasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (stickySeasonChipGroup == null) {
        break missingId;
      }

      id = R.id.sticky_season_container;
      LinearLayout stickySeasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickySeasonContainer == null) {
        break missingId;
      }

      id = R.id.textContentTitle2;
      TextView textContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle2 == null) {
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

      id = R.id.topheader;
      RelativeLayout topheader = ViewBindings.findChildViewById(rootView, id);
      if (topheader == null) {
        break missingId;
      }

      // The explicit cast goes to the private root, and rootLayoutView goes to the public
      // rootView; both are the same object.
      return new FragmentEpisodesBinding((RelativeLayout) rootView, buttonClose2, buttonSortOrder,
          clearButton, contentScroll, emptyImage, emptyState, episodesRecyclerView,
          imageContentPoster2, imageSeriesThumbnail, rootLayoutView, searchBar, searchcard,
          seasonChipGroup, shimmerViewContainer, stickyButtonSort, stickySeasonChipGroup,
          stickySeasonContainer, textContentTitle2, textTitle, topContainer, topheader);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name, so
    // the NullPointerException names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
