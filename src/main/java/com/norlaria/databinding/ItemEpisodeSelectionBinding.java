/*
 * Holds one card built from the item_episode_selection layout, rooted in a MaterialCardView, with
 * four required children: the CheckBox checkboxSelect, the ImageView dragHandle and the TextViews
 * epStatus and epTitle. Each inflate method delegates to bind, which resolves the four in field
 * order. If any is absent, bind throws and names the first absent resource.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ItemEpisodeSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView epStatus;

  @NonNull
  public final TextView epTitle;

  private ItemEpisodeSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox checkboxSelect, @NonNull ImageView dragHandle, @NonNull TextView epStatus,
      @NonNull TextView epTitle) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.dragHandle = dragHandle;
    this.epStatus = epStatus;
    this.epTitle = epTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters while keeping the card
    // as the return value. Attaching happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_episode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips construction and leaves id at the ID that returned null, which
    // the error path turns into a readable resource name.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.ep_status;
      TextView epStatus = ViewBindings.findChildViewById(rootView, id);
      if (epStatus == null) {
        break missingId;
      }

      id = R.id.ep_title;
      TextView epTitle = ViewBindings.findChildViewById(rootView, id);
      if (epTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a CardView or other root passes the lookups and then
      // fails here with ClassCastException.
      return new ItemEpisodeSelectionBinding((MaterialCardView) rootView, checkboxSelect,
          dragHandle, epStatus, epTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
