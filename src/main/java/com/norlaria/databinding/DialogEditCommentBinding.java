/*
 * Binds the dialog_edit_comment layout, giving typed access to its update button and comment input
 * field under a ConstraintLayout root. Both inflate overloads end in bind, which requires both
 * children. bind throws an exception naming the first missing one in the order btn_update, then
 * input_comment.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class DialogEditCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * Typed as EditText, so a view of another type under input_comment makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final EditText inputComment;

  private DialogEditCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull EditText inputComment) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.inputComment = inputComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens via addView when requested, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing btn_update exits immediately, so input_comment is checked only when the button was
    // found.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.input_comment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      // Reached only with both children found. The root must be a ConstraintLayout or this cast
      // throws.
      return new DialogEditCommentBinding((ConstraintLayout) rootView, btnUpdate, inputComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
