/*
 * Inflates the fragment_grid layout and keeps typed references to its FrameLayout root and four
 * child views, so callers use fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind resolves every ID in a fixed order and calls the private constructor only when all
 * four views are found, so no instance ever has a null field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

/**
 * Classe de binding para fragment_grid.xml
 * 
 * IDs existentes no layout fragment_grid.xml:
 * - @+id/gridRecyclerView (RecyclerView principal para grid)
 * - @+id/gridSwipeRefreshLayout (SwipeRefreshLayout para pull-to-refresh)
 * - @+id/gridLoadingProgressBar (ProgressBar para carregamento inicial)
 * - @+id/loadMoreProgressBar (ProgressBar para carregar mais itens)
 */
public final class FragmentGridBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to FrameLayout
   * to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar gridLoadingProgressBar;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final SwipeRefreshLayout gridSwipeRefreshLayout;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  private FragmentGridBinding(
      @NonNull FrameLayout rootView,
      @NonNull ProgressBar gridLoadingProgressBar,
      @NonNull RecyclerView gridRecyclerView,
      @NonNull SwipeRefreshLayout gridSwipeRefreshLayout,
      @NonNull ProgressBar loadMoreProgressBar) {
    this.rootView = rootView;
    this.gridLoadingProgressBar = gridLoadingProgressBar;
    this.gridRecyclerView = gridRecyclerView;
    this.gridSwipeRefreshLayout = gridSwipeRefreshLayout;
    this.loadMoreProgressBar = loadMoreProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to inflate only so it can build layout params, and attaching is always
    // forced off here. addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so the message below names the first one that failed. If
    // gridRecyclerView is missing, the loop stops there and the text ends with a name of the form
    // package:id/gridRecyclerView.
    int id;
    missingId: {
      id = R.id.gridLoadingProgressBar;
      ProgressBar gridLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gridLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.gridSwipeRefreshLayout;
      SwipeRefreshLayout gridSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreProgressBar;
      ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentGridBinding((FrameLayout) rootView, gridLoadingProgressBar,
          gridRecyclerView, gridSwipeRefreshLayout, loadMoreProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
