/*
 * Holds typed references to the fourteen children of the custom_player_control_view layout: three
 * texts for position, duration and speed, seven image views, one time bar and three linear layouts
 * that group them. Callers either inflate the layout through one of the inflate overloads, which
 * forward the new root to bind, or call bind on an existing tree. bind checks the children in a
 * fixed order and builds the holder only when all of them are found. Every field is final and set
 * once, so a built instance never changes which views it points to.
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
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class CustomPlayerControlViewBinding implements ViewBinding {
  /**
   * This root is a ConstraintLayout, and getRoot returns it with that type, so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final ImageView btnAirplay;

  @NonNull
  public final ImageView btnAudioTracks;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnSubtitle;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final LinearLayout topRightControls;

  @NonNull
  public final TextView tvSpeedIndicator;

  /**
   * Arguments follow the alphabetical order of the fields, and bind passes them in that same
   * order. Seven of them are ImageViews, so swapping two would still compile but would wire the
   * wrong button. Add any new view in both places together.
   */
  private CustomPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomInfo, @NonNull ImageView btnAirplay,
      @NonNull ImageView btnAudioTracks, @NonNull ImageView btnPip, @NonNull ImageView btnSubtitle,
      @NonNull LinearLayout centerControls, @NonNull TextView exoDuration,
      @NonNull ImageView exoFfwd, @NonNull ImageView exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoRew,
      @NonNull LinearLayout topRightControls, @NonNull TextView tvSpeedIndicator) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.btnAirplay = btnAirplay;
    this.btnAudioTracks = btnAudioTracks;
    this.btnPip = btnPip;
    this.btnSubtitle = btnSubtitle;
    this.centerControls = centerControls;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.topRightControls = topRightControls;
    this.tvSpeedIndicator = tvSpeedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout parameters come from a container, and the result is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater, and attaching is done by the
    // explicit addView. Passing true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.custom_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Fourteen lookups run in alphabetical order and the first null wins. With btn_pip absent, id
    // is left at R.id.btn_pip, the block is exited, and the ten views after it are never searched.
    missingId: {
      id = R.id.bottom_info;
      LinearLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.btn_airplay;
      ImageView btnAirplay = ViewBindings.findChildViewById(rootView, id);
      if (btnAirplay == null) {
        break missingId;
      }

      id = R.id.btn_audio_tracks;
      ImageView btnAudioTracks = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTracks == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      ImageView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.center_controls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.top_right_controls;
      LinearLayout topRightControls = ViewBindings.findChildViewById(rootView, id);
      if (topRightControls == null) {
        break missingId;
      }

      id = R.id.tv_speed_indicator;
      TextView tvSpeedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedIndicator == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new CustomPlayerControlViewBinding((ConstraintLayout) rootView, bottomInfo, btnAirplay,
          btnAudioTracks, btnPip, btnSubtitle, centerControls, exoDuration, exoFfwd, exoPlayPause,
          exoPosition, exoProgress, exoRew, topRightControls, tvSpeedIndicator);
    }
    // getResourceName turns the recorded id into its package-qualified name, so the exception
    // names the missing child instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
