/*
 * Binds the bottom_sheet_report layout, a LinearLayout holding a send button and a text field, to
 * typed references. inflate builds the tree, and bind confirms both children exist before wrapping
 * them.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class BottomSheetReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendReport;

  @NonNull
  public final EditText editTextReport;

  private BottomSheetReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendReport, @NonNull EditText editTextReport) {
    this.rootView = rootView;
    this.buttonSendReport = buttonSendReport;
    this.editTextReport = editTextReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form inflates without a parent and without attaching, so the root gets
    // no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // There are only two lookups here. buttonSendReport is checked first, so if both views are
    // missing the exception names that ID.
    missingId: {
      id = R.id.buttonSendReport;
      Button buttonSendReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReport == null) {
        break missingId;
      }

      id = R.id.editTextReport;
      EditText editTextReport = ViewBindings.findChildViewById(rootView, id);
      if (editTextReport == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes after both lookups, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new BottomSheetReportBinding((LinearLayout) rootView, buttonSendReport,
          editTextReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
