/*
 * Gives typed access to the track-selection dialog: a RecyclerView of tracks and a title text
 * under a LinearLayout root. inflate builds the tree from R.layout.dialog_track_selection and
 * passes the root to bind. bind looks up both views and throws if either is missing, so a returned
 * instance has both set.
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

public final class DialogTrackSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final TextView tvTitle;

  private DialogTrackSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTracks, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTracks = rvTracks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_track_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // rv_tracks is checked before tv_title, so a tree missing both reports rv_tracks.
    missingId: {
      id = R.id.rv_tracks;
      RecyclerView rvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvTracks == null) {
        break missingId;
      }

      // R.id.tv_title is also used by the invite-users binding. The lookup searches only this
      // root, so the two layouts do not interfere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogTrackSelectionBinding((LinearLayout) rootView, rvTracks, tvTitle);
    }
    // id holds whichever lookup failed. Its resource name is placed in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
