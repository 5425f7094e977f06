/*
 * Holds one row built from the item_downloaded_series layout, whose root is a RelativeLayout, with
 * four required children: the ImageView ivArrow, the ShapeableImageView ivSeriesPoster and two
 * TextViews. Inflation and binding follow the same path as the other row bindings here. Each
 * inflate method delegates to bind, which finds all four or throws with the absent view's resource
 * name.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

public final class ItemDownloadedSeriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivSeriesPoster;

  @NonNull
  public final TextView seriesSubtitle;

  @NonNull
  public final TextView tvSeriesTitle;

  private ItemDownloadedSeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivSeriesPoster,
      @NonNull TextView seriesSubtitle, @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSeriesPoster = ivSeriesPoster;
    this.seriesSubtitle = seriesSubtitle;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot is narrowed to RelativeLayout, so callers get the root's concrete type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemDownloadedSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_downloaded_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_series_poster;
      // The lookup result is cast on assignment. If iv_series_poster were declared as a plain
      // ImageView in the layout, this line would fail with ClassCastException rather than reach
      // the missing-view message.
      ShapeableImageView ivSeriesPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesPoster == null) {
        break missingId;
      }

      id = R.id.series_subtitle;
      TextView seriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemDownloadedSeriesBinding((RelativeLayout) rootView, ivArrow, ivSeriesPoster,
          seriesSubtitle, tvSeriesTitle);
    }
    // Only reached through a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
