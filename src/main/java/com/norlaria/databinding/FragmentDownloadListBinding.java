/*
 * Holds references to the views of the fragment_download_list layout, resolved once so callers
 * need no further id lookups. Each inflate overload builds the tree and passes its root to bind.
 * bind looks up each of the four ids in turn and throws with the name of the first missing one, or
 * else hands all four views to the private constructor.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

/**
 * Created only through bind, so all four fields hold views that were found in the tree.
 */
public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RecyclerView recyclerViewDownloads;

  @NonNull
  public final TextView tvEmptyState;

  private FragmentDownloadListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmptyState, @NonNull LinearLayout layoutEmptyState,
      @NonNull RecyclerView recyclerViewDownloads, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.layoutEmptyState = layoutEmptyState;
    this.recyclerViewDownloads = recyclerViewDownloads;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    // attachToRoot is false so the inflater returns the layout root itself; when attachToParent is
    // true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block with its id for the error message.
    int id;
    // As in the other bindings, id keeps the id of the current lookup, so a break reports the
    // first view that is missing.
    missingId: {
      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view_downloads;
      RecyclerView recyclerViewDownloads = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownloads == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all four lookups have
      // succeeded.
      return new FragmentDownloadListBinding((RelativeLayout) rootView, ivEmptyState,
          layoutEmptyState, recyclerViewDownloads, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
