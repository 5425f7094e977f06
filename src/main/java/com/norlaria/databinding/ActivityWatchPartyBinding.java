/*
 * Binds the activity_watch_party layout: a RelativeLayout root plus twenty-two typed view fields,
 * one of which, mainRoot, is the root itself. inflate creates the tree and passes the root to
 * bind. bind resolves the children in a fixed order, stops at the first one missing and throws
 * with its resource name, or else builds the binding. The root is cast once, partway through bind,
 * and that same reference fills both the private root and mainRoot.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ActivityWatchPartyBinding implements ViewBinding {
  /**
   * Same object as mainRoot, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloseParty;

  @NonNull
  public final ImageView btnDeleteRoom;

  @NonNull
  public final ImageView btnInviteMore;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final View dynamicBgGradient;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final MaterialCardView headerBar;

  @NonNull
  public final RelativeLayout inputArea;

  @NonNull
  public final LinearLayout inputPillContainer;

  @NonNull
  public final ProgressBar loadingVideo;

  /**
   * Never looked up: bind assigns it the root, so it equals getRoot() rather than naming a child.
   */
  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final View navigationBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvOnlineUsers;

  /**
   * Typed as ShimmerFrameLayout, so the view under this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoadingLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvChatVideoSubtitle;

  @NonNull
  public final TextView tvChatVideoTitle;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final LinearLayout videoInfoArea;

  /**
   * Argument order must match the field list, because many neighbours share a type, such as the
   * four ImageViews, the two RecyclerViews or the three plain Views, and a swap would compile yet
   * bind the wrong views.
   */
  private ActivityWatchPartyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloseParty, @NonNull ImageView btnDeleteRoom,
      @NonNull ImageView btnInviteMore, @NonNull ImageView btnSend,
      @NonNull RelativeLayout contentContainer, @NonNull View dynamicBgGradient,
      @NonNull EditText etMessage, @NonNull MaterialCardView headerBar,
      @NonNull RelativeLayout inputArea, @NonNull LinearLayout inputPillContainer,
      @NonNull ProgressBar loadingVideo, @NonNull RelativeLayout mainRoot,
      @NonNull View navigationBar, @NonNull PlayerView playerView, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvOnlineUsers, @NonNull ShimmerFrameLayout shimmerLoadingLayout,
      @NonNull View statusBar, @NonNull TextView tvChatVideoSubtitle,
      @NonNull TextView tvChatVideoTitle, @NonNull MaterialCardView videoCard,
      @NonNull LinearLayout videoInfoArea) {
    this.rootView = rootView;
    this.btnCloseParty = btnCloseParty;
    this.btnDeleteRoom = btnDeleteRoom;
    this.btnInviteMore = btnInviteMore;
    this.btnSend = btnSend;
    this.contentContainer = contentContainer;
    this.dynamicBgGradient = dynamicBgGradient;
    this.etMessage = etMessage;
    this.headerBar = headerBar;
    this.inputArea = inputArea;
    this.inputPillContainer = inputPillContainer;
    this.loadingVideo = loadingVideo;
    this.mainRoot = mainRoot;
    this.navigationBar = navigationBar;
    this.playerView = playerView;
    this.rvChat = rvChat;
    this.rvOnlineUsers = rvOnlineUsers;
    this.shimmerLoadingLayout = shimmerLoadingLayout;
    this.statusBar = statusBar;
    this.tvChatVideoSubtitle = tvChatVideoSubtitle;
    this.tvChatVideoTitle = tvChatVideoTitle;
    this.videoCard = videoCard;
    this.videoInfoArea = videoInfoArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityWatchPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_watch_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order listed, so when several views are missing only the first in that
   * order is named. Each result is cast to its variable's type, so a wrong class under a correct
   * id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityWatchPartyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_close_party;
      ImageView btnCloseParty = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseParty == null) {
        break missingId;
      }

      id = R.id.btn_delete_room;
      ImageView btnDeleteRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRoom == null) {
        break missingId;
      }

      id = R.id.btn_invite_more;
      ImageView btnInviteMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteMore == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_bg_gradient;
      View dynamicBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBgGradient == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.header_bar;
      MaterialCardView headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.input_area;
      RelativeLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.input_pill_container;
      LinearLayout inputPillContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputPillContainer == null) {
        break missingId;
      }

      id = R.id.loading_video;
      ProgressBar loadingVideo = ViewBindings.findChildViewById(rootView, id);
      if (loadingVideo == null) {
        break missingId;
      }

      // The cast fails here if the layout root is not a RelativeLayout, which happens only after
      // the first eleven lookups have passed.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_online_users;
      RecyclerView rvOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineUsers == null) {
        break missingId;
      }

      id = R.id.shimmer_loading_layout;
      ShimmerFrameLayout shimmerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_chat_video_subtitle;
      TextView tvChatVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_video_title;
      TextView tvChatVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_card;
      MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_info_area;
      LinearLayout videoInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoArea == null) {
        break missingId;
      }

      // mainRoot is passed twice, filling both the private root and the public mainRoot field, so
      // the two always refer to one view.
      return new ActivityWatchPartyBinding(mainRoot, btnCloseParty, btnDeleteRoom, btnInviteMore,
          btnSend, contentContainer, dynamicBgGradient, etMessage, headerBar, inputArea,
          inputPillContainer, loadingVideo, mainRoot, navigationBar, playerView, rvChat,
          rvOnlineUsers, shimmerLoadingLayout, statusBar, tvChatVideoSubtitle, tvChatVideoTitle,
          videoCard, videoInfoArea);
    }
    // Example: if every view up to rv_chat exists but rv_online_users does not, id still holds
    // R.id.rv_online_users. The lookups from shimmer_loading_layout onward never run, and the
    // message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see one with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
