/*
 * Binds R.layout.layout_shimmer_episodes_list and exposes only its LinearLayout root through
 * getRoot. The inflate overloads create the view tree and delegate to bind. bind checks for null
 * and casts, with no child lookups, so the only ways it can fail are a null argument or a root
 * that is not a LinearLayout.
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

public final class LayoutShimmerEpisodesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerEpisodesListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerEpisodesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. It returns the inflated root, which is
    // then attached manually when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_shimmer_episodes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerEpisodesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShimmerEpisodesListBinding((LinearLayout) rootView);
  }
}
