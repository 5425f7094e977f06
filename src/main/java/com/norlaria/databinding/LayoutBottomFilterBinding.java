/*
 * Gives typed access to a ScrollView-rooted filter panel: two MaterialButtons, eleven Chips and
 * five ChipGroups, each found by its resource id. inflate builds the view tree from
 * R.layout.layout_bottom_filter and passes it to bind. bind looks up all eighteen children one by
 * one and only then calls the private constructor, so every public field of a returned binding is
 * non-null. If any lookup fails, bind throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;

public final class LayoutBottomFilterBinding implements ViewBinding {
  /**
   * The inflated ScrollView itself, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton applyFiltersButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final Chip chipLangAll;

  @NonNull
  public final Chip chipLangDub;

  @NonNull
  public final Chip chipLangSub;

  @NonNull
  public final Chip chipMediaAll;

  @NonNull
  public final Chip chipMediaMovies;

  @NonNull
  public final Chip chipMediaSeries;

  @NonNull
  public final Chip chipStatusAll;

  @NonNull
  public final Chip chipStatusComingSoon;

  @NonNull
  public final Chip chipStatusComplete;

  @NonNull
  public final Chip chipStatusContinu;

  @NonNull
  public final Chip chipStatusIncomplete;

  /**
   * Unlike the language, media and status groups, the categories and year groups have no matching
   * Chip fields in this binding.
   */
  @NonNull
  public final ChipGroup filterCategoriesChips;

  @NonNull
  public final ChipGroup filterLanguageChips;

  @NonNull
  public final ChipGroup filterMediaChips;

  @NonNull
  public final ChipGroup filterStatusChips;

  @NonNull
  public final ChipGroup filterYearChips;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no further checks.
   */
  private LayoutBottomFilterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton applyFiltersButton, @NonNull MaterialButton cancelButton,
      @NonNull Chip chipLangAll, @NonNull Chip chipLangDub, @NonNull Chip chipLangSub,
      @NonNull Chip chipMediaAll, @NonNull Chip chipMediaMovies, @NonNull Chip chipMediaSeries,
      @NonNull Chip chipStatusAll, @NonNull Chip chipStatusComingSoon,
      @NonNull Chip chipStatusComplete, @NonNull Chip chipStatusContinu,
      @NonNull Chip chipStatusIncomplete, @NonNull ChipGroup filterCategoriesChips,
      @NonNull ChipGroup filterLanguageChips, @NonNull ChipGroup filterMediaChips,
      @NonNull ChipGroup filterStatusChips, @NonNull ChipGroup filterYearChips) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
    this.cancelButton = cancelButton;
    this.chipLangAll = chipLangAll;
    this.chipLangDub = chipLangDub;
    this.chipLangSub = chipLangSub;
    this.chipMediaAll = chipMediaAll;
    this.chipMediaMovies = chipMediaMovies;
    this.chipMediaSeries = chipMediaSeries;
    this.chipStatusAll = chipStatusAll;
    this.chipStatusComingSoon = chipStatusComingSoon;
    this.chipStatusComplete = chipStatusComplete;
    this.chipStatusContinu = chipStatusContinu;
    this.chipStatusIncomplete = chipStatusIncomplete;
    this.filterCategoriesChips = filterCategoriesChips;
    this.filterLanguageChips = filterLanguageChips;
    this.filterMediaChips = filterMediaChips;
    this.filterStatusChips = filterStatusChips;
    this.filterYearChips = filterYearChips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated ScrollView rather than parent,
    // while parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_bottom_filter, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while the success path
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in field order. If both cancel_button and chip_lang_all were absent, the block
      // stops at cancel_button, id keeps that value, and only that name appears in the message.
      id = R.id.apply_filters_button;
      MaterialButton applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chip_lang_all;
      Chip chipLangAll = ViewBindings.findChildViewById(rootView, id);
      if (chipLangAll == null) {
        break missingId;
      }

      id = R.id.chip_lang_dub;
      Chip chipLangDub = ViewBindings.findChildViewById(rootView, id);
      if (chipLangDub == null) {
        break missingId;
      }

      id = R.id.chip_lang_sub;
      Chip chipLangSub = ViewBindings.findChildViewById(rootView, id);
      if (chipLangSub == null) {
        break missingId;
      }

      id = R.id.chip_media_all;
      Chip chipMediaAll = ViewBindings.findChildViewById(rootView, id);
      if (chipMediaAll == null) {
        break missingId;
      }

      id = R.id.chip_media_movies;
      Chip chipMediaMovies = ViewBindings.findChildViewById(rootView, id);
      if (chipMediaMovies == null) {
        break missingId;
      }

      id = R.id.chip_media_series;
      Chip chipMediaSeries = ViewBindings.findChildViewById(rootView, id);
      if (chipMediaSeries == null) {
        break missingId;
      }

      id = R.id.chip_status_all;
      Chip chipStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusAll == null) {
        break missingId;
      }

      id = R.id.chip_status_coming_soon;
      Chip chipStatusComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusComingSoon == null) {
        break missingId;
      }

      id = R.id.chip_status_complete;
      Chip chipStatusComplete = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusComplete == null) {
        break missingId;
      }

      id = R.id.chip_status_continu;
      Chip chipStatusContinu = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusContinu == null) {
        break missingId;
      }

      id = R.id.chip_status_incomplete;
      Chip chipStatusIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusIncomplete == null) {
        break missingId;
      }

      id = R.id.filter_categories_chips;
      ChipGroup filterCategoriesChips = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesChips == null) {
        break missingId;
      }

      id = R.id.filter_language_chips;
      ChipGroup filterLanguageChips = ViewBindings.findChildViewById(rootView, id);
      if (filterLanguageChips == null) {
        break missingId;
      }

      id = R.id.filter_media_chips;
      ChipGroup filterMediaChips = ViewBindings.findChildViewById(rootView, id);
      if (filterMediaChips == null) {
        break missingId;
      }

      id = R.id.filter_status_chips;
      ChipGroup filterStatusChips = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusChips == null) {
        break missingId;
      }

      id = R.id.filter_year_chips;
      ChipGroup filterYearChips = ViewBindings.findChildViewById(rootView, id);
      if (filterYearChips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new LayoutBottomFilterBinding((ScrollView) rootView, applyFiltersButton, cancelButton,
          chipLangAll, chipLangDub, chipLangSub, chipMediaAll, chipMediaMovies, chipMediaSeries,
          chipStatusAll, chipStatusComingSoon, chipStatusComplete, chipStatusContinu,
          chipStatusIncomplete, filterCategoriesChips, filterLanguageChips, filterMediaChips,
          filterStatusChips, filterYearChips);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/apply_filters_button, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
