/*
 * Binds the ios_dialog layout to final fields. Its LinearLayout root holds a title, a message
 * inside its own layout, cancel, confirm and neutral text views in a panel, and three divider
 * views. Both inflate overloads end in bind, which searches for ten children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root is exposed through
 * getRoot and again as the dialogLayout field, and the dividers are typed as plain View because
 * bind asks only for View.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class IosDialogBinding implements ViewBinding {
  /**
   * Same object as dialogLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnsPanel;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Typed as plain View, so any view class placed under horizontal_line satisfies bind; the same
   * holds for verticalLine1 and verticalLine2.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView neutralBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalLine1;

  @NonNull
  public final View verticalLine2;

  /**
   * Private, so instances come only from bind. The argument order must match the call there, and
   * many parameters share the TextView or View types, so a mismatch would still compile.
   */
  private IosDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnsPanel,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull LinearLayout dialogLayout,
      @NonNull View horizontalLine, @NonNull TextView message,
      @NonNull LinearLayout messageLayout, @NonNull TextView neutralBtn, @NonNull TextView title,
      @NonNull View verticalLine1, @NonNull View verticalLine2) {
    this.rootView = rootView;
    this.btnsPanel = btnsPanel;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dialogLayout = dialogLayout;
    this.horizontalLine = horizontalLine;
    this.message = message;
    this.messageLayout = messageLayout;
    this.neutralBtn = neutralBtn;
    this.title = title;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IosDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ios_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IosDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Example: if message is found but message_layout is not, the break leaves id as
    // R.id.message_layout and skips the remaining three lookups, so the thrown message names
    // message_layout.
    missingId: {
      id = R.id.btns_panel;
      LinearLayout btnsPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnsPanel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check; a root that is
      // not a LinearLayout throws ClassCastException here, before the later lookups run.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.neutral_btn;
      TextView neutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_line_1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.vertical_line_2;
      View verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      return new IosDialogBinding((LinearLayout) rootView, btnsPanel, cancelBtn, confirmBtn,
          dialogLayout, horizontalLine, message, messageLayout, neutralBtn, title, verticalLine1,
          verticalLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
