/*
 * Binds the comment_item layout. inflate builds the tree under a RelativeLayout root, and bind
 * pulls twelve named child views out of it into final public fields through a private constructor.
 * The binding keeps no other state: each field points at a view inside the tree that getRoot
 * returns, so changes made through a field show up in that tree. A missing id makes bind throw,
 * naming the first view it could not find, so no instance ever has an unset field.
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

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View barir;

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

  /**
   * Typed as the hdodenhof CircleImageView rather than ImageView, so that library's methods are
   * available on the field directly.
   */
  @NonNull
  public final CircleImageView commentUserImage;

  @NonNull
  public final TextView commentUsername;

  @NonNull
  public final LinearLayout commsects;

  @NonNull
  public final RecyclerView repliesRecycler;

  @NonNull
  public final TextView toggleReplies;

  private CommentItemBinding(@NonNull RelativeLayout rootView, @NonNull View barir,
      @NonNull ImageView commentLike, @NonNull TextView commentLikeCount,
      @NonNull ImageView commentOptions, @NonNull TextView commentReply,
      @NonNull TextView commentText, @NonNull TextView commentTime,
      @NonNull CircleImageView commentUserImage, @NonNull TextView commentUsername,
      @NonNull LinearLayout commsects, @NonNull RecyclerView repliesRecycler,
      @NonNull TextView toggleReplies) {
    this.rootView = rootView;
    this.barir = barir;
    this.commentLike = commentLike;
    this.commentLikeCount = commentLikeCount;
    this.commentOptions = commentOptions;
    this.commentReply = commentReply;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentUserImage = commentUserImage;
    this.commentUsername = commentUsername;
    this.commsects = commsects;
    this.repliesRecycler = repliesRecycler;
    this.toggleReplies = toggleReplies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root is detached, and its XML
    // layout attributes apply only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that layout params are generated for the
    // parent's type without adding the view yet. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every required id. A wrong root type throws
   * ClassCastException at the final cast, after all lookups have succeeded.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup means the error path below always sees the id of the first
      // view that failed.
      id = R.id.barir;
      View barir = ViewBindings.findChildViewById(rootView, id);
      if (barir == null) {
        break missingId;
      }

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
      // The generic lookup result is cast to CircleImageView on assignment. A view of another
      // class under this id therefore throws ClassCastException here instead of taking the
      // missing-id path.
      CircleImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.commentUsername;
      TextView commentUsername = ViewBindings.findChildViewById(rootView, id);
      if (commentUsername == null) {
        break missingId;
      }

      id = R.id.commsects;
      LinearLayout commsects = ViewBindings.findChildViewById(rootView, id);
      if (commsects == null) {
        break missingId;
      }

      id = R.id.repliesRecycler;
      RecyclerView repliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecycler == null) {
        break missingId;
      }

      id = R.id.toggleReplies;
      TextView toggleReplies = ViewBindings.findChildViewById(rootView, id);
      if (toggleReplies == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new CommentItemBinding((RelativeLayout) rootView, barir, commentLike, commentLikeCount,
          commentOptions, commentReply, commentText, commentTime, commentUserImage, commentUsername,
          commsects, repliesRecycler, toggleReplies);
    }
    // The numeric id becomes a name of the form package:id/entry. For example, if commentLike is
    // the first view missing, the exception message ends with ":id/commentLike".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
