/*
 * Binds the item_episode_multiselect layout, whose root view is itself the only bound widget, a
 * CheckBox. No child lookups happen, and both fields refer to the same object.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlaria.R;

public final class ItemEpisodeMultiselectBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox episodeCheckbox;

  private ItemEpisodeMultiselectBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox episodeCheckbox) {
    this.rootView = rootView;
    this.episodeCheckbox = episodeCheckbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_episode_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeMultiselectBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and produce a binding with null fields, so
    // it fails early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the checkbox, so it is cast rather than searched for; a root of any other
    // type throws ClassCastException.
    CheckBox episodeCheckbox = (CheckBox) rootView;

    return new ItemEpisodeMultiselectBinding((CheckBox) rootView, episodeCheckbox);
  }
}
