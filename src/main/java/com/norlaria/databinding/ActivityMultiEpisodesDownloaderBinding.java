/*
 * Gives typed access to the views of the activity_multi_episodes_downloader layout, whose root is
 * a LinearLayout. The inflate overloads inflate the layout, optionally attach it, then pass the
 * root to bind. bind searches under that root for eleven children in a fixed order. It returns a
 * binding only if all eleven are found, and otherwise throws naming the first absent id. The root
 * is exposed through getRoot and also through the main field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class ActivityMultiEpisodesDownloaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this and for main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialCardView btnDownloadSeason;

  @NonNull
  public final TextView btnDownloadSeasonText;

  @NonNull
  public final TextView epetitle;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView exitbtn;

  @NonNull
  public final MaterialCardView headerCard;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ProgressBar serverLoadingProgress;

  @NonNull
  public final RecyclerView serversRecyclerView;

  @NonNull
  public final Space spacyya;

  /**
   * Private, so every instance comes from bind with all twelve views non-null.
   */
  private ActivityMultiEpisodesDownloaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialCardView btnDownloadSeason,
      @NonNull TextView btnDownloadSeasonText, @NonNull TextView epetitle,
      @NonNull LinearLayout errorLayout, @NonNull ImageView exitbtn,
      @NonNull MaterialCardView headerCard, @NonNull LinearLayout main, @NonNull ImageView nextButton,
      @NonNull ProgressBar serverLoadingProgress, @NonNull RecyclerView serversRecyclerView,
      @NonNull Space spacyya) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnDownloadSeason = btnDownloadSeason;
    this.btnDownloadSeasonText = btnDownloadSeasonText;
    this.epetitle = epetitle;
    this.errorLayout = errorLayout;
    this.exitbtn = exitbtn;
    this.headerCard = headerCard;
    this.main = main;
    this.nextButton = nextButton;
    this.serverLoadingProgress = serverLoadingProgress;
    this.serversRecyclerView = serversRecyclerView;
    this.spacyya = spacyya;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiEpisodesDownloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiEpisodesDownloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is wanted. The inflater then returns the
    // layout root, not the parent, and the optional attach happens below.
    View root = inflater.inflate(R.layout.activity_multi_episodes_downloader, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch calls it directly, so attachToParent true needs a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiEpisodesDownloaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is overwritten before each lookup and is only read after a break. That way the error
      // always reports the lookup that just failed, never one that succeeded earlier.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_download_season;
      MaterialCardView btnDownloadSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSeason == null) {
        break missingId;
      }

      id = R.id.btn_download_season_text;
      TextView btnDownloadSeasonText = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSeasonText == null) {
        break missingId;
      }

      id = R.id.epetitle;
      TextView epetitle = ViewBindings.findChildViewById(rootView, id);
      if (epetitle == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.exitbtn;
      ImageView exitbtn = ViewBindings.findChildViewById(rootView, id);
      if (exitbtn == null) {
        break missingId;
      }

      id = R.id.header_card;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      // The cast comes after the first seven lookups and before the last four. A root that is not
      // a LinearLayout throws ClassCastException here rather than the missing-view error, whatever
      // the later views hold.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.server_loading_progress;
      ProgressBar serverLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (serverLoadingProgress == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the underscore ids around it, so
      // R.id.serversRecyclerView must be spelled the same way.
      id = R.id.serversRecyclerView;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
        break missingId;
      }

      id = R.id.spacyya;
      Space spacyya = ViewBindings.findChildViewById(rootView, id);
      if (spacyya == null) {
        break missingId;
      }

      return new ActivityMultiEpisodesDownloaderBinding((LinearLayout) rootView, backButton,
          btnDownloadSeason, btnDownloadSeasonText, epetitle, errorLayout, exitbtn, headerCard,
          main, nextButton, serverLoadingProgress, serversRecyclerView, spacyya);
    }
    // Builds the message from the resource name of the failed id, so with spacyya absent the text
    // ends with its package:id/spacyya name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
