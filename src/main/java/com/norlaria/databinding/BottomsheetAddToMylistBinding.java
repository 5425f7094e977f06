/*
 * Binds the bottomsheet_add_to_mylist layout, which has a FrameLayout root, to typed references.
 * These cover three option rows (favorites, watch later, watching now), three toggle images, three
 * text views and a title. inflate creates the tree and passes it to bind. bind resolves the ten
 * children in a fixed order and throws naming the first absent one, so a returned binding is fully
 * populated.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class BottomsheetAddToMylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The option rows are exposed as LinearLayout containers. They are references distinct from the
   * toggle ImageViews declared below.
   */
  @NonNull
  public final LinearLayout optionFavorites;

  @NonNull
  public final LinearLayout optionWatchLater;

  @NonNull
  public final LinearLayout optionWatchingNow;

  @NonNull
  public final TextView textWatchLater;

  /**
   * Its ID is text_watched, which matches none of the option or toggle names in this binding. It
   * is still required like the others, and bind throws if the layout lacks it.
   */
  @NonNull
  public final TextView textWatched;

  @NonNull
  public final TextView textWatchingNow;

  @NonNull
  public final TextView titleAddToList;

  @NonNull
  public final ImageView toggleFavorites;

  @NonNull
  public final ImageView toggleWatchLater;

  @NonNull
  public final ImageView toggleWatchingNow;

  private BottomsheetAddToMylistBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout optionFavorites, @NonNull LinearLayout optionWatchLater,
      @NonNull LinearLayout optionWatchingNow, @NonNull TextView textWatchLater,
      @NonNull TextView textWatched, @NonNull TextView textWatchingNow,
      @NonNull TextView titleAddToList, @NonNull ImageView toggleFavorites,
      @NonNull ImageView toggleWatchLater, @NonNull ImageView toggleWatchingNow) {
    this.rootView = rootView;
    this.optionFavorites = optionFavorites;
    this.optionWatchLater = optionWatchLater;
    this.optionWatchingNow = optionWatchingNow;
    this.textWatchLater = textWatchLater;
    this.textWatched = textWatched;
    this.textWatchingNow = textWatchingNow;
    this.titleAddToList = titleAddToList;
    this.toggleFavorites = toggleFavorites;
    this.toggleWatchLater = toggleWatchLater;
    this.toggleWatchingNow = toggleWatchingNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddToMylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddToMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attachment happens through
    // addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bottomsheet_add_to_mylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddToMylistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // The order is three option rows, then four text views, then three toggles. For example, a
    // layout missing both text_watched and toggle_favorites fails on text_watched first.
    missingId: {
      id = R.id.option_favorites;
      LinearLayout optionFavorites = ViewBindings.findChildViewById(rootView, id);
      if (optionFavorites == null) {
        break missingId;
      }

      id = R.id.option_watch_later;
      LinearLayout optionWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (optionWatchLater == null) {
        break missingId;
      }

      id = R.id.option_watching_now;
      LinearLayout optionWatchingNow = ViewBindings.findChildViewById(rootView, id);
      if (optionWatchingNow == null) {
        break missingId;
      }

      id = R.id.text_watch_later;
      TextView textWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (textWatchLater == null) {
        break missingId;
      }

      id = R.id.text_watched;
      TextView textWatched = ViewBindings.findChildViewById(rootView, id);
      if (textWatched == null) {
        break missingId;
      }

      id = R.id.text_watching_now;
      TextView textWatchingNow = ViewBindings.findChildViewById(rootView, id);
      if (textWatchingNow == null) {
        break missingId;
      }

      id = R.id.title_add_to_list;
      TextView titleAddToList = ViewBindings.findChildViewById(rootView, id);
      if (titleAddToList == null) {
        break missingId;
      }

      id = R.id.toggle_favorites;
      // If the view with this ID exists but is not an ImageView, the assignment throws
      // ClassCastException rather than the missing-view error.
      ImageView toggleFavorites = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavorites == null) {
        break missingId;
      }

      id = R.id.toggle_watch_later;
      ImageView toggleWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (toggleWatchLater == null) {
        break missingId;
      }

      id = R.id.toggle_watching_now;
      ImageView toggleWatchingNow = ViewBindings.findChildViewById(rootView, id);
      if (toggleWatchingNow == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten lookups succeed, so a different root
      // type fails here with ClassCastException.
      return new BottomsheetAddToMylistBinding((FrameLayout) rootView, optionFavorites,
          optionWatchLater, optionWatchingNow, textWatchLater, textWatched, textWatchingNow,
          titleAddToList, toggleFavorites, toggleWatchLater, toggleWatchingNow);
    }
    // For example, if every view up to title_add_to_list resolves but toggle_favorites does not,
    // id holds R.id.toggle_favorites and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
