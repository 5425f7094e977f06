/*
 * Binds the comment_item_tiktok layout to a set of typed fields. Either inflate overload builds
 * the tree under a RelativeLayout root and then calls bind. bind looks up fourteen child views in
 * a fixed order and passes them, together with the root, to the private constructor. If any lookup
 * returns null, bind stops at that view and throws an exception that names its id. A returned
 * binding therefore always has every field set, and each field points into the tree that getRoot
 * returns.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemTiktokBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout mainContentBlock;

  @NonNull
  public final RecyclerView repliesRecycler;

  /**
   * The ProgressBar under replyLoading is a required view, so the layout must declare it even when
   * nothing is loading.
   */
  @NonNull
  public final ProgressBar replyLoading;

  /**
   * A LinearLayout, not a TextView, so setText is not available on it. toggleRepliesText is bound
   * as its own field.
   */
  @NonNull
  public final LinearLayout toggleReplies;

  @NonNull
  public final TextView toggleRepliesText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view for null.
   */
  private CommentItemTiktokBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commentLike,
      @NonNull TextView commentLikeCount, @NonNull ImageView commentOptions,
      @NonNull TextView commentReply, @NonNull TextView commentText, @NonNull TextView commentTime,
      @NonNull CircleImageView commentUserImage, @NonNull TextView commentUsername,
      @NonNull LinearLayout likeContainer, @NonNull LinearLayout mainContentBlock,
      @NonNull RecyclerView repliesRecycler, @NonNull ProgressBar replyLoading,
      @NonNull LinearLayout toggleReplies, @NonNull TextView toggleRepliesText) {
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
    this.mainContentBlock = mainContentBlock;
    this.repliesRecycler = repliesRecycler;
    this.replyLoading = replyLoading;
    this.toggleReplies = toggleReplies;
    this.toggleRepliesText = toggleRepliesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the inflater only uses the parent to build matching layout
    // params, and the add happens in the next step. When attachToParent is true, the parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.comment_item_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all fourteen ids. A different root type throws
   * ClassCastException at the final cast, and only after every lookup has already passed.
   */
  @NonNull
  public static CommentItemTiktokBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break fires it holds the id of the first
      // view not found. The fixed order therefore decides which name is reported.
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

      id = R.id.mainContentBlock;
      LinearLayout mainContentBlock = ViewBindings.findChildViewById(rootView, id);
      if (mainContentBlock == null) {
        break missingId;
      }

      id = R.id.repliesRecycler;
      RecyclerView repliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecycler == null) {
        break missingId;
      }

      id = R.id.replyLoading;
      ProgressBar replyLoading = ViewBindings.findChildViewById(rootView, id);
      if (replyLoading == null) {
        break missingId;
      }

      id = R.id.toggleReplies;
      // The assignment casts the found view to LinearLayout. A different class declared under
      // toggleReplies in the layout throws ClassCastException here, not the missing-view error
      // below.
      LinearLayout toggleReplies = ViewBindings.findChildViewById(rootView, id);
      if (toggleReplies == null) {
        break missingId;
      }

      id = R.id.toggleRepliesText;
      TextView toggleRepliesText = ViewBindings.findChildViewById(rootView, id);
      if (toggleRepliesText == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found.
      return new CommentItemTiktokBinding((RelativeLayout) rootView, commentLike, commentLikeCount,
          commentOptions, commentReply, commentText, commentTime, commentUserImage, commentUsername,
          likeContainer, mainContentBlock, repliesRecycler, replyLoading, toggleReplies,
          toggleRepliesText);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if replyLoading is
    // the first absent view, the message ends with ":id/replyLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
