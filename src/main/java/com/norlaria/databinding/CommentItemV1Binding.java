/*
 * Binds the comment_item_v1 layout. inflate builds the view tree under a RelativeLayout root and
 * passes that root to bind. bind looks up ten child views by id and stores them in final public
 * fields through a private constructor. Lookups run in a fixed order, and the first one that
 * returns null makes bind throw with that view's resource name. Every field is therefore non-null
 * on any instance returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  /**
   * The field uses the hdodenhof CircleImageView type, so that library's methods are available
   * without a cast.
   */
  @NonNull
  public final CircleImageView commentUserImage;

  @NonNull
  public final TextView commentUsername;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final RecyclerView repliesRecycler;

  /**
   * A LinearLayout rather than a TextView, so text-setting methods are not available on it.
   */
  @NonNull
  public final LinearLayout toggleReplies;

  /**
   * Only bind calls this, and only after all ten lookups succeed.
   */
  private CommentItemV1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView commentLike,
      @NonNull TextView commentLikeCount, @NonNull TextView commentReply,
      @NonNull TextView commentText, @NonNull TextView commentTime,
      @NonNull CircleImageView commentUserImage, @NonNull TextView commentUsername,
      @NonNull LinearLayout likeContainer, @NonNull RecyclerView repliesRecycler,
      @NonNull LinearLayout toggleReplies) {
    this.rootView = rootView;
    this.commentLike = commentLike;
    this.commentLikeCount = commentLikeCount;
    this.commentReply = commentReply;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentUserImage = commentUserImage;
    this.commentUsername = commentUsername;
    this.likeContainer = likeContainer;
    this.repliesRecycler = repliesRecycler;
    this.toggleReplies = toggleReplies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root has no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, because attachToRoot is false. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comment_item_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every required id. Any other root type throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static CommentItemV1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it still names the first view that was
      // missing.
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
      // The lookup result is cast to CircleImageView on assignment. A view of another class under
      // this id throws ClassCastException rather than reaching the missing-view error.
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

      id = R.id.repliesRecycler;
      RecyclerView repliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecycler == null) {
        break missingId;
      }

      id = R.id.toggleReplies;
      LinearLayout toggleReplies = ViewBindings.findChildViewById(rootView, id);
      if (toggleReplies == null) {
        break missingId;
      }

      return new CommentItemV1Binding((RelativeLayout) rootView, commentLike, commentLikeCount,
          commentReply, commentText, commentTime, commentUserImage, commentUsername, likeContainer,
          repliesRecycler, toggleReplies);
    }
    // For example, if likeContainer is the first absent view, the message ends with
    // ":id/likeContainer", in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
