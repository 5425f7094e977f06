/*
 * Binds the fragment_trending layout, whose root is a SwipeRefreshLayout, to ten looked-up child
 * views plus the root itself. The children include two RecyclerViews, two ShimmerFrameLayouts, a
 * ViewPager2 with an IndicatorView, and a NestedScrollView, each held in a final public field.
 * Both inflate overloads end in bind, which searches for the children in a fixed order, stops at
 * the first missing id and throws a NullPointerException carrying that id's resource name. The
 * root is reachable both through getRoot and through the swipeRefreshLayout field, and both refer
 * to one object.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norlaria.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentTrendingBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; the public swipeRefreshLayout field points to the same view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView continueWatchingRecyclerView;

  @NonNull
  public final LinearLayout continueWatchingSection;

  @NonNull
  public final RelativeLayout homeContentContainer;

  @NonNull
  public final RecyclerView homeSectionsRecyclerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Distinct from shimmerLayout: bind resolves it from its own id, R.id.shimmerLayoutrv, so both
   * ids must exist in the layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutrv;

  @NonNull
  public final ViewPager2 sliderViewPager;

  @NonNull
  public final RelativeLayout slidersection;

  /**
   * Not found by id; bind fills it with the root view cast to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind after every child has been found non-null. The
   * argument order must match the call in bind, and because the two RecyclerView parameters and
   * the two ShimmerFrameLayout parameters share types, swapping either pair would still compile.
   */
  private FragmentTrendingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView continueWatchingRecyclerView,
      @NonNull LinearLayout continueWatchingSection,
      @NonNull RelativeLayout homeContentContainer,
      @NonNull RecyclerView homeSectionsRecyclerView, @NonNull IndicatorView indicatorView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutrv, @NonNull ViewPager2 sliderViewPager,
      @NonNull RelativeLayout slidersection, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.continueWatchingRecyclerView = continueWatchingRecyclerView;
    this.continueWatchingSection = continueWatchingSection;
    this.homeContentContainer = homeContentContainer;
    this.homeSectionsRecyclerView = homeSectionsRecyclerView;
    this.indicatorView = indicatorView;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutrv = shimmerLayoutrv;
    this.sliderViewPager = sliderViewPager;
    this.slidersection = slidersection;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it instead and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in field order, so the reported id is the first missing one in this sequence.
    // Example: if both indicator_view and slidersection are absent, the break at indicator_view
    // fires first and the message names only indicator_view; slidersection is never searched.
    missingId: {
      id = R.id.continueWatchingRecyclerView;
      RecyclerView continueWatchingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueWatchingSection;
      LinearLayout continueWatchingSection = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingSection == null) {
        break missingId;
      }

      id = R.id.homeContentContainer;
      RelativeLayout homeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContentContainer == null) {
        break missingId;
      }

      id = R.id.homeSectionsRecyclerView;
      RecyclerView homeSectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeSectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutrv;
      ShimmerFrameLayout shimmerLayoutrv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutrv == null) {
        break missingId;
      }

      id = R.id.sliderViewPager;
      ViewPager2 sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      id = R.id.slidersection;
      RelativeLayout slidersection = ViewBindings.findChildViewById(rootView, id);
      if (slidersection == null) {
        break missingId;
      }

      // The root is taken as swipeRefreshLayout; if it is not a SwipeRefreshLayout, the cast
      // throws ClassCastException rather than the NullPointerException below.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentTrendingBinding((SwipeRefreshLayout) rootView, continueWatchingRecyclerView,
          continueWatchingSection, homeContentContainer, homeSectionsRecyclerView, indicatorView,
          nestedScrollView, shimmerLayout, shimmerLayoutrv, sliderViewPager, slidersection,
          swipeRefreshLayout);
    }
    // Reached only through a break, with id naming the missing view; getResourceName gives its
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
