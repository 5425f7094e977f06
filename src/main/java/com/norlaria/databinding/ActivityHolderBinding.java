/*
 * Wraps the activity_holder layout. It keeps the root RelativeLayout, three TextViews, a
 * ConstraintLayout, a plain View and a ViewPager2 in final fields. inflate builds the tree and
 * passes it to bind. bind looks up six children by ID and takes mainRoot directly from the root,
 * so mainRoot and getRoot return the same object. If a lookup fails, bind throws and no instance
 * exists.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaria.R;

public final class ActivityHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final TextView btnEpe;

  @NonNull
  public final TextView btnReview;

  /**
   * Holds the root itself, not a child, so changes made through mainRoot also apply to the view
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final ConstraintLayout toggleContainer;

  @NonNull
  public final View toggleSelector;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The three TextView parameters come first and share a type, so their positional order has to
   * match the order bind passes them in.
   */
  private ActivityHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDetails,
      @NonNull TextView btnEpe, @NonNull TextView btnReview, @NonNull RelativeLayout mainRoot,
      @NonNull ConstraintLayout toggleContainer, @NonNull View toggleSelector,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnEpe = btnEpe;
    this.btnReview = btnReview;
    this.mainRoot = mainRoot;
    this.toggleContainer = toggleContainer;
    this.toggleSelector = toggleSelector;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, because attaching is done manually
    // below. Passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in a fixed order, and the first miss is the one reported. For example, if
   * btn_review and view_pager are both absent, btn_review (the third lookup) is named and
   * view_pager (the sixth) is not.
   */
  @NonNull
  public static ActivityHolderBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_details;
      TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_epe;
      TextView btnEpe = ViewBindings.findChildViewById(rootView, id);
      if (btnEpe == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      // This step has no lookup and leaves id unchanged, so it can never be the reported miss. The
      // cast runs before toggle_container is checked, so a root of another type fails with
      // ClassCastException even if later children are missing.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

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

      return new ActivityHolderBinding((RelativeLayout) rootView, btnDetails, btnEpe, btnReview,
          mainRoot, toggleContainer, toggleSelector, viewPager);
    }
    // id is still the last ID assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
