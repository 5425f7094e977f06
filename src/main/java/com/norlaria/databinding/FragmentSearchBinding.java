/*
 * Binds the views of the fragment_search layout to typed fields so callers can reach them without
 * repeated findViewById calls. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up eleven child views by id in a fixed order. At the first one that is absent it throws a
 * NullPointerException naming that id's resource entry, and an instance is built only when every
 * lookup succeeds. The root is a RelativeLayout, exposed both through getRoot and through the
 * public rootLayout field, and because all fields are final a binding never changes after
 * construction.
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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method or through rootLayout.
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
   * Same object as rootView, since bind assigns it from the cast root rather than looking it up by
   * id.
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
  public final ImageButton sortButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found non-null.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton clearButton,
      @NonNull LinearLayout emptyLayout, @NonNull ImageButton filterButton,
      @NonNull ImageView noTabsImage, @NonNull TextView noTabsText,
      @NonNull LinearProgressIndicator progressBottomLinear,
      @NonNull LinearProgressIndicator progressTop, @NonNull RelativeLayout rootLayout,
      @NonNull EditText searchBar, @NonNull LinearLayout searchBarContainer,
      @NonNull RecyclerView searchRecyclerView, @NonNull ImageButton sortButton) {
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
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the adding; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the absent view's
    // id, and only the final return leaves the method normally. Example: if clear_button is found
    // but empty_layout is not, the break at the second check skips all later lookups, and the
    // message reads "Missing required view with ID: <package>:id/empty_layout".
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

      // The root itself serves as rootLayout, so no lookup is needed; if the root is not a
      // RelativeLayout, this cast throws ClassCastException instead of the NullPointerException
      // below.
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

      id = R.id.sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      return new FragmentSearchBinding((RelativeLayout) rootView, clearButton, emptyLayout,
          filterButton, noTabsImage, noTabsText, progressBottomLinear, progressTop, rootLayout,
          searchBar, searchBarContainer, searchRecyclerView, sortButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
