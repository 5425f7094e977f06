/*
 * Gives typed access to the fragment_base_bottom_sheet layout: a LinearLayout root with three
 * containers beneath it, two FrameLayouts and a LinearLayout. Callers either inflate the layout
 * through one of the two inflate methods, which end in bind, or call bind on a root they already
 * hold. On every path the instance exists only if all three containers were found.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class FragmentBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetRootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout subContentContainer;

  /**
   * All fields are final and set once here, so a binding keeps pointing at the views it was built
   * from even if the hierarchy later changes.
   */
  private FragmentBaseBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetRootLayout, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout subContentContainer) {
    this.rootView = rootView;
    this.bottomSheetRootLayout = bottomSheetRootLayout;
    this.contentLayout = contentLayout;
    this.subContentContainer = subContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below. Lookups run in
    // field order, so when several views are missing only the first is reported, for example
    // bottom_sheet_root_layout before content_layout.
    missingId: {
      id = R.id.bottom_sheet_root_layout;
      FrameLayout bottomSheetRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRootLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sub_content_container;
      FrameLayout subContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContentContainer == null) {
        break missingId;
      }

      return new FragmentBaseBottomSheetBinding((LinearLayout) rootView, bottomSheetRootLayout,
          contentLayout, subContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
