/*
 * Holds typed references to the nine required child views of the reply row layout, which is rooted
 * in a RelativeLayout. inflate creates the view tree with the layout inflater and passes its root
 * to bind, which can also be used directly on a tree inflated elsewhere. bind finds each view by
 * id in field order, from commentLike to likeContainer. The private constructor only stores what
 * bind found, and since every field is final, none changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReplyTiktokBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final ImageView commentOptions;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final CircleImageView commentUserImage;

  @NonNull
  public final TextView commentUsername;

  @NonNull
  public final LinearLayout likeContainer;

  private ItemReplyTiktokBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commentLike, @NonNull TextView commentLikeCount,
      @NonNull ImageView commentOptions, @NonNull TextView commentReply,
      @NonNull TextView commentText, @NonNull TextView commentTime,
      @NonNull CircleImageView commentUserImage, @NonNull TextView commentUsername,
      @NonNull LinearLayout likeContainer) {
    this.rootView = rootView;
    this.commentLike = commentLike;
    this.commentLikeCount = commentLikeCount;
    this.commentOptions = commentOptions;
    this.commentReply = commentReply;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentUserImage = commentUserImage;
    this.commentUsername = commentUsername;
    this.likeContainer = likeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call. When attachToParent is set, the root is
    // added by addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_reply_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyTiktokBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for any missing view. Each null check breaks out with
    // id naming that view, and control reaches the return only when all nine lookups succeed.
    // Checks run in this order, so only the first absent id is reported.
    missingId: {
      id = R.id.commentLike;
      ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.commentLikeCount;
      TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.commentOptions;
      ImageView commentOptions = ViewBindings.findChildViewById(rootView, id);
      if (commentOptions == null) {
        break missingId;
      }

      id = R.id.commentReply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.commentUserImage;
      CircleImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.commentUsername;
      TextView commentUsername = ViewBindings.findChildViewById(rootView, id);
      if (commentUsername == null) {
        break missingId;
      }

      id = R.id.likeContainer;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemReplyTiktokBinding((RelativeLayout) rootView, commentLike, commentLikeCount,
          commentOptions, commentReply, commentText, commentTime, commentUserImage, commentUsername,
          likeContainer);
    }
    // getResourceName turns the int id into a readable name, such as one ending in id/commentTime,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
