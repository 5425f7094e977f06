/*
 * Binds the views of the single-episode screen layout to typed fields. These are three
 * MaterialCardViews, two ProgressBars, a NestedScrollView, a RecyclerView, six TextViews, five
 * LinearLayouts and a RelativeLayout, each found by id. The root RelativeLayout is held twice: as
 * the private rootView returned by getRoot, and as the public main field. Both inflate overloads
 * inflate the layout and call bind, which checks the children one by one and throws an error
 * naming the first missing id. Only after every view is found does it construct the binding.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ActivitySingleEpisodeBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView btnDownloadSeason;

  @NonNull
  public final MaterialCardView btnOpenRoom;

  @NonNull
  public final TextView epetitle;

  @NonNull
  public final MaterialCardView episodeControlCard;

  @NonNull
  public final ProgressBar episodeProgressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout exitbtn;

  @NonNull
  public final TextView lblServers;

  /**
   * This field is set in bind by casting the root, not by looking up an id, because
   * ViewBindings.findChildViewById does not match the view it searches from.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final LinearLayout mainprorgress;

  @NonNull
  public final LinearLayout mybtnss;

  @NonNull
  public final TextView seriesTitleHeader;

  @NonNull
  public final ProgressBar serverLoadingProgress;

  @NonNull
  public final RecyclerView serversRecyclerView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout townextbacktbs;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvWatchedStatus;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has found non-null.
   */
  private ActivitySingleEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnDownloadSeason, @NonNull MaterialCardView btnOpenRoom,
      @NonNull TextView epetitle, @NonNull MaterialCardView episodeControlCard,
      @NonNull ProgressBar episodeProgressBar, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout exitbtn, @NonNull TextView lblServers, @NonNull RelativeLayout main,
      @NonNull NestedScrollView mainScrollView, @NonNull LinearLayout mainprorgress,
      @NonNull LinearLayout mybtnss, @NonNull TextView seriesTitleHeader,
      @NonNull ProgressBar serverLoadingProgress, @NonNull RecyclerView serversRecyclerView,
      @NonNull RelativeLayout topBar, @NonNull LinearLayout townextbacktbs,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalDuration,
      @NonNull TextView tvWatchedStatus) {
    this.rootView = rootView;
    this.btnDownloadSeason = btnDownloadSeason;
    this.btnOpenRoom = btnOpenRoom;
    this.epetitle = epetitle;
    this.episodeControlCard = episodeControlCard;
    this.episodeProgressBar = episodeProgressBar;
    this.errorLayout = errorLayout;
    this.exitbtn = exitbtn;
    this.lblServers = lblServers;
    this.main = main;
    this.mainScrollView = mainScrollView;
    this.mainprorgress = mainprorgress;
    this.mybtnss = mybtnss;
    this.seriesTitleHeader = seriesTitleHeader;
    this.serverLoadingProgress = serverLoadingProgress;
    this.serversRecyclerView = serversRecyclerView;
    this.topBar = topBar;
    this.townextbacktbs = townextbacktbs;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
    this.tvWatchedStatus = tvWatchedStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so that
    // inflate returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_single_episode, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // There are nineteen id lookups in a fixed order, and the first null ends the block. For
    // example, if error_layout is missing, the five lookups before it succeed, id is
    // R.id.error_layout, and the later thirteen lookups are skipped.
    missingId: {
      id = R.id.btn_download_season;
      MaterialCardView btnDownloadSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSeason == null) {
        break missingId;
      }

      id = R.id.btn_open_room;
      MaterialCardView btnOpenRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenRoom == null) {
        break missingId;
      }

      id = R.id.epetitle;
      TextView epetitle = ViewBindings.findChildViewById(rootView, id);
      if (epetitle == null) {
        break missingId;
      }

      id = R.id.episode_control_card;
      MaterialCardView episodeControlCard = ViewBindings.findChildViewById(rootView, id);
      if (episodeControlCard == null) {
        break missingId;
      }

      id = R.id.episode_progress_bar;
      ProgressBar episodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (episodeProgressBar == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.exitbtn;
      LinearLayout exitbtn = ViewBindings.findChildViewById(rootView, id);
      if (exitbtn == null) {
        break missingId;
      }

      id = R.id.lbl_servers;
      TextView lblServers = ViewBindings.findChildViewById(rootView, id);
      if (lblServers == null) {
        break missingId;
      }

      // The root needs no lookup and does not change id. If the root is not a RelativeLayout,
      // ClassCastException propagates instead of the missing-view error, and the views after it
      // are never checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.main_scroll_view;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.mainprorgress;
      LinearLayout mainprorgress = ViewBindings.findChildViewById(rootView, id);
      if (mainprorgress == null) {
        break missingId;
      }

      id = R.id.mybtnss;
      LinearLayout mybtnss = ViewBindings.findChildViewById(rootView, id);
      if (mybtnss == null) {
        break missingId;
      }

      id = R.id.series_title_header;
      TextView seriesTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleHeader == null) {
        break missingId;
      }

      id = R.id.server_loading_progress;
      ProgressBar serverLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (serverLoadingProgress == null) {
        break missingId;
      }

      id = R.id.serversRecyclerView;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.townextbacktbs;
      LinearLayout townextbacktbs = ViewBindings.findChildViewById(rootView, id);
      if (townextbacktbs == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_watched_status;
      TextView tvWatchedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchedStatus == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many share a type, such as
      // the six TextViews, so swapping two of them would still compile but bind the wrong view.
      return new ActivitySingleEpisodeBinding((RelativeLayout) rootView, btnDownloadSeason,
          btnOpenRoom, epetitle, episodeControlCard, episodeProgressBar, errorLayout, exitbtn,
          lblServers, main, mainScrollView, mainprorgress, mybtnss, seriesTitleHeader,
          serverLoadingProgress, serversRecyclerView, topBar, townextbacktbs, tvCurrentTime,
          tvTotalDuration, tvWatchedStatus);
    }
    // id holds the value from the lookup that failed, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
