/*
 * Gives typed access to the eleven views of R.layout.fragment_reviews, rooted in a RelativeLayout.
 * inflate builds the tree and passes its root to bind. bind looks up each child view by id in a
 * fixed order and either hands them all to the private constructor or throws for the first absent
 * one. Every field is final and set once, so an instance keeps the same view references for its
 * whole life.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAddReviewContainer;

  @NonNull
  public final LinearLayout btnSurfaceAdd;

  @NonNull
  public final ImageView buttonAddSticky;

  @NonNull
  public final ImageView buttonClose2;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final TextView stickyTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout topInfoArea;

  @NonNull
  public final RelativeLayout topheader;

  /**
   * Only bind calls this. buttonAddSticky and buttonClose2, and likewise stickyTitle and
   * textTitle, share a type and sit side by side, so swapping either pair compiles but binds each
   * field to the other's view.
   */
  private FragmentReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAddReviewContainer, @NonNull LinearLayout btnSurfaceAdd,
      @NonNull ImageView buttonAddSticky, @NonNull ImageView buttonClose2,
      @NonNull NestedScrollView contentScroll, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView reviewsRecyclerView, @NonNull TextView stickyTitle,
      @NonNull TextView textTitle, @NonNull LinearLayout topInfoArea,
      @NonNull RelativeLayout topheader) {
    this.rootView = rootView;
    this.btnAddReviewContainer = btnAddReviewContainer;
    this.btnSurfaceAdd = btnSurfaceAdd;
    this.buttonAddSticky = buttonAddSticky;
    this.buttonClose2 = buttonClose2;
    this.contentScroll = contentScroll;
    this.progressBar = progressBar;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.stickyTitle = stickyTitle;
    this.textTitle = textTitle;
    this.topInfoArea = topInfoArea;
    this.topheader = topheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a parent, so layout_ attributes on
    // the root of fragment_reviews are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated RelativeLayout rather than parent, as bind's cast
    // needs. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it at the first absent id, and views
    // after it in this order are not looked up.
    missingId: {
      id = R.id.btn_add_review_container;
      // Searches the descendants of rootView at any depth, never rootView itself. A match of
      // another class throws ClassCastException on assignment rather than the missing-view
      // exception.
      FrameLayout btnAddReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReviewContainer == null) {
        break missingId;
      }

      id = R.id.btn_surface_add;
      LinearLayout btnSurfaceAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSurfaceAdd == null) {
        break missingId;
      }

      id = R.id.button_add_sticky;
      ImageView buttonAddSticky = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSticky == null) {
        break missingId;
      }

      id = R.id.button_close2;
      ImageView buttonClose2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose2 == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is camelCase, matching the field name as it stands.
      id = R.id.reviewsRecyclerView;
      RecyclerView reviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sticky_title;
      TextView stickyTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickyTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_info_area;
      LinearLayout topInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (topInfoArea == null) {
        break missingId;
      }

      // topheader is a RelativeLayout found inside the root, which is itself a RelativeLayout. The
      // search starts at the root's children, so it cannot return the root even if the root also
      // had this id.
      id = R.id.topheader;
      RelativeLayout topheader = ViewBindings.findChildViewById(rootView, id);
      if (topheader == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type fails here, after
      // all eleven lookups pass.
      return new FragmentReviewsBinding((RelativeLayout) rootView, btnAddReviewContainer,
          btnSurfaceAdd, buttonAddSticky, buttonClose2, contentScroll, progressBar,
          reviewsRecyclerView, stickyTitle, textTitle, topInfoArea, topheader);
    }
    // Only reached through a break. Converts the id to a name such as "com.norlaria:id/topheader"
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
