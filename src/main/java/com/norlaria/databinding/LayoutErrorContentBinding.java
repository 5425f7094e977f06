/*
 * Binds R.layout.layout_error_content, exposing a TextView for the message and a LinearLayout used
 * as the reload control, both under a LinearLayout root. inflate passes the inflated tree to bind.
 * bind finds error_message and then reload_button, and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class LayoutErrorContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout reloadButton;

  private LayoutErrorContentBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull LinearLayout reloadButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. parent still
    // supplies layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each null lookup breaks to the error path after this block; the success path returns from
    // inside it.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.reload_button;
      // reload_button is read as a LinearLayout, so a view of another type with that id fails this
      // assignment with ClassCastException rather than taking the missing-view path.
      LinearLayout reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new LayoutErrorContentBinding((LinearLayout) rootView, errorMessage, reloadButton);
    }
    // Reached only after a break, with id still holding the lookup that failed; for example, when
    // error_message is absent the message names error_message, and reload_button is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
