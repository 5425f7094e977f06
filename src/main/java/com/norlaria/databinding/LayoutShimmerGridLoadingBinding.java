/*
 * Binds R.layout.layout_shimmer_grid_loading, whose root is a ShimmerFrameLayout. bind performs no
 * child lookup: it casts the root and passes that same object as both rootView and
 * shimmerViewContainer. As a result, getRoot and the public field always refer to one view, and no
 * missing-id error can occur.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norlaria.R;

public final class LayoutShimmerGridLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root twice. Operating on this field
   * and operating on getRoot affect the same view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private LayoutShimmerGridLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerGridLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerGridLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the shimmer root rather than parent. Attaching
    // is then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shimmer_grid_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerGridLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException here, before any binding
    // exists.
    ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;
    return new LayoutShimmerGridLoadingBinding(shimmerViewContainer, shimmerViewContainer);
  }
}
