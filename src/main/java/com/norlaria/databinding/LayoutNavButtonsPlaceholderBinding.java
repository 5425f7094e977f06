/*
 * Binds R.layout.layout_nav_buttons_placeholder, giving typed access to a back control and a next
 * control, both LinearLayouts under a LinearLayout root. inflate creates the views and hands them
 * to bind. bind looks up back_button first and then next_button. A binding is returned only when
 * both are found; otherwise bind throws a NullPointerException whose message names the first
 * absent id.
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

public final class LayoutNavButtonsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout nextButton;

  private LayoutNavButtonsPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backButton, @NonNull LinearLayout nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavButtonsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavButtonsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the inflated root is returned and attached by
    // hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nav_buttons_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavButtonsPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block used as an early exit: any break skips the constructor and falls through to
    // the error lines, while a full match returns from inside.
    missingId: {
      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If back_button were also absent, the block would already have broken out, so this lookup
      // runs only after the first one succeeded.
      id = R.id.next_button;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new LayoutNavButtonsPlaceholderBinding((LinearLayout) rootView, backButton,
          nextButton);
    }
    // getResourceName maps id to its full resource name for the message; id holds whichever lookup
    // failed, back_button or next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
