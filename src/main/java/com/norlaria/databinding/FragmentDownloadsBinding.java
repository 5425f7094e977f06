/*
 * Ties the fragment_downloads layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up five required child views by id and stores
 * them, with the root, in one binding whose fields are all final. Callers may also skip inflate
 * and call bind directly on a tree they inflated themselves, as long as its root is a LinearLayout
 * and every required id is present.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaria.R;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabMovies;

  @NonNull
  public final TextView tabSeries;

  @NonNull
  public final ConstraintLayout toggleContainer;

  @NonNull
  public final View toggleSelector;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDownloadsBinding(@NonNull LinearLayout rootView, @NonNull TextView tabMovies,
      @NonNull TextView tabSeries, @NonNull ConstraintLayout toggleContainer,
      @NonNull View toggleSelector, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabMovies = tabMovies;
    this.tabSeries = tabSeries;
    this.toggleContainer = toggleContainer;
    this.toggleSelector = toggleSelector;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The addView below
    // does the one attach, and passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id just tried. For example, if tab_movies is found but tab_series is not, the
    // message names tab_series.
    missingId: {
      id = R.id.tab_movies;
      TextView tabMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabMovies == null) {
        break missingId;
      }

      id = R.id.tab_series;
      TextView tabSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      ConstraintLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.toggle_selector;
      View toggleSelector = ViewBindings.findChildViewById(rootView, id);
      if (toggleSelector == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new FragmentDownloadsBinding((LinearLayout) rootView, tabMovies, tabSeries,
          toggleContainer, toggleSelector, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
