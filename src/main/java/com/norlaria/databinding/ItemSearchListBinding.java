/*
 * Provides typed access to the six required children of the item_search_list layout, whose root is
 * a MaterialCardView: five text views and one image view. Callers get a binding from inflate,
 * which builds the tree and calls bind, or from bind on an existing tree. bind looks the children
 * up by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ItemSearchListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as MaterialCardView by the cast in bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemGener;

  @NonNull
  public final ImageView itemPosterImage;

  @NonNull
  public final TextView itemQuality;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemYear;

  private ItemSearchListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView itemDescription, @NonNull TextView itemGener,
      @NonNull ImageView itemPosterImage, @NonNull TextView itemQuality,
      @NonNull TextView itemTitle, @NonNull TextView itemYear) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemGener = itemGener;
    this.itemPosterImage = itemPosterImage;
    this.itemQuality = itemQuality;
    this.itemTitle = itemTitle;
    this.itemYear = itemYear;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so inflate returns the card itself. The
    // flag is honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps the failing id in scope after a break. For example, if
    // item_quality is absent, the fourth check breaks and the message names item_quality, whatever
    // else is also missing.
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_gener;
      TextView itemGener = ViewBindings.findChildViewById(rootView, id);
      if (itemGener == null) {
        break missingId;
      }

      id = R.id.item_poster_image;
      ImageView itemPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPosterImage == null) {
        break missingId;
      }

      id = R.id.item_quality;
      TextView itemQuality = ViewBindings.findChildViewById(rootView, id);
      if (itemQuality == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_year;
      TextView itemYear = ViewBindings.findChildViewById(rootView, id);
      if (itemYear == null) {
        break missingId;
      }

      return new ItemSearchListBinding((MaterialCardView) rootView, itemDescription, itemGener,
          itemPosterImage, itemQuality, itemTitle, itemYear);
    }
    // Only a break from the block above reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
