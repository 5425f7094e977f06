/*
 * Binds the eleven required child views of the item_review layout, whose root is a
 * ConstraintLayout, to public final fields. inflate produces the view tree and delegates to bind,
 * and bind alone serves views inflated elsewhere. Each id is resolved in turn, and a missing one
 * ends binding with a NullPointerException. Callers therefore get either a binding with every
 * field non-null or no binding at all.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReviewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its ConstraintLayout type comes from the cast in bind, not from a
   * check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final LinearLayout likeClickArea;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLikesCount;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textReviewTitle;

  @NonNull
  public final TextView textUserName;

  private ItemReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull ImageView btnOptions, @NonNull LinearLayout bubbleLayout,
      @NonNull CircleImageView imgAvatar, @NonNull LinearLayout likeClickArea,
      @NonNull TextView textBody, @NonNull TextView textDate, @NonNull TextView textLikesCount,
      @NonNull TextView textRating, @NonNull TextView textReviewTitle,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnOptions = btnOptions;
    this.bubbleLayout = bubbleLayout;
    this.imgAvatar = imgAvatar;
    this.likeClickArea = likeClickArea;
    this.textBody = textBody;
    this.textDate = textDate;
    this.textLikesCount = textLikesCount;
    this.textRating = textRating;
    this.textReviewTitle = textReviewTitle;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. This way the inflater
    // returns the layout's own root view and never the parent, and addView below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and each null check breaks out of this labeled block,
    // so on exit id identifies the view that failed. For example, if text_rating were absent, the
    // first eight lookups succeed, the ninth breaks, and the thrown message names text_rating.
    missingId: {
      id = R.id.btn_like;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.like_click_area;
      LinearLayout likeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (likeClickArea == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_likes_count;
      TextView textLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikesCount == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_review_title;
      TextView textReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReviewTitle == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups are non-null.
      return new ItemReviewBinding((ConstraintLayout) rootView, btnLike, btnOptions, bubbleLayout,
          imgAvatar, likeClickArea, textBody, textDate, textLikesCount, textRating, textReviewTitle,
          textUserName);
    }
    // Only a break reaches here; getResourceName maps the id to its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
