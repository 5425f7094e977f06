/*
 * Binds the fragment_servers_content layout, a LinearLayout root holding a title text view and a
 * RecyclerView, to final fields. Both inflate overloads delegate to bind, which looks up the two
 * children in order and throws a NullPointerException naming the first absent id. The root is
 * exposed twice, through getRoot and through the serversRoot field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class FragmentServersContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serverListTitle;

  @NonNull
  public final RecyclerView serversRecycler;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns it from the root rather than
   * by id lookup.
   */
  @NonNull
  public final LinearLayout serversRoot;

  private FragmentServersContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serverListTitle, @NonNull RecyclerView serversRecycler,
      @NonNull LinearLayout serversRoot) {
    this.rootView = rootView;
    this.serverListTitle = serverListTitle;
    this.serversRecycler = serversRecycler;
    this.serversRoot = serversRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_servers_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServersContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.server_list_title;
      TextView serverListTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverListTitle == null) {
        break missingId;
      }

      id = R.id.servers_recycler;
      RecyclerView serversRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serversRecycler == null) {
        break missingId;
      }

      // No lookup or null check here, since the root itself is the serversRoot view; a root of any
      // other type fails this cast with ClassCastException before construction.
      LinearLayout serversRoot = (LinearLayout) rootView;

      return new FragmentServersContentBinding((LinearLayout) rootView, serverListTitle, serversRecycler,
          serversRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
