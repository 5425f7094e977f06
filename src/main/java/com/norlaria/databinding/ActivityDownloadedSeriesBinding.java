/*
 * Wraps the view tree of the activity_downloaded_series layout. It keeps the root ConstraintLayout
 * and seven child views in final fields, so callers reach them without repeated lookups. Callers
 * get an instance through inflate, which builds the tree and hands it to bind, or they call bind
 * directly on a tree they already hold. bind resolves each child by ID and either returns a fully
 * populated binding or throws. Once an instance exists, none of its fields is null and none is
 * reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityDownloadedSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView epeandmorerv;

  @NonNull
  public final View gradientHeader;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ChipGroup seasonChipGroup;

  @NonNull
  public final TextView seriesTitle;

  /**
   * Stores the views exactly as bind resolved them and repeats no check, so every argument must
   * already be non-null.
   */
  private ActivityDownloadedSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull RecyclerView epeandmorerv,
      @NonNull View gradientHeader, @NonNull ImageView infoIcon,
      @NonNull LinearLayout mainContainer, @NonNull ChipGroup seasonChipGroup,
      @NonNull TextView seriesTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.epeandmorerv = epeandmorerv;
    this.gradientHeader = gradientHeader;
    this.infoIcon = infoIcon;
    this.mainContainer = mainContainer;
    this.seasonChipGroup = seasonChipGroup;
    this.seriesTitle = seriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout because bind
    // casts it to that type.
    return rootView;
  }

  @NonNull
  public static ActivityDownloadedSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is always false at this call and is done by hand below, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloaded_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up the seven children in a fixed order and stops at the first one not found. For
   * example, if both infoIcon and seriesTitle are absent, infoIcon is checked fourth and
   * seriesTitle seventh, so only infoIcon is reported.
   */
  @NonNull
  public static ActivityDownloadedSeriesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.epeandmorerv;
      RecyclerView epeandmorerv = ViewBindings.findChildViewById(rootView, id);
      if (epeandmorerv == null) {
        break missingId;
      }

      id = R.id.gradientHeader;
      View gradientHeader = ViewBindings.findChildViewById(rootView, id);
      if (gradientHeader == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.seasonChipGroup;
      ChipGroup seasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipGroup == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children were found.
      return new ActivityDownloadedSeriesBinding((ConstraintLayout) rootView, backArrow,
          epeandmorerv, gradientHeader, infoIcon, mainContainer, seasonChipGroup, seriesTitle);
    }
    // id still holds the resource of the view that failed, so the message names it, for example an
    // ID like com.norlaria:id/seriesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, so the @NonNull result of
    // bind and inflate holds on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
