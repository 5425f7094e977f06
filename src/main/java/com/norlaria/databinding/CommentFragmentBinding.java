/*
 * Holds typed references to the views of the comment_fragment layout, whose root is a
 * RelativeLayout. Callers get an instance from one of the inflate overloads, which build the view
 * tree and pass its root to bind, or call bind directly on a root inflated elsewhere. bind
 * resolves fourteen child views by id and hands them, with the root, to the private constructor,
 * so each public field is set once and is non-null afterward. If any id is absent from the tree,
 * bind throws instead of returning a partial binding.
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

public final class CommentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final ImageView cancelReply;

  @NonNull
  public final TextView commentCountTitle;

  /**
   * Typed as the vanniktech EmojiEditText class, so callers reach that class's own methods without
   * casting.
   */
  @NonNull
  public final com.vanniktech.emoji.EmojiEditText commentEditText;

  @NonNull
  public final LinearLayout commentInputLayout;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final View divv;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout replyingToContainer;

  @NonNull
  public final TextView replyingToText;

  @NonNull
  public final ImageView sendButton;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling here.
   */
  private CommentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrowImageView, @NonNull ImageView btnEmoji,
      @NonNull ImageView btnSort, @NonNull ImageView cancelReply,
      @NonNull TextView commentCountTitle, @NonNull com.vanniktech.emoji.EmojiEditText commentEditText,
      @NonNull LinearLayout commentInputLayout, @NonNull RecyclerView commentRecycler,
      @NonNull View divv, @NonNull RelativeLayout headerContainer,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout replyingToContainer,
      @NonNull TextView replyingToText, @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.backArrowImageView = backArrowImageView;
    this.btnEmoji = btnEmoji;
    this.btnSort = btnSort;
    this.cancelReply = cancelReply;
    this.commentCountTitle = commentCountTitle;
    this.commentEditText = commentEditText;
    this.commentInputLayout = commentInputLayout;
    this.commentRecycler = commentRecycler;
    this.divv = divv;
    this.headerContainer = headerContainer;
    this.loadingProgress = loadingProgress;
    this.replyingToContainer = replyingToContainer;
    this.replyingToText = replyingToText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root, and the root's
    // layout attributes from the XML take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the inflater still builds layout params
    // that match the parent's type, and the add happens in the next step. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every freshly inflated root, so a layout that lacks a required id fails here,
    // right after inflation.
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root. The cast in the return runs only after all
   * lookups succeed, and it throws ClassCastException for any other root type.
   */
  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the id
      // of the view that was not found. The order of lookups decides which id gets reported when
      // several are missing.
      id = R.id.backArrowImageView;
      ImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.cancelReply;
      ImageView cancelReply = ViewBindings.findChildViewById(rootView, id);
      if (cancelReply == null) {
        break missingId;
      }

      id = R.id.commentCountTitle;
      TextView commentCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTitle == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      com.vanniktech.emoji.EmojiEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      LinearLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.commentRecycler;
      RecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = R.id.divv;
      View divv = ViewBindings.findChildViewById(rootView, id);
      if (divv == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.replyingToContainer;
      LinearLayout replyingToContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyingToContainer == null) {
        break missingId;
      }

      id = R.id.replyingToText;
      TextView replyingToText = ViewBindings.findChildViewById(rootView, id);
      if (replyingToText == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. Each typed local has already been
      // cast from the generic lookup result on assignment.
      return new CommentFragmentBinding((RelativeLayout) rootView, backArrowImageView, btnEmoji,
          btnSort, cancelReply, commentCountTitle, commentEditText, commentInputLayout,
          commentRecycler, divv, headerContainer, loadingProgress, replyingToContainer,
          replyingToText, sendButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if btn_emoji is the first absent view, id holds R.id.btn_emoji, and the message
    // ends with ":id/btn_emoji".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so every path that does return keeps the
    // @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
