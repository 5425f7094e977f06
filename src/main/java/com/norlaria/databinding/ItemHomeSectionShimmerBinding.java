/*
 * Wraps the root of the item_home_section_shimmer layout, which exposes no child views, so bind
 * only checks for null and casts the root to LinearLayout. The inflate overloads inflate the
 * layout, optionally attach it, then call bind.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlaria.R;

public final class ItemHomeSectionShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHomeSectionShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the explicit addView below is the only
    // attach; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeSectionShimmerBinding((LinearLayout) rootView);
  }
}
