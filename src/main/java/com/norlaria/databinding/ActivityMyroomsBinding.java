/*
 * Gives typed access to the views of the activity_myrooms layout, whose root is a RelativeLayout.
 * Callers use an inflate overload, which runs the inflater and then bind, or call bind on an
 * existing root. bind checks nine children in sequence. It builds the binding only when all nine
 * exist; a missing one ends the sequence with a NullPointerException naming its id. getRoot and
 * the mainRoot field both return the root.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ActivityMyroomsBinding implements ViewBinding {
  /**
   * The same object as mainRoot; both come from the single cast of rootView in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout largeHeaderContainer;

  @NonNull
  public final ProgressBar loadingRooms;

  /**
   * Set by casting the root in bind, with no id search, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final RecyclerView rvRooms;

  @NonNull
  public final TextView stickyTitle;

  @NonNull
  public final RelativeLayout topheader;

  @NonNull
  public final TextView tvActiveCount;

  /**
   * Only bind calls this, after all nine lookups succeed, so every field is non-null.
   */
  private ActivityMyroomsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull NestedScrollView contentScroll, @NonNull LinearLayout emptyState,
      @NonNull LinearLayout largeHeaderContainer, @NonNull ProgressBar loadingRooms,
      @NonNull RelativeLayout mainRoot, @NonNull RecyclerView rvRooms, @NonNull TextView stickyTitle,
      @NonNull RelativeLayout topheader, @NonNull TextView tvActiveCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentScroll = contentScroll;
    this.emptyState = emptyState;
    this.largeHeaderContainer = largeHeaderContainer;
    this.loadingRooms = loadingRooms;
    this.mainRoot = mainRoot;
    this.rvRooms = rvRooms;
    this.stickyTitle = stickyTitle;
    this.topheader = topheader;
    this.tvActiveCount = tvActiveCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyroomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyroomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the explicit addView,
    // so root is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_myrooms, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyroomsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Every lookup below follows the same pattern: assign id, search, and break on null. When
      // the block is left early, id holds exactly the failing view's id.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.large_header_container;
      LinearLayout largeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (largeHeaderContainer == null) {
        break missingId;
      }

      id = R.id.loading_rooms;
      ProgressBar loadingRooms = ViewBindings.findChildViewById(rootView, id);
      if (loadingRooms == null) {
        break missingId;
      }

      // The cast sits between loading_rooms and rv_rooms. A root that is not a RelativeLayout
      // throws ClassCastException here, even if rv_rooms, sticky_title, topheader or
      // tv_active_count is also missing.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      id = R.id.rv_rooms;
      RecyclerView rvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRooms == null) {
        break missingId;
      }

      id = R.id.sticky_title;
      TextView stickyTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickyTitle == null) {
        break missingId;
      }

      id = R.id.topheader;
      RelativeLayout topheader = ViewBindings.findChildViewById(rootView, id);
      if (topheader == null) {
        break missingId;
      }

      id = R.id.tv_active_count;
      TextView tvActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCount == null) {
        break missingId;
      }

      return new ActivityMyroomsBinding((RelativeLayout) rootView, btnBack, contentScroll,
          emptyState, largeHeaderContainer, loadingRooms, mainRoot, rvRooms, stickyTitle, topheader,
          tvActiveCount);
    }
    // Only reached after a break; the resource name makes the message readable, for example naming
    // topheader when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
