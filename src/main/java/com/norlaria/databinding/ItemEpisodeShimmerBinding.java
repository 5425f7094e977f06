/*
 * Holds one placeholder row built from the item_episode_shimmer layout, with references to its two
 * required child views typed only as View. Inflation and binding follow the same path as the other
 * bindings here, ending in bind, which throws with the resource name of whichever placeholder is
 * absent.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemEpisodeShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout may use any widget class for these IDs without a cast failure;
   * callers get only View methods.
   */
  @NonNull
  public final View iconPlaceholder;

  @NonNull
  public final View thumbnailPlaceholder;

  private ItemEpisodeShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iconPlaceholder, @NonNull View thumbnailPlaceholder) {
    this.rootView = rootView;
    this.iconPlaceholder = iconPlaceholder;
    this.thumbnailPlaceholder = thumbnailPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_episode_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // thumbnail_placeholder is checked only after icon_placeholder is found, so if both are absent
    // the message names icon_placeholder.
    missingId: {
      id = R.id.icon_placeholder;
      View iconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceholder == null) {
        break missingId;
      }

      id = R.id.thumbnail_placeholder;
      View thumbnailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPlaceholder == null) {
        break missingId;
      }

      // The root cast still requires a ConstraintLayout even though the children are untyped.
      return new ItemEpisodeShimmerBinding((ConstraintLayout) rootView, iconPlaceholder,
          thumbnailPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
