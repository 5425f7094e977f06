/*
 * Gives typed access to the views of the add_tab_item layout, whose root is a MaterialCardView.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up the four
 * children by id and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding has every field set.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

public final class AddTabItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final LinearLayout tabContentLayout;

  @NonNull
  public final ShapeableImageView tabImage;

  @NonNull
  public final TextView tabTitle;

  private AddTabItemBinding(@NonNull MaterialCardView rootView,
      @NonNull View selectionIndicator, @NonNull LinearLayout tabContentLayout,
      @NonNull ShapeableImageView tabImage, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.selectionIndicator = selectionIndicator;
    this.tabContentLayout = tabContentLayout;
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.add_tab_item, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id just tried. If tabImage is absent, the break leaves id at
    // R.id.tabImage, and the message ends in id/tabImage.
    missingId: {
      id = R.id.selectionIndicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.tabContentLayout;
      LinearLayout tabContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContentLayout == null) {
        break missingId;
      }

      id = R.id.tabImage;
      ShapeableImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a MaterialCardView.
      return new AddTabItemBinding((MaterialCardView) rootView, selectionIndicator,
          tabContentLayout, tabImage, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
