/*
 * Binds the bottomsheet_servers layout to typed references: a title text, a container
 * LinearLayout, and the root LinearLayout exposed a second time as serverListRoot. inflate builds
 * the tree. bind resolves the two looked-up children and throws on the first missing one.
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

public final class BottomsheetServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout serverListContainer;

  /**
   * The same object as rootView and getRoot, not a separate child, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final LinearLayout serverListRoot;

  @NonNull
  public final TextView serverListTitle;

  private BottomsheetServersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout serverListContainer, @NonNull LinearLayout serverListRoot,
      @NonNull TextView serverListTitle) {
    this.rootView = rootView;
    this.serverListContainer = serverListContainer;
    this.serverListRoot = serverListRoot;
    this.serverListTitle = serverListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetServersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.server_list_container;
      // Looked up first, so if both the container and the title are missing, the exception names
      // server_list_container.
      LinearLayout serverListContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverListContainer == null) {
        break missingId;
      }

      // The root view itself carries the server_list_root ID.
      LinearLayout serverListRoot = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the title is also missing.
      id = R.id.server_list_title;
      TextView serverListTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverListTitle == null) {
        break missingId;
      }

      return new BottomsheetServersBinding((LinearLayout) rootView, serverListContainer,
          serverListRoot, serverListTitle);
    }
    // For example, with the container present and the title absent, id was reassigned to
    // R.id.server_list_title before the break, so the message names the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
