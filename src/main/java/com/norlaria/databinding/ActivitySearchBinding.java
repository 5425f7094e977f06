/*
 * Binds the views of the search screen layout to typed fields. These are an EditText search bar
 * and its container, two ImageButtons, two linear progress indicators, a RecyclerView, and an
 * empty-state layout with an image and a text. The inflate overloads inflate the layout and
 * delegate to bind, which resolves the children in a fixed order and throws on the first one
 * missing. The root RelativeLayout is held twice: as the private rootView returned by getRoot, and
 * as the public rootLayout field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final ImageView noTabsImage;

  @NonNull
  public final TextView noTabsText;

  @NonNull
  public final LinearProgressIndicator progressBottomLinear;

  @NonNull
  public final LinearProgressIndicator progressTop;

  /**
   * This field is taken in bind by casting the root, not by an id lookup, because
   * ViewBindings.findChildViewById searches only below the view it is given.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final LinearLayout statusbar;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has found non-null.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton clearButton, @NonNull LinearLayout emptyLayout,
      @NonNull ImageButton filterButton, @NonNull ImageView noTabsImage,
      @NonNull TextView noTabsText, @NonNull LinearProgressIndicator progressBottomLinear,
      @NonNull LinearProgressIndicator progressTop, @NonNull RelativeLayout rootLayout,
      @NonNull EditText searchBar, @NonNull LinearLayout searchBarContainer,
      @NonNull RecyclerView searchRecyclerView, @NonNull LinearLayout statusbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.emptyLayout = emptyLayout;
    this.filterButton = filterButton;
    this.noTabsImage = noTabsImage;
    this.noTabsText = noTabsText;
    this.progressBottomLinear = progressBottomLinear;
    this.progressTop = progressTop;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.searchRecyclerView = searchRecyclerView;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. With true, inflate would return the parent rather
    // than the layout's own root, and bind needs that root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the earliest is reported. For example, if both filter_button and statusbar are missing,
    // the message names filter_button.
    missingId: {
      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.noTabsImage;
      ImageView noTabsImage = ViewBindings.findChildViewById(rootView, id);
      if (noTabsImage == null) {
        break missingId;
      }

      id = R.id.noTabsText;
      TextView noTabsText = ViewBindings.findChildViewById(rootView, id);
      if (noTabsText == null) {
        break missingId;
      }

      id = R.id.progress_bottom_linear;
      LinearProgressIndicator progressBottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressBottomLinear == null) {
        break missingId;
      }

      id = R.id.progress_top;
      LinearProgressIndicator progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      // The root becomes rootLayout without a lookup and without changing id. If the root is not a
      // RelativeLayout, ClassCastException is thrown before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      LinearLayout statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // The cast root is passed twice, as the private rootView and again as rootLayout, so both
      // refer to one object.
      return new ActivitySearchBinding((RelativeLayout) rootView, clearButton, emptyLayout,
          filterButton, noTabsImage, noTabsText, progressBottomLinear, progressTop, rootLayout,
          searchBar, searchBarContainer, searchRecyclerView, statusbar);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
