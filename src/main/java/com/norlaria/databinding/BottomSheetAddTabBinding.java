/*
 * Provides typed handles to the bottom_sheet_add_tab layout under a LinearLayout root. The
 * children are a close icon, an add-tabs row, top and bottom position rows, a ProgressBar, a
 * show-tabs switch, a RecyclerView and two text views. Views come either from inflate, which
 * always delegates to bind, or from a root passed to bind directly. bind finds all nine children
 * by id and throws a NullPointerException naming the first it cannot find. The instance holds
 * nothing beyond these references.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norlaria.R;

public final class BottomSheetAddTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout rather than a button widget, so only ViewGroup methods are available
   * without a cast.
   */
  @NonNull
  public final LinearLayout btnAddtabs;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout optionPosBottom;

  @NonNull
  public final LinearLayout optionPosTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchMaterial switchShowTabs;

  /**
   * Only looked up here. No adapter or layout manager is set, so it shows nothing until callers
   * attach them.
   */
  @NonNull
  public final RecyclerView tabsRecyclerView;

  @NonNull
  public final TextView title;

  private BottomSheetAddTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddtabs, @NonNull ImageView btnClose,
      @NonNull LinearLayout optionPosBottom, @NonNull LinearLayout optionPosTop,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitle,
      @NonNull SwitchMaterial switchShowTabs, @NonNull RecyclerView tabsRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAddtabs = btnAddtabs;
    this.btnClose = btnClose;
    this.optionPosBottom = optionPosBottom;
    this.optionPosTop = optionPosTop;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.switchShowTabs = switchShowTabs;
    this.tabsRecyclerView = tabsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_add_tab, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the binding pointing at the inflated layout. With attachToParent
      // true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps past the constructor to the error path. For example, if only
    // switch_show_tabs is missing, the first six lookups succeed and the seventh leaves id at
    // R.id.switch_show_tabs for the message.
    missingId: {
      id = R.id.btn_addtabs;
      LinearLayout btnAddtabs = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtabs == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.option_pos_bottom;
      LinearLayout optionPosBottom = ViewBindings.findChildViewById(rootView, id);
      if (optionPosBottom == null) {
        break missingId;
      }

      id = R.id.option_pos_top;
      LinearLayout optionPosTop = ViewBindings.findChildViewById(rootView, id);
      if (optionPosTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switch_show_tabs;
      SwitchMaterial switchShowTabs = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTabs == null) {
        break missingId;
      }

      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException for any
      // root that is not a LinearLayout.
      return new BottomSheetAddTabBinding((LinearLayout) rootView, btnAddtabs, btnClose,
          optionPosBottom, optionPosTop, progressBar, subtitle, switchShowTabs, tabsRecyclerView,
          title);
    }
    // The name is resolved only on failure, so the normal path never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
