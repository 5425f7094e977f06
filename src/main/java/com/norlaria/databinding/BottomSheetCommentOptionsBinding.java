/*
 * Binds the bottom_sheet_comment_options layout, exposing three LinearLayouts with ids
 * btn_bs_copy, btn_bs_delete and btn_bs_edit beside a LinearLayout root. inflate builds the tree
 * and passes the root to bind. bind finds each of the three by id and throws a
 * NullPointerException naming the first missing one; otherwise it returns a binding with all
 * fields set.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class BottomSheetCommentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBsCopy;

  @NonNull
  public final LinearLayout btnBsDelete;

  @NonNull
  public final LinearLayout btnBsEdit;

  private BottomSheetCommentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBsCopy, @NonNull LinearLayout btnBsDelete,
      @NonNull LinearLayout btnBsEdit) {
    this.rootView = rootView;
    this.btnBsCopy = btnBsCopy;
    this.btnBsDelete = btnBsDelete;
    this.btnBsEdit = btnBsEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root itself is returned. A true attachToParent then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_comment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommentOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run copy, delete, edit. If delete and edit are both absent, the message names
    // btn_bs_delete, the first one reached.
    missingId: {
      id = R.id.btn_bs_copy;
      LinearLayout btnBsCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnBsCopy == null) {
        break missingId;
      }

      id = R.id.btn_bs_delete;
      LinearLayout btnBsDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBsDelete == null) {
        break missingId;
      }

      id = R.id.btn_bs_edit;
      LinearLayout btnBsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnBsEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetCommentOptionsBinding((LinearLayout) rootView, btnBsCopy, btnBsDelete,
          btnBsEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
