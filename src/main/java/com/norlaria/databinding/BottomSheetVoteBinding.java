/*
 * Binds the bottom_sheet_vote layout to typed references: four vote option views, the status,
 * question, title and voter-count texts, and a status indicator bar. inflate creates the tree and
 * hands it to bind. bind resolves each child in a fixed order and throws on the first missing one,
 * so every field of a returned binding is set.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class BottomSheetVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVoteMild;

  @NonNull
  public final TextView btnVoteModerate;

  @NonNull
  public final TextView btnVoteNone;

  @NonNull
  public final TextView btnVoteSevere;

  @NonNull
  public final TextView currentStatusText;

  @NonNull
  public final TextView questionText;

  /**
   * Typed as plain View, so only generic View members such as background and visibility are
   * reachable through this field without a cast.
   */
  @NonNull
  public final View statusIndicatorBar;

  @NonNull
  public final TextView voteTitle;

  @NonNull
  public final TextView votersCountText;

  private BottomSheetVoteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVoteMild,
      @NonNull TextView btnVoteModerate, @NonNull TextView btnVoteNone,
      @NonNull TextView btnVoteSevere, @NonNull TextView currentStatusText,
      @NonNull TextView questionText, @NonNull View statusIndicatorBar,
      @NonNull TextView voteTitle, @NonNull TextView votersCountText) {
    this.rootView = rootView;
    this.btnVoteMild = btnVoteMild;
    this.btnVoteModerate = btnVoteModerate;
    this.btnVoteNone = btnVoteNone;
    this.btnVoteSevere = btnVoteSevere;
    this.currentStatusText = currentStatusText;
    this.questionText = questionText;
    this.statusIndicatorBar = statusIndicatorBar;
    this.voteTitle = voteTitle;
    this.votersCountText = votersCountText;
  }

  /**
   * Returns the same LinearLayout that bind received. Add this view to a container yourself when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only shapes the layout parameters. The addView below
    // attaches when asked and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVoteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // Lookup order follows field order. For example, a layout missing both btn_vote_none and
    // vote_title reports btn_vote_none.
    missingId: {
      id = R.id.btn_vote_mild;
      TextView btnVoteMild = ViewBindings.findChildViewById(rootView, id);
      if (btnVoteMild == null) {
        break missingId;
      }

      id = R.id.btn_vote_moderate;
      TextView btnVoteModerate = ViewBindings.findChildViewById(rootView, id);
      if (btnVoteModerate == null) {
        break missingId;
      }

      id = R.id.btn_vote_none;
      TextView btnVoteNone = ViewBindings.findChildViewById(rootView, id);
      if (btnVoteNone == null) {
        break missingId;
      }

      id = R.id.btn_vote_severe;
      TextView btnVoteSevere = ViewBindings.findChildViewById(rootView, id);
      if (btnVoteSevere == null) {
        break missingId;
      }

      id = R.id.current_status_text;
      TextView currentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusText == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.status_indicator_bar;
      // Looked up as View, so a widget of any type carrying status_indicator_bar satisfies this
      // check.
      View statusIndicatorBar = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicatorBar == null) {
        break missingId;
      }

      id = R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      id = R.id.voters_count_text;
      TextView votersCountText = ViewBindings.findChildViewById(rootView, id);
      if (votersCountText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view message.
      return new BottomSheetVoteBinding((LinearLayout) rootView, btnVoteMild, btnVoteModerate,
          btnVoteNone, btnVoteSevere, currentStatusText, questionText, statusIndicatorBar,
          voteTitle, votersCountText);
    }
    // For example, with the four buttons and the status and question texts present but no
    // status_indicator_bar, id holds R.id.status_indicator_bar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
