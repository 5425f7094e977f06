/*
 * Binds the item_completed_video layout, a CardView with a poster image plus title, description
 * and download count texts. inflate creates the tree, optionally adds it to a parent and passes
 * the root to bind. bind resolves the four views by id, in alphabetical order of their id names,
 * and returns a binding only when all four are present. The fields are final and never reassigned
 * after construction.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemCompletedVideoBinding implements ViewBinding {
@NonNull
private final CardView rootView;

@NonNull
public final TextView videoDesc;

@NonNull
public final TextView videoDownloadCount;

@NonNull
public final ImageView videoPoster;

@NonNull
public final TextView videoTitle;

private ItemCompletedVideoBinding(@NonNull CardView rootView, @NonNull TextView videoDesc,
    @NonNull TextView videoDownloadCount, @NonNull ImageView videoPoster,
    @NonNull TextView videoTitle) {
  this.rootView = rootView;
  this.videoDesc = videoDesc;
  this.videoDownloadCount = videoDownloadCount;
  this.videoPoster = videoPoster;
  this.videoTitle = videoTitle;
}

@Override
@NonNull
public CardView getRoot() {
  return rootView;
}

@NonNull
public static ItemCompletedVideoBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the inflated root receives no parent layout params and is not attached to any
  // container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemCompletedVideoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_completed_video, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemCompletedVideoBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.video_desc;
    TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
    if (videoDesc == null) {
      break missingId;
    }

    id = R.id.video_download_count;
    TextView videoDownloadCount = ViewBindings.findChildViewById(rootView, id);
    if (videoDownloadCount == null) {
      break missingId;
    }

    id = R.id.video_poster;
    // video_poster is typed as a plain ImageView, so any ImageView subclass in the layout is
    // accepted here.
    ImageView videoPoster = ViewBindings.findChildViewById(rootView, id);
    if (videoPoster == null) {
      break missingId;
    }

    id = R.id.video_title;
    TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
    if (videoTitle == null) {
      break missingId;
    }

    return new ItemCompletedVideoBinding((CardView) rootView, videoDesc, videoDownloadCount,
        videoPoster, videoTitle);
  }
  // Reached only through a break, with id set to the lookup that returned null; getResourceName
  // turns that int into a readable package:type/name string for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
